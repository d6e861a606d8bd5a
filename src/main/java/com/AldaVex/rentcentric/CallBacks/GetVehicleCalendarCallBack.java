/*
 * Requests a vehicle's availability calendar for either ReserveOptionActivity or
 * EditReservationActivity while a loading dialog is shown. The dialog opens in the constructor
 * before the call is queued and is dismissed at the start of both onResponse and onFailure. Any
 * successful HTTP reply is handed over as it is, without checking the body's state flag, so the
 * receiving activity must inspect it. An unsuccessful status shows a dialog, and a network failure
 * shows a long toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.EditReservationActivity;
import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Models.Requests.GetVehicleCalendarRequest;
import com.AldaVex.rentcentric.Models.Responses.GetVehicleCalendarResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVehicleCalendarCallBack implements Callback<GetVehicleCalendarResponse> {

    private AppCompatActivity context;
    /**
     * Created in the constructor and closed by whichever of the two callbacks Retrofit runs.
     */
    private ProgressDialog progressDialog;

    public GetVehicleCalendarCallBack(AppCompatActivity context, GetVehicleCalendarRequest request) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).GetVehicleCalendar(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetVehicleCalendarResponse> call, Response<GetVehicleCalendarResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                // An activity of neither type gets nothing from a successful reply, though the
                // dialog has already been closed above.
                if (context instanceof ReserveOptionActivity) {
                    ((ReserveOptionActivity) context).onGetVehicleCalendarCallBack(response.body());
                } else if (context instanceof EditReservationActivity) {
                    ((EditReservationActivity) context).onGetVehicleCalendarCallBack(response.body());
                }
            } else {
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (GetVehicleCalendar API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetVehicleCalendarResponse> call, Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
