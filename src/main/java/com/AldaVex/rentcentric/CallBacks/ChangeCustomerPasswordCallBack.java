/*
 * Sends a password change on construction and, on success, stores the new password so saved
 * sign-in data matches it. The request is kept in a field because onResponse needs its new
 * password. After any server reply, successful or not, NavigationAccountFragment is told through
 * onChangeCustomerPasswordCallBack. A network failure only shows a toast and does not call the
 * fragment.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Models.Requests.ChangeCustomerPasswordRequest;
import com.AldaVex.rentcentric.Models.Responses.ChangeCustomerPasswordResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.Preferences.RememberPreferences;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeCustomerPasswordCallBack implements Callback<ChangeCustomerPasswordResponse> {

    private Fragment context;
    /**
     * Kept so that getNewPassword() can be read once the server confirms the change.
     */
    private ChangeCustomerPasswordRequest changeCustomerPasswordRequest;

    public ChangeCustomerPasswordCallBack(Fragment context, ChangeCustomerPasswordRequest changeCustomerPasswordRequest) {
        this.context = context;
        this.changeCustomerPasswordRequest = changeCustomerPasswordRequest;
        RetrofitFactory.build().create(APIs.class).ChangeCustomerPassword(changeCustomerPasswordRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<ChangeCustomerPasswordResponse> call, Response<ChangeCustomerPasswordResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    Toast.makeText(context.getContext(), "Password Changed Successfully", Toast.LENGTH_LONG).show();
                    // The stored copies are what the next sign-in uses
                    new LoginPreference(context.getContext()).setPassword(changeCustomerPasswordRequest.getNewPassword());
                    // The remembered copy is overwritten only when remember-me is on; otherwise it
                    // is left as it was.
                    if (new RememberPreferences(context.getContext()).getIsRememberMe()) {
                        new RememberPreferences(context.getContext()).setPassword(changeCustomerPasswordRequest.getNewPassword());
                    }
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (ChangeCustomerPassword API)");
            }
            ((NavigationAccountFragment) context).onChangeCustomerPasswordCallBack();
        } catch (Exception e) {
            // An exception, for example from a null body, skips the fragment callback as well as
            // the messages.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ChangeCustomerPasswordResponse> call, Throwable t) {
        // Shows only a toast; the fragment callback is not called on a network failure.
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
