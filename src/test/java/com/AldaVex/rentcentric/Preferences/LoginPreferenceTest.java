/*
 * Stores a full sign-in in LoginPreference, calls logout, and reads every value back through a new
 * instance to check that nothing survives.
 */
package com.AldaVex.rentcentric.Preferences;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginPreferenceTest {

    @Test
    public void logoutClearsWhatASignInStored() {
        Context context = RuntimeEnvironment.getApplication();
        LoginPreference signIn = new LoginPreference(context);
        signIn.setIsSignedIn(true);
        signIn.setToken("token");
        signIn.setMail("demo@example.com");
        signIn.setCustomerID("7");
        signIn.setLocationID(3);

        signIn.logout();

        // A new instance reads from storage, so the checks cover the persisted values rather than
        // fields of the first object.
        LoginPreference after = new LoginPreference(context);
        assertFalse(after.getIsSignedIn());
        // After logout the string values read back as empty and the location id as 0.
        assertEquals("", after.getToken());
        assertEquals("", after.getMail());
        assertEquals("", after.getCustomerID());
        assertEquals(0, (int) after.getLocationID());
    }
}
