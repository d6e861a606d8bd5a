/*
 * Starts StubServer on port 0 so a free port is picked, and points the app's API URL property at
 * its reported base URL before any activity exists. It then launches the manifest's launcher
 * activity and keeps following the next activity whenever the current one has finished itself
 * after starting another. Finally it prints the first screen that stays open, with the visible
 * text of its view tree. The server is stopped in the finally block even when launching throws.
 */
package com.AldaVex.rentcentric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AldaVex.rentcentric.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the Android host here, opens the launcher activity of the manifest against the stubs/
 * stand-in on a free local port, follows the screens that it hands on to, and prints what the first screen shows.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        StubServer server = StubServer.start(0);
        System.setProperty("rentcentric.api.url", server.baseUrl());
        // Set before the first activity is built, so anything that reads these properties during
        // startup already sees them.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(launched(intent), intent).setup().get();
            // Runs tasks posted to the main looper, so a screen that finishes itself and starts
            // the next one has done so before the loop checks it.
            ShadowLooper.idleMainLooper();
            // Follows only while the current screen is finishing and has started another. A screen
            // that starts one but stays open ends the walk there. getNextStartedActivity consumes
            // the recorded intent.
            for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                activity = Robolectric.buildActivity(launched(next), next).setup().get();
                ShadowLooper.idleMainLooper();
            }
            System.out.println("Backend stand-in: " + server.baseUrl());
            System.out.println("First screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launched(Intent intent) {
        try {
            // The launch intent names an explicit component, so its class name is loaded from the
            // test classpath. A missing class becomes an unchecked exception that fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // Returning here also skips every child, so nothing inside a hidden group is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field with only a hint prints the hint in brackets, so an empty EditText
            // hinted "Email" prints "EditText: [Email]". Empty text with no hint prints nothing.
            if (text.length() > 0 || hint != null)
                System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "[" + hint + "]"));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
