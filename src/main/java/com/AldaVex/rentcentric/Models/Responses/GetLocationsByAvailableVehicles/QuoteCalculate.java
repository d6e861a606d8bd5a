/*
 * Holds one rate quote: an optional QuoteCalculateCharge object, a list of ChargeSummaryDTO
 * entries, a rate id, several Double rate and mileage amounts, a charge summary string and a
 * company-rate flag, all mapped by Gson from the JSON keys in the annotations. writeToParcel and
 * the Parcel constructor share one fixed layout: first the charge object, then the list, then each
 * nullable number behind a presence byte, then the string, and finally the flag as a three-valued
 * byte. Any added field must be written and read at the same position on both sides.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculate implements Parcelable {

    @SerializedName("ChargeSummaryDTO")
    @Expose
    private List<ChargeSummaryDTO> chargeSummaryDTO = null;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;
    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;
    /**
     * The field name starts with a capital letter, but JSON mapping goes by the WeeklyRate key in
     * the annotation, and callers use getWeeklyRate and setWeeklyRate.
     */
    @SerializedName("WeeklyRate")
    @Expose
    private Double WeeklyRate;
    @SerializedName("HourlyRateWithTaxes")
    @Expose
    private Double hourlyRateWithTaxes;
    @SerializedName("MonthlyRate")
    @Expose
    private Double monthlyRate;
    @SerializedName("KmExceedRate")
    @Expose
    private Double kmExceedRate;
    @SerializedName("IncludedMileage")
    @Expose
    private Double includedMileage;
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;
    /**
     * This field is reached through getCompanyRate and setCompanyRate. Gson maps the field itself,
     * so the accessor names have no effect on the IsCompanyRate key.
     */
    @SerializedName("IsCompanyRate")
    @Expose
    private Boolean IsCompanyRate;

    /**
     * quoteCalculateCharge is read first even though it is declared further down, because
     * writeToParcel writes it first. The order of field declarations plays no part in the layout.
     */
    protected QuoteCalculate(Parcel in) {
        quoteCalculateCharge = in.readParcelable(QuoteCalculateCharge.class.getClassLoader());
        chargeSummaryDTO = in.createTypedArrayList(ChargeSummaryDTO.CREATOR);
        // Each nullable number is a presence byte, followed by the value only when that byte is 1.
        // A daily rate of 49.5 becomes byte 1 followed by the double 49.5, while a null one is
        // just byte 0.
        if (in.readByte() == 0) {
            rateId = null;
        } else {
            rateId = in.readInt();
        }
        if (in.readByte() == 0) {
            dailyRate = null;
        } else {
            dailyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRate = null;
        } else {
            hourlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            WeeklyRate = null;
        } else {
            WeeklyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRateWithTaxes = null;
        } else {
            hourlyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            monthlyRate = null;
        } else {
            monthlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            kmExceedRate = null;
        } else {
            kmExceedRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            includedMileage = null;
        } else {
            includedMileage = in.readDouble();
        }
        // The summary string sits between the last optional double and the flag byte, matching
        // writeToParcel.
        chargeSummary = in.readString();
        byte tmpIsCompanyRate = in.readByte();
        // 0 restores null, 1 restores true, and 2 (or any other nonzero byte) restores false.
        IsCompanyRate = tmpIsCompanyRate == 0 ? null : tmpIsCompanyRate == 1;
    }

    /**
     * This field is declared after the constructor, which still assigns it. Its position in the
     * class matters neither to Java, nor to Gson, nor to the parcel layout.
     */
    @SerializedName("QuoteCalculateCharge")
    @Expose
    private QuoteCalculateCharge quoteCalculateCharge;

    /**
     * Android looks this field up by the exact name CREATOR, and createTypedArrayList in
     * AvailableVehiclesWithRateDto is passed it directly.
     */
    public static final Creator<QuoteCalculate> CREATOR = new Creator<QuoteCalculate>() {
        @Override
        public QuoteCalculate createFromParcel(Parcel in) {
            return new QuoteCalculate(in);
        }

        @Override
        public QuoteCalculate[] newArray(int size) {
            return new QuoteCalculate[size];
        }
    };

    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    public List<ChargeSummaryDTO> getChargeSummaryDTO() {
        return chargeSummaryDTO;
    }

    public void setChargeSummaryDTO(List<ChargeSummaryDTO> chargeSummaryDTO) {
        this.chargeSummaryDTO = chargeSummaryDTO;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getWeeklyRate() {
        return WeeklyRate;
    }

    public void setWeeklyRate(Double weeklyRate) {
        WeeklyRate = weeklyRate;
    }

    public Double getHourlyRateWithTaxes() {
        return hourlyRateWithTaxes;
    }

    public void setHourlyRateWithTaxes(Double hourlyRateWithTaxes) {
        this.hourlyRateWithTaxes = hourlyRateWithTaxes;
    }

    public Double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(Double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public Double getKmExceedRate() {
        return kmExceedRate;
    }

    public void setKmExceedRate(Double kmExceedRate) {
        this.kmExceedRate = kmExceedRate;
    }

    public Double getIncludedMileage() {
        return includedMileage;
    }

    public void setIncludedMileage(Double includedMileage) {
        this.includedMileage = includedMileage;
    }

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    public Boolean getCompanyRate() {
        return IsCompanyRate;
    }

    public void setCompanyRate(Boolean companyRate) {
        IsCompanyRate = companyRate;
    }

    /**
     * This returns the same static CREATOR instance. Android's own lookup uses the field, not this
     * method.
     */
    public static Creator<QuoteCalculate> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class along with the object, so readParcelable can rebuild
        // it using QuoteCalculateCharge's class loader.
        dest.writeParcelable(quoteCalculateCharge, flags);
        dest.writeTypedList(chargeSummaryDTO);
        // Presence bytes precede the id and each of the seven doubles, in the same order the
        // constructor checks them.
        if (rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateId);
        }
        if (dailyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRate);
        }
        if (hourlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRate);
        }
        if (WeeklyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(WeeklyRate);
        }
        if (hourlyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRateWithTaxes);
        }
        if (monthlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(monthlyRate);
        }
        if (kmExceedRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kmExceedRate);
        }
        if (includedMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(includedMileage);
        }
        dest.writeString(chargeSummary);
        // Null is written as 0, true as 1 and false as 2. This is the last item in the layout.
        dest.writeByte((byte) (IsCompanyRate == null ? 0 : IsCompanyRate ? 1 : 2));
    }
}
