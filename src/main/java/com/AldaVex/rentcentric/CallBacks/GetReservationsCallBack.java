/*
 * Loads upcoming reservations for NavigationMyTripsUpcomingFragment and routes every outcome
 * through its onGetReservationsCallBack. A reply with a true state flag passes the whole body to
 * one overload. A false flag, an unsuccessful HTTP status or a network failure each pass a message
 * string to the other, which leaves all display of errors to the fragment.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;

import com.AldaVex.rentcentric.Fragments.NavigationMyTripsUpcomingFragment;
import com.AldaVex.rentcentric.Models.Requests.GetReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetReservationsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReservationsCallBack implements Callback<GetReservationsResponse> {

    private Fragment context;

    /**
     * The request object is sent as it is. The fragment is stored first because the reply handlers
     * cast it and call it.
     */
    public GetReservationsCallBack(Fragment context, GetReservationsRequest request) {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetReservations(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetReservationsResponse> call, Response<GetReservationsResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    ((NavigationMyTripsUpcomingFragment) context).onGetReservationsCallBack(response.body());
                } else {
                    ((NavigationMyTripsUpcomingFragment) context).onGetReservationsCallBack(response.body().getDescription());
                }
            } else {
                ((NavigationMyTripsUpcomingFragment) context).onGetReservationsCallBack(context.getString(R.string.invalid_response) + " (GetReservations API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection failures arrive as a plain message, which the fragment cannot tell apart by type
     * from a server-reported error.
     */
    @Override
    public void onFailure(Call<GetReservationsResponse> call, Throwable e) {
        ((NavigationMyTripsUpcomingFragment) context).onGetReservationsCallBack(context.getString(R.string.server_connection_error));
    }
}
