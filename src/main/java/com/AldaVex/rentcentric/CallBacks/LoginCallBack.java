/*
 * Sends the sign-in request. On an accepted answer it copies the account fields into
 * LoginPreference, puts the token on RetrofitFactory, asks for the location's currency symbol and
 * restarts the app at MainActivity. The caller only constructs it; the progress dialog it opens is
 * closed in both onResponse and onFailure. GuestActivity uses it directly, and
 * QuickCustomerRegistrationCallBack uses it after sign-up.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Responses.LoginResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in behind a progress dialog. On success the sign-in state is stored in LoginPreference and
 * on RetrofitFactory, and MainActivity opens in place of the calling screens.
 */
public class LoginCallBack implements Callback<LoginResponse> {

    private AppCompatActivity context;
    /**
     * Kept because the mail and password that are stored come from the request, not from the
     * reply.
     */
    private LoginRequest request;
    private ProgressDialog progressDialog;

    public LoginCallBack(AppCompatActivity context, LoginRequest request) {
        this.context = context;
        this.request = request;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).Login(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    LoginResponse.Result result = response.body().getResult();
                    LoginPreference loginPreference = new LoginPreference(context);
                    // The guest flag is cleared here, so an account signed in after a guest
                    // session is no longer treated as a guest.
                    loginPreference.setIsSignedIn(true);
                    loginPreference.setIsisGuest(false);
                    loginPreference.setToken(result.getToken());
                    // The numeric id is stored as text, the same form the guest path uses when it
                    // writes "0".
                    loginPreference.setCustomerID(String.valueOf(result.getCustomerId()));
                    // The password is kept so a finished registration can sign in again.
                    loginPreference.setMail(request.getMail());
                    loginPreference.setPassword(request.getPassword());
                    loginPreference.setFirstName(result.getFirstName());
                    loginPreference.setLastName(result.getLastName());
                    loginPreference.setLocationID(result.getLocationId());
                    loginPreference.setIsDirectBill(result.getIsDirectBill());
                    loginPreference.setIsCompany(result.getIsCompany());
                    loginPreference.setIsRegistrationCompleted(result.getIsRegistrationCompleted());
                    // The token is held both in preferences and on this static field.
                    RetrofitFactory.token = result.getToken();
                    // Started without waiting for its result; the screen switch below goes ahead
                    // at once.
                    new GetCurrencySymbolCallBack(context, result.getLocationId());

                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from
                    // MainActivity cannot reach the sign-in or registration screens. finish closes
                    // the caller as well.
                    context.startActivity(new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    context.finish();
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (Login API)");
            }
        } catch (Exception e) {
            // Exceptions while handling the reply, for example a null body, are printed; the
            // dialog is already dismissed and nothing else is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
