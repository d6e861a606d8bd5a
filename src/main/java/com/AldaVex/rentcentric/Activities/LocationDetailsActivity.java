/*
 * Reads one location from whichever source the intent points to and fills the detail views from
 * it. The address is shown on two lines: the street, then "city, country". No request is made
 * apart from the image load.
 */
package com.AldaVex.rentcentric.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

/**
 * A rental location's name, address, phone, e-mail and description. The booking screen leaves the
 * location in GetVehicleDetailsPreference ("LocationDTO" extra); the drive screen passes it as
 * "VehicleDetailsInfo".
 */
public class LocationDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        // The boolean "LocationDTO" extra selects the source; when it is absent it counts as
        // false, so the parcelable extra is read.
        LocationDto location = getIntent().getBooleanExtra("LocationDTO", false)
                ? new GetVehicleDetailsPreference(this).getLocationDto()
                : getIntent().getParcelableExtra("VehicleDetailsInfo");

        // Picasso is called only when an image URL is present; otherwise the view keeps what the
        // layout gives it.
        if (Extensions.isNotNullOrEmpty(location.getLocationImage()))
            Picasso.get().load(location.getLocationImage()).into((ImageView) findViewById(R.id.LocationDetailsImage));
        ((TextView) findViewById(R.id.LocationDetailsName)).setText(location.getLocationName());
        ((TextView) findViewById(R.id.LocationDetailsAddress)).setText(location.getLocationAddress() + "\n"
                + location.getLocationCity() + ", " + location.getLocationCountry());
        ((TextView) findViewById(R.id.LocationDetailsPhone)).setText(location.getLocationPhone());
        ((TextView) findViewById(R.id.LocationDetailsEmail)).setText(location.getLocationEmail());
        ((TextView) findViewById(R.id.LocationDetailsDescription)).setText(location.getLocationDescription());
    }
}
