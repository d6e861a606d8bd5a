/*
 * Pairs one VehicleType with its list of QuoteCalculate entries, read from JSON by Gson and passed
 * as a Parcelable. The vehicle type is written first and the quote list second, and the Parcel
 * constructor reads them back in that order.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAvailableVehicleTypesAndRatesDTO implements Parcelable {

    @SerializedName("VehicleType")
    @Expose
    private VehicleType vehicleType;
    @SerializedName("QuoteCalculates")
    @Expose
    private List<QuoteCalculate> quoteCalculates = null;

    protected ListAvailableVehicleTypesAndRatesDTO(Parcel in) {
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        // A list written as null comes back as null here, not as an empty list.
        quoteCalculates = in.createTypedArrayList(QuoteCalculate.CREATOR);
    }

    /**
     * Only the vehicle type is set, so quoteCalculates stays null until setQuoteCalculates is
     * called and callers must check it before use.
     */
    public ListAvailableVehicleTypesAndRatesDTO(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public static final Creator<ListAvailableVehicleTypesAndRatesDTO> CREATOR = new Creator<ListAvailableVehicleTypesAndRatesDTO>() {
        @Override
        public ListAvailableVehicleTypesAndRatesDTO createFromParcel(Parcel in) {
            return new ListAvailableVehicleTypesAndRatesDTO(in);
        }

        @Override
        public ListAvailableVehicleTypesAndRatesDTO[] newArray(int size) {
            return new ListAvailableVehicleTypesAndRatesDTO[size];
        }
    };

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public List<QuoteCalculate> getQuoteCalculates() {
        return quoteCalculates;
    }

    public void setQuoteCalculates(List<QuoteCalculate> quoteCalculates) {
        this.quoteCalculates = quoteCalculates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which is why the constructor passes
        // VehicleType's class loader to readParcelable.
        dest.writeParcelable(vehicleType, flags);
        dest.writeTypedList(quoteCalculates);
    }
}
