/*
 * Fetches the insurance types for the second full-registration step and reports them to the
 * fragment that asked. Building the object sends the request, and Retrofit later calls onResponse
 * or onFailure on it. A successful reply whose state flag is true goes to the fragment's handler.
 * A false state or an unsuccessful HTTP status shows a dialog, and a network failure shows a long
 * toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment;
import com.AldaVex.rentcentric.Models.Responses.GetInsuranceTypesResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetInsuranceTypeCallBack implements Callback<GetInsuranceTypesResponse> {

    /**
     * The requesting fragment. onResponse casts it to FullRegistrationStep2Fragment, so it must be
     * that type for the result to arrive.
     */
    private Fragment context;

    public GetInsuranceTypeCallBack(Fragment context) {
        this.context = context;
        // The field is assigned before enqueue because the reply handlers read it.
        RetrofitFactory.build().create(APIs.class).GetInsuranceTypes().enqueue(this);
    }

    @Override
    public void onResponse(Call<GetInsuranceTypesResponse> call, Response<GetInsuranceTypesResponse> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    ((FullRegistrationStep2Fragment) context).onGetInsuranceTypesCallBack(response.body());
                } else {
                    Extensions.Dialog(context.getContext(), response.body().getDescription());
                }
            } else {
                Extensions.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (GetInsuranceTypes API)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetInsuranceTypesResponse> call, Throwable e) {
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
