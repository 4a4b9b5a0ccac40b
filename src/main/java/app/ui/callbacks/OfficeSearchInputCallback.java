package app.ui.callbacks;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeSearchInputCallback implements f.a.a.g_2.c_2 {
    public final OfficeActivity activity;

    /**
     * Each change replaces cursor2. Empty input leaves the button as it was. Otherwise column 1 of
     * the first match labels the positive button, and no match disables it.
     */
    @Override
    public void a(f.a.a.g_2 dialog, CharSequence charSequence) {
        f.a.a.b positive = f.a.a.b.POSITIVE;
        if (charSequence.length() > 0) {
            this.activity.cursor2 = this.activity.dbHelper.searchOffices(charSequence);
            if (this.activity.cursor2.moveToFirst()) {
                dialog.c(positive).setEnabled(true);
                dialog.c(positive).setText(this.activity.cursor2.getString(1));
                return;
            }
            dialog.c(positive).setEnabled(false);
        }
    }

    public OfficeSearchInputCallback(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
