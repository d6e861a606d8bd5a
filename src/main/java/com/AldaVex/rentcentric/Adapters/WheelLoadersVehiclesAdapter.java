/*
 * Shows one card per priced vehicle type in a RecyclerView, filling each card's image, name, memo
 * and day, week and month rates from two parallel lists, vehicleTypes and quoteCalculates, read at
 * the same index. Tapping a card opens PickupTimeSlotActivity with that index's vehicle type and
 * quote, plus the location id and name given to the constructor. Tapping the info link opens the
 * vehicle type's code as a URL. The currency symbol and company flag come from one LoginPreference
 * created per adapter.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.PickupTimeSlotActivity;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WheelLoadersVehiclesAdapter extends RecyclerView.Adapter<WheelLoadersVehiclesAdapter.ReserveVehiclesViewHolder> {

    /**
     * Parallel to quoteCalculates: entry i of each list describes the same card. vehicleTypes must
     * therefore hold at least as many entries as quoteCalculates, which sets the item count.
     */
    ArrayList<VehicleType> vehicleTypes;
    ArrayList<QuoteCalculate> quoteCalculates;
    private Context context;
    int locationID;
    String locationName;
    private LoginPreference loginPreference;

    /**
     * Both lists are stored as given rather than copied, so later changes made by the caller show
     * up on the next bind after a notify call.
     */
    public WheelLoadersVehiclesAdapter(int locationid,String locationname, ArrayList<VehicleType> vehicleTypes, ArrayList<QuoteCalculate> quoteCalculates, Context context) {
        this.vehicleTypes = vehicleTypes;
        this.quoteCalculates = quoteCalculates;
        this.context = context;
        this.locationID = locationid;
        this.locationName = locationname;

        loginPreference = new LoginPreference(context);
    }

    @NonNull
    @Override
    public ReserveVehiclesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates card_ctegory_item without attaching it, because RecyclerView adds the row to
        // the parent itself.
        return new ReserveVehiclesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_ctegory_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveVehiclesViewHolder reserveVehiclesViewHolder, final int i) {
        // Picasso loads the image URL when it is non-null and non-empty; otherwise the bundled
        // image.
        if (vehicleTypes.get(i).getVehicleTypeImage() != null && !vehicleTypes.get(i).getVehicleTypeImage().equals("")) {
            Picasso.get().load(vehicleTypes.get(i).getVehicleTypeImage()).into(reserveVehiclesViewHolder.vehicleImage);
        } else {
            Picasso.get().load(R.drawable.vehicle).into(reserveVehiclesViewHolder.vehicleImage);
        }
        reserveVehiclesViewHolder.tvVehicleName.setText(vehicleTypes.get(i).getVehicleTypeName());
        reserveVehiclesViewHolder.tvVehicleMemo.setText(vehicleTypes.get(i).getMemo());
        // Stores the bound index so the card click handler, set once in the holder's constructor,
        // reads the row shown now and not the row the holder was first bound to.
        reserveVehiclesViewHolder.position = i;
        // Each rate is shown as the stored currency symbol, a space, then the rate; for example,
        // symbol "$" and a daily rate of 45 give "$ 45".
        if (quoteCalculates.get(i).getIsCompanyRate() && loginPreference.getIsCompany()) {
            reserveVehiclesViewHolder.tvCostPerDay.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getDailyRate());
            reserveVehiclesViewHolder.tvCostPerWeek.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getWeeklyRate());
            reserveVehiclesViewHolder.tvCostPerMonth.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getMonthlyRate());
        } else {
            reserveVehiclesViewHolder.tvCostPerDay.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getDailyRate());
            reserveVehiclesViewHolder.tvCostPerWeek.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getWeeklyRate());
            reserveVehiclesViewHolder.tvCostPerMonth.setText(loginPreference.getCurrencySymbol() + " " + quoteCalculates.get(i).getMonthlyRate());
        }

        reserveVehiclesViewHolder.tvVehicleMemo.setText(vehicleTypes.get(i).getMemo());

        // getCode() must not return null here. A non-empty code shows the info link and is stored
        // as its tag, which the click handler opens as a URL; an empty one hides the link.
        if (!vehicleTypes.get(i).getCode().equals("")) {
            reserveVehiclesViewHolder.tvVehicleInfo.setVisibility(View.VISIBLE);
            reserveVehiclesViewHolder.tvVehicleInfo.setTag(vehicleTypes.get(i).getCode());
        } else {
            reserveVehiclesViewHolder.tvVehicleInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from quoteCalculates, so a card exists for each quote, and vehicleTypes
        // is indexed by the same positions.
        return quoteCalculates.size();
    }

    /**
     * An inner (non-static) class, so its click handlers can reach the adapter's lists, context
     * and location fields.
     */
    class ReserveVehiclesViewHolder extends RecyclerView.ViewHolder {

        ImageView vehicleImage;
        TextView tvVehicleName, tvVehicleMemo;
        LinearLayout llTimeContainer;
        TextView tvCostPerDay, tvCostPerWeek, tvCostPerMonth, tvVehicleInfo;
        /**
         * Index of the row last bound, set in onBindViewHolder; it is 0 until the first bind.
         */
        int position = 0;

        ReserveVehiclesViewHolder(@NonNull View itemView) {
            super(itemView);
            vehicleImage = itemView.findViewById(R.id.ivVehicleImage);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvVehicleMemo = itemView.findViewById(R.id.tvVehicleMemo);
            llTimeContainer = itemView.findViewById(R.id.llTimeContainer);
            tvCostPerDay = itemView.findViewById(R.id.tvCostPerDay);
            tvCostPerWeek = itemView.findViewById(R.id.tvCostPerWeek);
            tvCostPerMonth = itemView.findViewById(R.id.tvCostPerMonth);
            tvVehicleInfo = itemView.findViewById(R.id.tvVehicleInfo);

            // The time container is made visible for every row of this list.
            llTimeContainer.setVisibility(View.VISIBLE);

            // Reads the tag set in onBindViewHolder. The link is visible, and so clickable, only
            // after a non-empty code has been stored there.
            tvVehicleInfo.setOnClickListener(view -> {
                String url = tvVehicleInfo.getTag().toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            });

            // Passes the vehicle type and quote as extras, which Intent only accepts if both model
            // types are Parcelable or Serializable. The location id and name from the constructor
            // are passed too.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, PickupTimeSlotActivity.class);
                intent.putExtra("vehicleType", vehicleTypes.get(position));
                intent.putExtra("quoteCalculate", quoteCalculates.get(position));
                intent.putExtra("locationId", locationID);
                intent.putExtra("locationName", locationName);
                context.startActivity(intent);
            });
        }
    }
}
