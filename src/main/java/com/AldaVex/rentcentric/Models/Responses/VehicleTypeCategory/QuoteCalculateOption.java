/*
 * Holds one extra option on a quote: its type, id, description and total amount. Gson fills it,
 * and it is passed as a Parcelable inside the option list of QuoteCalculateCharge. The Parcel
 * constructor reads the type string, the id with its marker byte, then the description and total
 * amount, in the same order writeToParcel writes them.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuoteCalculateOption implements Parcelable {
    @SerializedName("OptionType")
    @Expose
    private String optionType;
    @SerializedName("OptionId")
    @Expose
    private Integer optionId;
    @SerializedName("OptionDescription")
    @Expose
    private String optionDescription;
    /**
     * The total amount is kept as a String, unlike the Double totals in QuoteCalculateCharge, so
     * callers must parse it before doing arithmetic with it.
     */
    @SerializedName("OptionTotalAmount")
    @Expose
    private String optionTotalAmount;

    protected QuoteCalculateOption(Parcel in) {
        optionType = in.readString();
        // A marker of 0 means a null id with no int after it, and 1 means an int follows, as
        // written at the matching step of writeToParcel.
        if (in.readByte() == 0) {
            optionId = null;
        } else {
            optionId = in.readInt();
        }
        optionDescription = in.readString();
        optionTotalAmount = in.readString();
    }

    public static final Creator<QuoteCalculateOption> CREATOR = new Creator<QuoteCalculateOption>() {
        @Override
        public QuoteCalculateOption createFromParcel(Parcel in) {
            return new QuoteCalculateOption(in);
        }

        @Override
        public QuoteCalculateOption[] newArray(int size) {
            return new QuoteCalculateOption[size];
        }
    };

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionDescription() {
        return optionDescription;
    }

    public void setOptionDescription(String optionDescription) {
        this.optionDescription = optionDescription;
    }

    public String getOptionTotalAmount() {
        return optionTotalAmount;
    }

    public void setOptionTotalAmount(String optionTotalAmount) {
        this.optionTotalAmount = optionTotalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionType);
        if (optionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(optionId);
        }
        dest.writeString(optionDescription);
        dest.writeString(optionTotalAmount);
    }
}
