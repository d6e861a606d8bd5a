/*
 * Fetches the registration policies and hands only the result part of the reply to
 * FullRegistrationPolicesFragment. The request carries no parameters and is queued when the object
 * is built. A false state flag or an unsuccessful HTTP status shows a dialog with the server's
 * description or an invalid-response note. A network failure shows a long toast instead.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.FullRegistrationPolicesFragment;
import com.AldaVex.rentcentric.Models.Responses.SelfServiceGetRegistrationPolicesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRegistrationPolices implements Callback<SelfServiceGetRegistrationPolicesResponse> {

    /**
     * Must be a FullRegistrationPolicesFragment for a result to arrive, because onResponse casts
     * it.
     */
    private Fragment context;

    public GetRegistrationPolices(Fragment context) {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetRegistrationPolices().enqueue(this);
    }

    @Override
    public void onResponse(Call<SelfServiceGetRegistrationPolicesResponse> call, Response<SelfServiceGetRegistrationPolicesResponse> response) {
        try {
            if (response.isSuccessful()) {
                // Only getResult() is passed on, so the fragment never sees the state flag or the
                // description of a successful reply.
                if (response.body().getState()) {
                    ((FullRegistrationPolicesFragment) context).onGetRegistrationPolices(response.body().getResult());
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetRegistrationPolices API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<SelfServiceGetRegistrationPolicesResponse> call, Throwable e) {
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
