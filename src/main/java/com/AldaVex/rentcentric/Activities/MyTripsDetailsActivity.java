/*
 * Shows the details of one trip, either a reservation or a rental agreement, from a Parcelable
 * passed in the launching intent. onCreate binds the views and fills them from whichever extra is
 * present, checking ReservationDetailsInfo first. For an agreement it hides the cancel/edit
 * buttons and the reservation cost view. onClick handles the back arrow, a confirmed cancellation
 * through CancelReservationCallBack, and editing through EditReservationActivity; the last two
 * both use the reservation read in onCreate.
 */
package com.AldaVex.rentcentric.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AldaVex.rentcentric.CallBacks.CancelReservationCallBack;
import com.AldaVex.rentcentric.Models.Requests.CancelReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.Rental;
import com.AldaVex.rentcentric.Models.Responses.Reservation;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

public class MyTripsDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    TextView number, makeModel, vehicleName, dateTime, pickupLocation, dropoffLocation, cost, memo, cancelRes, editRes, resCost;
    ImageView back, vehicleImage;
    LinearLayout memoContainer, cancelEditContainer;

    /**
     * Only one of these two is set, matching the extra found in onCreate; the other stays null.
     */
    Reservation reservationDetailsInfo;
    Rental rentalDetailsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trips_details);

        back = findViewById(R.id.Back);
        back.setOnClickListener(this);

        number = findViewById(R.id.MyTripsNumber);

        vehicleImage = findViewById(R.id.MyTripsVehicleImage);
        makeModel = findViewById(R.id.MyTripsMakeModelYear);
        vehicleName = findViewById(R.id.MyTripsVehicleName);
        dateTime = findViewById(R.id.MyTripsDateTime);

        pickupLocation = findViewById(R.id.MyTripsPickUpLocation);
        dropoffLocation = findViewById(R.id.MyTripsDropOffLocation);
        cost = findViewById(R.id.MyTripsCost);

        memoContainer = findViewById(R.id.MyTripsMemoContainer);
        memo = findViewById(R.id.MyTripsMemo);

        cancelRes = findViewById(R.id.MyTripsCancel);
        cancelRes.setOnClickListener(this);
        editRes = findViewById(R.id.MyTripsEditReservation);
        editRes.setOnClickListener(this);
        resCost = findViewById(R.id.MyTripsResCost);
        cancelEditContainer = findViewById(R.id.MyTripsCancelEditContainer);


        // A reservation extra wins when both extras are sent; if neither is present, the views
        // keep their layout contents.
        if (getIntent().hasExtra("ReservationDetailsInfo")) {
            reservationDetailsInfo = getIntent().getParcelableExtra("ReservationDetailsInfo");

            number.setText("Reservation #" + reservationDetailsInfo.getReservationNumber());
            // The vehicle's own image is preferred; a null or empty URL falls back to the vehicle
            // type's image.
            if (Extensions.isNotNullOrEmpty(reservationDetailsInfo.getVehicle().getVehicleImage())) {
                Picasso.get().load(reservationDetailsInfo.getVehicle().getVehicleImage()).into(vehicleImage);
            } else {
                Picasso.get().load(reservationDetailsInfo.getVehicleType().getVehicleTypeImage()).into(vehicleImage);
            }
            // Make and model are shown when at least one of them is non-null, leaving out a null
            // one. Otherwise the vehicle type name is shown.
            if ((reservationDetailsInfo.getVehicle().getMakeName() != null) || (reservationDetailsInfo.getVehicle().getModelName() != null)) {
                makeModel.setText(Extensions.MakeModel(reservationDetailsInfo.getVehicle().getMakeName(), reservationDetailsInfo.getVehicle().getModelName()));
            } else {
                makeModel.setText(reservationDetailsInfo.getVehicleType().getVehicleTypeName());
            }
            vehicleName.setText(reservationDetailsInfo.getVehicle().getVehicleName());
            // Both reservation times go through Extensions.FormatDateTimeToEU and are joined with
            // " - ".
            dateTime.setText(Extensions.FormatDateTimeToEU(reservationDetailsInfo.getPickUpDateTime()) + " - " + Extensions.FormatDateTimeToEU(reservationDetailsInfo.getDropOffDateTime()));
            pickupLocation.setText(reservationDetailsInfo.getPickUpLocation().getLocationName());
            dropoffLocation.setText(reservationDetailsInfo.getDropOffLocation().getLocationName());
            // Shown as the currency code, a space, and the amount's toString().
            cost.setText(reservationDetailsInfo.getCurrencyCode() + " " + reservationDetailsInfo.getTotalAmount().toString());
            // The memo row is made visible only for non-empty notes; otherwise it keeps its layout
            // visibility.
            if (Extensions.isNotNullOrEmpty(reservationDetailsInfo.getCustomerNotes())) {
                memoContainer.setVisibility(View.VISIBLE);
                memo.setText(reservationDetailsInfo.getCustomerNotes());
            }
        } else if (getIntent().hasExtra("AgreementDetailsInfo")) {
            rentalDetailsInfo = getIntent().getParcelableExtra("AgreementDetailsInfo");

            // Agreements are labelled "Trip #" with the RA number, where reservations use
            // "Reservation #".
            number.setText("Trip #" + rentalDetailsInfo.getRANumber());
            if (Extensions.isNotNullOrEmpty(rentalDetailsInfo.getVehicle().getVehicleImage())) {
                Picasso.get().load(rentalDetailsInfo.getVehicle().getVehicleImage()).into(vehicleImage);
            } else {
                Picasso.get().load(rentalDetailsInfo.getVehicleType().getVehicleTypeImage()).into(vehicleImage);
            }
            // Follows the same make/model rule as the reservation branch above.
            if ((rentalDetailsInfo.getVehicle().getMakeName() != null) || (rentalDetailsInfo.getVehicle().getModelName() != null)) {
                makeModel.setText(Extensions.MakeModel(rentalDetailsInfo.getVehicle().getMakeName(), rentalDetailsInfo.getVehicle().getModelName()));
            } else {
                makeModel.setText(rentalDetailsInfo.getVehicleType().getVehicleTypeName());
            }
            vehicleName.setText(rentalDetailsInfo.getVehicle().getVehicleName());
            // Unlike the reservation branch, agreement times are shown as returned, without
            // FormatDateTimeToEU.
            dateTime.setText(rentalDetailsInfo.getPickUpDateTime() + " - " + rentalDetailsInfo.getDropOffDateTime());
            pickupLocation.setText(rentalDetailsInfo.getPickUpLocation().getLocationName());
            dropoffLocation.setText(rentalDetailsInfo.getDropOffLocation().getLocationName());
            cost.setText(rentalDetailsInfo.getCurrencyCode() + " " + rentalDetailsInfo.getTotalAmount());
            if (Extensions.isNotNullOrEmpty(rentalDetailsInfo.getCustomerNotes())) {
                memoContainer.setVisibility(View.VISIBLE);
                memo.setText(rentalDetailsInfo.getCustomerNotes());
            }
            // Agreements cannot be cancelled or edited here, so the buttons' container and resCost
            // are hidden.
            cancelEditContainer.setVisibility(View.GONE);
            resCost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                finish();
                break;
            case R.id.MyTripsCancel:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Cancellation needs confirmation, and setCancelable(false) keeps back or an
                // outside touch from dismissing the dialog.
                builder.setMessage(R.string.cancel_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, (dialog, id) -> {
                            // Yes builds a CancelReservationCallBack with this activity and a
                            // request holding the reservation id and an empty string; nothing else
                            // happens in this handler.
                            new CancelReservationCallBack(this, new CancelReservationRequest(reservationDetailsInfo.getReservationId(), ""));
                        })
                        .setNegativeButton(R.string.no, (dialog, id) -> {
                            dialog.cancel();
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.MyTripsEditReservation:
                // Hands the same reservation to EditReservationActivity under the same key, then
                // finishes, so this details screen is not left behind it in the back stack.
                Intent intent = new Intent(MyTripsDetailsActivity.this, EditReservationActivity.class);
                intent.putExtra("ReservationDetailsInfo", reservationDetailsInfo);
                startActivity(intent);
                finish();
                break;
        }
    }
}
