/*
 * Loads past rentals for NavigationMyTripsCompletedFragment and reports every outcome through that
 * fragment's onGetRentalsCallBack. The handler is overloaded. A true state flag passes the whole
 * reply body. A false flag, an unsuccessful HTTP status or a network failure passes a message
 * string instead, so the fragment shows all errors itself and this class shows no dialogs or
 * toasts.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;

import com.AldaVex.rentcentric.Fragments.NavigationMyTripsCompletedFragment;
import com.AldaVex.rentcentric.Models.Requests.GetRentalsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetRentalsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRentalsCallBack implements Callback<GetRentalsResponse> {

    private Fragment context;

    public GetRentalsCallBack(Fragment context, GetRentalsRequest request) {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetRentals(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetRentalsResponse> call, Response<GetRentalsResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    ((NavigationMyTripsCompletedFragment) context).onGetRentalsCallBack(response.body());
                } else {
                    ((NavigationMyTripsCompletedFragment) context).onGetRentalsCallBack(response.body().getDescription());
                }
            } else {
                ((NavigationMyTripsCompletedFragment) context).onGetRentalsCallBack(context.getString(R.string.invalid_response) + " (GetRentals API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures reuse the string overload, so the fragment gets a connection-error message the same
     * way it gets a server-reported error.
     */
    @Override
    public void onFailure(Call<GetRentalsResponse> call, Throwable e) {
        ((NavigationMyTripsCompletedFragment) context).onGetRentalsCallBack(context.getString(R.string.server_connection_error));
    }
}
