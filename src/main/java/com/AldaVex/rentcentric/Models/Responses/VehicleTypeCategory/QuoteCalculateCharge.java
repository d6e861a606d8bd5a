/*
 * Holds the money breakdown of a quote: net, sub, tax, insurance, mischarges, time-and-mileage,
 * total and balance amounts, plus a list of QuoteCalculateOption lines. Gson fills it from the
 * SerializedName keys, and QuoteCalculate carries it as a nested Parcelable. Each of the eight
 * amounts is nullable and is written as a marker byte: 0 for null, or 1 followed by the double.
 * The Parcel constructor reads them back in the same fixed order before the option list. The class
 * only stores the figures; nothing here adds them up or checks that they agree.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculateCharge implements Parcelable {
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
     * This stays null unless Gson finds the key or a setter or parcel supplies a list, and the
     * Parcelable code keeps null as null.
     */
    @SerializedName("QuoteCalculateOptions")
    @Expose
    private List<QuoteCalculateOption> quoteCalculateOptions = null;

    protected QuoteCalculateCharge(Parcel in) {
        // Reading starts with netTotal because writeToParcel writes it first. If the marker is 0,
        // no double follows, so the next readByte is already the subTotal marker.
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
        // For example, a totalAmount of 120.0 is stored as byte 1 followed by the double 120.0 and
        // reads back as 120.0. A null totalAmount is stored as byte 0 alone and reads back as
        // null.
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
        // The option list is read last, and each entry is built by QuoteCalculateOption.CREATOR; a
        // list written as null is returned as null.
        quoteCalculateOptions = in.createTypedArrayList(QuoteCalculateOption.CREATOR);
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild instances, including
     * when this object is nested inside QuoteCalculate.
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

    public List<QuoteCalculateOption> getQuoteCalculateOptions() {
        return quoteCalculateOptions;
    }

    public void setQuoteCalculateOptions(List<QuoteCalculateOption> quoteCalculateOptions) {
        this.quoteCalculateOptions = quoteCalculateOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each amount is checked for null before writeDouble, because writeDouble takes a
        // primitive and unboxing null would throw a NullPointerException.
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
        // The option list is written last to match the constructor, and each option writes its own
        // fields through QuoteCalculateOption.writeToParcel.
        dest.writeTypedList(quoteCalculateOptions);
    }
}
