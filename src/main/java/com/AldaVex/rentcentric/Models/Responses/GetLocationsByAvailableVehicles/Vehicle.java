/*
 * Describes one available vehicle as Gson maps it from JSON, and lets it travel between Android
 * components as a Parcelable. The @SerializedName fields come from the JSON. vehicleTypeID, the
 * three Double rates and quoteCalculates carry no annotations and start at 0, 0.0 or null. The
 * Parcel constructor and writeToParcel handle every field in one fixed order. Nullable numbers go
 * as a presence byte plus a value, strings and the string list go directly, and quoteCalculates
 * goes as a typed list rebuilt with QuoteCalculate.CREATOR.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vehicle implements Parcelable {

    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("AssignedId")
    @Expose
    private String assignedId;
    @SerializedName("MakeName")
    @Expose
    private String makeName;
    @SerializedName("ModelName")
    @Expose
    private String modelName;
    @SerializedName("VehicleName")
    @Expose
    private String vehicleName;
    /**
     * Boxed Integer, so a missing JSON value stays null rather than 0, and the parcel keeps that
     * through its presence byte.
     */
    @SerializedName("VehicleOdometer")
    @Expose
    private Integer vehicleOdometer;
    @SerializedName("FuelLevel")
    @Expose
    private String fuelLevel;
    @SerializedName("VehicleImage")
    @Expose
    private String vehicleImage;
    @SerializedName("LicenserNumber")
    @Expose
    private String licenserNumber;
    @SerializedName("YearMade")
    @Expose
    private String yearMade;
    @SerializedName("VehicleDescription")
    @Expose
    private String vehicleDescription;
    @SerializedName("NumberOfSeats")
    @Expose
    private String numberOfSeats;
    /**
     * Gson matches keys case-sensitively, so this field is read only from a lowercase "color" key,
     * unlike the capitalized keys around it.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("DateEntered")
    @Expose
    private String dateEntered;
    @SerializedName("PlateNumber")
    @Expose
    private String plateNumber;
    /**
     * The weekly and monthly rates are held as text as received, while hourlyRate and dailyRate
     * below are Doubles.
     */
    @SerializedName("WeeklyRate")
    @Expose
    private String WeeklyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private String MonthlyRate;
    @SerializedName("VehicleCalendar")
    @Expose
    private String vehicleCalendar;
    @SerializedName("Transmission")
    @Expose
    private String Transmission;
    /**
     * Null until set; writeStringList and createStringArrayList carry a null list through the
     * parcel as null.
     */
    @SerializedName("Options")
    @Expose
    private List<String> options = null;
    private Integer vehicleTypeID = 0;
    private Double hourlyRate = 0.0;
    private Double dailyRate = 0.0;
    private Double hourlyRateCompany = 0.0;
    /**
     * Starts null; when unparceled, its elements are rebuilt through QuoteCalculate.CREATOR.
     */
    private List<QuoteCalculate> quoteCalculates = null;

    /**
     * Reads every field in the same sequence writeToParcel writes it; adding a field to one method
     * but not the other misaligns all later reads.
     */
    protected Vehicle(Parcel in) {
        // Presence byte: 0 means null and no int follows, and any other value means the int
        // follows.
        if (in.readByte() == 0) {
            vehicleId = null;
        } else {
            vehicleId = in.readInt();
        }
        assignedId = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        vehicleName = in.readString();
        if (in.readByte() == 0) {
            vehicleOdometer = null;
        } else {
            vehicleOdometer = in.readInt();
        }
        fuelLevel = in.readString();
        vehicleImage = in.readString();
        licenserNumber = in.readString();
        yearMade = in.readString();
        vehicleDescription = in.readString();
        numberOfSeats = in.readString();
        color = in.readString();
        dateEntered = in.readString();
        plateNumber = in.readString();
        WeeklyRate = in.readString();
        MonthlyRate = in.readString();
        vehicleCalendar = in.readString();
        Transmission = in.readString();
        options = in.createStringArrayList();
        // vehicleTypeID and the rates default to 0 and 0.0, but a null stored through a setter
        // still survives the parcel as null because of this byte.
        if (in.readByte() == 0) {
            vehicleTypeID = null;
        } else {
            vehicleTypeID = in.readInt();
        }
        if (in.readByte() == 0) {
            hourlyRate = null;
        } else {
            hourlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            dailyRate = null;
        } else {
            dailyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRateCompany = null;
        } else {
            hourlyRateCompany = in.readDouble();
        }
        // Read last to match the final writeTypedList, and null if the writer's list was null.
        quoteCalculates = in.createTypedArrayList(QuoteCalculate.CREATOR);
    }


    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getAssignedId() {
        return assignedId;
    }

    public void setAssignedId(String assignedId) {
        this.assignedId = assignedId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Integer getVehicleOdometer() {
        return vehicleOdometer;
    }

    public void setVehicleOdometer(Integer vehicleOdometer) {
        this.vehicleOdometer = vehicleOdometer;
    }

    public String getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(String fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public String getLicenserNumber() {
        return licenserNumber;
    }

    public void setLicenserNumber(String licenserNumber) {
        this.licenserNumber = licenserNumber;
    }

    public String getYearMade() {
        return yearMade;
    }

    public void setYearMade(String yearMade) {
        this.yearMade = yearMade;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(String numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDateEntered() {
        return dateEntered;
    }

    public void setDateEntered(String dateEntered) {
        this.dateEntered = dateEntered;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getWeeklyRate() {
        return WeeklyRate;
    }

    /**
     * Assigns the capitalized field directly; the parameter differs from it only in case, so no
     * "this" is needed.
     */
    public void setWeeklyRate(String weeklyRate) {
        WeeklyRate = weeklyRate;
    }

    public String getMonthlyRate() {
        return MonthlyRate;
    }

    public void setMonthlyRate(String monthlyRate) {
        MonthlyRate = monthlyRate;
    }

    public String getVehicleCalendar() {
        return vehicleCalendar;
    }

    public void setVehicleCalendar(String vehicleCalendar) {
        this.vehicleCalendar = vehicleCalendar;
    }

    public String getTransmission() {
        return Transmission;
    }

    public void setTransmission(String transmission) {
        Transmission = transmission;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public Integer getVehicleTypeID() {
        return vehicleTypeID;
    }

    public void setVehicleTypeID(Integer vehicleTypeID) {
        this.vehicleTypeID = vehicleTypeID;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;
    }

    public Double getHourlyRateCompany() {
        return hourlyRateCompany;
    }

    public void setHourlyRateCompany(Double hourlyRateCompany) {
        this.hourlyRateCompany = hourlyRateCompany;
    }

    /**
     * Returns the stored list itself, so edits made through it change this vehicle.
     */
    public List<QuoteCalculate> getQuoteCalculates() {
        return quoteCalculates;
    }

    public void setQuoteCalculates(List<QuoteCalculate> quoteCalculates) {
        this.quoteCalculates = quoteCalculates;
    }

    /**
     * Must stay public, static and named CREATOR so Android can rebuild Vehicle objects and arrays
     * from a Parcel.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public static Parcelable.Creator<Vehicle> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, strings, options, nullable rates and quote list in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, vehicleId 42 writes byte 1 and then int 42, while a null id writes only
        // byte 0, so the next value read is assignedId.
        if (vehicleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleId);
        }
        dest.writeString(assignedId);
        dest.writeString(makeName);
        dest.writeString(modelName);
        dest.writeString(vehicleName);
        if (vehicleOdometer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleOdometer);
        }
        dest.writeString(fuelLevel);
        dest.writeString(vehicleImage);
        dest.writeString(licenserNumber);
        dest.writeString(yearMade);
        dest.writeString(vehicleDescription);
        dest.writeString(numberOfSeats);
        dest.writeString(color);
        dest.writeString(dateEntered);
        dest.writeString(plateNumber);
        dest.writeString(WeeklyRate);
        dest.writeString(MonthlyRate);
        dest.writeString(vehicleCalendar);
        dest.writeString(Transmission);
        // writeStringList writes the size and then each string, or a null marker when options is
        // null.
        dest.writeStringList(options);
        if (vehicleTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleTypeID);
        }
        // With hourlyRate 25.0 and dailyRate null, this writes byte 1 and 25.0, then only byte 0
        // for dailyRate, before hourlyRateCompany's byte.
        if (hourlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRate);
        }
        if (dailyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRate);
        }
        if (hourlyRateCompany == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRateCompany);
        }
        dest.writeTypedList(quoteCalculates);
    }
}
