/*
 * Sends an update-reservation request as soon as it is constructed, and routes the single Retrofit
 * reply to whichever caller was given: a NavigationDriveFragment, an activity, or both. The
 * constructor shows a loading dialog only when an activity is given, then enqueues itself, so
 * onResponse or onFailure runs later. The fragment path hides the fragment's extendTripProgress
 * view and hands results to onUpdateEndTime. The activity path dismisses the dialog and finishes
 * the activity on success. Both paths show the server's description or a generic message when the
 * update does not succeed.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.UpdateReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.UpdateReservationResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateReservationCallBack implements Callback<UpdateReservationResponse> {

    /**
     * When non-null, this must be a NavigationDriveFragment, because both callbacks cast it to
     * reach extendTripProgress and onUpdateEndTime.
     */
    private Fragment fragment;

    private AppCompatActivity activity;
    /**
     * Set only when an activity is given; each dismiss call sits inside the activity check for
     * that reason.
     */
    private ProgressDialog progressDialog;

    public UpdateReservationCallBack(Fragment fragment, AppCompatActivity activity, UpdateReservationRequest updateReservationRequest) {
        this.fragment = fragment;
        this.activity = activity;

        if (activity != null) {
            progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
        }

        // The request starts inside the constructor, so creating this object is what sends the
        // update; callers do not need to keep the reference.
        RetrofitFactory.build().create(APIs.class).UpdateReservation(updateReservationRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<UpdateReservationResponse> call, Response<UpdateReservationResponse> response) {
        try {

            // Both blocks below run when both a fragment and an activity were given.
            if (null != fragment) {
                ((NavigationDriveFragment) fragment).extendTripProgress.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    // A true state from the server means the update was applied, and its
                    // description goes to the fragment. A successful HTTP reply with a null body
                    // throws NullPointerException here, which the catch below prints.
                    if (response.body().getState()) {
                        ((NavigationDriveFragment) fragment).onUpdateEndTime(response.body().getDescription());
                    } else {
                        Extensions.Dialog(fragment.getContext(), response.body().getDescription());
                    }

                } else {
                    // A non-2xx HTTP status shows the generic invalid-response text, tagged with
                    // the API name.
                    Extensions.Dialog(fragment.getContext(), fragment.getString(R.string.invalid_response) + " (UpdateReservation API)");
                }

            }

            if (null != activity) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {

                    // On success the activity closes; on a false state it stays open and shows the
                    // server's description.
                    if (response.body().getState()) {
                        activity.finish();
                    } else {
                        Extensions.Dialog(activity, response.body().getDescription());
                    }

                } else {
                    Extensions.Dialog(activity, activity.getString(R.string.invalid_response) + " (UpdateReservation API)");
                }

            }

        } catch (Exception ex) {
            // Any exception from the cast or the body is printed and otherwise ignored, so the
            // user sees no message for it.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<UpdateReservationResponse> call, Throwable t) {

        // Network or conversion failure: the progress view is hidden and a long toast shows the
        // connection error.
        if (null != fragment) {
            ((NavigationDriveFragment) fragment).extendTripProgress.setVisibility(View.GONE);
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }

        if (null != activity) {
            progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }

    }

}
