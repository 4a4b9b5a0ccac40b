/*
 * Acts on the result of a license lookup. If any value in the response map equals "Server Error",
 * it shows a styled toast and stops. Otherwise it opens LicenseDetailActivity with the JSON result
 * passed as a string extra.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelsavik.apps.rtoinfo.Activities.LicenseDetailActivity;
import com.pelsavik.apps.rtoinfo.Activities.SearchLicenseActivity;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.StyledToastView;

import java.util.Map;

import org.json.JSONObject;

public final class LicenseResultRunnable implements Runnable {
    public final SearchLicenseActivity activity;
    public final Map response;
    public final JSONObject json;

    public LicenseResultRunnable(SearchLicenseActivity searchLicenseActivity, Map map, JSONObject json) {
        this.activity = searchLicenseActivity;
        this.response = map;
        this.json = json;
    }

    @Override
    public final void run() {
        Log.e("RESPONSE --", this.response.toString());
        // containsValue matches whole values with equals, so a value that only contains "Server
        // Error" inside a longer message does not stop the flow.
        if (this.response.containsValue("Server Error")) {
            Context applicationContext = this.activity.getApplicationContext();
            new StyledToastView(applicationContext, "Server Error", 1, R.style.mytoast).showToast();
            return;
        }
        Intent intent = new Intent(this.activity, LicenseDetailActivity.class);
        // The JSONObject is sent in its string form, so the receiving activity reads the "json"
        // extra as a String.
        intent.putExtra("json", this.json.toString());
        this.activity.startActivity(intent);
    }
}
