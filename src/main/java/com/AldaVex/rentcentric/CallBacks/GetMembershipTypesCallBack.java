/*
 * Fetches the membership types for the location saved in the login preferences. A successful reply
 * with a true state flag is not passed anywhere: onResponse reacts only to problems, showing the
 * server's description or an invalid-response note in a dialog. A network failure shows a long
 * toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Models.Responses.GetMembershipTypesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMembershipTypesCallBack implements Callback<GetMembershipTypesResponse> {

    private Fragment context;

    public GetMembershipTypesCallBack(Fragment context) {
        this.context = context;
        // The location id is read from LoginPreference through the fragment's context when the
        // object is built, so the fragment must already have a context at that point.
        RetrofitFactory.build().create(APIs.class).GetMembershipTypes(new LoginPreference(context.getContext()).getLocationID()).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetMembershipTypesResponse> call, Response<GetMembershipTypesResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (!response.body().getState()) {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetMembershipTypes API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetMembershipTypesResponse> call, Throwable e) {
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
