/*
 * Shows a styled toast asking for a valid vehicle number. It is built from MainActivity's
 * application context and uses the mytoast style.
 */
package app.ui.callbacks;

import android.content.Context;

import com.pelsavik.apps.rtoinfo.Activities.MainActivity;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.StyledToastView;

public final class VehicleNumberToastRunnable implements Runnable {
    public final MainActivity activity;

    public VehicleNumberToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        Context applicationContext = this.activity.getApplicationContext();
        new StyledToastView(applicationContext, "Please enter a valid vehicle number", 1, R.style.mytoast).showToast();
    }
}
