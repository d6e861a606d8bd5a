/*
 * Requests the locations that have vehicles available and passes the reply to
 * NavigationReserveFragment. Unlike the other callbacks here, success is decided by a non-null
 * result rather than a state flag. A null result, an unsuccessful HTTP status and a network
 * failure all go to the fragment's onReserveError. The fragment is cast on every path, so it must
 * be a NavigationReserveFragment.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.AldaVex.rentcentric.Fragments.NavigationReserveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLocationsByAvailableVehiclesCallBack implements Callback<GetLocationsByAvailableVehicles> {

    private Fragment context;

    public GetLocationsByAvailableVehiclesCallBack(Fragment context, GetLocationsByAvailableVehiclesRequest request) {
        this.context = context;
        // The whole request object is sent. The field is assigned first because the reply handlers
        // use it.
        RetrofitFactory.build().create(APIs.class).GetLocationsByAvailableVehicles(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetLocationsByAvailableVehicles> call, Response<GetLocationsByAvailableVehicles> response) {
        try {
            if (response.isSuccessful()) {
                // The state flag is not checked here. A body with a result is passed on whole, and
                // its description is read only when the result is null.
                if (response.body().getResult() != null) {
                    ((NavigationReserveFragment) context).onGetLocationsByAvailableVehiclesCallBack(response.body());
                } else {
                    ((NavigationReserveFragment) context).onReserveError(response.body().getDescription());
                }
            } else {
                ((NavigationReserveFragment) context).onReserveError(context.getString(R.string.invalid_response) + " (GetLocationsByAvailableVehicles API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetLocationsByAvailableVehicles> call, Throwable e) {
        // The error is logged under the okHttp tag before it reaches the fragment, if the fragment
        // is still on its screen.
        Log.e("okHttp", String.valueOf(e.getMessage()));
        // Unlike onResponse, this path checks isAdded first, since getString needs an attached
        // fragment.
        if (context.isAdded()) {
            ((NavigationReserveFragment) context).onReserveError(context.getString(R.string.server_connection_error));
        }
    }
}
