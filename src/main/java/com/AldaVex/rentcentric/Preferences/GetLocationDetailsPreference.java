/*
 * Keeps four strings for the selected location (city, country, phone number and email) in the
 * app's default shared preferences. Each getter returns "" until its setter has run.
 */
package com.AldaVex.rentcentric.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GetLocationDetailsPreference {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public GetLocationDetailsPreference(Context context) {
        // Shares the default preferences file with the other preference classes here, so keys must
        // stay distinct across them; email uses "emailLocation" rather than "email".
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is kept and reused; each apply() commits asynchronously.
        this.editor = sharedPreferences.edit();
    }

    public String getCity() {
        return sharedPreferences.getString("city", "");
    }

    public void setCity(String city) {
        editor.putString("city", city);
        editor.apply();
    }



    public String getCountry() {
        return sharedPreferences.getString("country", "");
    }

    public void setCountry(String country) {
        editor.putString("country", country);
        editor.apply();
    }


    public String getLocationPhoneNumber() {
        return sharedPreferences.getString("locationPhoneNumber", "");
    }

    public void setLocationPhoneNumber(String locationPhoneNumber) {
        editor.putString("locationPhoneNumber", locationPhoneNumber);
        editor.apply();
    }

    public String getEmail() { return sharedPreferences.getString("emailLocation", "");
    }

    public void setEmail(String emailLocation) {
        editor.putString("emailLocation", emailLocation);
        editor.apply();
    }
}
