/*
 * Bundles one VehicleType with a list of Vehicle entries and a list of QuoteCalculate entries,
 * filled by Gson from the JSON keys VehicleType, Vehicles and QuoteCalculates, and copyable across
 * Android Parcels. The parcel layout is the vehicle type as a self-describing Parcelable, then the
 * two typed lists. CREATOR is the entry point Android uses to rebuild an instance from that
 * layout.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableVehiclesWithRateDto implements Parcelable {

    @SerializedName("VehicleType")
    @Expose
    private VehicleType vehicleType;
    @SerializedName("Vehicles")
    @Expose
    private List<Vehicle> vehicles = null;
    @SerializedName("QuoteCalculates")
    @Expose
    private List<QuoteCalculate> quoteCalculates = null;

    /**
     * Reads the vehicle type and the lists in the same order writeToParcel writes them. A Parcel
     * stores no field names, so swapping one side's order corrupts unparceling.
     */
    protected AvailableVehiclesWithRateDto(Parcel in) {
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        quoteCalculates = in.createTypedArrayList(QuoteCalculate.CREATOR);
    }

    /**
     * Android looks this up by the exact name CREATOR when it rebuilds the object, and
     * createTypedArrayList is passed it directly when this type sits in an enclosing list.
     * Renaming it, or making it non-static, breaks unparceling.
     */
    public static final Creator<AvailableVehiclesWithRateDto> CREATOR = new Creator<AvailableVehiclesWithRateDto>() {
        @Override
        public AvailableVehiclesWithRateDto createFromParcel(Parcel in) {
            return new AvailableVehiclesWithRateDto(in);
        }

        @Override
        public AvailableVehiclesWithRateDto[] newArray(int size) {
            return new AvailableVehiclesWithRateDto[size];
        }
    };

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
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
        // writeParcelable also records the concrete class, which is why the constructor hands
        // VehicleType's class loader to readParcelable. The two lists use writeTypedList because
        // the reader supplies each element's CREATOR itself.
        dest.writeParcelable(vehicleType, flags);
        dest.writeTypedList(vehicles);
        dest.writeTypedList(quoteCalculates);
    }
}
