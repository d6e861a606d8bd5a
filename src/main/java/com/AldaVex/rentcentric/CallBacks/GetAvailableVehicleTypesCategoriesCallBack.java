/*
 * Fetches the vehicle types and categories available for a request and sends the result to
 * whichever of three fragment kinds started it. The receiver is chosen by runtime type:
 * NavigationReserveByCategoryFragment and CategoriesFragment are tested in that order, and any
 * other fragment is cast to VehicleTypeFragment. A successful status with a true state goes to
 * onGetAvailableVehicleTypesCategoriesCallBack, while a false state, a bad status or a failed
 * connection goes to onReserveError with a message. There is no loading dialog, so each fragment
 * shows its own progress.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.AldaVex.rentcentric.Fragments.CategoriesFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Fragments.VehicleTypeFragment;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAvailableVehicleTypesCategoriesCallBack implements Callback<GetAvailableVehicleTypesCategoriesResponse>
{
    /**
     * May be null; both callbacks then return without notifying anyone.
     */
    private Fragment fragment;
    private AppCompatActivity activity;

    public GetAvailableVehicleTypesCategoriesCallBack(Fragment fragment, AppCompatActivity activity, GetAvailableVehicleTypesCategoriesRequest request)
    {
        this.fragment = fragment;
        this.activity = activity;
        // The request object is passed to the endpoint as given, and the call starts as soon as
        // the constructor runs.
        RetrofitFactory.build().create(APIs.class).getAvailableVehicleTypesCategories(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetAvailableVehicleTypesCategoriesResponse> call, Response<GetAvailableVehicleTypesCategoriesResponse> response)
    {
        try
        {
            // With no fragment there is no receiver, so the reply is dropped without any message.
            if (fragment != null) {
                if (response.isSuccessful()) {
                    if (response.body().getState()) {
                        // The order of the instanceof tests matters, because the last branch casts
                        // without testing. A fragment of a fourth type throws ClassCastException,
                        // which the catch below only prints.
                        if (fragment instanceof NavigationReserveByCategoryFragment)
                            ((NavigationReserveByCategoryFragment)fragment).onGetAvailableVehicleTypesCategoriesCallBack(response.body());
                        else if (fragment instanceof CategoriesFragment) {
                            ((CategoriesFragment)fragment).onGetAvailableVehicleTypesCategoriesCallBack(response.body());
                            ((VehicleTypeFragment)fragment).onGetAvailableVehicleTypesCategoriesCallBack(response.body());
                        } else
                            ((VehicleTypeFragment)fragment).onGetAvailableVehicleTypesCategoriesCallBack(response.body());
                    } else {
                        // A false state passes the server's description to the same receiver's
                        // onReserveError.
                        if (fragment instanceof NavigationReserveByCategoryFragment)
                            ((NavigationReserveByCategoryFragment) fragment).onReserveError(response.body().getDescription());
                        else if (fragment instanceof CategoriesFragment)
                            ((CategoriesFragment) fragment).onReserveError(response.body().getDescription());
                        else
                            ((VehicleTypeFragment) fragment).onReserveError(response.body().getDescription());
                    }
                } else {
                    // For a non-successful HTTP status, the invalid-response string plus a fixed
                    // API label is passed as the error text.
                    if (fragment instanceof NavigationReserveByCategoryFragment)
                        ((NavigationReserveByCategoryFragment)fragment).onReserveError(fragment.getString(R.string.invalid_response) + " (GetLocationsByAvailableVehicles API)");
                    else if (fragment instanceof CategoriesFragment)
                        ((CategoriesFragment)fragment).onReserveError(fragment.getString(R.string.invalid_response) + " (GetLocationsByAvailableVehicles API)");
                    else
                        ((VehicleTypeFragment)fragment).onReserveError(fragment.getString(R.string.invalid_response) + " (GetLocationsByAvailableVehicles API)");
                }
            }
        }
        catch (Exception e) {
            // Exceptions are printed, and the fragment is not told of them.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetAvailableVehicleTypesCategoriesResponse> call, Throwable t)
    {
        // Failures use the same three-way dispatch and pass the connection-error string. As with
        // a reply, a null fragment gets nothing, and so does one that has left its screen.
        if (fragment == null || !fragment.isAdded())
            return;
        // The same dispatch order as in onResponse. getString is read from the fragment, which the
        // isAdded check above requires to be attached.
        if (fragment instanceof NavigationReserveByCategoryFragment)
            ((NavigationReserveByCategoryFragment)fragment).onReserveError(fragment.getString(R.string.server_connection_error));
        else if (fragment instanceof CategoriesFragment)
            ((CategoriesFragment)fragment).onReserveError(fragment.getString(R.string.server_connection_error));
        else
            ((VehicleTypeFragment)fragment).onReserveError(fragment.getString(R.string.server_connection_error));

    }
}
