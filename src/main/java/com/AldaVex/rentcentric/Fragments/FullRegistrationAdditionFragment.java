/*
 * Collects the second registration step: nationality, an ID or passport number and expiry, and a
 * photo of the document. It sends them together as an UpdateCustomerRequest. onCreateView starts
 * GetCountriesCallBack, whose result fills the nationality spinner and is kept so that a selected
 * position maps back to a country code. The photo goes through the camera: CaptureImage gives the
 * camera a FileProvider URI to a new file, and onActivityResult turns that file into the Base64
 * JPEG in PassportImage. Submit checks the number, then the expiry, then the nationality, and
 * stops at the first that is missing.
 */
package com.AldaVex.rentcentric.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.AldaVex.rentcentric.CallBacks.GetCountriesCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateCustomerCallBack;
import com.AldaVex.rentcentric.Models.Requests.CustomerScannedID;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCountriesResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FullRegistrationAdditionFragment extends Fragment implements View.OnClickListener {

    /**
     * Supplies the customer ID that is placed in the scanned-ID entry and in the update request.
     */
    LoginPreference loginPreference;
    ImageView back, passportExpiryPicker, passportImage;
    Spinner nationality;
    ProgressBar nationalityProgress;
    TextInputEditText passportNumber, passportExpiry;
    Button submit;
    /**
     * Null until the countries load. Submit reads it only after the spinner has a valid selection,
     * and the spinner has no adapter before that.
     */
    GetCountriesResponse countriesResponse;
    /**
     * The Base64 JPEG of the last photo taken, or an empty string if decoding failed.
     */
    String PassportImage;
    /**
     * The file the camera writes to while it runs. PassportImage keeps the earlier photo until a
     * new one comes back.
     */
    String passportImagePath;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_registration_addition, container, false);
        loginPreference = new LoginPreference(getContext());

        back = view.findViewById(R.id.Back);
        back.setOnClickListener(this);
        nationality = view.findViewById(R.id.FullRegistrationNationality);
        nationalityProgress = view.findViewById(R.id.FullRegistrationNationalityProgressBar);
        passportNumber = view.findViewById(R.id.FullRegistrationIDorPassportNumber);
        passportExpiry = view.findViewById(R.id.FullRegistrationIDorPassportExpiry);
        passportExpiryPicker = view.findViewById(R.id.FullRegistrationIDorPassportExpiryPicker);
        passportExpiryPicker.setOnClickListener(this);
        passportImage = view.findViewById(R.id.FullRegistrationIDorPassportImage);
        passportImage.setOnClickListener(this);
        submit = view.findViewById(R.id.FullRegistrationSubmit);
        submit.setOnClickListener(this);

        // load the countries for the nationality spinner
        new GetCountriesCallBack(this);

        // camera permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Back:
                getActivity().finish();
                break;

            case R.id.FullRegistrationIDorPassportExpiryPicker:

                DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1: month 2 and day 9 give
                        // "3/9/" plus the year, in month/day/year order, before FormatDateToEU
                        // rewrites it.
                        passportExpiry.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // Expiry dates before today cannot be picked; today itself can.
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
                datePicker.show();
                break;

            case R.id.FullRegistrationIDorPassportImage:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the code onActivityResult checks before it reads the
                    // photo.
                    passportImagePath = CaptureImage(1);
                }
                break;

            case R.id.FullRegistrationSubmit:

                if (TextUtils.isEmpty(passportNumber.getText())) {
                    passportNumber.setError("Set ID or Passport Number");
                    passportNumber.requestFocus();
                    break;
                }

                if (TextUtils.isEmpty(passportExpiry.getText())) {
                    passportExpiry.setError("Set ID or Passport Expiry");
                    passportExpiry.requestFocus();
                    break;
                }

                // The country list has not loaded yet, or came back empty.
                if (nationality.getSelectedItemPosition() < 0) {
                    Toast.makeText(getActivity(), "Set Nationality", Toast.LENGTH_SHORT).show();
                    break;
                }

                // scanned ID holding the captured passport image
                List<CustomerScannedID> scannedID = new ArrayList<>();
                // The ID entry uses the stored customer ID and the ".jpg" extension. If no photo
                // has been taken yet, PassportImage is still null and is sent as it is; a failed
                // decode sends an empty string.
                scannedID.add(new CustomerScannedID(loginPreference.getCustomerID(), ".jpg", PassportImage));

                // The stored customer ID must parse as an int, or Integer.parseInt throws
                // NumberFormatException. The selected spinner position indexes the country list
                // directly, which only works because onGetCountriesCallBack added the names in the
                // same order.
                UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(Integer.parseInt(loginPreference.getCustomerID()), scannedID,
                        countriesResponse.getResult().get(nationality.getSelectedItemPosition()).getCountryCode(),
                        passportExpiry.getText().toString(), passportNumber.getText().toString(), null);

                // The third argument is null because no activity is passed in here.
                new UpdateCustomerCallBack(this, updateCustomerRequest, null);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture keeps the earlier photo. The path is lost when the fragment was
        // recreated while the camera ran.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && passportImagePath != null) {
            PassportImage = onCaptureImageBack(passportImage, passportImagePath);
        }

    }

    /**
     * Called by GetCountriesCallBack. The adapter is built from the names in server order, so
     * spinner position i is country i in countriesResponse.
     */
    public void onGetCountriesCallBack(GetCountriesResponse countriesResponse) {
        this.countriesResponse = countriesResponse;
        nationalityProgress.setVisibility(View.INVISIBLE);

        List<String> countries = new ArrayList<>();
        for (int i = 0; i < countriesResponse.getResult().size(); i++) {
            countries.add(countriesResponse.getResult().get(i).getCountryName());
        }

        ArrayAdapter<String> category = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countries);
        category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nationality.setAdapter(category);
    }

    private String CaptureImage(int RequestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = Extensions.CreateImageFile(getContext());
        // The authority string must match the FileProvider authority declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.AldaVex.rentcentric", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, RequestCode);
        // The camera writes the full image into this file rather than returning it, so the path is
        // kept for onActivityResult.
        return file.getAbsolutePath();
    }

    private String onCaptureImageBack(ImageView imageView, String image) {
        try {
            // Picasso loads the preview on its own. The Base64 below is built separately, from a
            // bitmap decoded in full on the calling thread.
            Picasso.get().load(new File(image)).into(imageView);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // decodeFile returns null for an unreadable file; compress then throws
            // NullPointerException, which the catch below handles.
            Bitmap bitmap = BitmapFactory.decodeFile(image);
            // Quality 100 re-encodes at the highest JPEG quality, so the Base64 text grows with
            // the camera's resolution.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            imageView.setPadding(5, 5, 5, 5);
            // Base64.DEFAULT wraps the output with line breaks, so the string holds newlines.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        } catch (Exception ex) {
            // On failure the add-photo icon returns with its larger padding, the captured file is
            // deleted, and an empty string is returned as PassportImage.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
            imageView.setPadding(55, 55, 55, 55);
            File file = new File(image);
            file.delete();
        }

        return "";
    }

}
