/*
 * Second registration step: gathers driver's license and insurance details plus camera photos of
 * both sides of each card, then uploads the photos and the details. Creating the view starts
 * country and insurance-type lookups and, on Android M and later, asks for camera permission. Each
 * photo tap calls CaptureImage, which records the target file in tempPathFile. onActivityResult
 * then files that path in hmImgPaths under a slot key from "1" to "4". Submit validates the form,
 * builds request and starts a chain in which each onUploadCustomerCallBack starts the next upload,
 * until UpdateCustomerCallBack sends request.
 */
package com.AldaVex.rentcentric.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.AldaVex.rentcentric.Adapters.InsuranceTypeAdapter;
import com.AldaVex.rentcentric.CallBacks.GetCountriesCallBack;
import com.AldaVex.rentcentric.CallBacks.GetInsuranceTypeCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateCustomerCallBack;
import com.AldaVex.rentcentric.CallBacks.UploadCustomerScannedFileCallBack;
import com.AldaVex.rentcentric.Models.Requests.UpdateCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCountriesResponse;
import com.AldaVex.rentcentric.Models.Responses.GetInsuranceTypesResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.AldaVex.rentcentric.Utilities.ImageCaptureExtensions;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FullRegistrationStep2Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set by onGetCountriesCallBack. Its list order matches licenseCountry's items, so the
     * selected index picks the country code.
     */
    GetCountriesResponse countriesResponse;
    private InsuranceTypeAdapter insuranceTypeAdapter;
    ImageView back;

    TextInputEditText licenseNumber,
            licenseExpiry;

    Spinner licenseCountry;
    ProgressBar licenseCountryProgress;

    ImageView licenseExpiryPicker;
    ImageView imgLicenseFrontImage,
            imgLicenseBackImage;

    ImageView imgInsuranceExpiryPicker;

    ImageView imgInsuranceFront,
            imgInsuranceBack;

    EditText etInsuranceType;
    TextInputEditText etCompanyName;
    TextInputEditText etInsuranceExpiry;
    TextInputEditText etPolicyNumber;

    RecyclerView rvInsuranceItem;
    GetInsuranceTypesResponse response;
    /**
     * Id of the insurance type chosen in the list. 0 means none is chosen yet, and submit rejects
     * that.
     */
    Integer insuranceTypeId = 0;
    Integer insuranceTypeAdapterPosition = 0;
    private int canadaPosition = 0;

    Button submit;

    LoginPreference loginPreference;

    public ProgressDialog progressDialog;
    String LicenseFrontImage;
    String LicenseBackImage;
    String insuranceFrontImage;
    String insuranceBackImage;
    /**
     * Ordered copy of the photo paths, rebuilt on each submit. The upload chain reads it by index.
     */
    ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Photo path per slot: "1" license front, "2" license back, "3" insurance front, "4" insurance
     * back.
     */
    HashMap<String, String> hmImgPaths = new HashMap<>();
    /**
     * Public, and kept until the last upload stage, when onUploadCustomerCallBack sends it.
     */
    public UpdateCustomerRequest request;
    ImageCaptureExtensions imageCaptureExtensions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_registration_step2, container, false);
        loginPreference = new LoginPreference(getContext());
        // Built once per view and not cancelable, so the user cannot dismiss it while the uploads
        // run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Uploading photos...");
        progressDialog.setTitle("Please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        imageCaptureExtensions = new ImageCaptureExtensions();
        back = view.findViewById(R.id.Back);
        back.setOnClickListener(this);

        licenseNumber = view.findViewById(R.id.FullRegistrationLicenseNumber);
        licenseCountry = view.findViewById(R.id.FullRegistrationLicenseCountry);
        licenseCountryProgress = view.findViewById(R.id.FullRegistrationLicenseCountryProgressBar);
        licenseExpiry = view.findViewById(R.id.FullRegistrationLicenseExpiry);

        licenseExpiryPicker = view.findViewById(R.id.FullRegistrationLicenseExpiryPicker);
        licenseExpiryPicker.setOnClickListener(this);

        imgLicenseFrontImage = view.findViewById(R.id.FullRegistrationLicenseFrontImage);
        imgLicenseFrontImage.setOnClickListener(this);

        imgLicenseBackImage = view.findViewById(R.id.FullRegistrationIDPHOTO);
        imgLicenseBackImage.setOnClickListener(this);

        etInsuranceType = view.findViewById(R.id.etInsuranceType);
        etCompanyName = view.findViewById(R.id.etCompanyName);
        etInsuranceExpiry = view.findViewById(R.id.etInsuranceExpiry);
        etPolicyNumber = view.findViewById(R.id.etPolicyNumber);
        rvInsuranceItem = view.findViewById(R.id.rvInsuranceItem);
        rvInsuranceItem.setLayoutManager(new LinearLayoutManager(getActivity()));

        imgInsuranceExpiryPicker = view.findViewById(R.id.imgInsuranceExpiryPicker);
        imgInsuranceExpiryPicker.setOnClickListener(this);

        imgInsuranceBack = view.findViewById(R.id.imgInsuranceBack);
        imgInsuranceBack.setOnClickListener(this);

        imgInsuranceFront = view.findViewById(R.id.imgInsuranceFront);
        imgInsuranceFront.setOnClickListener(this);

        submit = view.findViewById(R.id.FullRegistrationSubmit);
        submit.setOnClickListener(this);

        // Starts both lookups; onGetCountriesCallBack and onGetInsuranceTypesCallBack below take
        // their results.
        new GetCountriesCallBack(this);
        new GetInsuranceTypeCallBack(this);

        // Runtime permission requests exist only from Android M on. Before that, CAMERA is granted
        // at install, so no request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        0
                );
            }
        }

        return view;
    }

    /**
     * Shared by both expiry pickers; each click replaces it with a new dialog.
     */
    private DatePickerDialog datePickerDialog;

    private InputMethodManager imm;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                getActivity().finish();
                break;
            case R.id.FullRegistrationLicenseExpiryPicker:
                // Months start at 0, hence month + 1. Choosing 31 December 2027 yields
                // "12/31/2027" before FormatDateToEU converts it. Submit reverses this with
                // FormatDateToUS.
                datePickerDialog = new DatePickerDialog(getContext(), (v, year, month, dayOfMonth) -> {
                    licenseExpiry.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // Days before the current moment cannot be chosen.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();

                // Hides the soft keyboard using licenseNumber's window token. Every field here
                // shares that window, so the keyboard closes whichever field had focus.
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(licenseNumber.getWindowToken(), 0);
                break;
            case R.id.imgInsuranceExpiryPicker:
                datePickerDialog = new DatePickerDialog(getContext(), (v, year, month, dayOfMonth) -> {
                    etInsuranceExpiry.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();

                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(licenseNumber.getWindowToken(), 0);
                break;

            case R.id.FullRegistrationLicenseFrontImage:
                // The permission is checked again at tap time. Without it the tap does nothing,
                // because this code does not ask again.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CaptureImage(1);
                }
                break;
            case R.id.FullRegistrationIDPHOTO:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CaptureImage(2);
                }
                break;
            case R.id.imgInsuranceFront:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CaptureImage(3);
                }
                break;
            case R.id.imgInsuranceBack:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CaptureImage(4);
                }
                break;
            case R.id.FullRegistrationSubmit:
                // Checks stop at the first failure, which alone gets the required-field error and
                // the focus.
                if (TextUtils.isEmpty(licenseNumber.getText())) {
                    licenseNumber.setError(getString(R.string.required_field));
                    licenseNumber.requestFocus();
                } else if (TextUtils.isEmpty(etCompanyName.getText())) {
                    etCompanyName.setError(getString(R.string.required_field));
                    etCompanyName.requestFocus();
                } else if (TextUtils.isEmpty(etPolicyNumber.getText())) {
                    etPolicyNumber.setError(getString(R.string.required_field));
                    etPolicyNumber.requestFocus();
                } else if (TextUtils.isEmpty(etInsuranceExpiry.getText())) {
                    etInsuranceExpiry.setError(getString(R.string.required_field));
                    etInsuranceExpiry.requestFocus();
                } else if (insuranceTypeId == 0) {
                    // The insurance type is judged by insuranceTypeId; etInsuranceType only
                    // carries the error message.
                    etInsuranceType.setError(getString(R.string.required_field));
                    etInsuranceType.requestFocus();
                } else if (licenseCountry.getSelectedItemPosition() >= 0 && validateImage()) {

                    // The selected index maps into countriesResponse because the spinner was
                    // filled in the same order. parseInt throws if the stored customer id is not a
                    // decimal integer.
                    request = new UpdateCustomerRequest(
                            Integer.parseInt(loginPreference.getCustomerID()),
                            countriesResponse.getResult().get(licenseCountry.getSelectedItemPosition()).getCountryCode(),
                            Extensions.FormatDateToUS(licenseExpiry.getText().toString()),
                            licenseNumber.getText().toString(),
                            etCompanyName.getText().toString(),
                            etPolicyNumber.getText().toString(),
                            Extensions.FormatDateToUS(etInsuranceExpiry.getText().toString()),
                            insuranceTypeId
                    );

                    // The dialog opens before the first upload, and its message is updated as each
                    // stage starts.
                    progressDialog.show();
                    imgPaths.clear();
                    // validateImage guarantees keys "1", "2" and "3", and "4" is the only optional
                    // one, so the keys always run from 1 to size and this loop keeps slot order.
                    // With three photos imgPaths is [license front, license back, insurance
                    // front]; with four, the insurance back is added at index 3.
                    for (int i = 0; i < hmImgPaths.size(); i++) {
                        imgPaths.add(hmImgPaths.get(String.valueOf(i + 1)));
                    }

                    progressDialog.setMessage("Uploading Dl Front Image");
                    // Starts the chain with the license front under file id 1;
                    // onUploadCustomerCallBack carries it on from there.
                    new UploadCustomerScannedFileCallBack(FullRegistrationStep2Fragment.this, imgPaths.get(0), Integer.parseInt(loginPreference.getCustomerID()), 1);
                } else {

                    // && short-circuits. With no country selected, validateImage is not called and
                    // only this toast shows. With a country but missing photos, validateImage's
                    // own toast and this one both show.
                    Toast.makeText(getActivity(), "Please Fill All Data", Toast.LENGTH_SHORT).show();
                }


                break;

        }
    }

    /**
     * Needs slots "1", "2" and "3"; slot "4" is optional. An empty map gets a single "add all
     * images" toast. Otherwise the first missing slot in that order is named: keys {1, 3} report
     * the license back image.
     */
    private Boolean validateImage() {
        Boolean validated = false;
        if (!(hmImgPaths.isEmpty())) {
            if (!(hmImgPaths.containsKey("1"))) {
                Toast.makeText(getActivity(), "Please add DL Front Image", Toast.LENGTH_LONG).show();
            } else if (!(hmImgPaths.containsKey("2"))) {
                Toast.makeText(getActivity(), "Please add DL Back Image", Toast.LENGTH_LONG).show();
            } else if (!(hmImgPaths.containsKey("3"))) {
                Toast.makeText(getActivity(), "Please Add Insurance Card Front Image", Toast.LENGTH_LONG).show();
            } else {
                validated = true;
            }
        } else {
            Toast.makeText(getActivity(), "Please Add All Images", Toast.LENGTH_SHORT).show();
        }

        return validated;
    }

    /**
     * Path of the file for the capture in progress. One field serves all four slots, so it holds
     * the latest CaptureImage target.
     */
    private String tempPathFile;

    /**
     * requestCode chooses which slot receives tempPathFile, which CaptureImage set before the
     * camera opened. Other codes are ignored, and so is a cancelled capture, which keeps the
     * slot's earlier photo, or one whose path was lost with the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || tempPathFile == null) return;

        switch (requestCode) {
            case 1: {
                 /*
                it('1') is the frontImage Of DL
                */
                imageCaptureExtensions.onCaptureImageBack(imgLicenseFrontImage, tempPathFile);
                // Replaces any earlier path for this slot, so retaking a photo keeps only the
                // newest one.
                hmImgPaths.put("1", tempPathFile);
                break;

            }
            case 2: {

                //it('2') is the backImage Of DL
                imageCaptureExtensions.onCaptureImageBack(imgLicenseBackImage, tempPathFile);
                hmImgPaths.put("2", tempPathFile);
                break;
            }
            case 3: {
                //it('3') is the frontImage Of Insurance
                imageCaptureExtensions.onCaptureImageBack(imgInsuranceFront, tempPathFile);
                hmImgPaths.put("3", tempPathFile);
                break;
            }
            case 4: {
                // it('4') is the backImage Of Insurance
                imageCaptureExtensions.onCaptureImageBack(imgInsuranceBack, tempPathFile);
                hmImgPaths.put("4", tempPathFile);
                break;
            }
        }

    }

    /**
     * Works as in step one. The names fill the spinner in response order, and canadaPosition is
     * the last index with code "ca", or 0 if none has it. The progress bar goes INVISIBLE.
     */
    public void onGetCountriesCallBack(GetCountriesResponse response) {

        countriesResponse = response;

        licenseCountryProgress.setVisibility(View.INVISIBLE);

        List<String> countries = new ArrayList<>();

        for (int i = 0; i < response.getResult().size(); i++) {
            countries.add(response.getResult().get(i).getCountryName());

            if (response.getResult().get(i).getCountryCode().equals("ca")) {
                canadaPosition = i;
            }
        }

        ArrayAdapter<String> countriesSpinnerCountriesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countries);

        countriesSpinnerCountriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        licenseCountry.setAdapter(countriesSpinnerCountriesAdapter);

        licenseCountry.setSelection(canadaPosition);
    }

    /**
     * Opens the camera app with an output URI from FileProvider, so the photo is written to the
     * file that Extensions.CreateImageFile made instead of coming back in the intent.
     * getUriForFile throws IllegalArgumentException if the authority string does not match a
     * provider declared for the app.
     */
    private String CaptureImage(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = Extensions.CreateImageFile(getContext());

        Uri photoURI = FileProvider.getUriForFile(getContext(), "com.AldaVex.rentcentric", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, requestCode);

        // Set after launching. This works because the result only comes back later, through
        // onActivityResult.
        tempPathFile = photoFile.getAbsolutePath();

        return tempPathFile;
    }

    private String onCaptureImageBack(ImageView imageToUpload, String filePath) {

        try {

            Picasso.get().load(new File(filePath)).into(imageToUpload);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            Bitmap bmp = BitmapFactory.decodeFile(filePath);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            imageToUpload.setPadding(5, 5, 5, 5);

            byte[] byteArrayImage = byteArrayOutputStream.toByteArray();

            return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

        } catch (Exception e) {
            imageToUpload.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
            imageToUpload.setPadding(55, 55, 55, 55);
            new File(filePath).delete();
            return "";
        }

    }

    /**
     * Keeps the response and builds the list adapter. The lambda records the tapped type's id and
     * position, which is how insuranceTypeId stops being 0.
     */
    public void onGetInsuranceTypesCallBack(GetInsuranceTypesResponse response) {
        this.response = response;
        insuranceTypeAdapter = new InsuranceTypeAdapter(this, response, (adapterId, position) -> {
            insuranceTypeId = adapterId;
            insuranceTypeAdapterPosition = position;

        });
        rvInsuranceItem.setAdapter(insuranceTypeAdapter);

    }

    /**
     * Picks the next stage by CustomerFileId. With four photos the ids run 1, 2, 3, 4: imgPaths[1]
     * goes as 2, imgPaths[2] as 3, imgPaths[3] as 4, and id 4 falls through to the final update.
     * With three photos, stage 2 sends imgPaths[2] as 4 and skips the back-image stage. Any id
     * other than 1, 2 or 3 ends the chain.
     */
    public void onUploadCustomerCallBack(int CustomerFileId) {

        // Uploads the captured images one after another, then updates the customer.
        if (CustomerFileId == 1) {
            progressDialog.setMessage("Uploading Dl Back Image");
            new UploadCustomerScannedFileCallBack(FullRegistrationStep2Fragment.this, imgPaths.get(1), Integer.parseInt(loginPreference.getCustomerID()), 2);
        } else if (CustomerFileId == 2) {
            progressDialog.setMessage("Uploading Insurance Card Front Image");
            // Slot "4" decides the id for the insurance front. Sent as 3, it leaves a stage for
            // the back image; sent as 4, it leads straight to the update.
            if (hmImgPaths.containsKey("4"))
                new UploadCustomerScannedFileCallBack(FullRegistrationStep2Fragment.this, imgPaths.get(2), Integer.parseInt(loginPreference.getCustomerID()), 3);
            else
                new UploadCustomerScannedFileCallBack(FullRegistrationStep2Fragment.this, imgPaths.get(2), Integer.parseInt(loginPreference.getCustomerID()), 4);
        } else if (CustomerFileId == 3) {
            progressDialog.setMessage("Uploading Insurance Card Back Image");
            new UploadCustomerScannedFileCallBack(FullRegistrationStep2Fragment.this, imgPaths.get(3), Integer.parseInt(loginPreference.getCustomerID()), 4);
        } else {
            progressDialog.setMessage("update your information...");
            // Reached only after the last upload stage, so request is the one built at this
            // submit.
            new UpdateCustomerCallBack(FullRegistrationStep2Fragment.this, request, null);
        }

    }

}
