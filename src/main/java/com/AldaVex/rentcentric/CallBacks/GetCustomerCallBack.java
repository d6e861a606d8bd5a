/*
 * Fetches a customer's record by id and acts on it for a fragment, an activity, or both, because
 * each non-null receiver is handled in turn. The fragment receivers are NavigationReserveFragment
 * and NavigationAccountFragment, which get the body or an error message. The activity path shows
 * and dismisses a loading dialog and runs its own checkCustomerInfo. That method sends the user to
 * RegistrationActivity for the first missing item (address, then license, then credit card). When
 * nothing is missing, it continues a reservation or shows a full-registration popup whose button
 * logs the user in again.
 */
package com.AldaVex.rentcentric.CallBacks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.RegistrationActivity;
import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCustomerCallBack implements Callback<GetCustomerResponse>
{
    private ProgressDialog progressDialog;
    /**
     * Set to false by each branch of checkCustomerInfo that redirects to registration; the final
     * branch reads it to choose between creating the reservation and showing the popup.
     */
    private boolean isCustomerInfoValid = true;
    private AppCompatActivity activity;
    private Fragment fragment;
    /**
     * Created only when an activity is given; onFullRegistrationSuccess reads the stored mail and
     * password from it.
     */
    private LoginPreference loginPreference;

    public GetCustomerCallBack(Fragment fragment, AppCompatActivity activity, GetCustomerRequest getCustomerRequest)
    {
        this.fragment = fragment;
        this.activity = activity;
        // The dialog and the preference exist only when an activity is given, so every later use
        // of progressDialog sits under an activity != null check.
        if (activity != null) {
            progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
            loginPreference = new LoginPreference(activity);
        }
        // The id is sent as an int, so the request's customer id must be numeric text or parseInt
        // throws here.
        RetrofitFactory.build().create(APIs.class).GetCustomer(Integer.parseInt(getCustomerRequest.getCustomerID())).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCustomerResponse> call, Response<GetCustomerResponse> response)
    {
        try
        {
            // The fragment and activity blocks are separate ifs: when both are set, the fragment
            // is handled first and then the activity path runs on the same reply.
            if (fragment != null) {
                // For NavigationReserveFragment, errors appear as dialogs on the activity instead
                // of being passed to the fragment.
                if (fragment instanceof NavigationReserveFragment) {
                    if (response.isSuccessful()) {
                        if (response.body().getState())
                            ((NavigationReserveFragment)fragment).checkCustomerInfo(response.body());
                        else
                            Extensions.Dialog(activity, response.body().getDescription());
                    } else
                        Extensions.Dialog(activity, fragment.getString(R.string.invalid_response) + " (GetCustomer API)");
                }
                // NavigationAccountFragment receives every error text through
                // onGetCustomerCallBack and displays it itself.
                if (fragment instanceof NavigationAccountFragment) {
                    if (response.isSuccessful()) {
                        if (response.body().getState())
                            ((NavigationAccountFragment)fragment).checkCustomerInfo(response.body());
                        else
                            ((NavigationAccountFragment)fragment).onGetCustomerCallBack(response.body().getDescription());
                    } else
                        ((NavigationAccountFragment)fragment).onGetCustomerCallBack(fragment.getString(R.string.invalid_response) + " (GetCustomer API)");
                }
            }
            if (activity != null) {
                // Dismissed before the checks, since checkCustomerInfo may start another activity
                // and finish this one.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getState())
                        checkCustomerInfo(response.body());
                    else
                        Extensions.Dialog(activity, response.body().getDescription());
                } else
                    Extensions.Dialog(activity, activity.getString(R.string.invalid_response) + " (GetCustomer API)");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<GetCustomerResponse> call, Throwable t)
    {
        // On failure, NavigationReserveFragment gets onReserveError, whereas its errors in
        // onResponse become dialogs.
        if (fragment != null) {
            if (fragment instanceof NavigationReserveFragment)
                ((NavigationReserveFragment)fragment).onReserveError(fragment.getString(R.string.server_connection_error));
            else if (fragment instanceof NavigationAccountFragment)
                ((NavigationAccountFragment)fragment).onGetCustomerCallBack(fragment.getString(R.string.server_connection_error));
        }
        if (activity != null) {
            progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, and each redirect finishes the
     * current activity. Example: with an address present, an empty license number and no cards,
     * only the screen with Role "License" opens.
     */
    private void checkCustomerInfo(GetCustomerResponse response) {
        try {
            if (!Extensions.isNotNullOrEmpty(response.getResult().getCustomerInfo().getAddress())) {
                Toast.makeText(activity, activity.getString(R.string.missedaddress), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, RegistrationActivity.class).putExtra("Role", "Address");
                activity.startActivity(intent);
                activity.finish();
                isCustomerInfoValid = false;
            } else if (!Extensions.isNotNullOrEmpty(response.getResult().getCustomerInfo().getLicenseNumber())) {
                Toast.makeText(activity, activity.getString(R.string.missdriverlicense), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, RegistrationActivity.class).putExtra("Role", "License");
                activity.startActivity(intent);
                activity.finish();
                isCustomerInfoValid = false;
            } else if (response.getResult().getCustomerCreditCards() == null && !new LoginPreference(activity).getIsDirectBill()) {
                Toast.makeText(activity, activity.getString(R.string.misscreditcard), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, RegistrationActivity.class).putExtra("Role", "CreditCard");
                activity.startActivity(intent);
                activity.finish();
                isCustomerInfoValid = false;
            } else {
                // With every item present, a ReserveOptionActivity goes on to
                // CallCreateReservation and a RegistrationActivity shows the popup; any other
                // activity type gets no action.
                if (activity instanceof ReserveOptionActivity) {
                    if (isCustomerInfoValid)
                        ((ReserveOptionActivity) activity).CallCreateReservation();
                    else
                        onFullRegistrationSuccess(activity);
                } else if (activity instanceof RegistrationActivity) {
                    onFullRegistrationSuccess(activity);
                }
            }
        }
        catch (Exception e) {
            // Exceptions here, for example from a missing result or missing customer info, are
            // shown to the user as a toast with the exception's message.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the popup_full_register layout in an AlertDialog. Its FullRegisterOK button starts a
     * LoginCallBack with the password and mail held in loginPreference, then closes the dialog.
     */
    private void onFullRegistrationSuccess(AppCompatActivity context) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.popup_full_register, null);
        Button option1 = view.findViewById(R.id.FullRegisterOK);
        builder.setView(view);
        // The dialog is created and shown before the listener is set, so the lambda can capture it
        // and dismiss it.
        final AlertDialog dialog = builder.create();
        dialog.show();
        option1.setOnClickListener(v -> {
            // LoginRequest takes the password first and the mail second, both read from the
            // preference filled at construction.
            LoginCallBack loginCallBack = new LoginCallBack(context, new LoginRequest(loginPreference.getPassword(), loginPreference.getMail()));
            dialog.dismiss();
        });
    }
}
