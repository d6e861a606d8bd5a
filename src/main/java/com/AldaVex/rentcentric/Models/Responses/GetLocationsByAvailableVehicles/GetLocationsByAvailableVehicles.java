/*
 * Holds a list of Result items together with description and exception-message strings and a State
 * flag, mapped by Gson from the keys Result, Description, ExceptionMessage and State. It can be
 * passed through an Android Parcel: the Parcel constructor reads exactly what writeToParcel
 * writes, in the same order. The public no-argument constructor lets callers create an empty
 * instance and fill it through the setters.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationsByAvailableVehicles implements Parcelable {

    @SerializedName("Result")
    @Expose
    private List<Result> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    protected GetLocationsByAvailableVehicles(Parcel in) {
        result = in.createTypedArrayList(Result.CREATOR);
        description = in.readString();
        exceptionMessage = in.readString();
        byte tmpState = in.readByte();
        // State is stored as a single byte with three values so that null survives the round trip:
        // 0 means null, 1 means true and 2 means false. Reading 2 gives tmpState == 1, which is
        // false. Any nonzero byte other than 1 also reads as false.
        state = tmpState == 0 ? null : tmpState == 1;
    }
    public GetLocationsByAvailableVehicles(){

    }

    public static final Creator<GetLocationsByAvailableVehicles> CREATOR = new Creator<GetLocationsByAvailableVehicles>() {
        @Override
        public GetLocationsByAvailableVehicles createFromParcel(Parcel in) {
            return new GetLocationsByAvailableVehicles(in);
        }

        @Override
        public GetLocationsByAvailableVehicles[] newArray(int size) {
            return new GetLocationsByAvailableVehicles[size];
        }
    };

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(result);
        dest.writeString(description);
        dest.writeString(exceptionMessage);
        // This is written last, after both strings, to match the read order in the Parcel
        // constructor. For example, false becomes byte 2 and null becomes byte 0.
        dest.writeByte((byte) (state == null ? 0 : state ? 1 : 2));
    }
}
