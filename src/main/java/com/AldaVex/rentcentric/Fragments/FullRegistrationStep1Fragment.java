/*
 * Collects a customer's personal and company details and sends them as an UpdateCustomerRequest.
 * Creating the view binds every field and starts a country lookup through GetCountriesCallBack.
 * The result is handled by onGetCountriesCallBack, which stores countriesResponse and fills the
 * country spinner. Submit checks fields in a fixed order and stops at the first gap. It reads
 * countriesResponse only once the spinner has a selection, so no request can be built before the
 * countries load. The customer id comes from LoginPreference, and UpdateCustomerCallBack sends the
 * request.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.AldaVex.rentcentric.CallBacks.GetCountriesCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateCustomerCallBack;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCountriesResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FullRegistrationStep1Fragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by onGetCountriesCallBack. Its result list has the same indices as the spinner's
     * items, and submit relies on that to turn the selected position into a country code.
     */
    GetCountriesResponse countriesResponse;
    /**
     * Index of the country whose code is "ca". It stays 0 when none matches, so the first country
     * is preselected.
     */
    int canadaPosition = 0;

    ImageView back;

    TextInputEditText companyName,
            companyAddress,
            companyPhone,
            hstNumber,
            firstName,
            lastName,
            dateOfBirth;

    ImageView dateOfBirthPicker;

    TextInputEditText phone,
            ssn,
            address,
            city;

    Spinner country;
    ProgressBar countryProgress;

    TextInputEditText postalCode;

    Button submit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_registration_step1, container, false);

        back = view.findViewById(R.id.Back);
        back.setOnClickListener(this);

        companyName = view.findViewById(R.id.FullRegistrationCompanyName);
        companyAddress = view.findViewById(R.id.FullRegistrationCompanyAddress);
        companyPhone = view.findViewById(R.id.FullRegistrationCompanyPhone);
        hstNumber = view.findViewById(R.id.FullRegistrationHST);
        firstName = view.findViewById(R.id.FullRegistrationFirstName);
        lastName = view.findViewById(R.id.FullRegistrationLastName);
        dateOfBirth = view.findViewById(R.id.FullRegistrationDateOfBirth);

        dateOfBirthPicker = view.findViewById(R.id.FullRegistrationDateOfBirthPicker);
        dateOfBirthPicker.setOnClickListener(this);

        phone = view.findViewById(R.id.FullRegistrationPhone);
        ssn = view.findViewById(R.id.FullRegistrationSSN);
        address = view.findViewById(R.id.FullRegistrationAddress);
        city = view.findViewById(R.id.FullRegistrationCity);
        country = view.findViewById(R.id.FullRegistrationCountry);
        countryProgress = view.findViewById(R.id.FullRegistrationCountryProgressBar);

        postalCode = view.findViewById(R.id.FullRegistrationPostalCode);

        submit = view.findViewById(R.id.FullRegistrationSubmit);
        submit.setOnClickListener(this);

        // Starts the country lookup as soon as the views exist. The spinner has no adapter until
        // the response arrives, so its selected position stays negative until then.
        new GetCountriesCallBack(FullRegistrationStep1Fragment.this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                getActivity().finish();
                break;
            case R.id.FullRegistrationDateOfBirthPicker:
                // The dialog opens 19 years before the current year, on today's month and day.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
                    // DatePicker months start at 0, hence month + 1. Picking 7 June 1990 gives
                    // month 5 and builds "6/7/1990" before FormatDateToEU converts it. Submit
                    // converts it back with FormatDateToUS.
                    dateOfBirth.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                }, Calendar.getInstance().get(Calendar.YEAR) - 19, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // Caps the latest selectable birth date at a fixed number of milliseconds before
                // the current time, so dates closer to now cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 599581594000L);
                datePickerDialog.show();
                break;
            case R.id.FullRegistrationSubmit:
                // Checks run top to bottom and stop at the first empty field, which alone gets the
                // error and the focus. ssn is never checked and is sent as typed, even when empty.
                if (TextUtils.isEmpty(firstName.getText())) {
                    firstName.setError("Set First Name");
                    firstName.requestFocus();
                } else if (TextUtils.isEmpty(lastName.getText())) {
                    lastName.setError("Set Last Name");
                    lastName.requestFocus();
                } else if (TextUtils.isEmpty(dateOfBirth.getText())) {
                    dateOfBirth.setError("Set Date of Birth");
                    dateOfBirth.requestFocus();
                } else if (TextUtils.isEmpty(phone.getText())) {
                    phone.setError("Set Phone Number");
                    phone.requestFocus();
                } else if (TextUtils.isEmpty(address.getText())) {
                    address.setError("Set Address");
                    address.requestFocus();
                } else if (TextUtils.isEmpty(city.getText())) {
                    city.setError("Set City");
                    city.requestFocus();
                } else if (TextUtils.isEmpty(companyName.getText())) {
                    companyName.setError("Set Company Name");
                    companyName.requestFocus();
                } else if (TextUtils.isEmpty(hstNumber.getText())) {
                    hstNumber.setError("Set HST");
                    hstNumber.requestFocus();
                } else if (TextUtils.isEmpty(companyPhone.getText())) {
                    companyPhone.setError("Set Company Phone");
                    companyPhone.requestFocus();
                } else if (TextUtils.isEmpty(companyAddress.getText())) {
                    companyAddress.setError("Set Company Address");
                    companyAddress.requestFocus();
                } else if (TextUtils.isEmpty(postalCode.getText())) {
                    postalCode.setError("Set Postal Code");
                    postalCode.requestFocus();
                } else if (country.getSelectedItemPosition() < 0) {
                    // The country list has not loaded yet, or came back empty.
                    Toast.makeText(getActivity(), "Set Country", Toast.LENGTH_SHORT).show();
                } else {
                    // The spinner index picks the country code from countriesResponse because both
                    // lists are in the same order. Integer.parseInt throws NumberFormatException
                    // if the stored customer id is not a decimal integer.
                    UpdateCustomerRequest request = new UpdateCustomerRequest(address.getText().toString(), Extensions.FormatDateToUS(dateOfBirth.getText().toString()), city.getText().toString(), countriesResponse.getResult().get(country.getSelectedItemPosition()).getCountryCode(), Integer.parseInt(new LoginPreference(getContext()).getCustomerID()), firstName.getText().toString(), lastName.getText().toString(), phone.getText().toString(), ssn.getText().toString(), postalCode.getText().toString(), companyName.getText().toString(), hstNumber.getText().toString(), companyPhone.getText().toString(), companyAddress.getText().toString());

                    // Hands the request to UpdateCustomerCallBack; nothing here waits for or reads
                    // its outcome.
                    new UpdateCustomerCallBack(FullRegistrationStep1Fragment.this, request, null);

                }
                break;
        }
    }

    /**
     * Receives the country list, hides the progress bar with INVISIBLE so it keeps its layout
     * space, and builds the spinner labels in response order. For codes [us, ca, mx] the names
     * land at 0, 1 and 2, and canadaPosition becomes 1. If "ca" appears twice, the later index
     * wins.
     */
    public void onGetCountriesCallBack(GetCountriesResponse response) {

        countriesResponse = response;

        countryProgress.setVisibility(View.INVISIBLE);

        List<String> countries = new ArrayList<>();

        for (int i = 0; i < response.getResult().size(); i++) {
            countries.add(response.getResult().get(i).getCountryName());

            if (response.getResult().get(i).getCountryCode().equals("ca")) {
                canadaPosition = i;
            }
        }

        ArrayAdapter<String> countriesSpinnerCountriesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countries);

        countriesSpinnerCountriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        country.setAdapter(countriesSpinnerCountriesAdapter);

        // Once the adapter is set the spinner has a valid selection, which is what lets submit
        // pass its country check.
        country.setSelection(canadaPosition);
    }
}
