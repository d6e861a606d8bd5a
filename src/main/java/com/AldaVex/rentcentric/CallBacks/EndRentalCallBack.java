/*
 * Ends a rental through the EndRental endpoint and reacts to the reply on the given activity.
 * Building the object sends the request: the constructor shows a loading dialog and enqueues the
 * call, and Retrofit later calls either onResponse or onFailure, each of which dismisses that same
 * dialog first. Only a successful HTTP status with a true state leads back to the main screen;
 * every other outcome leaves the user on the current activity with a dialog or toast.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Models.Requests.EndRentalRequest;
import com.AldaVex.rentcentric.Models.Responses.EndRentalResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndRentalCallBack implements Callback<EndRentalResponse>
{
    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public EndRentalCallBack(AppCompatActivity context, EndRentalRequest endRentalRequest)
    {
        this.context = context;
        // The dialog is created before the call is enqueued, so it already exists when either
        // callback dismisses it.
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        RetrofitFactory.build().create(APIs.class).EndRental(endRentalRequest).enqueue(this);
    }

    @Override
    public void onResponse(Call<EndRentalResponse> call, Response<EndRentalResponse> response)
    {
        try
        {
            // Dismissed before the body is read, so the spinner is gone even if reading the body
            // throws into the catch below.
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                // A successful HTTP status with a false state means the server refused; its
                // description is shown in a dialog instead of navigating.
                if (response.body().getState()) {
                    Toast.makeText(context,"Rental Ended Successfully",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK together with CLEAR_TOP brings up MainActivity and closes any
                    // activities stacked above it; finish() then removes this activity as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    context.finish();
                } else
                    Extensions.Dialog(context, response.body().getDescription());
            } else
                Extensions.Dialog(context, context.getString(R.string.invalid_response) + " (EndRental API)");
        }
        catch (Exception e) {
            // Any exception here, such as one from a null body, is only printed, and the user sees
            // nothing more.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<EndRentalResponse> call, Throwable t)
    {
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
