/*
 * Edits the pickup and drop-off times of an existing reservation and shows its cost. onCreate
 * fills four date and time labels and the cost from the Reservation passed in the intent. Each
 * date or time pick rewrites its label and asks for a new price through callGetVehicleCalendar,
 * and the response replaces the cost text in onGetVehicleCalendarCallBack. The Update button
 * parses the labels again and sends an update only when the start is strictly before the end.
 */
package com.AldaVex.rentcentric.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.AldaVex.rentcentric.CallBacks.GetVehicleCalendarCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateReservationCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetVehicleCalendarRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.GetVehicleCalendarResponse;
import com.AldaVex.rentcentric.Models.Responses.Reservation;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditReservationActivity extends AppCompatActivity implements View.OnClickListener {
    Reservation reservationDetailsInfo;
    TextView startDate;
    TextView startTime;
    TextView endDate;
    TextView endTime;
    TextView cost;
    ImageView back;
    Button update;
    LoginPreference loginPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_reservation);

        // The reservation is read without a null check, so the intent must carry this extra for
        // the bindings below to work.
        reservationDetailsInfo = getIntent().getParcelableExtra("ReservationDetailsInfo");

        loginPreference = new LoginPreference(EditReservationActivity.this);

        // View Initialization
        back = (ImageView) findViewById(R.id.Back);
        back.setOnClickListener(this);

        startDate = (TextView) findViewById(R.id.EditReservationStartDate);
        startDate.setOnClickListener(this);

        startTime = (TextView) findViewById(R.id.EditReservationStartTime);
        startTime.setOnClickListener(this);

        endDate = (TextView) findViewById(R.id.EditReservationEndDate);
        endDate.setOnClickListener(this);

        endTime = (TextView) findViewById(R.id.EditReservationEndTime);
        endTime.setOnClickListener(this);

        cost = (TextView) findViewById(R.id.EditReservationCost);

        update = (Button) findViewById(R.id.EditReservationUpdateReservation);
        update.setOnClickListener(this);

        // View Binding
        startDate.setText(Extensions.FormatDateToEU(reservationDetailsInfo.getPickupDate()));
        // The pickers and the Update button parse these labels back. The date label must read as a
        // short month name, day, comma and year, and the time label as hour:minute.
        startTime.setText(Extensions.FormatTimeToEU(reservationDetailsInfo.getPickupTime()));
        endDate.setText(Extensions.FormatDateToEU(reservationDetailsInfo.getDropOffDate()));
        endTime.setText(Extensions.FormatTimeToEU(reservationDetailsInfo.getDropOffTime()));
        // The stored currency symbol, as in the refreshed prices of onGetVehicleCalendarCallBack.
        cost.setText(loginPreference.getCurrencySymbol()+" "+reservationDetailsInfo.getTotalAmount().toString());


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                onBackPressed();
                break;
            case R.id.EditReservationStartDate:
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditReservationActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        // The DatePicker month is zero-based, so it is shifted by one before
                        // formatting; each pick asks for a new price at once.
                        startDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + date + "/" + year));
                        callGetVehicleCalendar();
                    }
                }, Integer.parseInt(startDate.getText().toString().split(", ")[1]), Extensions.GetMonthNumber(startDate.getText().toString().split(" ")[0]) - 1, Integer.parseInt(startDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                // Both date pickers block days before today, but neither compares the start with
                // the end; that check happens only on Update.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            case R.id.EditReservationStartTime:
                new TimePickerDialog(EditReservationActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // The dialog opened on the label's hour and minute in 24-hour mode, and
                        // the chosen values are written back in the same form.
                        startTime.setText(Extensions.ConcatZero(hour) + ":" + Extensions.ConcatZero(min));
                        callGetVehicleCalendar();
                    }
                }, Integer.parseInt(startTime.getText().toString().split(":")[0]), Integer.parseInt(startTime.getText().toString().split(":")[1]), true).show();

                break;
            case R.id.EditReservationEndDate:
                DatePickerDialog dateDatePickerDialog = new DatePickerDialog(EditReservationActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        endDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + date + "/" + year));
                        callGetVehicleCalendar();
                    }
                }, Integer.parseInt(endDate.getText().toString().split(", ")[1]), Extensions.GetMonthNumber(endDate.getText().toString().split(" ")[0]) - 1, Integer.parseInt(endDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                dateDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                dateDatePickerDialog.show();

                break;
            case R.id.EditReservationEndTime:
                new TimePickerDialog(EditReservationActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // Same as the start time: rewrite the label, then ask for a new price.
                        endTime.setText(Extensions.ConcatZero(hour) + ":" + Extensions.ConcatZero(min));
                        callGetVehicleCalendar();
                    }
                }, Integer.parseInt(endTime.getText().toString().split(":")[0]), Integer.parseInt(endTime.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.EditReservationUpdateReservation:
                try {
                    // kk reads hours 1 to 24, which matches the 24-hour labels; the pattern also
                    // fixes the date label to a short month name, day, comma and year.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy kk:mm", Locale.US);
                    Date startDateTimeFormat = dateFormat.parse(startDate.getText().toString() + " " + startTime.getText().toString());
                    Date EndDateTimeFormat = dateFormat.parse(endDate.getText().toString() + " " + endTime.getText().toString());

                    // Example: a start at 14:00 and an end at 09:00 on the same day fail this
                    // strict test, and so do equal times, so both show the dates alert instead.
                    if (startDateTimeFormat.before(EndDateTimeFormat)) {

                        // Both ends go out in the time-zone form with the reservation id and the
                        // fixed 1. The callback is built and not stored.
                        UpdateReservationCallBack updateReservationCallBack = new UpdateReservationCallBack(

                                null,
                                EditReservationActivity.this,
                                new UpdateReservationRequest(

                                        Extensions.FormatDateTimeToTimeZone(startDate.getText().toString() + " " + startTime.getText().toString()),
                                        Extensions.FormatDateTimeToTimeZone(endDate.getText().toString() + " " + endTime.getText().toString()),
                                        reservationDetailsInfo.getReservationId(),
                                        1
                                )

                        );


                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(EditReservationActivity.this);

                        builder.setPositiveButton(getResources().getString(R.string.ok), null);
                        builder.setMessage(getString(R.string.dates_checked));
                        builder.setCancelable(false);

                        builder.show();
                    }
                } catch (Exception e) {

                    // A label that does not fit the parse pattern ends up here, and the user sees
                    // the exception text in a toast.
                    Toast.makeText(EditReservationActivity.this, e.toString(), Toast.LENGTH_LONG).show();

                }
                break;
        }

    }

    /**
     * Asks for the price of the edited span for the same vehicle, rate and pickup location. The
     * end date-time is the first argument and the start is the second.
     */
    private void callGetVehicleCalendar() {
        GetVehicleCalendarCallBack getVehicleCalendarCallBack = new GetVehicleCalendarCallBack(EditReservationActivity.this, new GetVehicleCalendarRequest(
                Extensions.FormatDateTimeToTimeZone(endDate.getText().toString() + " " + endTime.getText().toString()),
                Extensions.FormatDateTimeToTimeZone(startDate.getText().toString() + " " + startTime.getText().toString()),
                reservationDetailsInfo.getVehicle().getVehicleId(),
                reservationDetailsInfo.getQuoteCalculateDTO().getRateId(),
                reservationDetailsInfo.getPickUpLocation().getLocationId()
        ));
    }


    /**
     * Replaces only the cost text, using the same currency symbol as onCreate; the date and time
     * labels keep what the user set.
     */
    public void onGetVehicleCalendarCallBack(GetVehicleCalendarResponse getVehicleCalendarResponse){
        cost.setText(loginPreference.getCurrencySymbol()+" "+getVehicleCalendarResponse.getResult().getTotalAmount());

    }
}
