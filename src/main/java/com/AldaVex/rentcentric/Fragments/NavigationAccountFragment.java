/*
 * Builds the account screen from the stored login data and from two requests started in
 * onCreateView, one for the customer and one for the pay methods. Public handlers take the
 * results: checkCustomerInfo and onGetCustomerCallBack for the customer, onGetPayMethodsCallBack
 * for the spinner, and onAddCCNumberCallBack and onChangeCustomerPasswordCallBack after the form
 * requests. The add-card and change-password buttons validate their fields in order before
 * starting AddCreditCardCallBack or ChangeCustomerPasswordCallBack. A successful card add clears
 * the form and reloads the customer, which hides the loading bar again when it returns.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.Adapters.AccountPaymentInformationAdapter;
import com.AldaVex.rentcentric.CallBacks.AddCreditCardCallBack;
import com.AldaVex.rentcentric.CallBacks.ChangeCustomerPasswordCallBack;
import com.AldaVex.rentcentric.CallBacks.GetCustomerCallBack;
import com.AldaVex.rentcentric.CallBacks.GetPayMethodsCallBack;
import com.AldaVex.rentcentric.Models.Requests.AddCustomerCreditCardRequest;
import com.AldaVex.rentcentric.Models.Requests.ChangeCustomerPasswordRequest;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerResponse;
import com.AldaVex.rentcentric.Models.Responses.GetPayMethodsResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Account screen: the customer's profile and cards, adding a card and changing the password.
 */
public class NavigationAccountFragment extends Fragment implements View.OnClickListener {
    /**
     * Public, unlike the other views. This class only ever makes it visible, when an add-card
     * request starts.
     */
    public ProgressBar addCreditCardProgress;
    /**
     * Covers the customer load. It is hidden by checkCustomerInfo and onGetCustomerCallBack, and
     * shown again before the reload that follows a card add.
     */
    ProgressBar progressBar;
    TextView name, mail, address, license;
    RecyclerView creditCards;
    Spinner payMethods;
    TextInputEditText nameOnCard, cardNumber, expiryMonth, expiryYear, oldPassword, newPassword;
    LoginPreference loginPreference;
    /**
     * Null until onGetPayMethodsCallBack runs; the add-card branch reads it by spinner position.
     */
    GetPayMethodsResponse getPayMethodsResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_account, container, false);
        // Needed so that onCreateOptionsMenu below is called, where the menu is emptied for this
        // screen.
        setHasOptionsMenu(true);
        loginPreference = new LoginPreference(getContext());

        progressBar = view.findViewById(R.id.AccountProgressBar);
        name = view.findViewById(R.id.AccountName);
        // Name and mail come from LoginPreference at once, while address and license stay empty
        // until the customer request answers.
        name.setText(loginPreference.getFirstName() + " " + loginPreference.getLastName());
        mail = view.findViewById(R.id.AccountMail);
        mail.setText(loginPreference.getMail());
        address = view.findViewById(R.id.AccountAddress);
        license = view.findViewById(R.id.AccountLicense);
        creditCards = view.findViewById(R.id.AccountCreditCards);
        creditCards.setLayoutManager(new LinearLayoutManager(getActivity()));

        payMethods = view.findViewById(R.id.AccountPayMethods);
        nameOnCard = view.findViewById(R.id.AccountNameOnCard);
        cardNumber = view.findViewById(R.id.AccountCardNumber);
        expiryMonth = view.findViewById(R.id.AccountCardExpiryMonth);
        expiryYear = view.findViewById(R.id.AccountCardExpiryYear);
        view.findViewById(R.id.AccountAddCard).setOnClickListener(this);
        addCreditCardProgress = view.findViewById(R.id.AccountAddCardProgressBar);

        oldPassword = view.findViewById(R.id.AccountOldPassword);
        newPassword = view.findViewById(R.id.AccountNewPassword);
        view.findViewById(R.id.AccountChangePassword).setOnClickListener(this);

        // Both requests start as soon as the view exists. Their replies arrive later, in either
        // order.
        new GetCustomerCallBack(this, null, new GetCustomerRequest(loginPreference.getCustomerID()));
        new GetPayMethodsCallBack(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AccountAddCard:
                // Fields are checked top to bottom, and only the first empty one gets an error and
                // focus. For example, with name and number filled but month empty, only
                // expiryMonth is flagged and no request is sent.
                if (TextUtils.isEmpty(nameOnCard.getText())) {
                    nameOnCard.setError("Set Name on Credit Card");
                    nameOnCard.requestFocus();
                } else if (TextUtils.isEmpty(cardNumber.getText())) {
                    cardNumber.setError("Set Credit Card Number");
                    cardNumber.requestFocus();
                } else if (TextUtils.isEmpty(expiryMonth.getText())) {
                    expiryMonth.setError("Set Month");
                    expiryMonth.requestFocus();
                } else if (TextUtils.isEmpty(expiryYear.getText())) {
                    expiryYear.setError("Set Year");
                    expiryYear.requestFocus();
                } else {
                    // Requires the pay methods to have loaded. The spinner was filled from this
                    // same list in the same order, so spinner position 1 picks result element 1.
                    GetPayMethodsResponse.PayMethod payMethod = getPayMethodsResponse.getResult().get(payMethods.getSelectedItemPosition());
                    addCreditCardProgress.setVisibility(View.VISIBLE);
                    // The stored customer id is a String and is parsed to int here, which throws
                    // NumberFormatException if it is not numeric.
                    new AddCreditCardCallBack(this, new AddCustomerCreditCardRequest(expiryMonth.getText().toString(), expiryYear.getText().toString(),
                            nameOnCard.getText().toString(), cardNumber.getText().toString(), Integer.parseInt(loginPreference.getCustomerID()), true, true,
                            new AddCustomerCreditCardRequest.PayMethod(payMethod.getPayMethodId(), payMethod.getPayMethod())));
                }
                break;
            case R.id.AccountChangePassword:
                // Only emptiness is checked. No other rule, such as length or difference from the
                // old password, is enforced here.
                if (TextUtils.isEmpty(oldPassword.getText())) {
                    oldPassword.setError(getString(R.string.set_password));
                    oldPassword.requestFocus();
                } else if (TextUtils.isEmpty(newPassword.getText())) {
                    newPassword.setError(getString(R.string.set_password));
                    newPassword.requestFocus();
                } else {
                    new ChangeCustomerPasswordCallBack(this, new ChangeCustomerPasswordRequest(Integer.parseInt(loginPreference.getCustomerID()),
                            oldPassword.getText().toString(), newPassword.getText().toString()));
                }
                break;
        }
    }

    /**
     * Hides the loading bar before filling the views, so the bar is gone even when the card list
     * is absent.
     */
    public void checkCustomerInfo(GetCustomerResponse response) {
        progressBar.setVisibility(View.GONE);
        address.setText(response.getResult().getCustomerInfo().getAddress());
        license.setText(response.getResult().getCustomerInfo().getLicenseNumber());
        // A customer without cards has a null list.
        if (response.getResult().getCustomerCreditCards() != null) {
            creditCards.setAdapter(new AccountPaymentInformationAdapter(response.getResult().getCustomerCreditCards()));
        }
    }

    /**
     * Error path for the customer load: it stops the loading bar and shows the message in a
     * dialog.
     */
    public void onGetCustomerCallBack(String message) {
        progressBar.setVisibility(View.GONE);
        Extensions.Dialog(getContext(), message);
    }

    /**
     * Empties both password fields after a successful change, so the next change starts blank.
     */
    public void onChangeCustomerPasswordCallBack() {
        oldPassword.setText("");
        newPassword.setText("");
    }

    /**
     * Resets the four card inputs after a successful add. The selected pay method stays as it was.
     */
    public void onAddCCNumberCallBack() {
        Toast.makeText(getContext(), "Card Added Successfully", Toast.LENGTH_LONG).show();
        nameOnCard.setText("");
        cardNumber.setText("");
        expiryMonth.setText("");
        expiryYear.setText("");
        // Reload the customer so the new card is listed.
        progressBar.setVisibility(View.VISIBLE);
        new GetCustomerCallBack(this, null, new GetCustomerRequest(loginPreference.getCustomerID()));
    }

    /**
     * Keeps the response for the add-card lookup and lists each method's display name in result
     * order. For example, three methods give a three-item spinner whose position 2 maps to result
     * element 2.
     */
    public void onGetPayMethodsCallBack(GetPayMethodsResponse response) {
        getPayMethodsResponse = response;
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < response.getResult().size(); i++) {
            strings.add(response.getResult().get(i).getPayMethod());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payMethods.setAdapter(adapter);
    }
}
