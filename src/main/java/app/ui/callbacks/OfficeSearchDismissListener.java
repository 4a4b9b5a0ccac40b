package app.ui.callbacks;

import android.view.View;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeSearchDismissListener
        implements View.OnClickListener {
    public final OfficeActivity activity;
    public final f.a.a.g_2 dialog;

    public OfficeSearchDismissListener(OfficeActivity officeActivity, f.a.a.g_2 dialog) {
        this.activity = officeActivity;
        this.dialog = dialog;
    }

    /**
     * Closes the search dialog before showOfficeDialog runs.
     */
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.showOfficeDialog();
    }
}
