/*
 * Shows the reservation summary for one rental offer and lets the user choose personal or business
 * rates and pickup or delivery before reserving. The offer is either a specific vehicle read from
 * GetVehicleDetailsPreference or a vehicle type and a single quote passed as intent extras, chosen
 * by the isReserveByVehicle extra. onCreate fills the summary and rate fields and sends a first
 * quote request. Each toggle click then updates shared state (isBusiness, isDelivery, rateId,
 * miscChargeIdList) and sends a new quote request, plus a vehicle calendar request in vehicle
 * mode, and the replies arrive through the public onGet...CallBack methods. Submitting checks the
 * delivery fields and the date order before a customer lookup. CallCreateReservation sends the
 * reservation built from the shared state, and onCreateReservationCallBack passes its result on to
 * the confirmation screen.
 */
package com.AldaVex.rentcentric.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.Adapters.QuoteDtoAdapter;
import com.AldaVex.rentcentric.CallBacks.CreateReservationCallBack;
import com.AldaVex.rentcentric.CallBacks.GetCustomerCallBack;
import com.AldaVex.rentcentric.CallBacks.GetQuoteCalculateCallBack;
import com.AldaVex.rentcentric.CallBacks.GetVehicleCalendarCallBack;
import com.AldaVex.rentcentric.Models.Requests.CreateReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Requests.GetQuoteCalculateRequest;
import com.AldaVex.rentcentric.Models.Requests.GetVehicleCalendarRequest;
import com.AldaVex.rentcentric.Models.Responses.CreateReservation.CreateReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.GetQuoteCalculateResponse;
import com.AldaVex.rentcentric.Models.Responses.GetVehicleCalendarResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the single click listener for every view wired in initViews, and onClick dispatches by
 * view id.
 */
public class ReserveOptionActivity extends AppCompatActivity implements View.OnClickListener
{
    //Widgets
    ImageView back, vehicleImage;
    TextView makeModelYear;
    TextView vehicleName;
    TextView startDate, endDate, startTime, endTime;
    TextView location, locationPickup;
    TextView cost, kmIncluded, kmPrice;
    TextView vehicleMemoOrOptions;
    CheckBox addInsurance;
    Button submit, delivery, pickup, personal, business;

    /**
     * Holds HTML calendar markup, first from the stored vehicle and later from
     * onGetVehicleCalendarCallBack. It is hidden in vehicle type mode and whenever a calendar
     * reply reports failure.
     */
    WebView vehicleCalendar;

    LinearLayout llToggleContainer, llToggleDeliveryContainer;

    TextInputEditText address, city, state, postalCode, memo;
    TextInputLayout addressContainer, cityContainer, stateContainer, postalCodeContainer;

    /**
     * Passed on to the confirmation screen. In vehicle mode it comes from the stored location,
     * otherwise from the locationName extra.
     */
    private String locationName;
    private String memoOption;
    /**
     * Filled in CallCreateReservation only from non-empty delivery fields, so each one keeps its
     * last non-empty value, or stays null, and is sent as it stands.
     */
    private String addressText, cityText, stateText, postalCodeText;

    VehicleType vehicleType;
    private QuoteCalculate quoteCalculate;
    GetVehicleDetailsPreference detailsPreference;
    LocationDto locationDTOVehicle;
    Vehicle responseVehicle;
    LoginPreference loginPreference;
    /**
     * rateId is the currently selected rate. Every personal or business toggle copies
     * rateIdPersonal or rateIdCompany into it before sending requests, so it stays null when no
     * quote of that kind was found. locationId falls back to 0 when the extra is missing.
     */
    Integer locationId = 0, rateId, rateIdPersonal, rateIdCompany;
    private Integer vehicleTypeID, vehicleId;
    /**
     * Personal figures, overwritten by every non-company quote. They stay null when no such quote
     * exists, and string concatenation then shows "null".
     */
    Double kmRate, includedMileage, totalRate;
    /**
     * Company counterparts of the personal figures, overwritten by every quote whose
     * getCompanyRate is true.
     */
    Double kmRateCompany, includedMileageCompany, totalRateCompany;


    /**
     * Both start false, so onCreate shows the personal figures until a toggle changes this.
     */
    Boolean isBusiness = false, isDelivery = false;
    private boolean isReserveByVehicle = true;

    String StartDate, EndDate, StartTime, EndTime;

    Calendar calendar;


    /**
     * Shared by the quote and reservation requests and rebuilt by the toggles and the submit
     * button. Delivery stores one id chosen by the login location ID (116 gives 2, 122 gives 7,
     * any other gives 6). Pickup stores the single id 0. The list is empty during the first quote
     * request from onCreate.
     */
    private ArrayList<Integer> miscChargeIdList = new ArrayList<>();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Size of the byte array saved under the key "data". It starts at 1000.
        int limit = 1000;
        final Uri data = this.getIntent().getData();

        // The size is replaced only when the intent URI's last path segment parses to an int from
        // 0 to 1000. For example, a segment of 250 gives 250 bytes, while 5000, -1 or a
        // non-numeric segment all keep 1000.
        if (data != null) {
            try {
                final int requested = Integer.parseInt(data.getLastPathSegment());
                if (requested >= 0 && requested <= limit) {
                    limit = requested;
                }
            } catch (NumberFormatException nfe) {
                // Keep the default size
            }
        }

        // The array is newly allocated, so it holds zero bytes of the chosen length.
        outState.putByteArray("data", new byte[limit]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews must run before anything else below, because it creates loginPreference and
        // binds every widget that the rest of onCreate reads.
        setContentView(R.layout.activity_reservation_options);

        //Widgets initialization
        initViews();

        StartDate = getIntent().getStringExtra("StartDate");
        EndDate = getIntent().getStringExtra("EndDate");

        // From here on, these two TextViews are the only source of the dates. Every quote,
        // calendar and reservation request reads their text and converts it with
        // FormatDateTimeToTimeZone.
        startDate.setText(StartDate);
        endDate.setText(EndDate);

        //Receives data from Intents
        isReserveByVehicle = getIntent().getBooleanExtra("isReserveByVehicle", true);
        if(isReserveByVehicle)
        {

            // In vehicle mode, the vehicle and its location come from the preference store and not
            // from the intent. A read failure is only logged under the tag shown and is not
            // rethrown.
            detailsPreference = new GetVehicleDetailsPreference(this);
            try
            {
                responseVehicle = detailsPreference.getVehicle();
                locationDTOVehicle = detailsPreference.getLocationDto();
            }
            catch (Exception ex)
            {
                Log.i("ddddderror",ex.getLocalizedMessage());
            }


            locationId = locationDTOVehicle.getLocationId();
            locationName = locationDTOVehicle.getLocationName();
            // Uses the vehicle's own image first and the vehicleTypeImage extra second. When both
            // are empty or null, no image is loaded.
            if (Extensions.isNotNullOrEmpty(responseVehicle.getVehicleImage()))
            {
                Picasso.get().load(responseVehicle.getVehicleImage()).into(vehicleImage);
            }
            else if(Extensions.isNotNullOrEmpty(getIntent().getStringExtra("vehicleTypeImage")))
            {
                Picasso.get().load(getIntent().getStringExtra("vehicleTypeImage")).into(vehicleImage);
            }


            vehicleName.setText(responseVehicle.getMakeName() + " " + responseVehicle.getModelName() + " " + responseVehicle.getYearMade());
            // Loads the markup with an empty base URL and UTF-8 encoding. A successful calendar
            // reply later replaces it.
            vehicleCalendar.loadDataWithBaseURL("", responseVehicle.getVehicleCalendar(), "text/html", "UTF-8", "");

            // Each quote overwrites the company or personal fields by its getCompanyRate flag. The
            // visible cost and km texts are rewritten on every pass from the fields of the kind
            // shown, so they end with the last quote of that kind.
            for (int i = 0; i < responseVehicle.getQuoteCalculates().size(); i++) 
            {
                if(responseVehicle.getQuoteCalculates().get(i).getCompanyRate())
                {
                    rateIdCompany = responseVehicle.getQuoteCalculates().get(i).getRateId();
                    includedMileageCompany = responseVehicle.getQuoteCalculates().get(i).getIncludedMileage();
                    kmRateCompany = responseVehicle.getQuoteCalculates().get(i).getKmExceedRate();
                    totalRateCompany = responseVehicle.getQuoteCalculates().get(i).getQuoteCalculateCharge().getTotalAmount();
                }
                else
                {
                    rateIdPersonal = responseVehicle.getQuoteCalculates().get(i).getRateId();
                    kmRate = responseVehicle.getQuoteCalculates().get(i).getKmExceedRate();
                    includedMileage = responseVehicle.getQuoteCalculates().get(i).getIncludedMileage();
                    totalRate = responseVehicle.getQuoteCalculates().get(i).getQuoteCalculateCharge().getTotalAmount();
                }
                // isBusiness is still false at this point, because business.performClick runs
                // later, so each pass takes the personal branch here.
                if (!isBusiness)
                {
                    cost.setText(loginPreference.getCurrencySymbol() + " " + totalRate);
                    kmIncluded.setText(includedMileage + " km");
                    kmPrice.setText(loginPreference.getCurrencySymbol() + " " + kmRate + "/km");
                    rateId = rateIdPersonal;
                }
                else
                {
                    rateId = rateIdCompany;
                    cost.setText(loginPreference.getCurrencySymbol() + " " + totalRateCompany);
                    kmIncluded.setText(includedMileageCompany + " km");
                    kmPrice.setText(loginPreference.getCurrencySymbol() + " " + kmRateCompany + " /km");
                }
            }

            location.setText(locationDTOVehicle.getLocationAddress());
            locationPickup.setText(locationDTOVehicle.getLocationAddress());
            vehicleTypeID = responseVehicle.getVehicleTypeID();
            vehicleId = responseVehicle.getVehicleId();

            // Joins the options with "-", so three options X, Y and Z display as "X-Y-Z". With no
            // options, the memo view is hidden.
            if(responseVehicle.getOptions() != null && responseVehicle.getOptions().size() > 0 && !responseVehicle.getOptions().isEmpty())
            {
                StringBuilder optionBuilder = new StringBuilder();
                optionBuilder.append(responseVehicle.getOptions().get(0));
                for (int i = 1; i < responseVehicle.getOptions().size(); i++)
                {
                    optionBuilder.append("-");
                    optionBuilder.append(responseVehicle.getOptions().get(i));
                }
                vehicleMemoOrOptions.setText(optionBuilder.toString());
            }
            else
            {
                vehicleMemoOrOptions.setVisibility(View.GONE);
            }
        }
        else
        {
            // In vehicle type mode, the type, its single quote and the location id all come from
            // intent extras, and the location id falls back to 0.
            Intent i = getIntent();
            vehicleType = i.getParcelableExtra("vehicleType");
            quoteCalculate = i.getParcelableExtra("quoteCalculate");
            locationId = i.getIntExtra("locationId", 0);

            if (Extensions.isNotNullOrEmpty(vehicleType.getVehicleTypeImage()))
            {
                Picasso.get().load(vehicleType.getVehicleTypeImage()).into(vehicleImage);
            }
            vehicleName.setText(vehicleType.getVehicleTypeName());
            // No calendar is shown in this mode, and the toggles also skip calendar requests
            // because they check isReserveByVehicle.
            vehicleCalendar.setVisibility(View.GONE);
            // Only the fields for this quote's kind are set. The other rate id stays null, so
            // switching to the other toggle sends a null rateId.
            if (quoteCalculate.getCompanyRate())
            {
                rateIdCompany = quoteCalculate.getRateId();
                includedMileageCompany = quoteCalculate.getIncludedMileage();
                kmRateCompany = quoteCalculate.getKmExceedRate();
                totalRateCompany = quoteCalculate.getQuoteCalculateCharge().getTotalAmount();
            }
            else
            {
                rateIdPersonal = quoteCalculate.getRateId();
                kmRate = quoteCalculate.getKmExceedRate();
                includedMileage = quoteCalculate.getIncludedMileage();
                totalRate = quoteCalculate.getQuoteCalculateCharge().getTotalAmount();
            }
            // Both branches display the same single quote's figures and differ only in the rateId
            // they select and the "/km" spacing.
            if (!isBusiness) 
            {
                cost.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculate.getQuoteCalculateCharge().getTotalAmount());
                kmIncluded.setText(quoteCalculate.getIncludedMileage().toString() + " km");
                kmPrice.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculate.getKmExceedRate() + "/km");
                rateId = rateIdPersonal;
            }
            else 
            {
                rateId = rateIdCompany;
                cost.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculate.getQuoteCalculateCharge().getTotalAmount());
                kmIncluded.setText(quoteCalculate.getIncludedMileage().toString() + " km");
                kmPrice.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculate.getKmExceedRate() + " /km");
            }

            locationName = i.getStringExtra("locationName");
            location.setText(locationName);
            locationPickup.setText(locationName);
            // This mode has no specific vehicle, so 0 is sent as the vehicle id in the quote and
            // reservation requests.
            vehicleId = 0;
            vehicleTypeID = vehicleType.getVehicleTypeId();
            vehicleMemoOrOptions.setText(vehicleType.getMemo());
        }

        // Sends the first quote with the personal rate id and an empty misc charge list.
        callGetQuoteCalculate(vehicleTypeID,vehicleId);

        //Company accounts default to business rates, others have no toggle
        if (!loginPreference.getIsCompany())
        {
            llToggleContainer.setVisibility(View.GONE);
        }
        else
        {
            // performClick runs the business case of onClick synchronously. That switches to the
            // company rate and sends a second quote request, plus a calendar request in vehicle
            // mode.
            business.performClick();
        }

        //Default Button Text
        if (!loginPreference.getIsRegistrationCompleted())
        {
            submit.setText(getString(R.string.complete_signup));
        }

        // Runs after the registration check, so a guest sees the guest text even when registration
        // is also incomplete.
        if (loginPreference.getIsGuest())
        {
            submit.setText(getString(R.string.signup_and_reserve));
        }
    }

    /**
     * Creates loginPreference first, then binds the widgets and registers this activity as the
     * click listener for back, both dates, both location views, the four toggle buttons and
     * submit.
     */
    private void initViews()
    {
        //SharedPreferences
        loginPreference = new LoginPreference(this);

        //Widget initialization
        back = findViewById(R.id.Back);
        back.setOnClickListener(this);

        vehicleImage = findViewById(R.id.ReserveConfirmationVehicleImage);
        makeModelYear = findViewById(R.id.ReserveConfirmationMakeModelYear);
        vehicleMemoOrOptions = findViewById(R.id.ReserveConfirmationVehicleMemo);
        vehicleName = findViewById(R.id.ReserveConfirmationVehicleName);
        vehicleCalendar = findViewById(R.id.ReserveConfirmationVehicleCalendar);
        startDate = findViewById(R.id.ReserveConfirmationStartDate);
        startDate.setOnClickListener(this);
        endDate = findViewById(R.id.ReserveConfirmationEndDate);
        endDate.setOnClickListener(this);
        location = findViewById(R.id.ReserveConfirmationLocation);
        location.setOnClickListener(this);
        locationPickup = findViewById(R.id.ReserveConfirmationLocationPickup);
        locationPickup.setOnClickListener(this);

        cost = findViewById(R.id.rentalOption_tv_totalCharges);
        kmIncluded = findViewById(R.id.ReserveConfirmationKmIncluded);
        kmPrice = findViewById(R.id.ReserveConfirmationPriceKM);

        addInsurance = findViewById(R.id.ReserveConfirmationAddInsurance);

        //Toggle Driver Classification
        llToggleContainer = findViewById(R.id.ReserveConfirmationLLToggle);
        personal = findViewById(R.id.ReserveConfirmationPersonal);
        personal.setOnClickListener(this);
        business = findViewById(R.id.ReserveConfirmationBusiness);
        business.setOnClickListener(this);

        //Toggle Delivery
        llToggleDeliveryContainer = findViewById(R.id.llToggleDeliveryContainer);
        pickup = findViewById(R.id.ReserveConfirmationPickup);
        pickup.setOnClickListener(this);
        delivery = findViewById(R.id.ReserveConfirmationDelivery);
        delivery.setOnClickListener(this);

        address = findViewById(R.id.ReserveConfirmationMemo);
        city = findViewById(R.id.ti_city);
        state = findViewById(R.id.ti_state);
        postalCode = findViewById(R.id.ti_zipCode);

        memo = findViewById(R.id.tl_memo_view);

        addressContainer = findViewById(R.id.ReserveConfirmationMemoContainer);
        cityContainer = findViewById(R.id.cityLayout);
        stateContainer = findViewById(R.id.stateLayout);
        postalCodeContainer = findViewById(R.id.zipCodeLayout);
        // isDelivery still holds its initial false here. After this point, the delivery and pickup
        // clicks show and hide these containers.
        if (isDelivery)
        {
            addressContainer.setVisibility(View.VISIBLE);
            cityContainer.setVisibility(View.VISIBLE);
            postalCodeContainer.setVisibility(View.VISIBLE);
        }

        submit = findViewById(R.id.ReserveConfirmationSubmit);
        submit.setOnClickListener(this);

        //Calendar initialization
        calendar = Calendar.getInstance();
    }

    /**
     * Opens MainActivity without calling super or finish, so this activity stays under it in the
     * back stack. A launch that came with fromMap asks MainActivity to open the map.
     */
    @Override
    public void onBackPressed()
    {

        Intent intent = new Intent(this, MainActivity.class);
        if(getIntent().getBooleanExtra("fromMap", false))
        {
            intent.putExtra("isOpenMap", true);
        }
        startActivity(intent);

    }

    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {

            // Behaves the same as the system back button.
            case R.id.Back:

                Intent intent = new Intent(this, MainActivity.class);
                if(getIntent().getBooleanExtra("fromMap", false))
                {
                    intent.putExtra("isOpenMap", true);
                }
                startActivity(intent);


                break;

            // Selects the personal rate. The km price text is rewritten here without the "/km"
            // suffix, and rateId is switched before the requests so that they carry the personal
            // rate id.
            case R.id.ReserveConfirmationPersonal:

                personal.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                business.setBackgroundColor(getResources().getColor(R.color.colorGrey));
                isBusiness = false;
                kmPrice.setText(loginPreference.getCurrencySymbol() + " " + kmRate);
                rateId = rateIdPersonal;
                if (isReserveByVehicle) {
                    // The request receives the end date before the start date, followed by the
                    // vehicle id, the selected rate and the owning location id of the stored
                    // location.
                    new GetVehicleCalendarCallBack(this, new GetVehicleCalendarRequest(Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                            Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                            Integer.parseInt(responseVehicle.getVehicleId().toString()),  rateId, locationDTOVehicle.getOwningLocationId()));
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                } else {
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                }
                break;

            // Mirrors the personal case, selecting the company rate, its km price and
            // rateIdCompany before the same requests.
            case R.id.ReserveConfirmationBusiness:

                personal.setBackgroundColor(getResources().getColor(R.color.colorGrey));
                business.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                isBusiness = true;
                kmPrice.setText(loginPreference.getCurrencySymbol() + " " + kmRateCompany);
                rateId = rateIdCompany;
                if (isReserveByVehicle) {
                    new GetVehicleCalendarCallBack(this, new GetVehicleCalendarRequest(Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                            Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                            Integer.parseInt(responseVehicle.getVehicleId().toString()), rateId, locationDTOVehicle.getOwningLocationId()));
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                } else {
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                }
                break;

            // Delivery adds the misc charge picked by login location ID and shows the address,
            // city and postal code fields. The state container is left as it is. The requests
            // reuse the current rateId.
            case R.id.ReserveConfirmationDelivery:
                pickup.setBackgroundColor(getResources().getColor(R.color.colorGrey));
                delivery.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                delivery.setTextColor(getResources().getColor(R.color.colorWhite));
                pickup.setTextColor(getResources().getColor(R.color.colorAccent));
                isDelivery = true;

                miscChargeIdList.clear();
                if (loginPreference.getLocationID() == 116) {
                    miscChargeIdList.add(2);
                } else if (loginPreference.getLocationID() == 122) {
                    miscChargeIdList.add(7);
                } else {
                    miscChargeIdList.add(6);
                }

                addressContainer.setVisibility(View.VISIBLE);
                cityContainer.setVisibility(View.VISIBLE);
                postalCodeContainer.setVisibility(View.VISIBLE);
                if (isReserveByVehicle) {
                    new GetVehicleCalendarCallBack(this, new GetVehicleCalendarRequest(Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                            Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                            Integer.parseInt(responseVehicle.getVehicleId().toString()), rateId, locationDTOVehicle.getOwningLocationId()));
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                } else {
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                }
                break;

            // Pickup resets the misc charges to the single id 0 and hides the address fields. Any
            // text already typed stays in them.
            case R.id.ReserveConfirmationPickup:
                delivery.setBackgroundColor(getResources().getColor(R.color.colorGrey));
                pickup.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                pickup.setTextColor(getResources().getColor(R.color.colorWhite));
                delivery.setTextColor(getResources().getColor(R.color.colorAccent));
                isDelivery = false;

                miscChargeIdList.clear();
                miscChargeIdList.add(0);
                addressContainer.setVisibility(View.GONE);
                cityContainer.setVisibility(View.GONE);
                postalCodeContainer.setVisibility(View.GONE);
                if (isReserveByVehicle) {
                    new GetVehicleCalendarCallBack(this, new GetVehicleCalendarRequest(Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                            Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                            Integer.parseInt(responseVehicle.getVehicleId().toString()), rateId, locationDTOVehicle.getOwningLocationId()));
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                } else {
                    callGetQuoteCalculate(vehicleTypeID, vehicleId);
                }
                break;

            // Both location views open the same location details, which happens only in vehicle
            // mode.
            case R.id.ReserveConfirmationLocation:

                goToLocation();
                break;

            case R.id.ReserveConfirmationLocationPickup:

                goToLocation();
                break;

            case R.id.ReserveConfirmationSubmit:
                // Rebuilds the delivery misc charge whether or not delivery is selected.
                // CallCreateReservation rebuilds the list again anyway.
                miscChargeIdList.clear();
                if (loginPreference.getLocationID() == 116) {
                    miscChargeIdList.add(2);
                } else if (loginPreference.getLocationID() == 122) {
                    miscChargeIdList.add(7);
                } else {
                    miscChargeIdList.add(6);
                }

                // Guests are sent to GuestActivity and this screen finishes, so no reservation is
                // attempted.
                if (loginPreference.getIsGuest())
                {
                    startActivity(new Intent(this, GuestActivity.class));
                    finish();
                }

                else
                {
                    // Every empty field is marked with its own error. Focus ends on the last empty
                    // one in the order address, city, postal code, so with city and postal code
                    // both empty, the two get errors and postal code keeps focus.
                    if (isDelivery) {
                        if (TextUtils.isEmpty(address.getText())) {
                            address.setError(getString(R.string.set_job_site));
                            address.requestFocus();
                        }
                        if (TextUtils.isEmpty(city.getText())) {
                            city.setError(getString(R.string.set_city_site));
                            city.requestFocus();
                        }
                        if (TextUtils.isEmpty(postalCode.getText())) {
                            postalCode.setError(getString(R.string.set_postal_code_site));
                            postalCode.requestFocus();
                        }
                        // Stops if any delivery field is still empty, so the reservation flow
                        // starts only when all three are filled.
                        if (TextUtils.isEmpty(postalCode.getText()) || TextUtils.isEmpty(city.getText()) || TextUtils.isEmpty(address.getText())) {
                            return;
                        } else {
                            callCreateReservationRequest();
                        }
                    }
                    else
                    {
                        callCreateReservationRequest();
                    }
                }

                break;
        }
    }


    /**
     * Parses both date texts with the pattern "MMM d, yyyy kk:mm" in the US locale, where kk is
     * the hour from 1 to 24. The start must fall strictly before the end, so equal dates also show
     * the dates dialog. A parse failure or any other exception is logged and shown in a long toast
     * with the exception text.
     */
    private void callCreateReservationRequest() {
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy kk:mm", Locale.US);

            String stringStartDate = startDate.getText().toString();
            String stringEndDate = endDate.getText().toString();

            Date startDate_d = simpleDateFormat.parse(stringStartDate);
            Date endDate_d = simpleDateFormat.parse(stringEndDate);
            if (startDate_d.before(endDate_d)) {
                // The customer lookup starts only after the dates pass. The first argument passed
                // to the callback is null.
                new GetCustomerCallBack(null,this, new GetCustomerRequest(loginPreference.getCustomerID()));
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(R.string.ok), null);
                builder.setMessage(getString(R.string.dates_checked));
                builder.setCancelable(false);
                builder.show();
            }

        } catch (Exception ex) {
            Log.e("test", ex.toString());
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing in vehicle type mode. Otherwise it writes the current location back to the
     * preference before starting the details screen, and the intent extra carries only a boolean
     * flag.
     */
    private void goToLocation() {
        if (isReserveByVehicle) {
            Intent intent = new Intent(this, LocationDetailsActivity.class);
            intent.putExtra("LocationDTO", true);
            detailsPreference.setLocationDto(locationDTOVehicle);
            startActivity(intent);
        }
    }

    /**
     * Builds the reservation request from the shared state. For delivery, memo, address, city and
     * postal code overwrite their fields only when non-empty, and the misc charge follows the
     * login location ID. For pickup, the memo is always taken, even when empty, and the misc
     * charges become the single id 0. Address values stored earlier are still sent with a pickup
     * reservation.
     */
    public void CallCreateReservation()
    {

        if (isDelivery)
        {
            miscChargeIdList.clear();
            if (memo.getText().toString() != null && !memo.getText().toString().equals("")) {
                memoOption = memo.getText().toString();
            }
            if (address.getText().toString() != null && !address.getText().toString().equals("")) {
                addressText = address.getText().toString();
            }
            if (city.getText().toString() != null && !city.getText().toString().equals("")) {
                cityText = city.getText().toString();
            }
            if (postalCode.getText().toString() != null && !postalCode.getText().toString().equals("")) {
                postalCodeText = postalCode.getText().toString();
            }
            if (loginPreference.getLocationID() == 116) {
                miscChargeIdList.add(2);
            }
            else if (loginPreference.getLocationID() == 122) {
                miscChargeIdList.add(7);
            }
            else {
                miscChargeIdList.add(6);
            }
        }
        else
        {
            miscChargeIdList.clear();
            memoOption = memo.getText().toString();
            miscChargeIdList.add(0);
        }
        Log.i("mmmmmmmmmm222", String.valueOf(memoOption));

        // locationId fills all three location arguments, the dates come from the two TextViews,
        // and the last argument is an empty string.
        new CreateReservationCallBack(this, new CreateReservationRequest(
                locationId,
                vehicleId,
                vehicleTypeID,
                rateId,
                Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                locationId,
                locationId,
                isBusiness,
                miscChargeIdList,
                memoOption,
                isDelivery,
                addressText,
                cityText,
                postalCodeText,
                ""
        ));
    }

    /**
     * Opens the confirmation screen without finishing this one. Vehicle mode passes the vehicle,
     * plus the type image extra only when it is non-empty, and type mode passes the vehicle type.
     * The dates are re-read from the views, trimmed and converted, while the cost and reservation
     * number come from the reply.
     */
    public void onCreateReservationCallBack(CreateReservationResponse response) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        if(isReserveByVehicle)
        {
            intent.putExtra("responseVehicle", responseVehicle);
            if(Extensions.isNotNullOrEmpty(getIntent().getStringExtra("vehicleTypeImage")))
            {
                intent.putExtra("vehicleTypeImage", getIntent().getStringExtra("vehicleTypeImage"));
            }
        }
        else
        {
            intent.putExtra("vehicleType", vehicleType);
        }
        intent.putExtra("locationName", locationName);
        intent.putExtra("pickUpDateTime", Extensions.FormatDateTimeToTimeZone(startDate.getText().toString().trim()));
        intent.putExtra("dropOffDateTime", Extensions.FormatDateTimeToTimeZone(endDate.getText().toString().trim()));
        intent.putExtra("cost", response.getResult().getTotalAmount());
        intent.putExtra("reservationNumber", response.getResult().getResNumber());
        startActivity(intent);
    }

    /**
     * On success, shows the returned calendar and overwrites the cost text with the reply's total.
     * The km text is written without the " km" suffix. On failure, only the calendar is hidden and
     * the cost is left alone.
     */
    public void onGetVehicleCalendarCallBack(GetVehicleCalendarResponse response) {
        if (response.getState()) {

            vehicleCalendar.setVisibility(View.VISIBLE);
            vehicleCalendar.loadDataWithBaseURL("", response.getResult().getVehicleCalendar(), "text/html", "UTF-8", "");
            cost.setText(loginPreference.getCurrencySymbol() + " " + response.getResult().getTotalAmount());
            kmIncluded.setText(response.getResult().getKmIncluded().toString());

        } else {
            vehicleCalendar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a non-cancelable dialog. Yes opens registration with the Role extra set to
     * RegistrationPolicy and finishes this screen, and No only dismisses the dialog.
     */
    private void youAreGuest() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.you_are_guest)
                .setCancelable(false)
                .setPositiveButton(R.string.yes,
                        (dialog, id) -> {
                            startActivity(new Intent(this, RegistrationActivity.class).putExtra("Role", "RegistrationPolicy"));
                            finish();
                        })
                .setNegativeButton(R.string.no,
                        (dialog, id) -> {
                            dialog.dismiss();
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the customer ID from a new LoginPreference and parses it as an int, so a non-numeric
     * ID throws NumberFormatException. locationId is sent for both locations, together with the
     * current rateId and the shared misc charge list.
     */
    private void callGetQuoteCalculate(Integer vehicleTypeId,Integer vehicleIdValue) {

        //GetQuoteCalculate
        new GetQuoteCalculateCallBack(this, new GetQuoteCalculateRequest(
                locationId,
                vehicleTypeId,
                Integer.parseInt(new LoginPreference(this).getCustomerID()),
                Extensions.FormatDateTimeToTimeZone(startDate.getText().toString()),
                Extensions.FormatDateTimeToTimeZone(endDate.getText().toString()),
                locationId,
                rateId,
                vehicleIdValue,
                miscChargeIdList
        ));

    }

    /**
     * Looks up the views on every reply. rentalOption_tv_totalCharges is the same view held in the
     * cost field, so the onCreate text, calendar replies and quote replies all write to it, and
     * whichever arrives last is shown.
     */
    public void onGetQuoteCalculateCallBack(GetQuoteCalculateResponse response) {

        RecyclerView quoteOptions = (RecyclerView) findViewById(R.id.rentalOption_rv_QuoteCalculateOptions);
        TextView rentalCharges = (TextView) findViewById(R.id.rentalOption_tv_rentalCharges);
        TextView totalCharges = (TextView) findViewById(R.id.rentalOption_tv_totalCharges);

        // The rental charge shows the net total, while the total charge shows the total amount.
        rentalCharges.setText(loginPreference.getCurrencySymbol() + " " + response.getResult().getQuoteCalculateCharge().getNetTotal());

        totalCharges.setText(loginPreference.getCurrencySymbol() + " " + response.getResult().getQuoteCalculateCharge().getTotalAmount());

        // The layout manager and animator are replaced on every reply.
        quoteOptions.setLayoutManager(new LinearLayoutManager(this));
        quoteOptions.setItemAnimator(new DefaultItemAnimator());
        quoteOptions.setNestedScrollingEnabled(false);

        // A new adapter is set only when the summary list has entries, so an empty reply leaves
        // the previous list on screen.
        if (response.getResult().getChargeSummaryDTO().size() > 0) {
            //  Pass the charge summary list to the adapter for list items
            QuoteDtoAdapter adapter = new QuoteDtoAdapter(response.getResult().getChargeSummaryDTO(), this);
            quoteOptions.setAdapter(adapter);
        }
    }
}
