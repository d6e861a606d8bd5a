/*
 * Gson fills Result from the category JSON. Android's Parcelable contract then carries it between
 * screens: writeToParcel writes the five fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The nested vehicle-type list
 * travels through its own CREATOR. The public constructor builds entries that the server never
 * sent.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One vehicle category with its available vehicle types and their rates, and the email of the
 * location that offers them.
 */
public class Result implements Parcelable {

    /**
     * Boxed so that a missing CategoryID stays null; writeValue and readValue carry that null
     * through the parcel, which writeInt could not.
     */
    @SerializedName("CategoryID")
    @Expose
    private Integer categoryID;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("LocationEmail")
    @Expose
    private String locationEmail;
    @SerializedName("ListAvailableVehicleTypesAndRatesDTO")
    @Expose
    private List<ListAvailableVehicleTypesAndRatesDTO> listAvailableVehicleTypesAndRatesDTO = null;

    /**
     * Builds an entry without vehicle types, such as the "All Categories" choice.
     */
    public Result(Integer categoryID, String image, String description) {
        // locationEmail and the vehicle-type list stay null here. writeTypedList records a null
        // list as a marker, and createTypedArrayList turns it back into null, so such an entry
        // still parcels intact.
        this.categoryID = categoryID;
        this.image = image;
        this.description = description;
    }

    /**
     * Reads must follow writeToParcel's order exactly: categoryID, image, description,
     * locationEmail, then the list. Any change to one side without the other shifts every later
     * field.
     */
    protected Result(Parcel in) {
        categoryID = (Integer) in.readValue(Integer.class.getClassLoader());
        image = in.readString();
        description = in.readString();
        locationEmail = in.readString();
        // Needs ListAvailableVehicleTypesAndRatesDTO.CREATOR to rebuild each element; the list
        // comes back as a new ArrayList, not the instance that was written.
        listAvailableVehicleTypesAndRatesDTO = in.createTypedArrayList(ListAvailableVehicleTypesAndRatesDTO.CREATOR);
    }

    /**
     * Android looks up this static field by name when it unparcels a Result, so it must stay
     * public, static and named CREATOR.
     */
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

    public Integer getCategoryID() {
        return categoryID;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationEmail() {
        return locationEmail;
    }

    public List<ListAvailableVehicleTypesAndRatesDTO> getListAvailableVehicleTypesAndRatesDTO() {
        return listAvailableVehicleTypesAndRatesDTO;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, not writeInt, so that a null categoryID survives the round trip.
        dest.writeValue(categoryID);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(locationEmail);
        // writeTypedList needs every element to be Parcelable; the Parcel constructor reads it
        // back with the matching CREATOR.
        dest.writeTypedList(listAvailableVehicleTypesAndRatesDTO);
    }
}
