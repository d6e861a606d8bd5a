/*
 * Loads all main locations for a NavigationReserveByCategoryFragment while a loading dialog is
 * shown. Constructing the object enqueues the request. A successful HTTP status hands the whole
 * body to getAllLocations without looking at its state; an error status shows a dialog, and a
 * failed connection shows a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Models.Responses.MainLocationsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllLocationsCallBack implements Callback<MainLocationsResponse> {
    private Fragment context;
    private ProgressDialog progressDialog;

    public GetAllLocationsCallBack(Fragment context)
    {
        this.context = context;
        // The dialog uses the fragment's context, so the fragment has to be attached when this
        // object is built.
        progressDialog = ProgressDialog.show(context.getContext(), "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).getMainLocations().enqueue(this);
    }

    @Override
    public void onResponse(Call<MainLocationsResponse> call, Response<MainLocationsResponse> response)
    {
        try {
            progressDialog.dismiss();
            // No state check is made here, so the fragment receives the body as it came and must
            // judge its contents itself.
            if (response.isSuccessful())
                ((NavigationReserveByCategoryFragment)context).getAllLocations(response.body());
            else
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetAllLocations API)");
        }
        catch (Exception e) {
            // Exceptions, including a failed cast to NavigationReserveByCategoryFragment, are only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<MainLocationsResponse> call, Throwable t)
    {
        progressDialog.dismiss();
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
