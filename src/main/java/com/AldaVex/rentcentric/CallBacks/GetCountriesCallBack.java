/*
 * Loads the country list for one of three full-registration fragments. The constructor enqueues
 * the call without a loading dialog. On a true state the body goes to the onGetCountriesCallBack
 * of the matching fragment type, chosen at run time. A false state or a bad HTTP status is shown
 * as a dialog on the fragment's context, and a failed connection as a toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.FullRegistrationAdditionFragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep1Fragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment;
import com.AldaVex.rentcentric.Models.Responses.GetCountriesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCountriesCallBack implements Callback<GetCountriesResponse>
{
    private Fragment context;

    public GetCountriesCallBack(Fragment context)
    {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetCountries().enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCountriesResponse> call, Response<GetCountriesResponse> response)
    {
        try
        {
            if (response.isSuccessful()) {
                // A false state shows the server's description in a dialog instead of passing the
                // list on.
                if (response.body().getState()) {
                    // Only these three types receive the list. The chain has no final else, so any
                    // other fragment gets neither data nor an error.
                    if (context instanceof FullRegistrationStep1Fragment)
                        ((FullRegistrationStep1Fragment) context).onGetCountriesCallBack(response.body());
                    else if (context instanceof FullRegistrationStep2Fragment)
                        ((FullRegistrationStep2Fragment) context).onGetCountriesCallBack(response.body());
                    else if (context instanceof FullRegistrationAdditionFragment)
                        ((FullRegistrationAdditionFragment) context).onGetCountriesCallBack(response.body());
                } else
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
            } else
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetCountries API)");
        }
        catch (Exception e) {
            // Exceptions are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetCountriesResponse> call, Throwable t)
    {
        // A failure never calls back into the fragment, which learns of it only through this
        // toast.
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
