/*
 * Checks how the speedometer screen handles the GPS provider state and the fine-location
 * permission under Robolectric. gpsOn runs before each test and turns GPS on, so only a test that
 * switches it off sees it disabled. Each test grants or withholds the permission before building
 * the activity, because setup is where the activity checks it. Speeds go in through the shadow
 * LocationManager and are read back from the speed text view.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.pelsavik.apps.rtoinfo.Activities.SpeedoMeterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * The application context, set again in gpsOn before each test.
     */
    private Context app;

    @Before
    public void gpsOn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static String speed(SpeedoMeterActivity activity) {
        return ((TextView) activity.findViewById(R.id.speedTextView)).getText().toString();
    }

    @Test
    public void grantedLocationShowsSpeedInKmPerHourAcrossARecreate() {
        // The grant has to come before setup, since the activity checks the permission while it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        ActivityController<SpeedoMeterActivity> controller = Robolectric.buildActivity(SpeedoMeterActivity.class).setup();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // 12.5 m/s times 3.6 is 45 km/h, and the screen shows it as "45" with no decimals.
        location.setSpeed(12.5f);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling delivers the simulated fix to the listener the activity registered on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45", speed(controller.get()));
        assertEquals("km/h", ((TextView) controller.get().findViewById(R.id.unitsTextView)).getText().toString());
        // recreate destroys and rebuilds the activity, and the new instance still shows 45, so the
        // last speed carries over the rebuild.
        assertEquals("45", speed(controller.recreate().get()));
    }

    @Test
    public void gpsOffOpensTheLocationSettingsOnceAndNotAgainOnReturn() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        ActivityController<SpeedoMeterActivity> controller = Robolectric.buildActivity(SpeedoMeterActivity.class).setup();
        // With GPS off, setup starts the location-source settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Pausing and resuming acts like a return from the settings screen. No second settings
        // intent follows, even though GPS is still off.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void firstAskGoesToTheSystemAndALaterOneThroughTheSettingsPage() {
        // No permission is granted and no rationale is wanted, so the first setup requests the
        // permission directly with code 100. Robolectric records that request as a started
        // activity with ACTION_REQUEST_PERMISSIONS.
        ShadowActivity first = shadowOf(Robolectric.buildActivity(SpeedoMeterActivity.class).setup().get());
        assertEquals(100, first.getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, first.getNextStartedActivityForResult().intent.getAction());

        // A second instance asks again, and this time it shows a "Location permission" dialog
        // instead. Its positive button opens the app's details settings with code 101, so the
        // record of the earlier ask outlasts the first instance.
        SpeedoMeterActivity again = Robolectric.buildActivity(SpeedoMeterActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the click's posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void rationaleDialogAsksAgainAndADenialWithoutOneShowsAToast() {
        // With a rationale wanted, setup shows a dialog first. Its positive button leads to a
        // fresh system request with code 100.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        SpeedoMeterActivity activity = Robolectric.buildActivity(SpeedoMeterActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        // The denial arrives with the rationale switched off, and this combination is what
        // produces the toast.
        activity.onRequestPermissionsResult(100, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to get the location permission", ShadowToast.getTextOfLatestToast());
    }
}
