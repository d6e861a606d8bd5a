/*
 * Lists nearby rental locations, each as a card with address, name and distance above a nested
 * list of that location's vehicles. The pickup and return dates, times and category id given to
 * the constructor are passed unchanged to every nested ReserveVehiclesAdapter. Binding a card also
 * writes that location's email, city and country to GetLocationDetailsPreference. Those stored
 * values therefore belong to whichever card was bound most recently, not to one the user picked.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.R;

public class ReserveLocationsAdapter extends RecyclerView.Adapter<ReserveLocationsAdapter.ReserveLocationsViewHolder> {

    private GetLocationsByAvailableVehicles response;
    private Context context;
    private String startDate, startTime, endDate, endTime;
    private Integer categoryId;

    public ReserveLocationsAdapter(GetLocationsByAvailableVehicles response, Context context, String startDate, String startTime, String endDate, String endTime, Integer categoryId) {
        this.response = response;
        this.context = context;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.categoryId = categoryId;
    }

    @NonNull
    @Override
    public ReserveLocationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReserveLocationsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_reserve_locations, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveLocationsViewHolder holder, int position) {
        // Locations without an available-vehicles list are skipped; their card is left empty.
        if (response.getResult().get(position).getAvailableVehiclesWithRateDto() != null) {
            holder.locationAddress.setText(response.getResult().get(position).getLocationDto().getLocationAddress());
            holder.locationName.setText(response.getResult().get(position).getLocationDto().getLocationName());
            // The distance is joined to " KM" as it is, with no rounding or unit conversion.
            holder.locationDistance.setText(response.getResult().get(position).getDistance() + " KM");
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list. A fresh layout manager and adapter are set on every bind, replacing
            // any left from a recycled card.
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recyclerView.setAdapter(new ReserveVehiclesAdapter(response.getResult().get(position), context, startDate, startTime, endDate, endTime, categoryId));

            // A null or empty location email falls back to the parent location's email, which is
            // stored whatever its value.
            if (response.getResult().get(position).getLocationDto().getLocationEmail() != null && !response.getResult().get(position).getLocationDto().getLocationEmail().isEmpty())
                new GetLocationDetailsPreference(context).setEmail(response.getResult().get(position).getLocationDto().getLocationEmail());
            else
                new GetLocationDetailsPreference(context).setEmail(response.getResult().get(position).getLocationDto().getParentLocationEmail());
            new GetLocationDetailsPreference(context).setCity(response.getResult().get(position).getLocationDto().getLocationCity());
            new GetLocationDetailsPreference(context).setCountry(response.getResult().get(position).getLocationDto().getLocationCountry());
        } else {
            // Cleared because the holder may be recycled from a card that showed another location.
            // Removing the inner adapter stops that location's vehicles from showing.
            holder.locationAddress.setText("");
            holder.locationName.setText("");
            holder.locationDistance.setText("");
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return response.getResult().size();
    }

    class ReserveLocationsViewHolder extends RecyclerView.ViewHolder {
        TextView locationAddress, locationName, locationDistance;
        RecyclerView recyclerView;

        ReserveLocationsViewHolder(View view) {
            super(view);
            locationAddress = view.findViewById(R.id.VehiclesLocationAddress);
            // These sizes are set in code and override the layout: address 14, name 12, distance
            // 10. The single-argument setTextSize reads them as scaled pixels.
            locationAddress.setTextSize(14);
            locationName = view.findViewById(R.id.VehiclesLocationName);
            locationName.setTextSize(12);
            locationDistance = view.findViewById(R.id.VehiclesLocationDistance);
            locationDistance.setTextSize(10);
            recyclerView = view.findViewById(R.id.ReserveLocationsRecyclerView);
        }
    }
}
