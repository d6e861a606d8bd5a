/*
 * Models one option line of a quote, mapped by Gson from JSON and passed between components as a
 * Parcelable. The Parcel constructor reads the same four fields in the order writeToParcel writes
 * them. CREATOR lets a containing list be rebuilt with createTypedArrayList.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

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
     * Held as a String, so the amount stays as the text received and nothing here parses it as a
     * number.
     */
    @SerializedName("OptionTotalAmount")
    @Expose
    private String optionTotalAmount;

    /**
     * Empty constructor, so an instance can be built first and then filled through the setters.
     */
    public QuoteCalculateOption(){

    }

    protected QuoteCalculateOption(Parcel in) {
        optionType = in.readString();
        // Byte 0 marks a null id with no int after it; any other value means the int follows.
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

    /**
     * Returns 0 since no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings need no presence byte because writeString and readString carry null themselves;
        // only the Integer id gets one.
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
