/*
 * Click handler for the search dialog's positive button. It dismisses that dialog first and then
 * calls the activity's showOfficeDialog, so the next dialog opens after the search dialog is gone.
 */
package app.ui.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeSearchDismissListener
        implements View.OnClickListener {
    public final OfficeActivity activity;
    public final MaterialDialog dialog;

    public OfficeSearchDismissListener(OfficeActivity officeActivity, MaterialDialog dialog) {
        this.activity = officeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.showOfficeDialog();
    }
}
