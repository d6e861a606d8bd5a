/*
 * Handles the reply to an add-credit-card-number request for NavigationAccountFragment. It hides
 * the fragment's progress view, then either tells the fragment the card was added or shows the
 * server's message in a dialog. The constructor only keeps the fragment and starts no call.
 * Success means a status description equal to "0".
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Models.Requests.AddCCNumberRequest;
import com.AldaVex.rentcentric.Models.Responses.AddCCNumberResponse;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCCNumberCallBack implements Callback<AddCCNumberResponse> {

    /**
     * Each handler casts this to NavigationAccountFragment to reach its progress view and its
     * callback.
     */
    private Fragment context;

    public AddCCNumberCallBack(Fragment context, AddCCNumberRequest addCCNumberRequest) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<AddCCNumberResponse> call, Response<AddCCNumberResponse> response) {
        try {

            ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);

            if (response.isSuccessful()) {
                // The status description also serves as a code: "0" means added, and any other
                // text is shown to the user as the error.
                if (response.body().getStatusInfo().getDescription().equals("0")) {
                    ((NavigationAccountFragment)context).onAddCCNumberCallBack();
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (AddCCNumber API)");
            }
        } catch (Exception e) {
            ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);
            // A host that has left its screen gets no message
            if (context.isAdded()) {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (AddCCNumber API)");
            }
            // Exceptions thrown inside the try, for example from a null body or a missing status,
            // end here after the progress view is hidden and the dialog is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<AddCCNumberResponse> call, Throwable t) {
        ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);
        // On a network or parsing failure a long toast is shown, but only while the fragment is
        // attached, so that getActivity() has an activity to show it in.
        if (context.isAdded()) {
            Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }
    }
}
