/*
 * Asks whether the rental for a reservation id can start and hands the reply to a
 * NavigationDriveFragment. The constructor shows a loading dialog on the fragment's context and
 * enqueues the call, and both callbacks dismiss that dialog. A successful HTTP status passes the
 * whole body on, state included, so the fragment decides what a false state means. An error status
 * shows a dialog, and a failed connection shows a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Responses.CheckIfRentalCanStartResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCheckIfRentalCanStartCallBack implements Callback<CheckIfRentalCanStartResponse>
{
    private Fragment context;
    private ProgressDialog progressDialog;

    public GetCheckIfRentalCanStartCallBack(Fragment context, Integer ReservationId)
    {
        this.context = context;
        progressDialog = ProgressDialog.show(context.getContext(), "", context.getString(R.string.loading));

        // The id goes to the endpoint unchanged. The dialog is already showing when the call
        // starts, so even a fast reply finds it ready to dismiss.
        RetrofitFactory.build().create(APIs.class).CheckIfRentalCanStart(ReservationId).enqueue(this);
    }

    @Override
    public void onResponse(Call<CheckIfRentalCanStartResponse> call, Response<CheckIfRentalCanStartResponse> response)
    {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful())
                ((NavigationDriveFragment)context).onGetCheckIfRentalCanStartCallBack(response.body());
            else
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetVehicleCalendar API)");
        }
        catch (Exception e) {
            // Exceptions, such as a failed cast when the fragment is not a
            // NavigationDriveFragment, are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<CheckIfRentalCanStartResponse> call, Throwable t)
    {
        progressDialog.dismiss();
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
