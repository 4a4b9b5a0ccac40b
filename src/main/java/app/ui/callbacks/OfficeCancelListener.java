/*
 * Dialog cancel listener that shows OfficeActivity's fab when the dialog is cancelled, for example
 * by back press or a touch outside it.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeCancelListener implements DialogInterface.OnCancelListener {
    public final OfficeActivity activity;

    public OfficeCancelListener(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.fab.show();
    }
}
