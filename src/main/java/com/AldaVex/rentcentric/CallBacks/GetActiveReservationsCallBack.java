package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetActiveReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches active reservations for a customer. The fragment must be a NavigationDriveFragment or
 * the casts below throw ClassCastException.
 */
public class GetActiveReservationsCallBack implements Callback<GetActiveReservationsResponse>
{
    private Fragment context;

    public GetActiveReservationsCallBack(Fragment context, GetActiveReservationsRequest request)
    {
        this.context = context;
        // The customer ID arrives as a string. If it is not a whole number, parseInt throws
        // NumberFormatException here, before any request is sent.
        RetrofitFactory.build().create(APIs.class).GetActiveReservations(Integer.parseInt(request.getCustomerID())).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetActiveReservationsResponse> call, Response<GetActiveReservationsResponse> response)
    {
        try {
            if (response.isSuccessful()) {
                // Only a false state is reported to the fragment. A true state produces no
                // callback from this class.
                if (!response.body().getState())
                    ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(response.body().getDescription());
            } else
                ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(context.getString(R.string.invalid_response) + " (GetActiveReservations API)");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetActiveReservationsResponse> call, Throwable t)
    {
        ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(context.getString(R.string.server_connection_error));
    }
}
