/*
 * Sends a quote-calculation request and returns the computed quote to the activity that asked,
 * while a loading dialog covers the screen. The dialog is shown in the constructor just before the
 * call is queued. It is dismissed first thing in both onResponse and onFailure, so it closes
 * whatever the outcome. A true state flag delivers the body to DropOffTimeSlotActivity when that
 * is the caller and otherwise to ReserveOptionActivity. Other outcomes show short toasts.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.DropOffTimeSlotActivity;
import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Models.Requests.GetQuoteCalculateRequest;
import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.GetQuoteCalculateResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetQuoteCalculateCallBack implements Callback<GetQuoteCalculateResponse> {

    private AppCompatActivity context;
    /**
     * Owned by this callback: it is created in the constructor and closed by whichever callback
     * Retrofit invokes.
     */
    private ProgressDialog progressDialog;

    public GetQuoteCalculateCallBack(AppCompatActivity context, GetQuoteCalculateRequest request) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).GetQuoteCalculate(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetQuoteCalculateResponse> call, Response<GetQuoteCalculateResponse> response) {
        try {
            // Dismissed before any branching, so the dialog closes even if the handling below
            // throws.
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // Any activity that is not a DropOffTimeSlotActivity is cast to
                    // ReserveOptionActivity.
                    if (context instanceof DropOffTimeSlotActivity) {
                        ((DropOffTimeSlotActivity) context).onGetQuoteCalculateCallBack(response.body());
                    } else {
                        ((ReserveOptionActivity) context).onGetQuoteCalculateCallBack(response.body());
                    }
                } else {
                    Toast.makeText(context, response.body().getDescription(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.invalid_response) + " (GetQuoteCalculate API)", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetQuoteCalculateResponse> call, Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
    }
}
