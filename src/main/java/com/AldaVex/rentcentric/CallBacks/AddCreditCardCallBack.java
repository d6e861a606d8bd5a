/*
 * Sends an add-customer-credit-card request as soon as it is constructed and reports the reply to
 * the fragment that created it. When the host is NavigationAccountFragment, its progress view is
 * hidden on every path, and a true state calls its onAddCCNumberCallBack. For any other fragment,
 * a true state shows the server's description as a short toast. A false state shows the
 * description in a dialog, an unsuccessful HTTP reply or an exception shows the invalid-response
 * text, and a network failure shows a connection-error toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Models.Requests.AddCustomerCreditCardRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerCreditCardResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCreditCardCallBack implements Callback<GetCustomerCreditCardResponse> {

    private Fragment context;

    public AddCreditCardCallBack(Fragment context, AddCustomerCreditCardRequest addCCNumberRequest) {
        this.context = context;

        // The fragment is stored before enqueuing because the handlers read it when the reply
        // arrives later through onResponse or onFailure.
        RetrofitFactory.build().create(APIs.class).addCustomerCreditCardResponse(addCCNumberRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCustomerCreditCardResponse> call, Response<GetCustomerCreditCardResponse> response) {
        try {

            // Only NavigationAccountFragment has the progress view and the callback, so other
            // hosts get toast or dialog feedback instead.
            if (context instanceof NavigationAccountFragment) {
                ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // getState() is the success flag; a null body makes this throw, and control
                    // goes to the catch.
                    if (response.body().getState()) {
                        ((NavigationAccountFragment)context).onAddCCNumberCallBack();
                    } else {
                        Extensions.Dialog(context.getContext(), response.body().getDescription());
                    }
                } else {
                    Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (Add Customer Credit Card)");
                }
            } else {
                if (response.isSuccessful()) {
                    if (response.body().getState()) {
                        // Hosts other than the account screen just see the server's description in
                        // a toast.
                        Toast.makeText(context.getContext(), response.body().getDescription(), Toast.LENGTH_SHORT).show();
                    } else {
                        Extensions.Dialog(context.getContext(), response.body().getDescription());
                    }
                } else {
                    Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (Add Customer Credit Card)");
                }
            }
        } catch (Exception e) {
            if (context instanceof NavigationAccountFragment) {
                ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);
            }
            // A host that has left its screen gets no message
            if (context.isAdded()) {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (Add Customer Credit Card)");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetCustomerCreditCardResponse> call, Throwable t) {
        if (context instanceof NavigationAccountFragment) {
            ((NavigationAccountFragment) context).addCreditCardProgress.setVisibility(View.GONE);
        }
        // The toast is skipped once the fragment is detached, because getActivity() would then
        // return no activity to show it in.
        if (context.isAdded()) {
            Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }
    }
}
