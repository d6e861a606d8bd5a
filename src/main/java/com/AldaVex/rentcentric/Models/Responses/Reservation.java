/*
 * Gson fills a Reservation from the reservations reply, including the nested vehicle, type,
 * locations and priced quote. Parcelable carries it between components: writeToParcel flattens
 * nineteen fields and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. The pick-up and drop-off moments are held twice, once as combined date-time strings and
 * once as separate date and time strings, and nothing links the two. Only some fields have
 * setters, so the rest change only through parsing or unparcelling.
 */
package com.AldaVex.rentcentric.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.QuoteCalculate;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.VehicleType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reservation of the customer. Dates come as "MM/dd/yyyy hh:mm a", the separate dates as
 * "MM/dd/yyyy" and the times as "hh:mm a". Parcelable so it can travel between the trip screens.
 */
public class Reservation implements Parcelable {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("ReservationNumber")
    @Expose
    private String reservationNumber;
    /**
     * The three status flags are independent boxed Booleans, each null when its key is missing. No
     * code here ties them together, so for example both IsConfirmed and IsCancelled can be true.
     */
    @SerializedName("IsConfirmed")
    @Expose
    private Boolean isConfirmed;
    @SerializedName("IsCancelled")
    @Expose
    private Boolean isCancelled;
    @SerializedName("IsCheckedOut")
    @Expose
    private Boolean isCheckedOut;
    /**
     * The combined strings and the split PickupDate/PickupTime and DropOffDate/DropOffTime strings
     * are separate fields. Setting pickUpDateTime leaves pickupDate and pickupTime as they were,
     * and the reverse holds too.
     */
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("PickupDate")
    @Expose
    private String pickupDate;
    @SerializedName("PickupTime")
    @Expose
    private String pickupTime;
    @SerializedName("DropOffDate")
    @Expose
    private String dropOffDate;
    @SerializedName("DropOffTime")
    @Expose
    private String dropOffTime;
    @SerializedName("Vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("VehicleType")
    @Expose
    private VehicleType vehicleType;
    @SerializedName("PickUpLocation")
    @Expose
    private LocationDto pickUpLocation;
    @SerializedName("DropOffLocation")
    @Expose
    private LocationDto dropOffLocation;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("CustomerNotes")
    @Expose
    private String customerNotes;
    /**
     * The priced quote arrives under the JSON key QuoteCalculateDTO and is the last item written
     * to the parcel.
     */
    @SerializedName("QuoteCalculateDTO")
    @Expose
    private QuoteCalculate quoteCalculateDTO;

    /**
     * This reads in exactly the order writeToParcel writes. The parcel stream has no keys or types
     * per field, so a field added to one method but not the other shifts every later value.
     */
    protected Reservation(Parcel in) {
        // readValue returns the boxed Integer and Booleans with null intact, where readInt or
        // readByte would need a made-up sentinel value.
        reservationId = (Integer) in.readValue(Integer.class.getClassLoader());
        reservationNumber = in.readString();
        isConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCancelled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCheckedOut = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pickUpDateTime = in.readString();
        dropOffDateTime = in.readString();
        pickupDate = in.readString();
        pickupTime = in.readString();
        dropOffDate = in.readString();
        dropOffTime = in.readString();
        // Each nested object comes back through readParcelable, null where null was written, so
        // Vehicle, VehicleType, LocationDto and QuoteCalculate have to remain Parcelable.
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        pickUpLocation = in.readParcelable(LocationDto.class.getClassLoader());
        dropOffLocation = in.readParcelable(LocationDto.class.getClassLoader());
        currencyCode = in.readString();
        totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        customerNotes = in.readString();
        quoteCalculateDTO = in.readParcelable(QuoteCalculate.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a Reservation, so it has to
     * stay public, static and final under that name.
     */
    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    public Integer getReservationId() {
        return reservationId;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public Boolean getIsCancelled() {
        return isCancelled;
    }

    public Boolean getIsCheckedOut() {
        return isCheckedOut;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    /**
     * This writes only the date-only pickupDate; the combined pickUpDateTime has its own setter
     * and does not change here.
     */
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getDropOffDate() {
        return dropOffDate;
    }

    /**
     * This sets only the date-only dropOffDate; dropOffDateTime and the time strings are not
     * touched.
     */
    public void setDroppffDate(String dropOffDate) {
        this.dropOffDate = dropOffDate;
    }

    public String getDropOffTime() {
        return dropOffTime;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public LocationDto getPickUpLocation() {
        return pickUpLocation;
    }

    public LocationDto getDropOffLocation() {
        return dropOffLocation;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public QuoteCalculate getQuoteCalculateDTO() {
        return quoteCalculateDTO;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeValue(reservationId);
        dest.writeString(reservationNumber);
        dest.writeValue(isConfirmed);
        dest.writeValue(isCancelled);
        dest.writeValue(isCheckedOut);
        dest.writeString(pickUpDateTime);
        dest.writeString(dropOffDateTime);
        dest.writeString(pickupDate);
        dest.writeString(pickupTime);
        dest.writeString(dropOffDate);
        dest.writeString(dropOffTime);
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(vehicleType, flags);
        dest.writeParcelable(pickUpLocation, flags);
        dest.writeParcelable(dropOffLocation, flags);
        dest.writeString(currencyCode);
        dest.writeValue(totalAmount);
        dest.writeString(customerNotes);
        // This comes last here and last in the constructor, keeping the two sequences aligned.
        dest.writeParcelable(quoteCalculateDTO, flags);
    }
}
