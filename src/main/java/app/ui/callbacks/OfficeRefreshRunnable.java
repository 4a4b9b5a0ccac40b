/*
 * Runnable that shows OfficeActivity's fab when run. It touches a view, so it must run on the main
 * thread.
 */
package app.ui.callbacks;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeRefreshRunnable implements Runnable {
    public final OfficeActivity activity;

    @Override
    public void run() {
        this.activity.fab.show();
    }

    public OfficeRefreshRunnable(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
