/*
 * Robolectric tests that type a number into SearchLicenseActivity and submit it through
 * TestSupport against the test server. They then check either the Intent that opens
 * LicenseDetailActivity, or, when submit returns null because no activity started, the toast that
 * was shown.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsavik.apps.rtoinfo.Activities.LicenseDetailActivity;
import com.pelsavik.apps.rtoinfo.Activities.SearchLicenseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceSearchTest {
    private SearchLicenseActivity activity;

    @Before
    public void open() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(SearchLicenseActivity.class).setup().get();
    }

    private Intent submit(String number) throws Exception {
        ((EditText) activity.findViewById(R.id.licence_number)).setText(number);
        return TestSupport.submit(activity);
    }

    @Test
    public void knownNumberOpensItsDetailsWithAnInterstitial() throws Exception {
        // The spaced number is sent as typed, since the activity only trims its ends.
        Intent details = submit("MH12 2015 0012345");
        assertEquals(LicenseDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("RAHUL S PATIL", new JSONObject(details.getStringExtra("json")).getString("holder"));

        LicenseDetailActivity detail = Robolectric.buildActivity(LicenseDetailActivity.class, details).setup().get();
        // LicenseDetailActivity sets a lone TextView as its content, so it is the content view's
        // first child.
        TextView fields = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(fields.getText().toString().contains("holder: RAHUL S PATIL\n"));
        // The interstitial must already be stored on the activity when setup returns.
        assertNotNull(detail.interstitialAd);
    }

    @Test
    public void unknownNumberShowsNoDataAndAMissingNumberAServerError() throws Exception {
        // An unknown number starts no activity, and its toast text is what tells it apart from the
        // empty-number case.
        assertNull(submit("DL0420990000000"));
        assertEquals("No data available for this number", TestSupport.toastText());
        // Clearing the toasts makes toastText read the one from the empty submit.
        ShadowToast.reset();
        assertNull(submit(""));
        assertEquals("Server Error", TestSupport.toastText());
    }
}
