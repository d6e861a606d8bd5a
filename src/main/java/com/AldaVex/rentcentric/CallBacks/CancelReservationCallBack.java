/*
 * Cancels a reservation as soon as it is constructed, showing a modal progress dialog until the
 * server replies. On a true state it shows a success toast, starts MainActivity and finishes the
 * calling activity. A false state or an HTTP error shows a dialog and leaves the user on the
 * current screen, and a network failure shows a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Models.Requests.CancelReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.CancelReservationResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelReservationCallBack implements Callback<CancelReservationResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public CancelReservationCallBack(AppCompatActivity context, CancelReservationRequest cancelReservationRequest) {
        this.context = context;
        // The dialog is shown before enqueuing, so it is already in place when a reply dismisses
        // it.
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.cancel_reservation));

        RetrofitFactory.build().create(APIs.class).CancelReservation(cancelReservationRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<CancelReservationResponse> call, Response<CancelReservationResponse> response) {
        try {
            // The dialog is dismissed first, so every outcome, including an exception below,
            // leaves no spinner on screen.
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    Toast.makeText(context, "Reservation Cancelled Successfully...", Toast.LENGTH_LONG).show();
                    // Opens MainActivity and finishes this activity, so Back does not return to
                    // the cancelled reservation.
                    context.startActivity(new Intent(context, MainActivity.class));
                    context.finish();
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (CancelReservation API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<CancelReservationResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
