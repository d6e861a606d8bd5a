/*
 * Fetches the customer's active reservations on construction and hands the outcome to
 * AllRentalsFragment through the overloaded onGetActiveReservationsCallBack. The fragment gets the
 * whole response when its state is true, or a message string otherwise. Every non-success path,
 * including a network failure, reaches the fragment as text, so the fragment handles both data and
 * errors through one method name.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;

import com.AldaVex.rentcentric.Fragments.AllRentalsFragment;
import com.AldaVex.rentcentric.Models.Requests.GetActiveReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllRentalsCallBack implements Callback<GetActiveReservationsResponse> {

    private Fragment context;

    public AllRentalsCallBack(Fragment context, GetActiveReservationsRequest getActiveReservationsRequest) {
        this.context = context;

        // The customer id is kept as a string in the request and parsed here. A non-numeric id
        // throws NumberFormatException from the constructor before any call is made.
        RetrofitFactory.build().create(APIs.class).GetActiveReservations(Integer.parseInt(getActiveReservationsRequest.getCustomerID())).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetActiveReservationsResponse> call, Response<GetActiveReservationsResponse> response) {
        try {
            // There are three outcomes: a true state passes the body, a false state passes its
            // description, and an HTTP error passes the invalid-response text tagged with the API
            // name.
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    ((AllRentalsFragment) context).onGetActiveReservationsCallBack(response.body());
                } else {
                    ((AllRentalsFragment) context).onGetActiveReservationsCallBack(response.body().getDescription());
                }
            } else {
                ((AllRentalsFragment) context).onGetActiveReservationsCallBack(context.getString(R.string.invalid_response) + " (GetActiveReservations API)");
            }
        } catch (Exception e) {
            // Exceptions, for example from a null body, are only printed, and the fragment then
            // gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetActiveReservationsResponse> call, Throwable t) {
        ((AllRentalsFragment) context).onGetActiveReservationsCallBack(context.getString(R.string.server_connection_error));
    }
}
