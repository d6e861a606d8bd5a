/*
 * Collects the customer's credit card in the third registration step and submits it. On creation
 * the fragment builds the form and starts loading the pay methods. onGetPayMethodsCallBack stores
 * that response and fills the spinner from it, so spinner positions match indexes in
 * getPayMethodsResponse.getResult(). Submit checks the fields in order and flags only the first
 * problem. If every check passes, it starts two requests: one that adds the card and one that
 * updates the customer with the security code.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.AldaVex.rentcentric.CallBacks.AddCreditCardCallBack;
import com.AldaVex.rentcentric.CallBacks.GetPayMethodsCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateCustomerCallBack;
import com.AldaVex.rentcentric.Models.Requests.AddCustomerCreditCardRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.GetPayMethodsResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FullRegistrationStep3Fragment extends Fragment implements View.OnClickListener {
	ImageView back;
	ProgressBar paymentMethodsProgress, carShareMembershipProgress;
	Spinner paymentMethods;
	Spinner carShareMembership;
	TextInputEditText nameOnCreditCard, creditCardNumber, securityCode, expiryMonth, expiryYear;
	Button submit;
	LoginPreference loginPreference;
	/**
	 * Stays null until onGetPayMethodsCallBack runs. Submit reads the selected pay method from it
	 * by spinner position.
	 */
	GetPayMethodsResponse getPayMethodsResponse;
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_full_registration_step3, container, false);
		
		back = (ImageView) v.findViewById(R.id.Back);
		back.setOnClickListener(this);
		paymentMethods = (Spinner) v.findViewById(R.id.FullRegistrationCreditCardMethods);
		paymentMethodsProgress = (ProgressBar) v.findViewById(R.id.FullRegistrationCreditCardMethodsProgressBar);
		nameOnCreditCard = (TextInputEditText) v.findViewById(R.id.FullRegistrationNameOnCreditCard);
		creditCardNumber = (TextInputEditText) v.findViewById(R.id.FullRegistrationCreditCardNumber);
		securityCode = (TextInputEditText) v.findViewById(R.id.FullRegistrationCreditCardSecurityCode);
		expiryMonth = (TextInputEditText) v.findViewById(R.id.FullRegistrationCreditCardExpiryMonth);
		expiryYear = (TextInputEditText) v.findViewById(R.id.FullRegistrationCreditCardExpiryYear);
		submit = (Button) v.findViewById(R.id.FullRegistrationSubmit);
		submit.setOnClickListener(this);
		
		loginPreference = new LoginPreference(getContext());
		
		// Nothing here waits for the result. The spinner has no entries until
		// onGetPayMethodsCallBack hides paymentMethodsProgress and sets an adapter.
		new GetPayMethodsCallBack(this);
		return v;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.Back:
				// Back closes the hosting activity, so it leaves the whole registration screen
				// rather than only this step.
				getActivity().finish();
				break;
			case R.id.FullRegistrationSubmit:
				// Each failed check sets an error on its own field and moves focus there, so one
				// tap flags only the first empty or invalid field.
				if (TextUtils.isEmpty(nameOnCreditCard.getText())) {
					nameOnCreditCard.setError("Set Name on Credit Card");
					nameOnCreditCard.requestFocus();
				} else if (TextUtils.isEmpty(creditCardNumber.getText())) {
					creditCardNumber.setError("Set Credit Card Number");
					creditCardNumber.requestFocus();
				} else if (TextUtils.isEmpty(securityCode.getText())) {
					securityCode.setError("Set Security Code");
					securityCode.requestFocus();
				} else if (TextUtils.isEmpty(expiryMonth.getText())) {
					expiryMonth.setError("Set Month");
					expiryMonth.requestFocus();
				} else if (Integer.parseInt(expiryMonth.getText().toString()) <= 12
						&& Integer.parseInt(expiryMonth.getText().toString()) != 0) {
					// Calendar.MONTH counts from zero, hence the + 1, and the year is compared as
					// two digits, the current year minus 2000. For example, in month 3 of a year
					// ending in 25, month 2 with year 25 is rejected here, while month 2 with year
					// 26 passes on.
					if (Integer.parseInt(expiryMonth.getText().toString()) <
							(Calendar.getInstance().get(Calendar.MONTH) + 1)
							&&
							Extensions.isNotNullOrEmpty(expiryYear.getText().toString())
							&&
							Integer.parseInt(expiryYear.getText().toString()) <= Calendar.getInstance().get(Calendar.YEAR) - 2000) {
						expiryMonth.setError("Invalid Month");
						expiryMonth.requestFocus();
					} else {
						if (TextUtils.isEmpty(expiryYear.getText())) {
							expiryYear.setError("Set Year");
							expiryYear.requestFocus();
						} else if (Integer.parseInt(expiryYear.getText().toString()) < Calendar.getInstance().get(Calendar.YEAR) - 2000) {
							expiryYear.setError("Invalid Year");
							expiryYear.requestFocus();
						} else if (paymentMethods.getSelectedItemPosition() < 0) {
							// The pay methods have not loaded yet, or came back empty.
							Toast.makeText(getActivity(), "Set Pay Method", Toast.LENGTH_SHORT).show();
						} else {
							// The pay method is looked up by spinner position in the same list
							// that built the adapter, which keeps the two in step. The customer ID
							// is stored as text and parsed to an int here.
							AddCustomerCreditCardRequest request = new AddCustomerCreditCardRequest(
									expiryMonth.getText().toString(),
									expiryYear.getText().toString(),
									nameOnCreditCard.getText().toString(),
									creditCardNumber.getText().toString(),
									Integer.parseInt(loginPreference.getCustomerID()),
									true,
									true,
									new AddCustomerCreditCardRequest.PayMethod(getPayMethodsResponse.getResult().get(paymentMethods.getSelectedItemPosition()).getPayMethodId(),
											getPayMethodsResponse.getResult().get(paymentMethods.getSelectedItemPosition()).getPayMethod()));
							// The security code is not part of the card request. It is sent
							// separately in the customer update below, tagged "CreditCard".
							new AddCreditCardCallBack(this, request);
							
							UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(
									securityCode.getText().toString(),
									Integer.parseInt(loginPreference.getCustomerID()),
									loginPreference.getLocationID(),
									0,
									true,
									true,
									null);
							new UpdateCustomerCallBack(this, updateCustomerRequest, "CreditCard");
						}
					}
				} else {
					expiryMonth.setError("Invalid Month");
					expiryMonth.requestFocus();
				}
				break;
		}
	}
	
	/**
	 * Replaces the stored response and rebuilds the spinner with one entry per result, in result
	 * order. An empty result leaves the spinner with no selection, which submit reports as Set Pay
	 * Method.
	 */
	public void onGetPayMethodsCallBack(GetPayMethodsResponse response) {
		getPayMethodsResponse = response;
		paymentMethodsProgress.setVisibility(View.INVISIBLE);
		List<String> strings = new ArrayList<>();
		for (int i = 0; i < response.getResult().size(); i++) {
			strings.add(response.getResult().get(i).getPayMethod());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		paymentMethods.setAdapter(adapter);
	}
}
