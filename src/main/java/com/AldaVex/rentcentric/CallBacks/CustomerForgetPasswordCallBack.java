/*
 * Asks the server to send a password-reset e-mail for the address in the request, with a progress
 * dialog shown from construction until the reply. On a true state it shows a toast saying the
 * e-mail was sent and finishes the activity. A false state shows the server's description in a
 * dialog, an HTTP error shows the invalid-response text, and a network failure shows a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Models.Requests.CustomerForgetPasswordRequest;
import com.AldaVex.rentcentric.Models.Responses.CustomerForgetPasswordResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerForgetPasswordCallBack implements Callback<CustomerForgetPasswordResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public CustomerForgetPasswordCallBack(AppCompatActivity context, CustomerForgetPasswordRequest customerForgetPasswordRequest) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        // Only the e-mail string from the request is sent; no other part of the request object is
        // read here.
        RetrofitFactory.build().create(APIs.class).CustomerForgetPassword(customerForgetPasswordRequest.getEmail()).enqueue(this);
    }

    @Override
    public void onResponse(Call<CustomerForgetPasswordResponse> call, Response<CustomerForgetPasswordResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    Toast.makeText(context, "E-Mail Sent Successfully", Toast.LENGTH_LONG).show();
                    // Finishing returns the user to the previous screen once the mail is sent; on
                    // any error the screen stays open.
                    context.finish();
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (CustomerForgetPassword API)");
            }
        } catch (Exception e) {
            // Exceptions are only printed; the dialog was dismissed first, so none stays on
            // screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<CustomerForgetPasswordResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
