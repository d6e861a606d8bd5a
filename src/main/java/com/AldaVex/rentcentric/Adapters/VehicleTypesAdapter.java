/*
 * Shows the available vehicle types as cards with an image, name, memo and taxed day, week and
 * month prices. Tapping a card opens the main screen for that type with the map open. Binding
 * picks, from each type's quote list, the quote whose company flag matches the account's company
 * flag from LoginPreference. Each holder remembers its bound position, so its click listener reads
 * the right type from the response list.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VehicleTypesAdapter extends RecyclerView.Adapter<VehicleTypesAdapter.ReserveVehiclesViewHolder> {

    /**
     * This is the backing list, bound by position; it must not be null, because getItemCount reads
     * its size.
     */
    private ArrayList<ListAvailableVehicleTypesAndRatesDTO> response;
    private Context context;
    private LoginPreference loginPreference;

    /**
     * The adapter keeps the list that is passed in, so changes to that list show after the adapter
     * is notified.
     */
    public VehicleTypesAdapter(Context context, ArrayList<ListAvailableVehicleTypesAndRatesDTO> response) {
        this.response = response;
        this.context = context;
        loginPreference = new LoginPreference(context);

    }

    @Override
    public ReserveVehiclesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ctegory_item, parent, false);
        return new ReserveVehiclesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReserveVehiclesViewHolder holder, final int position) {

        // An image is only loaded when the type has a non-empty URL; otherwise the bundled one shows.
        if (response.get(position).getVehicleType().getVehicleTypeImage() != null && !response.get(position).getVehicleType().getVehicleTypeImage().equals(""))
            Picasso.get().load(response.get(position).getVehicleType().getVehicleTypeImage()).into(holder.vehicleImage);
        else
            Picasso.get().load(R.drawable.vehicle).into(holder.vehicleImage);

        holder.tvVehicleName.setText(response.get(position).getVehicleType().getVehicleTypeName());
        // The vehicle type's memo text is shown in the view named tvVehicleNumbers.
        holder.tvVehicleNumbers.setText(response.get(position).getVehicleType().getMemo());
        holder.position = position;
        // A null quote list leaves the three cost texts empty on this bind.
        holder.tvCostPerDay.setText("");
        holder.tvCostPerWeek.setText("");
        holder.tvCostPerMonth.setText("");
        if(response.get(position).getQuoteCalculates()!=null) {
            // A company customer sees the company quote; everyone else the other one.
            for (int i = 0; i < response.get(position).getQuoteCalculates().size(); i++) {

                    // When several quotes match the account, the prices of the last one remain.
                    // For example, a non-company customer with quotes [company, standard A,
                    // standard B] sees B.
                    if (response.get(position).getQuoteCalculates().get(i).getIsCompanyRate() && loginPreference.getIsCompany()) {
                    // Example with symbol "$" and a daily rate with taxes of 45.5: "$ 45.5".
                    holder.tvCostPerDay.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getDailyRateWithTaxes());
                    holder.tvCostPerWeek.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getWeeklyRateWithTaxes());
                    holder.tvCostPerMonth.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getMonthlyRateWithTaxes());
                } else if (!response.get(position).getQuoteCalculates().get(i).getIsCompanyRate() && !loginPreference.getIsCompany()) {
                    holder.tvCostPerDay.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getDailyRateWithTaxes());
                    holder.tvCostPerWeek.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getWeeklyRateWithTaxes());
                    holder.tvCostPerMonth.setText(loginPreference.getCurrencySymbol() + " " +
                            response.get(position).getQuoteCalculates().get(i).getMonthlyRateWithTaxes());
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    /**
     * This holder is separate from the same-named holder in ReserveVehiclesAdapter; each is an
     * inner class of its own adapter.
     */
    class ReserveVehiclesViewHolder extends RecyclerView.ViewHolder {
        ImageView vehicleImage;
        TextView tvVehicleName, tvVehicleNumbers,tvCostPerDay,tvCostPerWeek,tvCostPerMonth;
        LinearLayout llTimeContainer;
        int position;

        ReserveVehiclesViewHolder(View itemView) {
            super(itemView);

            vehicleImage = itemView.findViewById(R.id.ivVehicleImage);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvVehicleNumbers = itemView.findViewById(R.id.tvVehicleMemo);
            llTimeContainer = itemView.findViewById(R.id.llTimeContainer);
            tvCostPerDay = itemView.findViewById(R.id.tvCostPerDay);
            tvCostPerWeek = itemView.findViewById(R.id.tvCostPerWeek);
            tvCostPerMonth = itemView.findViewById(R.id.tvCostPerMonth);
            // The time container is made visible once per holder, when the holder is created.
            llTimeContainer.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(view -> {

                Intent intent = new Intent(context, MainActivity.class);
                // Only the tapped type's id identifies the choice, since categoryId is always sent
                // as 0 from this screen.
                intent.putExtra("vehicleTypeId",response.get(position).getVehicleType().getVehicleTypeId());
                intent.putExtra("categoryId",0);
                intent.putExtra("isOpenMap",true);
                // Unlike the vehicle list, this screen is not finished after the next activity
                // starts.
                context.startActivity(intent);
            });
        }
    }
}
