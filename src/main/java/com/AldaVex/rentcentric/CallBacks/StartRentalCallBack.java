/*
 * Sends a StartRentalRequest behind a modal ProgressDialog and closes the calling activity once
 * the server confirms. The dialog opens in the constructor before enqueue, and either Retrofit
 * callback dismisses it before doing anything else. Only a 2xx reply with a true state flag sets a
 * result; every other outcome leaves the activity open.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Models.Requests.StartRentalRequest;
import com.AldaVex.rentcentric.Models.Responses.StartRentalResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the rental after the photo inspection. On success the activity finishes with RESULT_OK,
 * which tells the drive screen that started it.
 */
public class StartRentalCallBack implements Callback<StartRentalResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public StartRentalCallBack(AppCompatActivity context, StartRentalRequest startRentalRequest) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).StartRental(startRentalRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<StartRentalResponse> call, Response<StartRentalResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // setResult has to come before finish so the result travels with the finishing
                    // activity. The caller receives only RESULT_OK, with no data Intent.
                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                } else
                    Extensions.Dialog(context, response.body().getDescription());
            } else
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (StartRental API)");
        } catch (Exception e) {
            // Exceptions inside the handler, such as a null body on a 2xx reply, are only printed.
            // The dialog is already dismissed at that point and no message is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<StartRentalResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
