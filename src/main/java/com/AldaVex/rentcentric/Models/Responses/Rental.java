/*
 * Gson fills a Rental from the rentals reply. Parcelable then carries the same data between
 * Android components: writeToParcel flattens the fields and the Parcel constructor, reached
 * through CREATOR, rebuilds them. Nested vehicle, type and location objects travel as Parcelables
 * of their own, so those classes have to stay Parcelable. All fields are references, so nulls
 * survive both the JSON mapping and the parcel round trip.
 */
package com.AldaVex.rentcentric.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.VehicleType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rental agreement (a trip) of the customer. Dates come as "MM/dd/yyyy hh:mm a". Parcelable so
 * it can be handed to the trip details screen.
 */
public class Rental implements Parcelable {

    @SerializedName("RANumber")
    @Expose
    private String raNumber;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("Vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("VehicleType")
    @Expose
    private VehicleType vehicleType;
    @SerializedName("PickUpLocation")
    @Expose
    private LocationDto pickUpLocation;
    @SerializedName("DropOffLocation")
    @Expose
    private LocationDto dropOffLocation;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("CustomerNotes")
    @Expose
    private String customerNotes;

    /**
     * Fields are read back in exactly the order writeToParcel writes them. A Parcel has no keys,
     * so a field added to or moved in only one of the two methods shifts every later read onto the
     * wrong data.
     */
    protected Rental(Parcel in) {
        raNumber = in.readString();
        pickUpDateTime = in.readString();
        dropOffDateTime = in.readString();
        // readParcelable returns null wherever writeParcelable wrote a null, so a rental without a
        // vehicle or location survives the round trip.
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        pickUpLocation = in.readParcelable(LocationDto.class.getClassLoader());
        dropOffLocation = in.readParcelable(LocationDto.class.getClassLoader());
        currencyCode = in.readString();
        // readValue restores the boxed Double together with a null, which a plain readDouble could
        // not represent.
        totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        customerNotes = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a Rental from a Parcel, so it has to
     * stay public, static and final under that exact name.
     */
    public static final Creator<Rental> CREATOR = new Creator<Rental>() {
        @Override
        public Rental createFromParcel(Parcel in) {
            return new Rental(in);
        }

        @Override
        public Rental[] newArray(int size) {
            return new Rental[size];
        }
    };

    public String getRANumber() {
        return raNumber;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    /**
     * Sets the pick-up date-time; a rental has no separate pick-up date.
     */
    public void setPickupDate(String pickUpDateTime) {
        // Reservation.setPickupDate fills a date-only field, but this one overwrites the combined
        // pick-up date-time string, since Rental has nothing else to hold it.
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public LocationDto getPickUpLocation() {
        return pickUpLocation;
    }

    public LocationDto getDropOffLocation() {
        return dropOffLocation;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(raNumber);
        dest.writeString(pickUpDateTime);
        dest.writeString(dropOffDateTime);
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(vehicleType, flags);
        dest.writeParcelable(pickUpLocation, flags);
        dest.writeParcelable(dropOffLocation, flags);
        dest.writeString(currencyCode);
        // writeValue tags the value with its type, so a null total is written and read back as
        // null.
        dest.writeValue(totalAmount);
        dest.writeString(customerNotes);
    }
}
