/*
 * Creates a reservation on construction behind a progress dialog, and routes a successful reply to
 * whichever of DropOffTimeSlotActivity or ReserveOptionActivity started it. A true state also sets
 * MainActivity.isReservationAdded, a static flag, before the host is called. False states and HTTP
 * errors show a dialog, and network failures show a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.DropOffTimeSlotActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Models.Requests.CreateReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.CreateReservation.CreateReservationResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateReservationCallBack implements Callback<CreateReservationResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public CreateReservationCallBack(AppCompatActivity context, CreateReservationRequest createReservationRequest) {
        this.context = context;

        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));

        RetrofitFactory.build().create(APIs.class).CreateReservation(createReservationRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<CreateReservationResponse> call, Response<CreateReservationResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // The flag is set before routing, so it is already true when the host's
                    // callback runs.
                    MainActivity.isReservationAdded = true;
                    // The two checks are independent ifs; a host of any other type still sets the
                    // flag but gets no callback.
                    if (context instanceof DropOffTimeSlotActivity) {
                        ((DropOffTimeSlotActivity) context).onCreateReservationCallBack(response.body());
                    }
                    if (context instanceof ReserveOptionActivity) {
                        ((ReserveOptionActivity) context).onCreateReservationCallBack(response.body());
                    }
                } else {
                    Extensions.Dialog(context, response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (CreateReservationResponse API)");
            }
        } catch (Exception e) {
            // Exceptions, for example from a null body, are only printed; the dialog was already
            // dismissed at the top of the try.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<CreateReservationResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
