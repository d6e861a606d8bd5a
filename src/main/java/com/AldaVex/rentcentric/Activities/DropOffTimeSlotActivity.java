/*
 * Lets the renter choose a rental length from a pickup date-time and pass the resulting span to
 * the reservation options screen. It also hosts the callbacks that show a charge summary, create a
 * reservation and open the confirmation screen. onCreate reads the vehicle, quote, location and
 * pickup string from the intent and labels the length buttons with the quote's rates. Each length
 * button, and the typed day count, goes through callGetQuoteCalculate, which rewrites the shared
 * pickupDateTime field, adds the length with a Calendar and stores dropOffDateTime.
 * createReservation sends those two fields, so it relies on callGetQuoteCalculate having run
 * first.
 */
package com.AldaVex.rentcentric.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.AldaVex.rentcentric.Adapters.QuoteDtoAdapter;
import com.AldaVex.rentcentric.CallBacks.CreateReservationCallBack;
import com.AldaVex.rentcentric.CallBacks.GetCustomerCallBack;
import com.AldaVex.rentcentric.Models.Requests.CreateReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Responses.CreateReservation.CreateReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.GetQuoteCalculateResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen where the renter picks a rental length (one day, one week, one month or a typed number of
 * days) starting from the pickup time passed in the intent, or the one chosen with the pickers,
 * then moves on to the reservation options screen.
 */
public class DropOffTimeSlotActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Parses the pickup string in callGetQuoteCalculate. The pattern is month/day/year with a
     * 12-hour clock and an AM/PM marker, read in the US locale as the server form writes it.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);
    TextView tvPickupDate, tvPickupTime, tvClose, tvPickupDateTime;
    LinearLayout llDateTimeContainer;
    /**
     * Mirrors whether llDateTimeContainer is shown. The tvPickupDateTime click flips the flag and
     * the visibility together, and because it starts false the first tap sets the container to
     * VISIBLE.
     */
    Boolean isLLDateTimeContainerVisible = false;
    Button btnOneDay, btnOneWeek, btnOneMonth, btnDaysPrice;
    /**
     * pickupDateTime starts as the intent extra and is rebuilt from the picker labels after each
     * date or time pick. callGetQuoteCalculate then overwrites it with its time-zone form and is
     * the only place that sets dropOffDateTime. Both fields are read later by createReservation
     * and onCreateReservationCallBack.
     */
    String locationName, pickupDateTime, dropOffDateTime;
    EditText etDaysNumber;
    private QuoteCalculate quoteCalculate;
    /**
     * locationId stays 0 when the intent has no such extra, and createReservation sends it as both
     * the pickup and the return location.
     */
    int locationId = 0, rateID = 0;
    private LoginPreference loginPreference;
    private VehicleType vehicleType;
    Double dailyRateWithTaxes = 0.0;
    LinearLayout mainContainer;
    private ProgressBar pbTimeSlot;
    /**
     * Starts empty and is sent as it stands with each reservation request.
     */
    private ArrayList<Integer> miscChargeIdList = new ArrayList<Integer>();
    /**
     * Hold the last parsed pickup and the calendar built from it; each callGetQuoteCalculate call
     * replaces both.
     */
    private Date date;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_slot);
        pbTimeSlot = (ProgressBar) findViewById(R.id.pbTimeSlot);
        mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
        /*Keep the soft keyboard hidden*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        loginPreference = new LoginPreference(DropOffTimeSlotActivity.this);

        // Recieivng Vehicle Info
        // ------------------------------------------------
        if (getIntent().hasExtra("vehicleType")) {
            vehicleType = getIntent().getParcelableExtra("vehicleType");
        }
        // Recieivng Location Info
        // ------------------------------------------------
        if (getIntent().hasExtra("quoteCalculate")) {
            // The quote is used below without a null check, so the intent must carry this extra or
            // building the button labels fails.
            quoteCalculate = getIntent().getParcelableExtra("quoteCalculate");
        }
        if (getIntent().hasExtra("locationId")) {
            locationId = getIntent().getIntExtra("locationId", 0);
        }
        if (getIntent().hasExtra("locationName")) {
            locationName = getIntent().getStringExtra("locationName");
        }

        // Recieivng DateTime
        // ------------------------------------------------
        if (getIntent().hasExtra("pickupDateTime")) {
            // Without this extra, pickupDateTime stays null until a date or time is picked.
            pickupDateTime = getIntent().getStringExtra("pickupDateTime");
        }


        // PickUp DateTime View
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvClose.setOnClickListener(this);

        etDaysNumber = (EditText) findViewById(R.id.etDaysNumber);

        tvPickupDateTime = (TextView) findViewById(R.id.tvPickupDateTime);
        tvPickupDateTime.setOnClickListener(this);

        btnOneDay = (Button) findViewById(R.id.btnOneDay);
        btnOneDay.setOnClickListener(this);

        btnOneWeek = (Button) findViewById(R.id.btnOneWeek);
        btnOneWeek.setOnClickListener(this);

        btnOneMonth = (Button) findViewById(R.id.btnOneMonth);
        btnOneMonth.setOnClickListener(this);

        btnDaysPrice = (Button) findViewById(R.id.btnDaysPrice);
        btnDaysPrice.setOnClickListener(this);

        // Both branches produce the same labels, rateID and dailyRateWithTaxes. The month
        // button has no space between the symbol and the amount in either branch.
        if(quoteCalculate.getIsCompanyRate() && loginPreference.getIsCompany()){
            btnOneDay.setText(getString(R.string.one_day) + " " +loginPreference.getCurrencySymbol()+ " " + quoteCalculate.getDailyRate());
            btnOneWeek.setText(getString(R.string.one_week_for_only) + " " +loginPreference.getCurrencySymbol()+ " " + quoteCalculate.getWeeklyRate());
            btnOneMonth.setText(getString(R.string.one_month_for_only) + " " +loginPreference.getCurrencySymbol() + quoteCalculate.getMonthlyRate());
            btnDaysPrice.setText(getString(R.string.days_price) + " " + loginPreference.getCurrencySymbol()+quoteCalculate.getDailyRate());
            dailyRateWithTaxes = quoteCalculate.getDailyRateWithTaxes();
            rateID = quoteCalculate.getRateId();
        }
        else{
            btnOneDay.setText(getString(R.string.one_day) + " " + loginPreference.getCurrencySymbol()+" " + quoteCalculate.getDailyRate());
            btnOneWeek.setText(getString(R.string.one_week_for_only) + " " +loginPreference.getCurrencySymbol()+ " " + quoteCalculate.getWeeklyRate());
            btnOneMonth.setText(getString(R.string.one_month_for_only) + " " +loginPreference.getCurrencySymbol() + quoteCalculate.getMonthlyRate());
            btnDaysPrice.setText(getString(R.string.days_price) + " " +loginPreference.getCurrencySymbol() + quoteCalculate.getDailyRate());
            rateID = quoteCalculate.getRateId();
            dailyRateWithTaxes = quoteCalculate.getDailyRateWithTaxes();
        }



        llDateTimeContainer = (LinearLayout) findViewById(R.id.llDateTimeContainer);
        tvPickupDate = (TextView) findViewById(R.id.tvPickupDate);
        tvPickupDate.setOnClickListener(this);
        tvPickupTime = (TextView) findViewById(R.id.tvPickupTime);
        tvPickupTime.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                onBackPressed();
                break;
            case R.id.tvPickupDateTime:
                if (isLLDateTimeContainerVisible) {
                    llDateTimeContainer.setVisibility(View.GONE);
                    isLLDateTimeContainerVisible = false;
                } else {
                    llDateTimeContainer.setVisibility(View.VISIBLE);
                    isLLDateTimeContainerVisible = true;
                }
                break;
            case R.id.tvPickupDate:
                // The picker's start values are parsed back out of the date label, which must read
                // as a short month name, day, comma and year. The year is the part after ", ", the
                // month name before the first space becomes a zero-based index, and the day is the
                // token before the comma. DatePicker months are zero-based, which is why month + 1
                // is used when the label is rebuilt.
                DatePickerDialog datePickerDialog = new DatePickerDialog(DropOffTimeSlotActivity.this, (datePicker, year, month, dayofMonth) -> {
                    tvPickupDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayofMonth + "/" + year));
                    // The chosen pickup is the one the rental length counts from.
                    pickupDateTime = tvPickupDate.getText() + " " + tvPickupTime.getText();
                    tvPickupDateTime.setText(" Pick-up time " + Extensions.FormatDateTimeToTimeZone(tvPickupDate.getText().toString() + " " + tvPickupTime.getText().toString()));
                }, Integer.parseInt(tvPickupDate.getText().toString().split(", ")[1]), Extensions.GetMonthNumber(tvPickupDate.getText().toString().split(" ")[0]) - 1, Integer.parseInt(tvPickupDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                // Days before today cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            case R.id.tvPickupTime:
                // The time label must hold hour and minute around a colon; the dialog opens on
                // them in 24-hour mode (the final true), and the picked values are written back in
                // the same hour:minute form.
                new TimePickerDialog(DropOffTimeSlotActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        tvPickupTime.setText(Extensions.ConcatZero(hour) + ":" + Extensions.ConcatZero(min));
                        // Same rebuild as after a date pick, so after either pick pickupDateTime
                        // is the date label and the time label joined by a space.
                        pickupDateTime = tvPickupDate.getText() + " " + tvPickupTime.getText();
                        tvPickupDateTime.setText(" Pick-up time " + Extensions.FormatDateTimeToTimeZone(tvPickupDate.getText().toString() + " " + tvPickupTime.getText().toString()));
                    }
                }, Integer.parseInt(tvPickupTime.getText().toString().split(":")[0]), Integer.parseInt(tvPickupTime.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.btnDaysPrice:
                // An empty or non-numeric entry counts as an invalid number of days
                int days;
                try {
                    // A number too large for an int also throws and ends up as 0. Zero or a
                    // negative number parses but fails the check below, so only a count of 1 or
                    // more reaches callGetQuoteCalculate.
                    days = Integer.parseInt(etDaysNumber.getText().toString());
                } catch (NumberFormatException e) {
                    days = 0;
                }
                if (days > 0) {
                    callGetQuoteCalculate(0, days, 0);
                } else {
                    etDaysNumber.setError("Invalid days number");
                    etDaysNumber.requestFocus();
                }

                break;
            // One day and one week add calendar days (1 and 7) and keep the clock time of the
            // pickup.
            case R.id.btnOneDay:
                callGetQuoteCalculate(0, 1, 0);
                break;
            case R.id.btnOneWeek:
                callGetQuoteCalculate(0, 7, 0);
                break;
            // One month adds a calendar month rather than a day count, so the span is 28 to 31
            // days depending on the month the pickup falls in.
            case R.id.btnOneMonth:
                callGetQuoteCalculate(1, 0, 0);
                break;
        }
    }

    /**
     * Sends a reservation for the stored vehicle type, rate, pickup and drop-off strings and
     * location, or shows the sign-up prompt to guests. It reads dropOffDateTime, which only
     * callGetQuoteCalculate sets.
     */
    private void createReservation() {
        if (!loginPreference.getIsGuest()) {
            // The callback is built with the request and not stored. The same locationId is passed
            // for both pickup and return, and the company flag is read from a fresh
            // LoginPreference.
            CreateReservationCallBack createReservationCallBack = new CreateReservationCallBack(DropOffTimeSlotActivity.this, new CreateReservationRequest(
                    0,
                    0,
                    vehicleType.getVehicleTypeId(),
                    rateID,
                    pickupDateTime,
                    dropOffDateTime,
                    locationId,
                    locationId,
                    new LoginPreference(DropOffTimeSlotActivity.this).getIsCompany(),
                    miscChargeIdList,
                    ""
            ));
        } else {
            youAreGuest();
        }
    }

    /**
     * Turns the chosen length into a drop-off time and opens ReserveOptionActivity. onClick passes
     * either a day count or one month, and always passes 0 for hour.
     */
    private void callGetQuoteCalculate(int month, int day, int hour) {
        // The field itself is replaced with the time-zone form, so later reads of pickupDateTime
        // (the reservation request and the confirmation extras) see this form. That string must
        // also match dateFormat for the parse below to succeed.
        String quoteCalculateDate = pickupDateTime = Extensions.FormatDateTimeToTimeZone(pickupDateTime);


        try {

            //converting string to date
            date = dateFormat.parse(quoteCalculateDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(DropOffTimeSlotActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            // On a parse failure the user sees the exception text, nothing is opened, and
            // dropOffDateTime keeps its previous value.
            return;
        }

        //creating Calendar instance
        calendar = Calendar.getInstance();

        //Setting the Calendar date and time to the given date and time
        calendar.setTime(date);

        //Adding days to date
        calendar.add(Calendar.DATE, day);
        //Adding hours to date
        calendar.add(Calendar.HOUR, hour);
        //Adding month to date
        calendar.add(Calendar.MONTH, month);
        //Converting the drop-off datetime to the time zone format


        dropOffDateTime = Extensions.FormatDateTimeToTimeZoneFromDateCalender(calendar.getTime().toString());

        // Example: a 7-day request adds seven calendar days to the parsed pickup and keeps its
        // clock time. A one-month request from the 31st, when the next month has 30 days, lands on
        // the 30th, because Calendar clamps the day. The result goes through Date.toString before
        // the time-zone conversion.
        Intent reserveOptionActivity = new Intent(DropOffTimeSlotActivity.this, ReserveOptionActivity.class);
        reserveOptionActivity.putExtra("locationName", locationName);
        reserveOptionActivity.putExtra("vehicleType", vehicleType);
        reserveOptionActivity.putExtra("quoteCalculate", quoteCalculate);
        reserveOptionActivity.putExtra("locationId", locationId);
        // Both ends are passed on in the EU display form, while the fields keep the time-zone
        // strings.
        reserveOptionActivity.putExtra("StartDate",  Extensions.FormatDateTimeToEU(pickupDateTime));
        reserveOptionActivity.putExtra("EndDate",  Extensions.FormatDateTimeToEU(dropOffDateTime));
        reserveOptionActivity.putExtra("isReserveByVehicle", false);
        startActivity(reserveOptionActivity);
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen; no result is set for the caller.
        finish();


    }

    /**
     * Fills the pickup date and time labels from a month/day/year 12-hour string and then reveals
     * the main content. Option 1 keeps the pickup time after a parse-and-format round trip, and
     * option 2 moves it 24.5 hours ahead. Any other option skips both and splits the string as it
     * arrived.
     */
    public void onGetLocationsByAvailableVehiclesCallBack(int option, String pickupDate) {

        try {
            // Both formats use the same pattern, so the round trip only normalises the text; a
            // one-digit hour, for example, comes back zero-padded.
            SimpleDateFormat displayFormat = new SimpleDateFormat(
                    "MM/dd/yyyy hh:mm a", Locale.US);
            SimpleDateFormat parseFormat = new SimpleDateFormat(
                    "MM/dd/yyyy hh:mm a", Locale.US);

            switch (option) {
                case 1:
                    Date date = parseFormat.parse(pickupDate);


                    pickupDate = displayFormat.format(date);
                    Date dateStop = parseFormat.parse(pickupDate);
                    dateStop.setTime(dateStop.getTime() + (3600 * 1000));


                    String dateStops = displayFormat.format(dateStop);

                    break;
                case 2:
                    date = parseFormat.parse(pickupDate);
                    // Shift by 24.5 hours
                    date.setTime(date.getTime() + 88200000L);

                    // Example: a pickup at 09:15 AM becomes 09:45 AM on the following day.
                    pickupDate = displayFormat.format(date);
                    dateStop = parseFormat.parse(pickupDate);
                    dateStop.setTime(dateStop.getTime() + (3600 * 1000));
                    dateStops = displayFormat.format(dateStop);

                    break;
            }


            // The formatted string splits on spaces into date, clock time and AM/PM marker, and
            // the last two are rejoined for the time label.
            tvPickupDate.setText(Extensions.FormatDateToEU(pickupDate.split(" ")[0]));
            tvPickupTime.setText(Extensions.FormatTimeToEU(pickupDate.split(" ")[1] + " " + pickupDate.split(" ")[2]));


            // Reached only when parsing succeeds; on any exception the user gets a toast and the
            // progress bar stays visible.
            pbTimeSlot.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(DropOffTimeSlotActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a charge summary dialog for a quote result and routes the Next button by account
     * state. Guests go to registration, users whose registration is unfinished trigger a customer
     * lookup, and everyone else creates the reservation.
     */
    public void onGetQuoteCalculateCallBack(GetQuoteCalculateResponse getQuoteCalculateResponse) {
        final AlertDialog alertDialog = new AlertDialog.Builder(DropOffTimeSlotActivity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.popup_charge_summary_dialog, null);

        RecyclerView rvQuoteOptions = (RecyclerView) dialogView.findViewById(R.id.rentalOption_rv_QuoteCalculateOptions);
        TextView tvRentalCharges = (TextView) dialogView.findViewById(R.id.rentalOption_tv_rentalCharges);
        TextView tvTotalCharges = (TextView) dialogView.findViewById(R.id.rentalOption_tv_totalCharges);

        Button btnNext = (Button) dialogView.findViewById(R.id.btnNext);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

        if (loginPreference.getIsGuest()) {
            btnNext.setText(getString(R.string.signup_and_reserve));
        }

        // This check runs after the guest check, so when both hold this label is the one shown.
        if (!loginPreference.getIsRegistrationCompleted()) {
            btnNext.setText(getString(R.string.complete_signup));
        }

        tvRentalCharges.setText(loginPreference.getCurrencySymbol() + " " + getQuoteCalculateResponse.getResult().getQuoteCalculateCharge().getNetTotal());
        tvTotalCharges.setText(loginPreference.getCurrencySymbol() + " " + getQuoteCalculateResponse.getResult().getQuoteCalculateCharge().getTotalAmount());

        rvQuoteOptions.setNestedScrollingEnabled(false);
        rvQuoteOptions.setLayoutManager(new LinearLayoutManager(DropOffTimeSlotActivity.this));
        rvQuoteOptions.setItemAnimator(new DefaultItemAnimator());
        // With an empty summary list no adapter is set and the list stays blank.
        if (getQuoteCalculateResponse.getResult().getChargeSummaryDTO().size() > 0) {
            rvQuoteOptions.setAdapter(new QuoteDtoAdapter(getQuoteCalculateResponse.getResult().getChargeSummaryDTO(), DropOffTimeSlotActivity.this));
        }
        // The transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
        btnNext.setOnClickListener(v -> {
            if (loginPreference.getIsGuest()) {
                Intent registrationActivity = new Intent(DropOffTimeSlotActivity.this, RegistrationActivity.class).putExtra("Role", "RegistrationPolicy");
                // These flags open registration with any activities above an existing instance
                // cleared, and this screen is then finished so Back does not return to it.
                registrationActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                registrationActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                registrationActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(registrationActivity);
                finish();
            } else {
                if (!loginPreference.getIsRegistrationCompleted()) {
                    GetCustomerCallBack getCustomerCallBack = new GetCustomerCallBack(null, DropOffTimeSlotActivity.this, new GetCustomerRequest(loginPreference.getCustomerID()));
                } else {
                    createReservation();
                }
            }
            // Runs after every branch, including after finish().
            alertDialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Passes the stored pickup and drop-off strings, together with the server's total and
     * reservation number, to ConfirmationActivity. This screen is not finished and stays in the
     * back stack.
     */
    public void onCreateReservationCallBack(CreateReservationResponse createReservationResponse) {
        Intent confirmationActivity = new Intent(DropOffTimeSlotActivity.this, ConfirmationActivity.class);
        confirmationActivity.putExtra("vehicleType", vehicleType);
        confirmationActivity.putExtra("locationName", locationName);
        confirmationActivity.putExtra("pickUpDateTime", pickupDateTime);
        confirmationActivity.putExtra("dropOffDateTime", dropOffDateTime);
        confirmationActivity.putExtra("cost", createReservationResponse.getResult().getTotalAmount());
        confirmationActivity.putExtra("reservationNumber", createReservationResponse.getResult().getResNumber());
        startActivity(confirmationActivity);

    }

    /**
     * The prompt cannot be cancelled, so the user must choose: Yes opens registration and closes
     * this screen, and No only closes the prompt.
     */
    private void youAreGuest() {
        AlertDialog.Builder builder = new AlertDialog.Builder((DropOffTimeSlotActivity.this));
        builder.setMessage(R.string.you_are_guest)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    Intent registrationActivity = new Intent(DropOffTimeSlotActivity.this, RegistrationActivity.class).putExtra("Role", "RegistrationPolicy");
                    registrationActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    registrationActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    registrationActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(registrationActivity);
                    finish();
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
