/*
 * Fetches the currency symbol for a location and saves it in LoginPreference for later screens.
 * The constructor enqueues the call straight away. Nothing is returned to the activity: it only
 * shows short toasts when the server refuses, the HTTP status is not successful or the connection
 * fails.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Models.Responses.GetCurrencySymbolResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCurrencySymbolCallBack implements Callback<GetCurrencySymbolResponse>
{
    private AppCompatActivity context;

    public GetCurrencySymbolCallBack(AppCompatActivity context, int locationId)
    {
        this.context = context;
        RetrofitFactory.build().create(APIs.class).GetCurrencySymbol(locationId).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCurrencySymbolResponse> call, Response<GetCurrencySymbolResponse> response)
    {
        try
        {
            if (response.isSuccessful()) {
                if (response.body().getState()) {
                    // The setter runs only on a true state, so a refusal or an error leaves the
                    // stored symbol unchanged.
                    LoginPreference loginPreference = new LoginPreference(context);
                    loginPreference.setCurrencySymbol(response.body().getResult());
                } else
                    Toast.makeText(context, response.body().getDescription(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, context.getString(R.string.invalid_response) + " (GetCurrencySymbol API)", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            // Exceptions are only printed, so nothing is saved and no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetCurrencySymbolResponse> call, Throwable t)
    {
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
    }
}
