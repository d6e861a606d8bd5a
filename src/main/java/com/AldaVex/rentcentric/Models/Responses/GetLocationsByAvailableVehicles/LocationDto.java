/*
 * Carries one location's details as Gson maps them from JSON. These are a numeric id, a name,
 * address parts, a phone, a zip, an image, a description, an offsite flag, owning-location and
 * region ids, two email strings, a supported-city name and a date-time string, plus a point and
 * four boundary objects. The class is also Parcelable: writeToParcel streams the id, the strings,
 * the flag and the other ids in one fixed sequence. The Parcel constructor reads them back in
 * exactly that sequence, because a Parcel holds no field names. The public no-argument constructor
 * lets code build an instance and fill it through the setters.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationDto implements Parcelable {

    /**
     * This is a boxed Integer so that a key missing from the JSON stays null rather than becoming
     * 0. For the same reason, the parcel code puts a presence byte in front of it.
     */
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("LocationAddress")
    @Expose
    private String locationAddress;
    @SerializedName("LocationCity")
    @Expose
    private String locationCity;
    @SerializedName("LocationState")
    @Expose
    private String locationState;
    @SerializedName("LocationCountry")
    @Expose
    private String locationCountry;
    @SerializedName("LocationPhone")
    @Expose
    private String locationPhone;
    @SerializedName("LocationZip")
    @Expose
    private String locationZip;
    @SerializedName("LocationImage")
    @Expose
    private String locationImage;
    @SerializedName("LocationDescription")
    @Expose
    private String locationDescription;
    /**
     * This is a boxed Boolean with three states (null, true, false), so the parcel code encodes it
     * as one byte rather than a plain boolean.
     */
    @SerializedName("IsOffsiteLocation")
    @Expose
    private Boolean isOffsiteLocation;
    /**
     * This field and regionId are nullable like locationId, and each is parceled behind its own
     * presence byte.
     */
    @SerializedName("OwningLocationId")
    @Expose
    private Integer owningLocationId;
    @SerializedName("RegionId")
    @Expose
    private Integer regionId;
    @SerializedName("LocationEmail")
    @Expose
    private String locationEmail;
    @SerializedName("ParentLocationEmail")
    @Expose
    private String parentLocationEmail;
    @SerializedName("CitySupportedName")
    @Expose
    private String citySupportedName;
    /**
     * This is kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("LocationCurrentDateTime")
    @Expose
    private String locationCurrentDateTime;

    protected LocationDto(Parcel in) {
        // A 0 byte means writeToParcel found locationId null and wrote no int after it, so reading
        // an int here would shift every later field. A 1 byte is followed by the value: an id of
        // 42 is stored as byte 1 and then int 42.
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        // The nine strings are read back to back in the order writeToParcel wrote them. Swapping
        // any two of them would silently exchange their values rather than fail.
        locationName = in.readString();
        locationAddress = in.readString();
        locationCity = in.readString();
        locationState = in.readString();
        locationCountry = in.readString();
        locationPhone = in.readString();
        locationZip = in.readString();
        locationImage = in.readString();
        locationDescription = in.readString();
        byte tmpIsOffsiteLocation = in.readByte();
        // 0 restores null, 1 restores true, and 2 (or any other nonzero byte) restores false. This
        // mirrors the ternary in writeToParcel.
        isOffsiteLocation = tmpIsOffsiteLocation == 0 ? null : tmpIsOffsiteLocation == 1;
        // This uses the same presence-byte pattern as locationId. A null owningLocationId consumes
        // one byte, while a present one consumes a byte plus an int.
        if (in.readByte() == 0) {
            owningLocationId = null;
        } else {
            owningLocationId = in.readInt();
        }
        if (in.readByte() == 0) {
            regionId = null;
        } else {
            regionId = in.readInt();
        }
        // The four trailing strings come after both optional ints, matching the end of
        // writeToParcel.
        locationEmail = in.readString();
        parentLocationEmail = in.readString();
        citySupportedName = in.readString();
        locationCurrentDateTime = in.readString();
    }
    /**
     * This constructor lets code build an instance directly and populate it through the setters.
     */
    public LocationDto(){

    }

    /**
     * Android finds this field by the name CREATOR, for example when an enclosing object calls
     * createTypedArrayList with it, so the name and the static modifier must stay.
     */
    public static final Creator<LocationDto> CREATOR = new Creator<LocationDto>() {
        @Override
        public LocationDto createFromParcel(Parcel in) {
            return new LocationDto(in);
        }

        @Override
        public LocationDto[] newArray(int size) {
            return new LocationDto[size];
        }
    };

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public String getLocationPhone() {
        return locationPhone;
    }

    public void setLocationPhone(String locationPhone) {
        this.locationPhone = locationPhone;
    }

    public String getLocationZip() {
        return locationZip;
    }

    public void setLocationZip(String locationZip) {
        this.locationZip = locationZip;
    }

    public String getLocationImage() {
        return locationImage;
    }

    public void setLocationImage(String locationImage) {
        this.locationImage = locationImage;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public Boolean getIsOffsiteLocation() {
        return isOffsiteLocation;
    }

    public void setIsOffsiteLocation(Boolean isOffsiteLocation) {
        this.isOffsiteLocation = isOffsiteLocation;
    }

    public Integer getOwningLocationId() {
        return owningLocationId;
    }

    public void setOwningLocationId(Integer owningLocationId) {
        this.owningLocationId = owningLocationId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getLocationEmail() {
        return locationEmail;
    }

    public void setLocationEmail(String locationEmail) {
        this.locationEmail = locationEmail;
    }

    public String getCitySupportedName() {
        return citySupportedName;
    }

    public void setCitySupportedName(String citySupportedName) {
        this.citySupportedName = citySupportedName;
    }

    public String getLocationCurrentDateTime() {
        return locationCurrentDateTime;
    }

    public void setLocationCurrentDateTime(String locationCurrentDateTime) {
        this.locationCurrentDateTime = locationCurrentDateTime;
    }

    /**
     * These fields are declared after the accessors. Field order in Java affects neither Gson's
     * key mapping nor the parcel layout, which is fixed only by the order of calls in
     * writeToParcel and the Parcel constructor.
     */
    @SerializedName("LocationPoint")
    @Expose
    private LocationPoint locationPoint;
    @SerializedName("LocationBoundary1")
    @Expose
    private LocationBoundary1 locationBoundary1;
    @SerializedName("LocationBoundary2")
    @Expose
    private LocationBoundary2 locationBoundary2;
    @SerializedName("LocationBoundary3")
    @Expose
    private LocationBoundary3 locationBoundary3;
    @SerializedName("LocationBoundary4")
    @Expose
    private LocationBoundary4 locationBoundary4;

    public LocationPoint getLocationPoint() {
        return locationPoint;
    }

    public void setLocationPoint(LocationPoint locationPoint) {
        this.locationPoint = locationPoint;
    }

    public LocationBoundary1 getLocationBoundary1() {
        return locationBoundary1;
    }

    public void setLocationBoundary1(LocationBoundary1 locationBoundary1) {
        this.locationBoundary1 = locationBoundary1;
    }

    public LocationBoundary2 getLocationBoundary2() {
        return locationBoundary2;
    }

    public void setLocationBoundary2(LocationBoundary2 locationBoundary2) {
        this.locationBoundary2 = locationBoundary2;
    }

    public LocationBoundary3 getLocationBoundary3() {
        return locationBoundary3;
    }

    public void setLocationBoundary3(LocationBoundary3 locationBoundary3) {
        this.locationBoundary3 = locationBoundary3;
    }

    public LocationBoundary4 getLocationBoundary4() {
        return locationBoundary4;
    }

    public void setLocationBoundary4(LocationBoundary4 locationBoundary4) {
        this.locationBoundary4 = locationBoundary4;
    }

    public String getParentLocationEmail() {
        return parentLocationEmail;
    }

    public void setParentLocationEmail(String parentLocationEmail) {
        this.parentLocationEmail = parentLocationEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte is written first so the reader knows whether an int follows. A null id
        // writes only byte 0, and a non-null id writes byte 1 and then the int.
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        // The nine strings go out in the same fixed order that the Parcel constructor reads them
        // in.
        dest.writeString(locationName);
        dest.writeString(locationAddress);
        dest.writeString(locationCity);
        dest.writeString(locationState);
        dest.writeString(locationCountry);
        dest.writeString(locationPhone);
        dest.writeString(locationZip);
        dest.writeString(locationImage);
        dest.writeString(locationDescription);
        // This encodes the three-state flag: null becomes 0, true becomes 1 and false becomes 2.
        // The reader relies on 0 meaning null.
        dest.writeByte((byte) (isOffsiteLocation == null ? 0 : isOffsiteLocation ? 1 : 2));
        // The owning-location id and the region id each get their own presence byte and optional
        // int, in that order.
        if (owningLocationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(owningLocationId);
        }
        if (regionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(regionId);
        }
        // The four email, city and date-time strings close the layout and must stay last to line
        // up with the constructor.
        dest.writeString(locationEmail);
        dest.writeString(parentLocationEmail);
        dest.writeString(citySupportedName);
        dest.writeString(locationCurrentDateTime);
    }
}
