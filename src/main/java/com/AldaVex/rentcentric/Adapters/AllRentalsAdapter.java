/*
 * Shows each active reservation or rental from a GetActiveReservationsResponse as a card in a
 * RecyclerView. onBindViewHolder reads the list item at the given position, fills the card's text
 * and image, and stores that item on the holder. The button listener is set once in the holder
 * constructor; when tapped it reads that stored item and opens NavigationDriveFragment with it.
 * Binding also writes formatted pickup and drop-off times back into the response's items, so the
 * response is state that changes between binds.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

public class AllRentalsAdapter extends
                  RecyclerView.Adapter<AllRentalsAdapter.AllRentalsViewHolder> {

    private GetActiveReservationsResponse response;
    /**
     * Must be a FragmentActivity, because the button listener casts it to one to reach its support
     * fragment manager.
     */
    private Context context;

    public AllRentalsAdapter(GetActiveReservationsResponse response, Context context)
    {
        this.response = response;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AllRentalsViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.rental_card, parent, false);

        return new AllRentalsViewHolder(v);
    }

    // replaces the content of views
    @Override
    public void onBindViewHolder(AllRentalsAdapter.AllRentalsViewHolder holder, int position){

        // A rental id of 0 marks an entry with no rental yet: it is labelled by reservation number
        // and gets the start-trip button. Any other id labels it by rental id and gets the
        // end-trip button, e.g. id 57 gives "Rental #57".
        if(response.getResult().getReservationList().get(position).getRentalId() == 0)
        {
            holder.number.setText("Reservation #" + response.getResult().getReservationList().get(position).getReservationNumber());
            holder.rentalButton.setText(R.string.start_trip);
        }
        else
        {
            holder.number.setText("Rental #" + response.getResult().getReservationList().get(position).getRentalId());
            holder.rentalButton.setText(R.string.end_trip);
        }

        // Images are tried in order: the vehicle's own image URL, then the vehicle type's image
        // URL, then the bundled vehicle drawable. Null and empty strings both count as missing,
        // and every branch loads something, so a recycled card never keeps an earlier row's
        // picture.
        if(response.getResult().getReservationList().get(position).getVehicle().getVehicleImage() != null && !response.getResult().getReservationList().get(position).getVehicle().getVehicleImage().equals(""))
            Picasso.get().load(response.getResult().getReservationList().get(position).getVehicle().getVehicleImage()).into(holder.vehicleImage);
        else if(response.getResult().getReservationList().get(position).getVehicleType().getVehicleTypeImage() != null && !response.getResult().getReservationList().get(position).getVehicleType().getVehicleTypeImage().equals(""))
            Picasso.get().load(response.getResult().getReservationList().get(position).getVehicleType().getVehicleTypeImage()).into(holder.vehicleImage);
        else
        {
            Picasso
                    .get()
                    .load(R.drawable.vehicle)
                    .into(holder.vehicleImage);
        }

        // The formatted times replace the originals in the model item itself. The item stored for
        // the button and any later bind of this position therefore see the formatted values, not
        // the ones received in the response.
        response.getResult().getReservationList().get(position).setPickUpDateTime(Extensions.FormatDateTimeToEU(response.getResult().getReservationList().get(position).getPickUpDateTime()));
        response.getResult().getReservationList().get(position).setDropOffDateTime(Extensions.FormatDateTimeToEU(response.getResult().getReservationList().get(position).getDropOffDateTime()));
        holder.dateTime.setText(response.getResult().getReservationList().get(position).getPickUpDateTime() + " - " + response.getResult().getReservationList().get(position).getDropOffDateTime());

        // The vehicle type name is used only when both make and model are null. Otherwise the ones
        // there are joined with a space.
        if(response.getResult().getReservationList().get(position).getVehicle().getMakeName() == null && response.getResult().getReservationList().get(position).getVehicle().getModelName() == null)
            holder.makeModel.setText(response.getResult().getReservationList().get(position).getVehicleType().getVehicleTypeName());
        else
            holder.makeModel.setText(Extensions.MakeModel(response.getResult().getReservationList().get(position).getVehicle().getMakeName(), response.getResult().getReservationList().get(position).getVehicle().getModelName()));
        holder.pickupLocation.setText(response.getResult().getReservationList().get(position).getPickUpLocation().getLocationName());
        holder.dropoffLocation.setText(response.getResult().getReservationList().get(position).getDropOffLocation().getLocationName());
        // Currency code and amount are joined by a space, e.g. "EUR" and 45.5 give "EUR 45.5";
        // toString is called on the amount, so it must be non-null.
        holder.cost.setText(response.getResult().getReservationList().get(position).getCurrencyCode() + " " + response.getResult().getReservationList().get(position).getTotalAmount().toString());

        // Kept on the holder so the click listener, which is created once per holder, sends the
        // item bound most recently rather than one fixed when the holder was built.
        holder.reservationDetailsInfo = response.getResult().getReservationList().get(position);
    }

    // return size of your dataSet
    @Override
    public int getItemCount() {
        // The count comes straight from the reservation list, so the response and its result must
        // be non-null before the adapter is attached.
        return response.getResult().getReservationList().size();
    }

    // provide a reference to the views of your data items
    class AllRentalsViewHolder extends RecyclerView.ViewHolder {

        TextView number, dateTime, makeModel, pickupLocation, dropoffLocation, cost;
        ImageView vehicleImage;
        Button rentalButton;
        /**
         * Set on every bind and null until the first one; the button listener reads it at tap
         * time.
         */
        ReservationList reservationDetailsInfo;

        AllRentalsViewHolder(View v){
            super(v);

            number = v.findViewById(R.id.MyTripsNumber);
            vehicleImage = v.findViewById(R.id.MyTripsVehicleImage);
            dateTime = v.findViewById(R.id.MyTripsDateTime);
            makeModel = v.findViewById(R.id.MyTripsMakeModelYear);
            pickupLocation = v.findViewById(R.id.MyTripsPickUpLocation);
            dropoffLocation = v.findViewById(R.id.MyTripsDropOffLocation);
            rentalButton = v.findViewById(R.id.bt_rentalCard);
            cost = v.findViewById(R.id.MyTripsCost);

            // Puts the bound item in a Bundle under the key "GetActiveReservationsResponse",
            // although the value is a single ReservationList entry. It then replaces whatever is
            // in MainContainer with a new NavigationDriveFragment carrying that Bundle, without
            // adding the transaction to the back stack.
            rentalButton.setOnClickListener(view -> {
                NavigationDriveFragment navigationDriveFragment = new NavigationDriveFragment();
                Bundle args = new Bundle();
                args.putParcelable("GetActiveReservationsResponse", reservationDetailsInfo);
                navigationDriveFragment.setArguments(args);

                ((FragmentActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, navigationDriveFragment).commit();
            });

        }
    }
}
