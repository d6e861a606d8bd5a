package com.AldaVex.rentcentric.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.AldaVex.rentcentric.Adapters.ReserveLocationsAdapter;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.R;

/**
 * List view of the map's last search: one card per location with its vehicles. The map screen
 * stores the search in GetVehicleDetailsPreference and closes before this opens.
 */
public class VehiclesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles);

        Intent intent = getIntent();
        RecyclerView recyclerView = findViewById(R.id.VehiclesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A vehicle card opens the booking screen and closes this one, so the context is this
        // activity.
        recyclerView.setAdapter(new ReserveLocationsAdapter(new GetVehicleDetailsPreference(this).getLocationsByAvailableVehicles(),
                this, intent.getStringExtra("StartDate"), intent.getStringExtra("StartTime"),
                intent.getStringExtra("EndDate"), intent.getStringExtra("EndTime"),
                intent.getIntExtra("categoryId", 0)));
    }

    /**
     * The map screen was closed, so back opens it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class).putExtra("isOpenMap", true)
                .putExtra("categoryId", getIntent().getIntExtra("categoryId", 0)));
        finish();
    }
}
