/*
 * Asks the server for a customer's active reservations and tells a NavigationDriveFragment whether
 * the reservation it shows is still among them. The constructor parses the customer id from the
 * request and enqueues the call, with no loading dialog. Each outcome except a thrown exception
 * ends in one of the fragment's onGetActiveReservationsCallBack overloads: a string for a refusal,
 * a bad status or a failed connection, and a ReservationList, possibly null, on success.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetActiveReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetActiveReservationsCallBack implements Callback<GetActiveReservationsResponse>
{
    /**
     * Every path casts this to NavigationDriveFragment, so only that fragment type can receive the
     * result.
     */
    private Fragment context;

    public GetActiveReservationsCallBack(Fragment context, GetActiveReservationsRequest request)
    {
        this.context = context;
        // Integer.parseInt throws NumberFormatException on a non-numeric id, and then no call is
        // enqueued.
        RetrofitFactory.build().create(APIs.class).GetActiveReservations(Integer.parseInt(request.getCustomerID())).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetActiveReservationsResponse> call, Response<GetActiveReservationsResponse> response)
    {
        try {
            if (response.isSuccessful()) {
                // A true state passes on the entry the screen shows, found by its reservation id,
                // or null when it is no longer active.
                if (!response.body().getState())
                    ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(response.body().getDescription());
                else {
                    // The shown entry is read from the fragment's arguments under the key
                    // "GetActiveReservationsResponse"; without it, shown is null and the first id
                    // comparison throws into the catch.
                    ReservationList shown = context.getArguments().getParcelable("GetActiveReservationsResponse"), found = null;
                    // The loop never breaks, so with duplicate ids the last match wins; for
                    // example, with shown id 7 and listed ids 3, 7, found becomes the entry with
                    // id 7, and an empty list leaves found null.
                    for (ReservationList item : response.body().getResult().getReservationList())
                        if (item.getReservationId().equals(shown.getReservationId()))
                            found = item;
                    ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(found);
                }
            } else
                ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(context.getString(R.string.invalid_response) + " (GetActiveReservations API)");
        }
        catch (Exception e) {
            // An exception is only printed, and the fragment then gets no callback at all.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetActiveReservationsResponse> call, Throwable t)
    {
        ((NavigationDriveFragment)context).onGetActiveReservationsCallBack(context.getString(R.string.server_connection_error));
    }
}
