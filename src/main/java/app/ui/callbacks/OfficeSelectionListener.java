/*
 * Holds an OfficeActivity so it can serve as an OfficeTouchListener item click listener. It
 * declares no methods of its own.
 */
package app.ui.callbacks;

import app.rto.adapter.OfficeTouchListener;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeSelectionListener implements OfficeTouchListener.ItemClickListener {
    public final OfficeActivity activity;

    public OfficeSelectionListener(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
