/*
 * Sends a SaveInspectionDamageRequest and, when the server accepts it, hands control back to
 * DamagesActivity through onSaveInspectionDamageCallBack. A modal ProgressDialog opens in the
 * constructor before the call is enqueued, and both Retrofit outcomes dismiss it before doing
 * anything else.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.DamagesActivity;
import com.AldaVex.rentcentric.Models.Requests.SaveInspectionDamageRequest;
import com.AldaVex.rentcentric.Models.Responses.SaveInspectionDamageResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the photo inspection; once it is saved, DamagesActivity goes on to start or end the rental.
 */
public class SaveInspectionDamageCallBack implements Callback<SaveInspectionDamageResponse> {

    private DamagesActivity context;
    /**
     * Created by ProgressDialog.show in the constructor, so it already exists by the time either
     * callback runs.
     */
    private ProgressDialog progressDialog;

    public SaveInspectionDamageCallBack(DamagesActivity context, SaveInspectionDamageRequest saveInspectionDamageRequest) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).saveInspectionDamage(saveInspectionDamageRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<SaveInspectionDamageResponse> call, Response<SaveInspectionDamageResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                // Only a 2xx reply whose state flag is true continues the flow. A false state
                // shows the server's description, and a non-2xx reply shows the invalid-response
                // text tagged with the API name, so the failing call can be told apart from its
                // neighbours.
                if (response.body().getState()) {
                    context.onSaveInspectionDamageCallBack();
                } else
                    Extensions.Dialog(context, response.body().getDescription());
            } else
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (SaveInspectionDamage API)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<SaveInspectionDamageResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
