package com.AldaVex.rentcentric.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Adapters.WheelLoadersVehiclesAdapter;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.Result;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;

import java.util.ArrayList;

/**
 * The vehicle types of one category, each with its day, week and month price. A type opens the
 * pick-up time screen.
 */
public class WheelLoadersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_loaders);

        Result result = getIntent().getParcelableExtra("vehicleTypeResult");
        LoginPreference loginPreference = new LoginPreference(this);
        ((TextView) findViewById(R.id.WheelLoadersTitle)).setText(result.getDescription());

        // One quote per type, index-aligned with the types: the company rate for company accounts,
        // a personal one otherwise, or else the first there is.
        Boolean isCompany = loginPreference.getIsCompany();
        ArrayList<VehicleType> vehicleTypes = new ArrayList<>();
        ArrayList<QuoteCalculate> quoteCalculates = new ArrayList<>();
        for (ListAvailableVehicleTypesAndRatesDTO dto : result.getListAvailableVehicleTypesAndRatesDTO()) {
            QuoteCalculate chosen = null;
            for (QuoteCalculate quote : dto.getQuoteCalculates()) {
                if (chosen == null || !isCompany.equals(chosen.getIsCompanyRate()) && isCompany.equals(quote.getIsCompanyRate()))
                    chosen = quote;
            }
            if (chosen != null) {
                vehicleTypes.add(dto.getVehicleType());
                quoteCalculates.add(chosen);
            }
        }

        // The categories were asked for the location chosen on the reserve screen.
        RecyclerView recyclerView = findViewById(R.id.WheelLoadersRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WheelLoadersVehiclesAdapter(loginPreference.getLocationID(),
                getIntent().getStringExtra("locationName"), vehicleTypes, quoteCalculates, this));
    }
}
