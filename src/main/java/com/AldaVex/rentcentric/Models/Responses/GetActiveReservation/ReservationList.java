/*
 * Extends the reservation model with the rental id and the vehicle's location, and extends its
 * parceling to match. The Parcel constructor reads the superclass fields first through super(in),
 * then rentalId and location; writeToParcel writes them in the same sequence, so both orders must
 * change together. Result in this package builds lists of this type through its CREATOR.
 */
package com.AldaVex.rentcentric.Models.Responses.GetActiveReservation;

import android.os.Parcel;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.Reservation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the active reservations: a reservation plus the rental started from it (RentalId 0
 * while not started) and the location the vehicle stands at.
 */
public class ReservationList extends Reservation {

    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("Location")
    @Expose
    private LocationDto location;

    /**
     * super(in) must run first because writeToParcel puts the superclass fields ahead of rentalId
     * and location.
     */
    protected ReservationList(Parcel in) {
        super(in);
        rentalId = (Integer) in.readValue(Integer.class.getClassLoader());
        location = in.readParcelable(LocationDto.class.getClassLoader());
    }

    /**
     * Declared here so createTypedArrayList(ReservationList.CREATOR) in Result yields
     * ReservationList objects rather than plain Reservation ones.
     */
    public static final Creator<ReservationList> CREATOR = new Creator<ReservationList>() {
        @Override
        public ReservationList createFromParcel(Parcel in) {
            return new ReservationList(in);
        }

        @Override
        public ReservationList[] newArray(int size) {
            return new ReservationList[size];
        }
    };

    public Integer getRentalId() {
        return rentalId;
    }

    public LocationDto getLocation() {
        return location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first keeps the inherited fields at the front, where the Parcel
        // constructor expects them.
        super.writeToParcel(dest, flags);
        dest.writeValue(rentalId);
        dest.writeParcelable(location, flags);
    }
}
