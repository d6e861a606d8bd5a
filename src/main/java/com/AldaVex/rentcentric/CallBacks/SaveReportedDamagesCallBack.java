/*
 * Posts a SaveReportedDamagesRequest behind a modal ProgressDialog and, on an accepted reply,
 * picks the next step from the rental id given to the constructor. The dialog is opened before the
 * call is enqueued and is dismissed first in both onResponse and onFailure. Refusals and non-2xx
 * replies are shown in a dialog, and a failed connection is shown in a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.DamageDetailsActivity;
import com.AldaVex.rentcentric.Models.Requests.SaveReportedDamagesRequest;
import com.AldaVex.rentcentric.Models.Responses.SaveReportedDamagesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a problem report from DamageDetailsActivity. Before the rental has started (rental id 0)
 * the customer is then asked whether to keep the reservation; a running rental just goes back.
 */
public class SaveReportedDamagesCallBack implements Callback<SaveReportedDamagesResponse> {

    /**
     * Typed as AppCompatActivity, but the rental-id-0 branch casts it to DamageDetailsActivity, so
     * that path needs that exact activity as the host.
     */
    private AppCompatActivity context;
    private ProgressDialog progressDialog;
    private Integer rentalId;

    public SaveReportedDamagesCallBack(AppCompatActivity context, SaveReportedDamagesRequest request, Integer rentalId) {
        this.context = context;
        this.rentalId = rentalId;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).SaveReportedDamages(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<SaveReportedDamagesResponse> call, Response<SaveReportedDamagesResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // The Integer is unboxed for this comparison. A rentalId of 0 calls
                    // showDamagePopup and keeps the activity open. Any other id, such as 57, shows
                    // the server description as a toast and finishes the activity, returning to
                    // the screen below.
                    if (rentalId == 0) {
                        ((DamageDetailsActivity) context).showDamagePopup();
                    } else {
                        Toast.makeText(context, response.body().getDescription(), Toast.LENGTH_LONG).show();
                        context.finish();
                    }
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (SaveReportedDamages API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<SaveReportedDamagesResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
