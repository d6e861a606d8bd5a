/*
 * Holds one charge line, filled from JSON by Gson and parceled so it can move between Android
 * components. All four values are strings, so the class does no arithmetic or formatting of its
 * own. writeToParcel writes charge, rate, tax and total in that order, and the Parcel constructor
 * reads them in the same order, so the two must change together.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a quote's charge summary: the charge name with its rate, tax and total as display
 * text.
 */
public class ChargeSummaryDTO implements Parcelable {

    @SerializedName("Charge")
    @Expose
    private String charge;
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("Tax")
    @Expose
    private String tax;
    @SerializedName("Total")
    @Expose
    private String total;

    /**
     * Leaves every field null; with no setters, the fields are filled only by deserialization or
     * by the Parcel constructor.
     */
    protected ChargeSummaryDTO() {

    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; swapping two would swap the
     * shown values.
     */
    protected ChargeSummaryDTO(Parcel in) {
        charge = in.readString();
        rate = in.readString();
        tax = in.readString();
        total = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel; it must stay public
     * static final.
     */
    public static final Creator<ChargeSummaryDTO> CREATOR = new Creator<ChargeSummaryDTO>() {
        @Override
        public ChargeSummaryDTO createFromParcel(Parcel in) {
            return new ChargeSummaryDTO(in);
        }

        @Override
        public ChargeSummaryDTO[] newArray(int size) {
            return new ChargeSummaryDTO[size];
        }
    };

    public String getCharge() {
        return charge;
    }

    public String getRate() {
        return rate;
    }

    public String getTax() {
        return tax;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString returns null for a null written here, so missing values stay null after the
        // round trip.
        dest.writeString(charge);
        dest.writeString(rate);
        dest.writeString(tax);
        dest.writeString(total);
    }
}
