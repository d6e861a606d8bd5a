/*
 * Holds one vehicle type as Gson maps it from JSON keys such as "VehicleTypeId" and
 * "NumberOfSeats", and lets it be passed between Android components as a Parcelable. Every value
 * is a boxed Integer or a String, so any of them can be null when the JSON leaves it out. The
 * Parcel constructor and writeToParcel form a matched pair: they handle the fields in one fixed
 * order, and each nullable Integer is stored as a presence byte followed by its int only when
 * present. CREATOR is what Android calls to rebuild an instance from a Parcel through that
 * constructor.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleType  implements Parcelable {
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
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("NumberOfBeds")
    @Expose
    private Integer numberOfBeds;
    /**
     * Stored exactly as received; nothing in this class derives it from numberOfBagsSmall and
     * numberOfBagsLarge, so the three values can disagree.
     */
    @SerializedName("TotalNumberOfBags")
    @Expose
    private Integer totalNumberOfBags;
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
     * Fills only the id, name and image; every other field stays null until a setter runs or the
     * object is rebuilt from JSON or a Parcel.
     */
    public VehicleType(String vehicleTypeName, String vehicleTypeImage, Integer vehicleTypeId) {
        this.vehicleTypeName =vehicleTypeName;
        this.vehicleTypeImage =vehicleTypeImage;
        this.vehicleTypeId =vehicleTypeId;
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

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    /**
     * Returns the same static CREATOR instance each time; it adds no behaviour of its own.
     */
    public static Creator<VehicleType> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel has no field
     * names; a field added or moved on one side only would shift every later read. For each
     * Integer, a 0 byte means null and no int follows, while any other byte is followed by the
     * int; for example, a vehicleTypeId of 5 arrives as byte 1 then int 5, and a null one as a
     * single byte 0.
     */
    protected VehicleType(Parcel in) {
        if (in.readByte() == 0) {
            vehicleTypeId = null;
        } else {
            vehicleTypeId = in.readInt();
        }
        // Strings carry no presence byte because readString and writeString already encode null
        // themselves.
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
        // memo and Code sit between numberOfSeats and numberOfBeds here because that is where
        // writeToParcel puts them.
        memo = in.readString();
        Code = in.readString();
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
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
    }

    /**
     * The flags argument is ignored; the output depends only on the field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check is needed because passing a null Integer to writeInt would unbox it and
        // throw a NullPointerException; the 0/1 byte records which case applied so the reader
        // knows whether an int follows.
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
        // Written in the same position the constructor reads them, after numberOfSeats and before
        // numberOfBeds.
        dest.writeString(memo);
        dest.writeString(Code);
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
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
    }

    /**
     * Returns 0 because the object holds no file descriptors or other special Parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the public static final field named CREATOR; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<VehicleType> CREATOR = new Parcelable.Creator<VehicleType>() {
        @Override
        public VehicleType createFromParcel(Parcel in) {
            return new VehicleType(in);
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };
}
