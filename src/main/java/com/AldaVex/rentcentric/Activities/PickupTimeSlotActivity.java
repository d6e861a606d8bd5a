/*
 * Asks the server for the location's current time, then lets the renter adjust a date label and a
 * time label through picker dialogs, and passes both labels on to the drop-off screen. The labels
 * are the only state. The main container stays hidden behind a progress bar until the server time
 * fills them. Each picker is seeded by parsing its label back, so both pickers depend on the
 * labels keeping the "MMM d, yyyy" and "HH:mm" forms.
 */
package com.AldaVex.rentcentric.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.CallBacks.GetLocationCurrentDateTimeCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetLocationCurrentDateTimeRequest;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

/**
 * Screen where the renter picks the pick-up date and time, starting from the location's current
 * time, then moves on to the rental length.
 */
public class PickupTimeSlotActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvPickupDate, tvPickupTime, tvClose;
    Button btnNext;
    LinearLayout mainContainer;
    /**
     * Hidden, and mainContainer shown, only once the current time has been written into the
     * labels.
     */
    private ProgressBar pbTimeSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_time_slot);
        pbTimeSlot = findViewById(R.id.pbTimeSlot);
        mainContainer = findViewById(R.id.mainContainer);

        tvClose = findViewById(R.id.tvClose);
        tvClose.setOnClickListener(this);
        tvPickupDate = findViewById(R.id.tvPickupDate);
        tvPickupDate.setOnClickListener(this);
        tvPickupTime = findViewById(R.id.tvPickupTime);
        tvPickupTime.setOnClickListener(this);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // The answer comes back through onGetLocationsByAvailableVehiclesCallBack.
        new GetLocationCurrentDateTimeCallBack(null, this,
                new GetLocationCurrentDateTimeRequest(getIntent().getIntExtra("locationId", 0)), 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                finish();
                break;
            // The year is the part after ", ", and the month is the first word mapped by
            // GetMonthNumber, less one because DatePicker months count from 0. The day is the
            // second word cut at the comma. The listener adds the one back before formatting
            // "M/d/yyyy".
            case R.id.tvPickupDate:
                // The labels read "MMM d, yyyy" and "HH:mm", as in DropOffTimeSlotActivity.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) ->
                        tvPickupDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year)),
                        Integer.parseInt(tvPickupDate.getText().toString().split(", ")[1]),
                        Extensions.GetMonthNumber(tvPickupDate.getText().toString().split(" ")[0]) - 1,
                        Integer.parseInt(tvPickupDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                // Days before today, by the device clock, cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            case R.id.tvPickupTime:
                // The label is split at ":" to seed the dialog; for example "14:05" gives hour 14
                // and minute 5. The final true selects 24-hour mode, matching the label form.
                new TimePickerDialog(this, (timePicker, hour, min) ->
                        tvPickupTime.setText(Extensions.ConcatZero(hour) + ":" + Extensions.ConcatZero(min)),
                        Integer.parseInt(tvPickupTime.getText().toString().split(":")[0]),
                        Integer.parseInt(tvPickupTime.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.btnNext:
                // The type, quote and location go on unchanged, with the pick-up as "MMM d, yyyy HH:mm".
                Intent intent = new Intent(this, DropOffTimeSlotActivity.class).putExtras(getIntent());
                intent.putExtra("pickupDateTime", tvPickupDate.getText() + " " + tvPickupTime.getText());
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the location's current time, given as "MM/dd/yyyy hh:mm a", in the pick-up labels.
     */
    public void onGetLocationsByAvailableVehiclesCallBack(int role, String currentDateTime) {
        // The server string is split on spaces into date, clock time and AM/PM marker; the last
        // two are joined again for FormatTimeToEU.
        try {
            tvPickupDate.setText(Extensions.FormatDateToEU(currentDateTime.split(" ")[0]));
            tvPickupTime.setText(Extensions.FormatTimeToEU(currentDateTime.split(" ")[1] + " " + currentDateTime.split(" ")[2]));
            pbTimeSlot.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
