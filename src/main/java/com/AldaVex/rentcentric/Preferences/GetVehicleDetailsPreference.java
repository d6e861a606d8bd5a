/*
 * Caches the current vehicle search state in default shared preferences so it survives between
 * screens. Model objects are stored as Gson JSON strings under fixed keys and rebuilt on read.
 * Dates, times and a category id are kept as plain values. Remove methods clear single keys, and
 * nothing here clears everything at once.
 */
package com.AldaVex.rentcentric.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.google.gson.Gson;

public class GetVehicleDetailsPreference {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public GetVehicleDetailsPreference(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();
    }

    /**
     * An unset key yields "", which Gson turns into null, so callers must handle a null Vehicle.
     */
    public Vehicle getVehicle() {
        Gson gson = new Gson();
        String data = sharedPreferences.getString("vehicle", "");
        return gson.fromJson(data, Vehicle.class);
    }

    /**
     * A null argument is written as the JSON text "null", which reads back as null.
     */
    public void setVehicle(Vehicle vehicle) {
        Gson gson = new Gson();
        String data = gson.toJson(vehicle);
        editor.putString("vehicle", data);
        editor.apply();
    }

    /**
     * Deletes the key, so getVehicle() then returns null just as it did before any set.
     */
    public void removeVehicle() {
        editor.remove("vehicle");
        editor.apply();
    }

    /**
     * Stored under "VehicleType", separate from "vehicle"; removeVehicle() leaves it in place.
     */
    public ListAvailableVehicleTypesAndRatesDTO getVehicleType() {
        Gson gson = new Gson();
        String data = sharedPreferences.getString("VehicleType", "");
        return gson.fromJson(data, ListAvailableVehicleTypesAndRatesDTO.class);
    }

    public void setVehicleType(ListAvailableVehicleTypesAndRatesDTO vehicleType) {
        Gson gson = new Gson();
        String data = gson.toJson(vehicleType);
        editor.putString("VehicleType", data);
        editor.apply();
    }

    /**
     * Returns null until setLocationDto() has stored a value, or after removeLocationDTO().
     */
    public LocationDto getLocationDto() {
        Gson gson = new Gson();
        String data = sharedPreferences.getString("LocationDto", "");
        return gson.fromJson(data, LocationDto.class);
    }

    public void setLocationDto(LocationDto locationDto) {
        Gson gson = new Gson();
        String data = gson.toJson(locationDto);
        editor.putString("LocationDto", data);
        editor.apply();
    }

    public void removeLocationDTO() {
        editor.remove("LocationDto");
        editor.apply();
    }

    /**
     * Stored under the key "Result", which has no matching remove method here.
     */
    public Result getResult() {
        Gson gson = new Gson();
        String data = sharedPreferences.getString("Result", "");
        return gson.fromJson(data, Result.class);
    }

    public void setResult(Result result) {
        Gson gson = new Gson();
        String data = gson.toJson(result);
        editor.putString("Result", data);
        editor.apply();
    }


    /**
     * Holds the whole search response, so the stored JSON can be large.
     */
    public GetLocationsByAvailableVehicles getLocationsByAvailableVehicles() {
        Gson gson = new Gson();
        String data = sharedPreferences.getString("GetLocationsByAvailableVehicles", "");
        return gson.fromJson(data, GetLocationsByAvailableVehicles.class);
    }

    public void setGetLocationsByAvailableVehicles(GetLocationsByAvailableVehicles getLocationsByAvailableVehicles) {
        Gson gson = new Gson();
        String data = gson.toJson(getLocationsByAvailableVehicles);
        editor.putString("GetLocationsByAvailableVehicles", data);
        editor.apply();
    }

    /**
     * Clears only the "GetLocationsByAvailableVehicles" key; the vehicle, type, location, result,
     * date and time keys keep their values.
     */
    public void removeAllVehicle() {
        editor.remove("GetLocationsByAvailableVehicles");
        editor.apply();
    }


    /**
     * Times and dates are stored exactly as passed, with no parsing; this key is "startTime" while
     * the others start with a capital letter, and keys are case-sensitive.
     */
    public void setStartTime(String startTime) {
        editor.putString("startTime",startTime);
        editor.apply();

    }
    public String getStartTime(){
       return sharedPreferences.getString("startTime", "");
    }

    public void setStartDate(String startDate) {
        editor.putString("StartDate",startDate);
        editor.apply();
    }
    public String getStartDate(){
        return sharedPreferences.getString("StartDate", "");
    }

    public void setEndDate(String endDate) {
        editor.putString("EndDate",endDate);
        editor.apply();
    }
    public String getEndDate(){
        return sharedPreferences.getString("EndDate", "");
    }



    public void setEndTime(String endTime) {
        editor.putString("EndTime", endTime);
        editor.apply();
    }
    public String getEndTime(){
        return sharedPreferences.getString("EndTime", "");
    }

    /**
     * A stored 0 cannot be told apart from an unset value, because getcatID() defaults to 0.
     */
    public void setcatID(int cat_id){
        editor.putInt("catID",cat_id);
        editor.apply();
    }

    public int getcatID(){
        return sharedPreferences.getInt("catID",0);
    }


}
