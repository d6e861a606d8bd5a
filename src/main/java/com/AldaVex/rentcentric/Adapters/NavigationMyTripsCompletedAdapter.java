/*
 * Shows past rentals from a GetRentalsResponse as trip cards, each labelled with its RA number.
 * onBindViewHolder fills a card from the rental at the given position and keeps that Rental on the
 * holder. Tapping the card starts MyTripsDetailsActivity with the Rental under the extra
 * "AgreementDetailsInfo". Binding writes formatted pickup and drop-off times back into the rental
 * objects held by the response.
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
import com.AldaVex.rentcentric.Models.Responses.GetRentalsResponse;
import com.AldaVex.rentcentric.Models.Responses.Rental;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.squareup.picasso.Picasso;

public class NavigationMyTripsCompletedAdapter extends
                  RecyclerView.Adapter<NavigationMyTripsCompletedAdapter.MyTripsCompletedViewHolder> {

    private GetRentalsResponse response;
    /**
     * Used both to build the Intent and to start the activity from the card click.
     */
    private Context context;

    public NavigationMyTripsCompletedAdapter(GetRentalsResponse response, Context context)
    {
        this.response = response;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NavigationMyTripsCompletedAdapter.MyTripsCompletedViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_my_trips, parent, false);

        return new NavigationMyTripsCompletedAdapter.MyTripsCompletedViewHolder(v);
    }

    // replaces the content of views
    @Override
    public void onBindViewHolder(NavigationMyTripsCompletedAdapter.MyTripsCompletedViewHolder holder, int position){
        holder.number.setText("Trip #" + response.getRentals().get(position).getRANumber());
        // Only a non-null, non-empty vehicle image URL is loaded. This adapter has no fallback to
        // a type image or the bundled drawable, and makes no other image call.
        if(response.getRentals().get(position).getVehicle().getVehicleImage() != null && !response.getRentals().get(position).getVehicle().getVehicleImage().equals(""))
        {
            Picasso.get().load(response.getRentals().get(position).getVehicle().getVehicleImage()).into(holder.vehicleImage);
        }

        // The formatted times are stored back into the Rental, so the object later put into the
        // Intent carries them. The card's date range below is read back through the getters after
        // both setters have run.
        response.getRentals().get(position).setPickupDate(Extensions.FormatDateTimeToEU(response.getRentals().get(position).getPickUpDateTime()));
        response.getRentals().get(position).setDropOffDateTime(Extensions.FormatDateTimeToEU(response.getRentals().get(position).getDropOffDateTime()));
        holder.dateTime.setText(response.getRentals().get(position).getPickUpDateTime() + " - " + response.getRentals().get(position).getDropOffDateTime());
        // Make and model, those there, are joined with a space, with no fallback to a type name.
        holder.makeModel.setText(Extensions.MakeModel(response.getRentals().get(position).getVehicle().getMakeName(), response.getRentals().get(position).getVehicle().getModelName()));
        // Pickup and drop-off locations must be non-null, since their names are read directly.
        holder.pickupLocation.setText(response.getRentals().get(position).getPickUpLocation().getLocationName());
        holder.dropoffLocation.setText(response.getRentals().get(position).getDropOffLocation().getLocationName());
        // The text is the currency code, a space, then the total amount through string
        // concatenation, so a null amount shows as "null" instead of failing.
        holder.cost.setText(response.getRentals().get(position).getCurrencyCode() + " " + response.getRentals().get(position).getTotalAmount());

        // Stored for the card's click listener, which reads it at tap time and so passes the
        // rental bound most recently to this holder.
        holder.agreementDetailsInfo = response.getRentals().get(position);
    }

    // return size of your dataSet
    @Override
    public int getItemCount() {
        // The count equals the size of the rentals list, which must be non-null once the adapter
        // is attached.
        return response.getRentals().size();
    }

    // provide a reference to the views of your data items
    class MyTripsCompletedViewHolder extends RecyclerView.ViewHolder {

        TextView number, dateTime, makeModel, pickupLocation, dropoffLocation, cost;
        ImageView vehicleImage;
        Rental agreementDetailsInfo;

        MyTripsCompletedViewHolder(View v){
            super(v);

            number = v.findViewById(R.id.MyTripsNumber);
            vehicleImage = v.findViewById(R.id.MyTripsVehicleImage);
            dateTime = v.findViewById(R.id.MyTripsDateTime);
            makeModel = v.findViewById(R.id.MyTripsMakeModelYear);
            pickupLocation = v.findViewById(R.id.MyTripsPickUpLocation);
            dropoffLocation = v.findViewById(R.id.MyTripsDropOffLocation);
            cost = v.findViewById(R.id.MyTripsCost);

            // The whole card is the tap target. putExtra accepts the Rental only because Rental is
            // Parcelable or Serializable.
            v.setOnClickListener(view -> {
                Intent intent = new Intent(context, MyTripsDetailsActivity.class);
                intent.putExtra("AgreementDetailsInfo", agreementDetailsInfo);
                context.startActivity(intent);
            });
        }
    }
}
