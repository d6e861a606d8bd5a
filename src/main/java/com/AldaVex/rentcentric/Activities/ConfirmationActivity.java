/*
 * Shows a summary of a just-made reservation, built from the extras of the starting intent:
 * vehicle name and picture, location, dates, reservation number and cost. onCreate binds the views
 * first, then fills each one only when its extra is present, so a view whose extra is missing
 * keeps its layout text. The vehicle name and picture come from a parcelled vehicle type, or else
 * from a parcelled vehicle with an optional type picture to fall back on. The single button leaves
 * for the main screen.
 */
package com.AldaVex.rentcentric.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

public class ConfirmationActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnViewDetails;
    GetActiveReservationsResponse getActiveReservationsResponse;
    TextView number;
    ImageView vehicleImage;
    TextView makeModel;
    TextView pickupLocation;
    TextView dropOffLocation;
    TextView myTripsPickUpDateTime;
    TextView myTripsDropOffDateTime;
    TextView cost;
    Vehicle responseVehicle;
    private VehicleType vehicleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        // Views must be bound before the extras below are written into them, because setText on an
        // unbound field would throw.
        initViews();
        // The vehicle-type extra wins when it and responseVehicle are both present. With neither,
        // the name and picture keep their layout defaults.
        if(getIntent().hasExtra("vehicleType")){
            vehicleType = getIntent().getParcelableExtra("vehicleType");
            getActiveReservationsResponse = getIntent().getParcelableExtra("vehicle");
            makeModel.setText(vehicleType.getVehicleTypeName());
            if(!vehicleType.getVehicleTypeImage().equals(""))
                Picasso.get()
                        .load(vehicleType.getVehicleTypeImage())
                        .into(vehicleImage);
            }
        else if(getIntent().hasExtra("responseVehicle")){
            responseVehicle = getIntent().getParcelableExtra("responseVehicle");
            // The name is make and model joined by one space, so make "Make" and model "Model"
            // show as "Make Model".
            makeModel.setText(responseVehicle.getMakeName()+" "+responseVehicle.getModelName());
            if(!responseVehicle.getVehicleImage().equals(""))
                Picasso.get()
                        .load(responseVehicle.getVehicleImage())
                        .into(vehicleImage);
            else if(getIntent().getStringExtra("vehicleTypeImage")!=null){
                Picasso.get()
                        .load(getIntent().getStringExtra("vehicleTypeImage"))
                        .into(vehicleImage);
            }
        }

        // One location name fills both pick-up and drop-off, so here both show the same place.
        if (getIntent().hasExtra("locationName")) {
            dropOffLocation.setText(getIntent().getStringExtra("locationName"));
            pickupLocation.setText(getIntent().getStringExtra("locationName"));
        }

        if (getIntent().hasExtra("reservationNumber"))
            number.setText(getString(R.string.reservation_number) + getIntent().getStringExtra("reservationNumber"));

        if (getIntent().hasExtra("dropOffDateTime"))
            myTripsDropOffDateTime.setText(getIntent().getStringExtra("dropOffDateTime"));

        if (getIntent().hasExtra("pickUpDateTime"))
            myTripsPickUpDateTime.setText(getIntent().getStringExtra("pickUpDateTime"));

        if (getIntent().hasExtra("cost"))
            cost.setText(new LoginPreference(this).getCurrencySymbol() + " " + getIntent().getDoubleExtra("cost", 0));
        initViews();
    }

    private void initViews() {
        number = (TextView) findViewById(R.id.MyTripsNumber);
        vehicleImage = (ImageView) findViewById(R.id.MyTripsVehicleImage);
        makeModel = (TextView) findViewById(R.id.MyTripsMakeModelYear);
        pickupLocation = (TextView) findViewById(R.id.MyTripsPickUpLocation);
        dropOffLocation = (TextView) findViewById(R.id.MyTripsDropOffLocation);
        myTripsPickUpDateTime = (TextView) findViewById(R.id.MyTripsPickUpDateTime);
        myTripsDropOffDateTime = (TextView) findViewById(R.id.MyTripsDropOffDateTime);
        cost = (TextView) findViewById(R.id.MyTripsCost);

        btnViewDetails = findViewById(R.id.btnViewDetails);
        btnViewDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnViewDetails:
                // Because this screen finishes after starting the main screen, Back from there
                // does not return to this confirmation.
                Intent i = new Intent(ConfirmationActivity.this, MainActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }
}
