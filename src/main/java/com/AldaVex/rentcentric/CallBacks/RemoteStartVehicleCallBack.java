/*
 * Sends a remote-start command for one vehicle id through the Retrofit APIs interface and reports
 * the outcome on the host fragment's screen. The constructor shows the progress view and enqueues
 * the call itself, so creating the object is the whole action. Retrofit then calls exactly one of
 * onResponse or onFailure, and each hides the progress view again before showing a message.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Responses.RemoteStartVehicleResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the vehicle's engine remotely. The host must be a NavigationDriveFragment, whose honkProgress shows while the
 * request runs.
 */
public class RemoteStartVehicleCallBack implements Callback<RemoteStartVehicleResponse> {

    /**
     * Held as a plain Fragment but cast to NavigationDriveFragment at every progress update, so
     * passing any other fragment throws ClassCastException in the constructor.
     */
    private Fragment context;

    public RemoteStartVehicleCallBack(Fragment context, Integer vehicleId) {
        this.context = context;
        ((NavigationDriveFragment) context).honkProgress.setVisibility(View.VISIBLE);
        RetrofitFactory.build().create(APIs.class).RemoteStartVehicle(vehicleId).enqueue(this);
    }

    @Override
    public void onResponse(Call<RemoteStartVehicleResponse> call, Response<RemoteStartVehicleResponse> response) {
        try {
            ((NavigationDriveFragment) context).honkProgress.setVisibility(View.GONE);
            // A 2xx reply can still carry a refusal: getState true shows the server's description
            // as a toast, while false shows the same field in a dialog.
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    Toast.makeText(context.getContext(), response.body().getDescription(), Toast.LENGTH_LONG).show();
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (RemoteStartVehicle API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<RemoteStartVehicleResponse> call, Throwable t) {
        ((NavigationDriveFragment) context).honkProgress.setVisibility(View.GONE);
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
