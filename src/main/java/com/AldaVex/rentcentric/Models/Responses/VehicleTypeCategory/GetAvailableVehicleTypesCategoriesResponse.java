/*
 * Holds one reply carrying a list of Result entries plus description, exception-message and state
 * fields. Gson fills it from the SerializedName keys, and it is passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (list, description, exception message, state), or the values read back land in the wrong
 * fields. getResult reorders the stored list each time it is called.
 */
package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class GetAvailableVehicleTypesCategoriesResponse implements Parcelable {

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

    protected GetAvailableVehicleTypesCategoriesResponse(Parcel in) {
        result = in.createTypedArrayList(Result.CREATOR);
        description = in.readString();
        exceptionMessage = in.readString();
        // The state flag is one byte with three values: 0 for null, 1 for true, 2 for false. So
        // Boolean.FALSE is written as 2 and reads back as false, not null.
        byte tmpState = in.readByte();
        state = tmpState == 0 ? null : tmpState == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as it stands in the field. Its order in the parcel is whatever the
        // last getResult call left, or the received order if getResult has not run.
        dest.writeTypedList(result);
        dest.writeString(description);
        dest.writeString(exceptionMessage);
        dest.writeByte((byte) (state == null ? 0 : state ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetAvailableVehicleTypesCategoriesResponse> CREATOR = new Creator<GetAvailableVehicleTypesCategoriesResponse>() {
        @Override
        public GetAvailableVehicleTypesCategoriesResponse createFromParcel(Parcel in) {
            return new GetAvailableVehicleTypesCategoriesResponse(in);
        }

        @Override
        public GetAvailableVehicleTypesCategoriesResponse[] newArray(int size) {
            return new GetAvailableVehicleTypesCategoriesResponse[size];
        }
    };

    // Sorts the stored list in place by description before returning it; a missing list stays null.
    public List<Result> getResult() {
        // Entries without a description go last. The list given to setResult is this same object,
        // so the caller's list is reordered too.
        if (result != null)
            Collections.sort(result, (result, t1) -> result.getDescription() == null ? (t1.getDescription() == null ? 0 : 1)
                    : t1.getDescription() == null ? -1 : result.getDescription().compareTo(t1.getDescription()));
        // The comparison uses String.compareTo, which is case-sensitive, so "Van" sorts before
        // "compact" because uppercase letters come first.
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
}
