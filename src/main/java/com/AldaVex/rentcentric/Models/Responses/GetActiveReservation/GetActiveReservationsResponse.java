/*
 * Holds the active-reservations reply, filled by Gson from JSON and able to travel inside an
 * Android Parcel. writeToParcel writes result, description, exceptionMessage and state in that
 * order, and the Parcel constructor reads them back in the same order, so the two must change
 * together. The nested Result and each of its ReservationList entries are parceled by their own
 * writeToParcel and CREATOR. The public constructor lets a caller build a response by hand and
 * attach one Result.
 */
package com.AldaVex.rentcentric.Models.Responses.GetActiveReservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Reservation/GetActiveReservation: the customer's active reservations and rentals.
 */
public class GetActiveReservationsResponse implements Parcelable {

    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    /**
     * Leaves every field null, so a single reservation can be wrapped through setResult.
     */
    public GetActiveReservationsResponse() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would mix
     * up the values.
     */
    protected GetActiveReservationsResponse(Parcel in) {
        result = in.readParcelable(Result.class.getClassLoader());
        description = in.readString();
        exceptionMessage = in.readString();
        // readValue restores a null Boolean as null, matching writeValue in writeToParcel.
        state = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel; it must stay public
     * static final.
     */
    public static final Creator<GetActiveReservationsResponse> CREATOR = new Creator<GetActiveReservationsResponse>() {
        @Override
        public GetActiveReservationsResponse createFromParcel(Parcel in) {
            return new GetActiveReservationsResponse(in);
        }

        @Override
        public GetActiveReservationsResponse[] newArray(int size) {
            return new GetActiveReservationsResponse[size];
        }
    };

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts a null result and readParcelable then returns null.
        dest.writeParcelable(result, flags);
        dest.writeString(description);
        dest.writeString(exceptionMessage);
        dest.writeValue(state);
    }
}
