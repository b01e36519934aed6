/*
 * Helpers the tests share, built around Robolectric's paused main looper. Anything that clicks or
 * starts an activity is followed by idle, which runs the work it posted, while waitFor repeats
 * that against wall-clock time for replies coming from other threads. setLocation and CityGeocoder
 * fake a position together: the first stores a GPS fix and a locality, and the second returns that
 * locality for any coordinates.
 */
package com.sg.cynovan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sg.cynovan.utils.SharedPreferencesHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shared steps of the tests: start the app past the policy dialog, wait for the API stand-in's
 * replies on the main looper, find what a dialog shows.
 */
final class TestUtil {

    /** Geocoder whose address a test sets (its locality may be null); the app makes its own Geocoder instances. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so every Geocoder the app creates gives the same locality; a null value yields
         * an Address with no locality.
         */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, and the list always holds exactly one
            // Address.
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            return Collections.singletonList(address);
        }
    }

    /** A last known GPS fix, and the location permissions granted. */
    static void setLocation(String locality) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates only need to exist; CityGeocoder ignores them, so the locality alone
        // decides the city.
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        CityGeocoder.locality = locality;
    }

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** MainActivity as it starts once the privacy policy was agreed to. */
    static MainActivity startMain() {
        // Stored before buildActivity(...).setup(), which runs onCreate through onResume, so the
        // activity starts with the flag already set.
        SharedPreferencesHelper.getInstance(app()).put("ppconfirm", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task that is due now but does not move the clock, so work posted with a delay
        // needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls for up to 15 s of real time. Each round first drains the main looper, then checks
        // the condition, then sleeps 20 ms so other threads can post their results.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag, when it holds no Dialog, or when the dialog is no
        // longer showing, which lets tests assert that a dialog was closed.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()
                ? null : dialog.getDialog().getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first TextView under root that shows exactly this text. */
    static TextView findText(View root, String text) {
        // A null root fails both instanceof checks and gives null, so a missing dialog passes
        // straight through; the search is depth-first in child order, parent before children.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
