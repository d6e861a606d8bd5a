/*
 * Asks the server for the current date and time at one location and hands the result to whichever
 * screen started the lookup, passing the caller's role value through unchanged. The caller
 * supplies either a fragment or an activity, and a non-null fragment takes precedence. The two
 * fragment types are told about errors differently: NavigationReserveFragment through
 * onReserveError, NavigationReserveByCategoryFragment as short toasts. With a null fragment, the
 * activity is cast to PickupTimeSlotActivity on success and used only as a toast context
 * otherwise. The request is sent in the constructor, so creating the object is the call.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.PickupTimeSlotActivity;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetLocationCurrentDateTimeRequest;
import com.AldaVex.rentcentric.Models.Responses.GetLocationCurrentDateTimeResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLocationCurrentDateTimeCallBack implements Callback<GetLocationCurrentDateTimeResponse> {

    private Fragment fragment;
    /**
     * Used only when fragment is null, and then it must be a PickupTimeSlotActivity for a
     * successful result to be delivered.
     */
    private AppCompatActivity activity;
    /**
     * Stored at construction and passed unchanged to whichever success handler runs; this class
     * never reads it otherwise.
     */
    private int role;

    public GetLocationCurrentDateTimeCallBack(Fragment fragment, AppCompatActivity activity, GetLocationCurrentDateTimeRequest request, int role) {
        this.fragment = fragment;
        this.activity = activity;
        this.role = role;
        // Only the location id from the request object is sent. The fields above are set first
        // because the reply handlers read them.
        RetrofitFactory.build().create(APIs.class).GetLocationCurrentDateTime(request.getLocationId()).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetLocationCurrentDateTimeResponse> call, Response<GetLocationCurrentDateTimeResponse> response) {
        // Any exception thrown while handling the reply is printed and otherwise dropped, and in
        // that case the screen shows nothing.
        try {
            if (fragment != null) {
                if (fragment instanceof NavigationReserveFragment) {
                    if (response.isSuccessful()) {
                        if (response.body().getState()) {
                            ((NavigationReserveFragment) fragment).CallGetLocationsByAvailableVehicles(role, response.body().getResult());
                        } else {
                            ((NavigationReserveFragment) fragment).onReserveError(response.body().getDescription());
                        }
                    } else {
                        ((NavigationReserveFragment) fragment).onReserveError(fragment.getString(R.string.invalid_response) + " (GetLocationCurrentDateTime API)");
                    }
                }
                // A fragment that matches neither type gets nothing from a reply.
                if (fragment instanceof NavigationReserveByCategoryFragment) {
                    if (response.isSuccessful()) {
                        if (response.body().getState()) {
                            ((NavigationReserveByCategoryFragment) fragment).onGetLocationsByAvailableVehiclesCallBack(role, response.body().getResult());
                        } else {
                            Toast.makeText(fragment.getActivity(), response.body().getDescription(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invalid_response) + " (GetLocationCurrentDateTime API)", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (response.isSuccessful()) {
                    if (response.body().getState()) {
                        ((PickupTimeSlotActivity) activity).onGetLocationsByAvailableVehiclesCallBack(role, response.body().getResult());
                    } else {
                        Toast.makeText(activity, response.body().getDescription(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.invalid_response) + " (GetLocationCurrentDateTime API)", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetLocationCurrentDateTimeResponse> call, Throwable e) {
        // A fragment of any other type, or one that has left its screen, gets no message on
        // failure.
        if (fragment != null) {
            // A detached fragment cannot resolve strings or reach its activity, so failure
            // handling stops here.
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment instanceof NavigationReserveByCategoryFragment) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
            }
            if (fragment instanceof NavigationReserveFragment) {
                ((NavigationReserveFragment) fragment).onReserveError(fragment.getString(R.string.server_connection_error));
            }
        } else {
            // With no fragment, the activity serves only as the toast context, so any activity
            // type works on this path, unlike in onResponse.
            Toast.makeText(activity, activity.getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
        }
    }
}
