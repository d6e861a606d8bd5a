/*
 * Saves an UpdateCustomerRequest and, on an accepted reply, starts a fresh customer fetch through
 * GetCustomerCallBack, using the hosting activity and the stored customer id. The progress dialog
 * is either borrowed from FullRegistrationStep2Fragment or created here. Both callbacks dismiss it
 * before anything else.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.UpdateCustomerResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a registration step. On success the customer is fetched again, and GetCustomerCallBack
 * opens the next missing step or the full-registration popup. Step 2 brings its own upload dialog,
 * which is closed here whatever the outcome.
 */
public class UpdateCustomerCallBack implements Callback<UpdateCustomerResponse> {

    private Fragment context;
    /**
     * Borrowed from FullRegistrationStep2Fragment when that fragment is the host, so it must have
     * set its progressDialog before constructing this callback. Every other host gets a new dialog
     * from ProgressDialog.show.
     */
    private ProgressDialog progressDialog;

    public UpdateCustomerCallBack(Fragment context, UpdateCustomerRequest request, String role) {
        this.context = context;
        if (context instanceof FullRegistrationStep2Fragment)
            progressDialog = ((FullRegistrationStep2Fragment) context).progressDialog;
        else
            progressDialog = ProgressDialog.show(context.getContext(), "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).UpdateCustomer(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<UpdateCustomerResponse> call, Response<UpdateCustomerResponse> response) {
        try {
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // GetCustomerCallBack receives a null fragment and the hosting activity cast
                    // to AppCompatActivity. getActivity and the customer id are read when this
                    // reply arrives, not when the update was started.
                    new GetCustomerCallBack(null, (AppCompatActivity) context.getActivity(), new GetCustomerRequest(new LoginPreference(context.getContext()).getCustomerID()));
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (UpdateCustomer API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<UpdateCustomerResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
