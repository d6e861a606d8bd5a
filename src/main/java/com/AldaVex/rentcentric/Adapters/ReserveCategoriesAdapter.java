/*
 * Shows vehicle categories as image cards and turns a tap into navigation. The fragment that hosts
 * the adapter decides three things: whether a synthetic "All Categories" entry is appended to the
 * result list, how the model count is worded, and where a tap leads. Each holder records the
 * position it was last bound to, and its click listener reads the result at that position from the
 * shared response. Under NavigationReserveByCategoryFragment a tap opens WheelLoadersActivity with
 * the picked result and location; under any other host it opens MainActivity with the category id
 * and the map flag.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.WheelLoadersActivity;
import com.AldaVex.rentcentric.Fragments.CategoriesFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.Result;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.R;
import com.squareup.picasso.Picasso;

public class ReserveCategoriesAdapter extends RecyclerView.Adapter<ReserveCategoriesAdapter.ReserveVehiclesViewHolder> {

    GetAvailableVehicleTypesCategoriesResponse response;
    Fragment context;
    Result allCategoriesResult;

    public ReserveCategoriesAdapter(Fragment context, GetAvailableVehicleTypesCategoriesResponse response) {
        this.response = response;
        this.context = context;

        // Only for CategoriesFragment, a Result built with a zero first argument is added at the
        // end of the response's own list. It becomes the last card, and getItemCount grows by one.
        if (context instanceof CategoriesFragment) {
            allCategoriesResult = new Result(0, "", "All Categories");
            response.getResult().add(allCategoriesResult);
        }
    }

    @NonNull
    @Override
    public ReserveVehiclesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ReserveVehiclesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ctegory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveVehiclesViewHolder holder, int position) {
        // A null or empty image string falls back to the bundled vehicle drawable, so a recycled
        // view does not keep the previous card's picture.
        if (response.getResult().get(position).getImage() != null &&
                !response.getResult().get(position).getImage().equals(""))
            Picasso.get()
                    .load(response.getResult().get(position).getImage())
                    .into(holder.vehicleImage);
        else
            Picasso.get()
                    .load(R.drawable.vehicle)
                    .into(holder.vehicleImage);

        holder.tvVehicleName.setText(response.getResult().get(position).getDescription());

        if (context instanceof CategoriesFragment) {
            // Here a null models list is allowed and shows "All Models available". Otherwise the
            // wording is singular only for exactly one, so 1 gives "1 Model available" while 0 or
            // 3 give "0 Models available" and "3 Models available".
            if (response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO() == null) {
                holder.tvVehicleNumbers.setText("All Models available");
            } else if (response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() !=
                    1) {
                holder.tvVehicleNumbers.setText(response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() + " Models available");
            } else {
                holder.tvVehicleNumbers.setText(response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() + " Model available");
            }
        } else {
            // Outside CategoriesFragment the models list is sized without a null check, so every
            // result must carry a list.
            if (response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() !=
                    1) {
                holder.tvVehicleNumbers.setText(response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() + " Models available");
            } else {
                holder.tvVehicleNumbers.setText(response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO().size() + " Model available");
            }
        }

        // Stored so that the click listener, set once in the holder's constructor, knows which
        // result this view now shows.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return response.getResult().size();
    }

    class ReserveVehiclesViewHolder extends RecyclerView.ViewHolder {
        CardView cvMainContainer;
        LinearLayout llMainContainer;
        ImageView vehicleImage;
        TextView tvVehicleName, tvVehicleNumbers;
        int position;

        ReserveVehiclesViewHolder(View view) {
            super(view);
            cvMainContainer = view.findViewById(R.id.cvMainContainer);
            llMainContainer = view.findViewById(R.id.llMainContainer);
            vehicleImage = view.findViewById(R.id.ivVehicleImage);
            tvVehicleName = view.findViewById(R.id.tvVehicleName);
            tvVehicleNumbers = view.findViewById(R.id.tvVehicleMemo);

            view.setOnClickListener(v -> {
                if (context instanceof NavigationReserveByCategoryFragment) {
                    Intent i = new Intent(context.getActivity(), WheelLoadersActivity.class);
                    i.putExtra("vehicleTypeResult", response.getResult().get(position));
                    // The location name comes from the selected item of the spLocations spinner in
                    // the fragment's own view. The location email is saved to preferences before
                    // the activity starts.
                    i.putExtra("locationName", ((Spinner) context.getView().findViewById(R.id.spLocations)).getSelectedItem().toString());
                    new GetLocationDetailsPreference(context.getActivity()).setEmail(response.getResult().get(position).getLocationEmail());
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context.getActivity(), MainActivity.class);
                    // vehicleTypeId is sent as 0 only when the result has a models list; otherwise
                    // the extra is left out.
                    if (response.getResult().get(position).getListAvailableVehicleTypesAndRatesDTO() != null)
                        i.putExtra("vehicleTypeId", 0);
                    i.putExtra("categoryId", response.getResult().get(position).getCategoryID());
                    i.putExtra("isOpenMap", true);
                    context.startActivity(i);
                }
            });
        }
    }
}
