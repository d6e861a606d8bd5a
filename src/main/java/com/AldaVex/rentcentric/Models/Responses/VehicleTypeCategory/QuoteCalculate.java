/*
 * Holds one rate quote: base hourly, daily, weekly and monthly rates, the same rates with taxes,
 * mileage terms, a charge breakdown and a summary in both text and list form. Gson fills it from
 * the SerializedName keys, and the Parcelable code copies it between Android components. Every
 * nullable number is written as a one-byte marker, followed by the value only when present. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them: rate id,
 * company-rate flag, the ten rate and mileage numbers, the charge, the summary text and the
 * summary list.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculate implements Parcelable {

    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    /**
     * Two accessor pairs reach this field: getIsCompanyRate/setIsCompanyRate and
     * getCompanyRate/setCompanyRate read and write the same value.
     */
    @SerializedName("IsCompanyRate")
    @Expose
    private Boolean isCompanyRate;
    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;

    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private Double monthlyRate;
    @SerializedName("WeeklyRate")
    @Expose
    private Double weeklyRate;
    @SerializedName("KmExceedRate")
    @Expose
    private Double kmExceedRate;
    @SerializedName("IncludedMileage")
    @Expose
    private Double includedMileage;

    @SerializedName("HourlyRateWithTaxes")
    @Expose
    private Double hourlyRateWithTaxes;
    @SerializedName("MonthlyRateWithTaxes")
    @Expose
    private Double monthlyRateWithTaxes;
    @SerializedName("WeeklyRateWithTaxes")
    @Expose
    private Double weeklyRateWithTaxes;
    @SerializedName("DailyRateWithTaxes")
    @Expose
    private Double dailyRateWithTaxes;
    @SerializedName("QuoteCalculateCharge")
    @Expose
    private QuoteCalculateCharge quoteCalculateCharge;
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;

    @SerializedName("ChargeSummaryDTO")
    @Expose
    private List<ChargeSummaryDTO> chargeSummaryDTO = null;

    protected QuoteCalculate(Parcel in) {
        // A marker byte of 0 means the id was null and no int follows; any other value means an
        // int follows. Skipping this check would read the next field's bytes as the id.
        if (in.readByte() == 0) {
            rateId = null;
        } else {
            rateId = in.readInt();
        }
        byte tmpIsCompanyRate = in.readByte();
        // This is a three-way flag: 0 becomes null, 1 true and 2 false, matching the byte chosen
        // in writeToParcel.
        isCompanyRate = tmpIsCompanyRate == 0 ? null : tmpIsCompanyRate == 1;
        // Each Double below uses the same marker pattern. For example, a daily rate of 45.5
        // arrives as byte 1 and then the double, while a null daily rate arrives as byte 0 alone.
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
            monthlyRate = null;
        } else {
            monthlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            weeklyRate = null;
        } else {
            weeklyRate = in.readDouble();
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
        if (in.readByte() == 0) {
            hourlyRateWithTaxes = null;
        } else {
            hourlyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            monthlyRateWithTaxes = null;
        } else {
            monthlyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            weeklyRateWithTaxes = null;
        } else {
            weeklyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            dailyRateWithTaxes = null;
        } else {
            dailyRateWithTaxes = in.readDouble();
        }
        // The nested charge is read with its own class loader so its Creator can be found; a null
        // charge written by writeParcelable comes back null.
        quoteCalculateCharge = in.readParcelable(QuoteCalculateCharge.class.getClassLoader());
        chargeSummary = in.readString();
        // A null summary list written by writeTypedList comes back as null here, not as an empty
        // list.
        chargeSummaryDTO = in.createTypedArrayList(ChargeSummaryDTO.CREATOR);
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public Boolean getIsCompanyRate() {
        return isCompanyRate;
    }

    public void setIsCompanyRate(Boolean isCompanyRate) {
        this.isCompanyRate = isCompanyRate;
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

    public Double getHourlyRateWithTaxes() {
        return hourlyRateWithTaxes;
    }

    public void setHourlyRateWithTaxes(Double hourlyRateWithTaxes) {
        this.hourlyRateWithTaxes = hourlyRateWithTaxes;
    }

    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    public List<ChargeSummaryDTO> getChargeSummaryDTO() {
        return chargeSummaryDTO;
    }

    public void setChargeSummaryDTO(List<ChargeSummaryDTO> chargeSummaryDTO) {
        this.chargeSummaryDTO = chargeSummaryDTO;
    }

    /**
     * This is an alternate accessor for the same isCompanyRate field as getIsCompanyRate; both
     * return the same Boolean, including null.
     */
    public Boolean getCompanyRate() {
        return isCompanyRate;
    }

    public void setCompanyRate(Boolean companyRate) {
        isCompanyRate = companyRate;
    }

    public Double getWeeklyRate() {
        return weeklyRate;
    }

    public void setWeeklyRate(Double weeklyRate) {
        this.weeklyRate = weeklyRate;
    }

    public void setIncludedMileage(Double includedMileage) {
        this.includedMileage = includedMileage;
    }

    public Double getMonthlyRateWithTaxes() {
        return monthlyRateWithTaxes;
    }

    public void setMonthlyRateWithTaxes(Double monthlyRateWithTaxes) {
        this.monthlyRateWithTaxes = monthlyRateWithTaxes;
    }

    public Double getWeeklyRateWithTaxes() {
        return weeklyRateWithTaxes;
    }

    public void setWeeklyRateWithTaxes(Double weeklyRateWithTaxes) {
        this.weeklyRateWithTaxes = weeklyRateWithTaxes;
    }

    public Double getDailyRateWithTaxes() {
        return dailyRateWithTaxes;
    }

    public void setDailyRateWithTaxes(Double dailyRateWithTaxes) {
        this.dailyRateWithTaxes = dailyRateWithTaxes;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the constructor read for read, so adding, removing or
        // moving a field means changing both methods together.
        if (rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateId);
        }
        // One byte covers three states so that null survives the round trip instead of turning
        // into false.
        dest.writeByte((byte) (isCompanyRate == null ? 0 : isCompanyRate ? 1 : 2));
        // The null check must come before writeDouble, which takes a primitive; unboxing a null
        // Double there would throw a NullPointerException.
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
        if (monthlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(monthlyRate);
        }
        if (weeklyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weeklyRate);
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
        if (hourlyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRateWithTaxes);
        }
        if (monthlyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(monthlyRateWithTaxes);
        }
        if (weeklyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weeklyRateWithTaxes);
        }
        if (dailyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRateWithTaxes);
        }
        // The charge is a nested Parcelable and writes its own fields, in its own order, through
        // its writeToParcel.
        dest.writeParcelable(quoteCalculateCharge, flags);
        dest.writeString(chargeSummary);
        dest.writeTypedList(chargeSummaryDTO);
    }
}
