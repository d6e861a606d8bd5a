/*
 * Sends an UpdateAgreementRequest and passes an accepted result to the host fragment's
 * onUpdateEndTime. Unlike the other drive-screen callbacks here, the constructor touches no
 * progress view, yet both callbacks hide extendTripProgress. On a true state, the server's
 * description string is what the fragment receives.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.UpdateAgreementRequest;
import com.AldaVex.rentcentric.Models.Responses.UpdateAgreementResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Moves the drop-off of a started rental. The host must be a NavigationDriveFragment, which shows
 * its extend-trip progress bar before the call.
 */
public class UpdateAgreementCallBack implements Callback<UpdateAgreementResponse> {

    private Fragment fragment;

    public UpdateAgreementCallBack(Fragment fragment, UpdateAgreementRequest updateAgreementRequest) {
        this.fragment = fragment;
        RetrofitFactory.build().create(APIs.class).UpdateAgreement(updateAgreementRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<UpdateAgreementResponse> call, Response<UpdateAgreementResponse> response) {
        try {
            ((NavigationDriveFragment) fragment).extendTripProgress.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                // On success the description field carries the payload: it is handed to
                // onUpdateEndTime rather than shown. On a false state the same field is shown as
                // an error dialog.
                if (response.body().getState()) {
                    ((NavigationDriveFragment) fragment).onUpdateEndTime(response.body().getDescription());
                } else {
                    Extensions.Dialog(fragment.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(fragment.getContext(), fragment.getString(R.string.invalid_response) + " (UpdateAgreement API)");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<UpdateAgreementResponse> call, Throwable t) {
        ((NavigationDriveFragment) fragment).extendTripProgress.setVisibility(View.GONE);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
