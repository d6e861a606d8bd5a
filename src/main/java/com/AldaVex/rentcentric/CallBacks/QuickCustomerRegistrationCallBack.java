/*
 * Posts the new account and, when the server accepts it, chains straight into LoginCallBack with
 * the same credentials, so a successful sign-up ends on MainActivity. A refusal or an error status
 * leaves the user on the registration screen with a dialog.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.RegistrationActivity;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Requests.QuickCustomerRegistrationRequest;
import com.AldaVex.rentcentric.Models.Responses.QuickCustomerRegistrationResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates the account, then signs in with the same e-mail and password.
 */
public class QuickCustomerRegistrationCallBack implements Callback<QuickCustomerRegistrationResponse> {

    private RegistrationActivity context;
    /**
     * Kept so the e-mail and password can be reused for the sign-in once the account exists.
     */
    private QuickCustomerRegistrationRequest request;
    private ProgressDialog progressDialog;

    public QuickCustomerRegistrationCallBack(RegistrationActivity context, QuickCustomerRegistrationRequest request) {
        this.context = context;
        this.request = request;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).QuickCustomerRegistration(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<QuickCustomerRegistrationResponse> call, Response<QuickCustomerRegistrationResponse> response) {
        try {
            // Dismissed first, because LoginCallBack opens its own progress dialog on the same
            // screen.
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // LoginRequest takes the password first and the mail second, the same order
                    // GuestActivity uses.
                    new LoginCallBack(context, new LoginRequest(request.getPassword(), request.getEmail()));
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (QuickCustomerRegistration API)");
            }
        } catch (Exception e) {
            // Exceptions while handling the reply, for example a null body, are printed and
            // nothing else is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<QuickCustomerRegistrationResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
