/*
 * Holds one location entry as parsed from JSON and as parceled between Android components.
 * writeToParcel writes the location, then the typed vehicle list, then the distance, and the
 * Parcel constructor reads them back in the same order, so the two must change together. The
 * location and each vehicle entry are parceled by their own classes, the list through
 * AvailableVehiclesWithRateDto.CREATOR. The only constructor takes a Parcel, and no setters exist.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One location with its distance from the searched point and the vehicles free there, grouped by
 * vehicle type. The vehicle list is null when the location has none.
 */
public class Result implements Parcelable {

    @SerializedName("LocationDto")
    @Expose
    private LocationDto locationDto;
    @SerializedName("AvailableVehiclesWithRateDto")
    @Expose
    private List<AvailableVehiclesWithRateDto> availableVehiclesWithRateDto = null;
    @SerializedName("Distance")
    @Expose
    private Double distance;

    /**
     * Reads in write order: location, vehicle list, distance.
     */
    protected Result(Parcel in) {
        locationDto = in.readParcelable(LocationDto.class.getClassLoader());
        // createTypedArrayList returns null when the list was written as null, so a location
        // without vehicles keeps a null list.
        availableVehiclesWithRateDto = in.createTypedArrayList(AvailableVehiclesWithRateDto.CREATOR);
        // readValue keeps a null distance null instead of turning it into 0.0.
        distance = (Double) in.readValue(Double.class.getClassLoader());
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

    public LocationDto getLocationDto() {
        return locationDto;
    }

    public List<AvailableVehiclesWithRateDto> getAvailableVehiclesWithRateDto() {
        return availableVehiclesWithRateDto;
    }

    public Double getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(locationDto, flags);
        // Must sit between the location and the distance to match the read order in the Parcel
        // constructor.
        dest.writeTypedList(availableVehiclesWithRateDto);
        dest.writeValue(distance);
    }
}
