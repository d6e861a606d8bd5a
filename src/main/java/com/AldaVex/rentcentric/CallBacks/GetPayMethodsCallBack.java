/*
 * Fetches the available payment methods for one of two screens: the third full-registration step
 * or the account page. A successful reply with a true state flag goes to whichever of those two
 * fragment types the caller is. A false state or a bad HTTP status shows a dialog, and a network
 * failure shows a long toast. The request takes no parameters.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.FullRegistrationStep3Fragment;
import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Models.Responses.GetPayMethodsResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPayMethodsCallBack implements Callback<GetPayMethodsResponse> {

    /**
     * Any Fragment is accepted, and its context and strings back the dialogs and toasts.
     */
    private Fragment context;

    public GetPayMethodsCallBack(Fragment context) {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetPayMethods().enqueue(this);
    }

    @Override
    public void onResponse(Call<GetPayMethodsResponse> call, Response<GetPayMethodsResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // The caller's type is tested rather than cast, so a fragment of another type
                    // gets a successful result silently. The two tests are independent ifs.
                    if (context instanceof FullRegistrationStep3Fragment) {
                        ((FullRegistrationStep3Fragment) context).onGetPayMethodsCallBack(response.body());
                    }
                    if (context instanceof NavigationAccountFragment) {
                        ((NavigationAccountFragment) context).onGetPayMethodsCallBack(response.body());
                    }
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetPayMethods API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetPayMethodsResponse> call, Throwable e) {
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
