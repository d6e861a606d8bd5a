/*
 * Holds a quote's charge totals and its option lines as Gson maps them from JSON, and lets that
 * object pass between Android components as a Parcelable. Gson fills the fields by their
 * @SerializedName keys. A Parcel carries no field names, so the Parcel constructor and
 * writeToParcel must mirror each other field by field. The option list is written first, then
 * eight nullable Double totals, each preceded by a presence byte, and CREATOR rebuilds an instance
 * from those bytes.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculateCharge implements Parcelable {
    /**
     * Starts null, and comes back null after parceling if it was null, because writeTypedList and
     * createTypedArrayList carry the null case through.
     */
    @SerializedName("QuoteCalculateOptions")
    @Expose
    private List<QuoteCalculateOption> quoteCalculateOptions = null;
    /**
     * The totals are boxed Doubles, so a key missing from the JSON stays null instead of becoming
     * 0.0, and the presence byte in the parcel keeps that difference.
     */
    @SerializedName("NetTotal")
    @Expose
    private Double netTotal;
    @SerializedName("SubTotal")
    @Expose
    private Double subTotal;
    @SerializedName("TotalTaxes")
    @Expose
    private Double totalTaxes;
    @SerializedName("TotalInsurances")
    @Expose
    private Double totalInsurances;
    @SerializedName("TotalMischarges")
    @Expose
    private Double totalMischarges;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalTimeAndMileage")
    @Expose
    private Double totalTimeAndMileage;
    @SerializedName("TotalBalance")
    @Expose
    private Double totalBalance;


    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or dropping one read
     * shifts every later read onto the wrong bytes.
     */
    protected QuoteCalculateCharge(Parcel in) {
        quoteCalculateOptions = in.createTypedArrayList(QuoteCalculateOption.CREATOR);
        // A flag byte of 0 means the writer had null and wrote no double, so the next byte read
        // belongs to the following field; any other value means a double follows.
        if (in.readByte() == 0) {
            netTotal = null;
        } else {
            netTotal = in.readDouble();
        }
        if (in.readByte() == 0) {
            subTotal = null;
        } else {
            subTotal = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalTaxes = null;
        } else {
            totalTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalInsurances = null;
        } else {
            totalInsurances = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalMischarges = null;
        } else {
            totalMischarges = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalTimeAndMileage = null;
        } else {
            totalTimeAndMileage = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalBalance = null;
        } else {
            totalBalance = in.readDouble();
        }
    }

    /**
     * Android finds this public static field by name when unparceling, so it must keep this exact
     * name and type.
     */
    public static final Creator<QuoteCalculateCharge> CREATOR = new Creator<QuoteCalculateCharge>() {
        @Override
        public QuoteCalculateCharge createFromParcel(Parcel in) {
            return new QuoteCalculateCharge(in);
        }

        @Override
        public QuoteCalculateCharge[] newArray(int size) {
            return new QuoteCalculateCharge[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it appear in this object and in
     * anything a later writeToParcel sends.
     */
    public List<QuoteCalculateOption> getQuoteCalculateOptions() {
        return quoteCalculateOptions;
    }

    public void setQuoteCalculateOptions(List<QuoteCalculateOption> quoteCalculateOptions) {
        this.quoteCalculateOptions = quoteCalculateOptions;
    }

    public Double getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(Double netTotal) {
        this.netTotal = netTotal;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(Double totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public Double getTotalInsurances() {
        return totalInsurances;
    }

    public void setTotalInsurances(Double totalInsurances) {
        this.totalInsurances = totalInsurances;
    }

    public Double getTotalMischarges() {
        return totalMischarges;
    }

    public void setTotalMischarges(Double totalMischarges) {
        this.totalMischarges = totalMischarges;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalTimeAndMileage() {
        return totalTimeAndMileage;
    }

    public void setTotalTimeAndMileage(Double totalTimeAndMileage) {
        this.totalTimeAndMileage = totalTimeAndMileage;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the list first and then each total as a presence byte plus its value, which is the
     * layout the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(quoteCalculateOptions);
        // For example, a netTotal of 12.5 writes byte 1 and then the double 12.5, while a null
        // netTotal writes only byte 0.
        if (netTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(netTotal);
        }
        if (subTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subTotal);
        }
        if (totalTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalTaxes);
        }
        if (totalInsurances == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalInsurances);
        }
        if (totalMischarges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalMischarges);
        }
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalAmount);
        }
        if (totalTimeAndMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalTimeAndMileage);
        }
        if (totalBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalBalance);
        }
    }
}
