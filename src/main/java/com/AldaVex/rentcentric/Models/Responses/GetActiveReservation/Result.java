/*
 * Holds the list of active reservations and the rental id, filled by Gson or built through the
 * setters. It is parceled as the typed list followed by rentalId, and the Parcel constructor reads
 * the same two in the same order. Each list entry is written by its own writeToParcel and rebuilt
 * through ReservationList.CREATOR.
 */
package com.AldaVex.rentcentric.Models.Responses.GetActiveReservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The active reservations of a customer and the id of the rental agreement under way (0 when none
 * has started).
 */
public class Result implements Parcelable {

    /**
     * Stays null when ReservationList is absent from the reply; callers check for null before
     * iterating.
     */
    @SerializedName("ReservationList")
    @Expose
    private List<ReservationList> reservationList = null;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;

    /**
     * Leaves every field null, for building the result through the setters.
     */
    public Result() {

    }

    /**
     * createTypedArrayList returns null when writeTypedList was given a null list, so a null list
     * survives the round trip.
     */
    protected Result(Parcel in) {
        reservationList = in.createTypedArrayList(ReservationList.CREATOR);
        // readValue keeps a null rentalId null instead of turning it into 0.
        rentalId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public List<ReservationList> getReservationList() {
        return reservationList;
    }

    public void setReservationList(List<ReservationList> reservationList) {
        this.reservationList = reservationList;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must precede rentalId to match the read order in the Parcel constructor.
        dest.writeTypedList(reservationList);
        dest.writeValue(rentalId);
    }
}
