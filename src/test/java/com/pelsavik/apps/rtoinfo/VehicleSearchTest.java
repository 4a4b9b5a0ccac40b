/*
 * Drives the vehicle search screen end to end against the local HTTP server that TestSupport
 * starts and points the app's URLs at. open runs before each test: it starts the server (only the
 * first call does), clears the shared AppUtils.nativeAd and builds a fresh activity. submit fills
 * the state and number fields and hands off to TestSupport.submit, which taps Submit and waits. It
 * returns the started screen's intent, or null when a toast appeared instead. Tests that change
 * the rto.vehicle.url property restore it in a finally block, so later tests look up /vehicle
 * again.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.pelsavik.apps.rtoinfo.Activities.RTODetailActivity;
import com.pelsavik.apps.rtoinfo.Activities.SearchVehicleActivity;

import app.rto.util.AppUtils;
import app.ui.callbacks.VehicleAdBinder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {
    private ActivityController<SearchVehicleActivity> controller;
    private SearchVehicleActivity activity;

    @Before
    public void open() throws Exception {
        TestSupport.startServer();
        // Clearing the field lets the native-ad test wait for the ad this activity loads, not one
        // left over from an earlier test.
        AppUtils.nativeAd = null;
        controller = Robolectric.buildActivity(SearchVehicleActivity.class).setup();
        activity = controller.get();
    }

    // Types the two parts and submits them.
    private Intent submit(String state, String number) throws Exception {
        ((EditText) activity.findViewById(R.id.state)).setText(state);
        ((EditText) activity.findViewById(R.id.number)).setText(number);
        return TestSupport.submit(activity);
    }

    @Test
    public void knownNumberOpensItsDetails() throws Exception {
        Intent details = submit("MH12", "AB1234");
        assertEquals(RTODetailActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the looked-up record as a JSON string under the "json"
        // extra.
        JSONObject vehicle = new JSONObject(details.getStringExtra("json"));
        assertEquals("RAHUL S PATIL", vehicle.getString("owner"));
        assertEquals("MARUTI SUZUKI INDIA LTD/SWIFT VXI", vehicle.getString("model"));
    }

    @Test
    public void emptyFieldTooLongAndUnknownNumbersShowToasts() throws Exception {
        // An empty state part and a ten-character number part are both rejected before any lookup,
        // with the same toast.
        assertNull(submit("", "AB1234"));
        assertEquals("Please enter a valid vehicle number", TestSupport.toastText());
        // Resetting clears the latest toast, so the next wait ends on a new toast and not on the
        // one already shown.
        ShadowToast.reset();
        assertNull(submit("MH12", "AB12345678"));
        assertEquals("Please enter a valid vehicle number", TestSupport.toastText());
        ShadowToast.reset();
        // A well-formed number that the server does not know gets an empty body back, which the
        // screen reports as no data.
        assertNull(submit("MH12", "ZZ9999"));
        assertEquals("No data available for this number", TestSupport.toastText());
    }

    @Test
    public void aLookupThatFailsOrAnswersNoJsonShowsNoData() throws Exception {
        try {
            // /error-page answers 200 with an HTML page, and /missing answers 404. Both end in the
            // same toast as an unknown number.
            for (String path : new String[]{"/error-page", "/missing"}) {
                ShadowToast.reset();
                System.setProperty("rto.vehicle.url", TestSupport.url(path));
                assertNull(submit("MH12", "AB1234"));
                assertEquals("No data available for this number", TestSupport.toastText());
            }
        } finally {
            System.setProperty("rto.vehicle.url", TestSupport.url("/vehicle"));
        }
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void detailsListRecentVehiclesAndATapLooksOneUpAgain() throws Exception {
        Intent first = submit("MH12", "AB1234");
        // Setting up a details screen for the first result records it as recent. The second
        // details screen then lists both vehicles, with the earlier one at position 1.
        Robolectric.buildActivity(RTODetailActivity.class, first).setup();
        Intent second = submit("KA03", "MN7788");
        RTODetailActivity details = Robolectric.buildActivity(RTODetailActivity.class, second).setup().get();

        assertTrue(((TextView) details.findViewById(R.id.details)).getText().toString().contains("owner: ANITHA R"));
        RecyclerView recent = details.findViewById(R.id.recent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recent.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = recent.findViewHolderForAdapterPosition(1);
        assertEquals("MH12 AB1234", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());
        // The row shows only the part of the model text after its slash.
        assertEquals("SWIFT VXI", ((TextView) row.itemView.findViewById(R.id.model)).getText().toString());

        // The lookup runs off the UI thread, so the UI thread's policy is left as it was.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().build();
        StrictMode.setThreadPolicy(policy);
        row.itemView.performClick();
        Intent[] again = new Intent[1];
        // Tapping the row runs the lookup again. The record sent on carries the number with no
        // space, "MH12AB1234".
        TestSupport.waitFor(() -> (again[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals("MH12AB1234", new JSONObject(again[0].getStringExtra("json")).getString("registrationNo"));
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());

        // A failed lookup opens nothing, and its thread ends without an exception.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // While installed, this handler records any exception thrown on a thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        System.setProperty("rto.vehicle.url", TestSupport.url("/missing"));
        try {
            // The snapshot taken before the tap tells apart the threads the tap starts. Those with
            // Java's default "Thread-" names are each joined for up to five seconds, so the failed
            // lookup has ended before the asserts run.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            row.itemView.performClick();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                    thread.join(5000);
                }
            }
        } finally {
            System.setProperty("rto.vehicle.url", TestSupport.url("/vehicle"));
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
        // The failed lookup started no screen.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void nativeAdIsKeptReplacedAndDestroyedWithTheScreen() throws Exception {
        // The activity's ad load posts its result to the main looper, and waitFor keeps idling the
        // looper until the ad is stored.
        TestSupport.waitFor(() -> AppUtils.nativeAd != null);
        NativeAd first = AppUtils.nativeAd;
        NativeAd second = new NativeAd();
        // Handing a second ad to a VehicleAdBinder for this activity replaces the stored ad and
        // destroys the first. Destroying the activity then destroys the second, which NativeAd
        // marks through its destroyed flag.
        new VehicleAdBinder(activity).onNativeAdLoaded(second);
        assertTrue(first.destroyed);
        controller.pause().stop().destroy();
        assertTrue(second.destroyed);
    }
}
