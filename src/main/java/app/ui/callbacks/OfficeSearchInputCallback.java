package app.ui.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeSearchInputCallback implements MaterialDialog.InputCallback {
    public final OfficeActivity activity;

    /**
     * Each change replaces selectedOffice. Empty input leaves the button as it was. Otherwise
     * column 1 of the first match labels the positive button, and no match disables it.
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        DialogAction positive = DialogAction.POSITIVE;
        if (charSequence.length() > 0) {
            // The cursor of the previous keystroke is closed before it is replaced.
            if (this.activity.selectedOffice != null) {
                this.activity.selectedOffice.close();
            }
            this.activity.selectedOffice = this.activity.dbHelper.searchOffices(charSequence);
            if (this.activity.selectedOffice.moveToFirst()) {
                dialog.getActionButton(positive).setEnabled(true);
                dialog.getActionButton(positive).setText(this.activity.selectedOffice.getString(1));
                // The button had no text when the dialog was laid out, so it was never measured.
                dialog.getView().requestLayout();
                return;
            }
            dialog.getActionButton(positive).setEnabled(false);
        }
    }

    public OfficeSearchInputCallback(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
