/*
 * Shows upcoming reservations from a GetReservationsResponse as trip cards labelled by reservation
 * number, using the same card layout as completed trips. onBindViewHolder fills each card from the
 * reservation at that position and keeps the Reservation on the holder. Tapping the card starts
 * MyTripsDetailsActivity with the Reservation under the extra "ReservationDetailsInfo". Binding
 * also overwrites the reservation's pickup and drop-off dates with their formatted form.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.MyTripsDetailsActivity;
import com.AldaVex.rentcentric.Models.Responses.GetReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.Reservation;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

public class NavigationMyTripsUpComingAdapter extends
                  RecyclerView.Adapter<NavigationMyTripsUpComingAdapter.MyTripsUpComingViewHolder> {

    private GetReservationsResponse response;
    /**
     * Used to build and start the details Intent when a card is tapped.
     */
    private Context context;

    public NavigationMyTripsUpComingAdapter(GetReservationsResponse response, Context context)
    {
        this.response = response;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyTripsUpComingViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_my_trips, parent, false);

        return new MyTripsUpComingViewHolder(v);
    }

    // replaces the content of views
    @Override
    public void onBindViewHolder(MyTripsUpComingViewHolder holder, int position){
        // e.g. reservation number 1024 gives "Reservation #1024".
        holder.number.setText("Reservation #" + response.getReservations().get(position).getReservationNumber());
        // Images are tried in order: the vehicle's own image URL, then the vehicle type's image
        // URL, then the bundled vehicle drawable. Null and empty strings count as missing, and
        // each branch loads something, so a recycled card always gets its picture replaced.
        if(response.getReservations().get(position).getVehicle().getVehicleImage() != null && !response.getReservations().get(position).getVehicle().getVehicleImage().equals(""))
            Picasso.get().load(response.getReservations().get(position).getVehicle().getVehicleImage()).into(holder.vehicleImage);
        else if(response.getReservations().get(position).getVehicleType().getVehicleTypeImage() != null && !response.getReservations().get(position).getVehicleType().getVehicleTypeImage().equals(""))
            Picasso.get().load(response.getReservations().get(position).getVehicleType().getVehicleTypeImage()).into(holder.vehicleImage);
        else
        {
            Picasso
                    .get()
                    .load(R.drawable.vehicle)
                    .into(holder.vehicleImage);
        }

        // The formatted dates are written into the Reservation itself, so the object handed to the
        // details screen and any later bind of this row carry the formatted text. The card's range
        // is read back through the same getters after both writes and joined with " - ".
        response.getReservations().get(position).setPickupDate(Extensions.FormatDateTimeToEU(response.getReservations().get(position).getPickupDate()));
        response.getReservations().get(position).setDroppffDate(Extensions.FormatDateTimeToEU(response.getReservations().get(position).getDropOffDate()));
        holder.dateTime.setText(response.getReservations().get(position).getPickupDate() + " - " + response.getReservations().get(position).getDropOffDate());

        // The vehicle type name is used only when both make and model are null. Otherwise the ones
        // there are joined with a space.
        if(response.getReservations().get(position).getVehicle().getMakeName() == null && response.getReservations().get(position).getVehicle().getModelName() == null)
            holder.makeModel.setText(response.getReservations().get(position).getVehicleType().getVehicleTypeName());
        else
            holder.makeModel.setText(Extensions.MakeModel(response.getReservations().get(position).getVehicle().getMakeName(), response.getReservations().get(position).getVehicle().getModelName()));
        // Pickup and drop-off locations must be non-null, since their names are read directly.
        holder.pickupLocation.setText(response.getReservations().get(position).getPickUpLocation().getLocationName());
        holder.dropoffLocation.setText(response.getReservations().get(position).getDropOffLocation().getLocationName());
        // toString is called on the amount, so it must be non-null; the text is the currency code,
        // a space and that string.
        holder.cost.setText(response.getReservations().get(position).getCurrencyCode() + " " + response.getReservations().get(position).getTotalAmount().toString());

        // Stored for the card's click listener, which reads it when tapped and so passes the
        // reservation bound most recently to this holder.
        holder.reservationDetailsInfo = response.getReservations().get(position);
    }

    // return size of your dataSet
    @Override
    public int getItemCount() {
        // The count equals the size of the reservations list, which must be non-null once the
        // adapter is attached.
        return response.getReservations().size();
    }

    // provide a reference to the views of your data items
    class MyTripsUpComingViewHolder extends RecyclerView.ViewHolder {

        TextView number, dateTime, makeModel, pickupLocation, dropoffLocation, cost;
        ImageView vehicleImage;
        Reservation reservationDetailsInfo;

        MyTripsUpComingViewHolder(View v){
            super(v);

            number = v.findViewById(R.id.MyTripsNumber);
            vehicleImage = v.findViewById(R.id.MyTripsVehicleImage);
            dateTime = v.findViewById(R.id.MyTripsDateTime);
            makeModel = v.findViewById(R.id.MyTripsMakeModelYear);
            pickupLocation = v.findViewById(R.id.MyTripsPickUpLocation);
            dropoffLocation = v.findViewById(R.id.MyTripsDropOffLocation);
            cost = v.findViewById(R.id.MyTripsCost);

            // The whole card is the tap target. putExtra accepts the Reservation only because
            // Reservation is Parcelable or Serializable.
            v.setOnClickListener(view -> {
                Intent intent = new Intent(context, MyTripsDetailsActivity.class);
                intent.putExtra("ReservationDetailsInfo", reservationDetailsInfo);
                context.startActivity(intent);
            });
        }
    }
}
