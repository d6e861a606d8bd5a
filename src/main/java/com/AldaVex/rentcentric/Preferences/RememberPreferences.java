/*
 * Holds the remember-me login data: email, password and two flags, in default shared preferences.
 * Its keys differ from LoginPreference's "mail" and "password", so logging out does not erase
 * them.
 */
package com.AldaVex.rentcentric.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RememberPreferences {
        private SharedPreferences preferences;
        private SharedPreferences.Editor editorPreferences;

        public RememberPreferences(Context context) {
            // Uses the same default preferences file as the other preference classes, so keys
            // share one namespace.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editorPreferences = preferences.edit();
        }

        public String getMail() {
            return preferences.getString("email", "");
        }

        public void setMail(String mail) {
            editorPreferences.putString("email", mail);
            editorPreferences.apply();
        }

        public String getPassword() {
            // The "r-" prefix keeps this key apart from LoginPreference's "password" in that
            // shared file.
            return preferences.getString("r-password", "");
        }

        public void setPassword(String password) {
            editorPreferences.putString("r-password", password);
            editorPreferences.apply();
        }

        public Boolean getIsRememberMe() {
            return preferences.getBoolean("isRememberMe", false);
        }

        /**
         * Only stores the flag; setting it to false does not clear the saved email or password.
         */
        public void setIsRememberMe(Boolean isRememberMe) {
            editorPreferences.putBoolean("isRememberMe", isRememberMe);
            editorPreferences.apply();
        }

        public Boolean getIsSavePassword() {
            return preferences.getBoolean("isSavePassword", false);
        }

        /**
         * Separate from isRememberMe, so both flags must be checked to decide what to prefill.
         */
        public void setIsSavePassword(Boolean isSavePassword) {
            editorPreferences.putBoolean("isSavePassword", isSavePassword);
            editorPreferences.apply();
        }
}
