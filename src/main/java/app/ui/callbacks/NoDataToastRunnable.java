/*
 * Shows a styled toast saying no data is available for the entered number. It is built from
 * SearchLicenseActivity's application context and uses the mytoast style.
 */
package app.ui.callbacks;

import android.content.Context;

import com.pelsavik.apps.rtoinfo.Activities.SearchLicenseActivity;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.StyledToastView;

public final class NoDataToastRunnable implements Runnable {
    public final SearchLicenseActivity activity;

    public NoDataToastRunnable(SearchLicenseActivity searchLicenseActivity) {
        this.activity = searchLicenseActivity;
    }

    @Override
    public final void run() {
        Context applicationContext = this.activity.getApplicationContext();
        new StyledToastView(applicationContext, "No data available for this number", 1, R.style.mytoast).showToast();
    }
}
