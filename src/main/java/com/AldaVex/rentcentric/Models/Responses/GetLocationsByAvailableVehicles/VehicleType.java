/*
 * Holds one vehicle-type record that Gson fills from JSON by the keys in the field annotations,
 * and carries it between Android components as a Parcelable. `writeToParcel` flattens the fields
 * in a fixed order, and the `Parcel` constructor, reached through `CREATOR.createFromParcel`,
 * reads them back in that same order. Each `Integer` goes out as a presence byte, 0 for null, or 1
 * followed by the int, while each `String` is written directly. The getters and setters only read
 * and replace the stored values.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every numeric field is a boxed `Integer`, so a key that is absent from the JSON or null in it
 * stays null instead of becoming 0, and the parcel code keeps that null through a round trip.
 */
public class VehicleType implements Parcelable {

    /**
     * The `SerializedName` key must match the JSON key exactly, including case. `Expose` matters
     * only when the Gson instance is built to skip fields that lack it.
     */
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("VehicleTypeName")
    @Expose
    private String vehicleTypeName;
    @SerializedName("VehicleTypeImage")
    @Expose
    private String vehicleTypeImage;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("NumberOfDoors")
    @Expose
    private Integer numberOfDoors;
    @SerializedName("NumberOfBagsSmall")
    @Expose
    private Integer numberOfBagsSmall;
    @SerializedName("NumberOfBagsLarge")
    @Expose
    private Integer numberOfBagsLarge;
    @SerializedName("NumberOfSeats")
    @Expose
    private Integer numberOfSeats;
    @SerializedName("Memo")
    @Expose
    private String memo;
    @SerializedName("NumberOfBeds")
    @Expose
    private Integer numberOfBeds;
    @SerializedName("TotalNumberOfBags")
    @Expose
    private Integer totalNumberOfBags;

    /**
     * `minimumAge`, `currentLocationId` and `categoryId` are also the last three entries in the
     * parcel layout. A new field must be added at the same position in both `writeToParcel` and
     * the `Parcel` constructor.
     */
    @SerializedName("MinimumAge")
    @Expose
    private Integer minimumAge;

    @SerializedName("CurrentLocationId")
    @Expose
    private Integer currentLocationId;

    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;


    /**
     * Reads the fields back in exactly the order `writeToParcel` wrote them, because a `Parcel`
     * has no field names and one read out of place shifts every later read. For example, a null id
     * followed by the name "Compact" is written as byte 0 and then the string. Reading byte 0 here
     * sets the id to null and skips `readInt`, so the next read is the string.
     */
    protected VehicleType(Parcel in) {
        // A presence byte of 0 means null was written and no int follows. Any other value means an
        // int follows.
        if (in.readByte() == 0) {
            vehicleTypeId = null;
        } else {
            vehicleTypeId = in.readInt();
        }
        // Strings need no presence byte, because `readString` returns null for a string that was
        // written as null.
        vehicleTypeName = in.readString();
        vehicleTypeImage = in.readString();
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfDoors = null;
        } else {
            numberOfDoors = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfBagsSmall = null;
        } else {
            numberOfBagsSmall = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfBagsLarge = null;
        } else {
            numberOfBagsLarge = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfSeats = null;
        } else {
            numberOfSeats = in.readInt();
        }
        // `memo` sits between `numberOfSeats` and `numberOfBeds` in the stream, as it does in
        // `writeToParcel`.
        memo = in.readString();
        if (in.readByte() == 0) {
            numberOfBeds = null;
        } else {
            numberOfBeds = in.readInt();
        }
        if (in.readByte() == 0) {
            totalNumberOfBags = null;
        } else {
            totalNumberOfBags = in.readInt();
        }
        if (in.readByte() == 0) {
            minimumAge = null;
        } else {
            minimumAge = in.readInt();
        }
        if (in.readByte() == 0) {
            currentLocationId = null;
        } else {
            currentLocationId = in.readInt();
        }

        // `categoryId` is read last, matching the last write. The stream ends here, so nothing
        // after it depends on the alignment.
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }

    }

    /**
     * Android looks up a public static field named exactly `CREATOR` to rebuild instances from a
     * `Parcel`. `newArray` only allocates an array of the given size, and every slot starts out
     * null.
     */
    public static final Creator<VehicleType> CREATOR = new Creator<VehicleType>() {
        @Override
        public VehicleType createFromParcel(Parcel in) {
            return new VehicleType(in);
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };

    /**
     * Returns 0 because no fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * `flags` is ignored, and each field is written the same way whatever flags are passed. The
     * write order here is the layout that the `Parcel` constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 followed by the value, or 0 alone for null. Writing an `Integer` directly with
        // `writeInt` would throw on null during unboxing.
        if (vehicleTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleTypeId);
        }
        dest.writeString(vehicleTypeName);
        dest.writeString(vehicleTypeImage);
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        if (numberOfDoors == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfDoors);
        }
        if (numberOfBagsSmall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfBagsSmall);
        }
        if (numberOfBagsLarge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfBagsLarge);
        }
        if (numberOfSeats == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfSeats);
        }
        // `writeString` accepts null, so `memo` needs no presence byte.
        dest.writeString(memo);
        if (numberOfBeds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfBeds);
        }
        if (totalNumberOfBags == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalNumberOfBags);
        }
        if (minimumAge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minimumAge);
        }

        if (currentLocationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(currentLocationId);
        }

        // `categoryId` is written last, so it must stay the last read in the `Parcel` constructor.
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }

    }


    /**
     * Leaves every field null. Gson uses a no-argument constructor when one exists to create the
     * object before it sets the fields.
     */
    public VehicleType() {

    }

    /**
     * Returns null when the JSON lacked the key. Unboxing the result into an `int` would then
     * throw.
     */
    public Integer getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId(Integer currentLocationId) {
        this.currentLocationId = currentLocationId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeImage() {
        return vehicleTypeImage;
    }

    public void setVehicleTypeImage(String vehicleTypeImage) {
        this.vehicleTypeImage = vehicleTypeImage;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getNumberOfDoors() {
        return numberOfDoors;
    }

    public void setNumberOfDoors(Integer numberOfDoors) {
        this.numberOfDoors = numberOfDoors;
    }

    public Integer getNumberOfBagsSmall() {
        return numberOfBagsSmall;
    }

    public void setNumberOfBagsSmall(Integer numberOfBagsSmall) {
        this.numberOfBagsSmall = numberOfBagsSmall;
    }

    public Integer getNumberOfBagsLarge() {
        return numberOfBagsLarge;
    }

    public void setNumberOfBagsLarge(Integer numberOfBagsLarge) {
        this.numberOfBagsLarge = numberOfBagsLarge;
    }

    public Integer getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(Integer numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getNumberOfBeds() {
        return numberOfBeds;
    }

    public void setNumberOfBeds(Integer numberOfBeds) {
        this.numberOfBeds = numberOfBeds;
    }

    public Integer getTotalNumberOfBags() {
        return totalNumberOfBags;
    }

    public void setTotalNumberOfBags(Integer totalNumberOfBags) {
        this.totalNumberOfBags = totalNumberOfBags;
    }

    public Integer getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(Integer minimumAge) {
        this.minimumAge = minimumAge;
    }
}
