/*
 * Persists the signed-in user's session in default shared preferences: sign-in and guest flags,
 * credentials, token, profile fields, location id and billing flags. Each setter writes one key
 * and applies it at once. logout() resets the session by writing default values back instead of
 * removing keys. Getters return "", false or 0 for anything never written.
 */
package com.AldaVex.rentcentric.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LoginPreference {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public LoginPreference(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();
    }

    /**
     * Returns a boxed Boolean that is never null, because a default is always supplied.
     */
    public Boolean getIsSignedIn() {
        return sharedPreferences.getBoolean("isSignedIn", false);
    }

    /**
     * Unboxes the argument for putBoolean, so passing null throws a NullPointerException; the
     * other Boolean and Integer setters here behave the same way.
     */
    public void setIsSignedIn(Boolean isSignedIn) {
        editor.putBoolean("isSignedIn", isSignedIn);
        editor.apply();
    }

    public Boolean getIsGuest() {
        return sharedPreferences.getBoolean("isGuest", false);
    }

    /**
     * Writes the "isGuest" key that getIsGuest() reads.
     */
    public void setIsisGuest(Boolean isisGuest) {
        editor.putBoolean("isGuest", isisGuest);
        editor.apply();
    }

    /**
     * Writes 13 values back to their defaults with one apply per setter, so each getter afterwards
     * returns the same value as on a fresh install. IsRegistrationCompleted is not reset.
     * RememberPreferences keeps its data under "email" and "r-password", so remembered credentials
     * survive logout even though "mail" and "password" are cleared here.
     */
    public void logout() {
        setPassword("");
        setMail("");
        setToken("");
        setIsSignedIn(false);
        setIsisGuest(false);
        setCardNumber("");
        setCurrencySymbol("");
        setCustomerID("");
        setFirstName("");
        setLastName("");
        setIsDirectBill(false);
        setLocationID(0);
        setIsCompany(false);
    }


    public String getMail() {
        return sharedPreferences.getString("mail", "");
    }

    public void setMail(String mail) {
        editor.putString("mail", mail);
        editor.apply();
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public void setPassword(String password) {
        editor.putString("password", password);
        editor.apply();
    }

    public String getCardNumber() {
        return sharedPreferences.getString("cardNumber", "");
    }

    public void setCardNumber(String cardNumber) {
        editor.putString("cardNumber", cardNumber);
        editor.apply();
    }
    public String getCustomerID() {
        return sharedPreferences.getString("customerID", "");
    }

    public void setCustomerID(String customerID) {
        editor.putString("customerID", customerID);
        editor.apply();
    }

    public String getFirstName() {
        return sharedPreferences.getString("firstName", "");
    }

    public void setFirstName(String firstName) {
        editor.putString("firstName", firstName);
        editor.apply();
    }

    public String getLastName() {
        return sharedPreferences.getString("lastName", "");
    }

    public void setLastName(String lastName) {
        editor.putString("lastName", lastName);
        editor.apply();
    }

    /**
     * Kept under "token" in preferences; nothing in this class sets RetrofitFactory.token, so the
     * two are kept in step elsewhere.
     */
    public String getToken() {
        return sharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.apply();
    }

    public String getCurrencySymbol() {
        return sharedPreferences.getString("currencySymbol", "");
    }

    public void setCurrencySymbol(String currencySymbol) {
        editor.putString("currencySymbol", currencySymbol);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored, the same value logout() writes.
     */
    public Integer getLocationID() {
        return sharedPreferences.getInt("locationID", 0);
    }

    public void setLocationID(Integer locationID) {
        editor.putInt("locationID", locationID);
        editor.apply();
    }

    public Boolean getIsDirectBill(){
        return sharedPreferences.getBoolean("isDirectBill", false);
    }

    public void setIsDirectBill(Boolean isDirectBill){
        editor.putBoolean("isDirectBill", isDirectBill);
        editor.apply();
    }

    public Boolean getIsCompany() {
        return sharedPreferences.getBoolean("isCompany", false);
    }

    public void setIsCompany(Boolean isCompany) {
        editor.putBoolean("isCompany", isCompany);
        editor.apply();
    }
    public Boolean getIsRegistrationCompleted() {
        return sharedPreferences.getBoolean("IsRegistrationCompleted", false);
    }

    public void setIsRegistrationCompleted(Boolean IsRegistrationCompleted) {
        editor.putBoolean("IsRegistrationCompleted", IsRegistrationCompleted);
        editor.apply();
    }
}
