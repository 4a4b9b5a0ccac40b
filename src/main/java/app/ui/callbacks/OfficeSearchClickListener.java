package app.ui.callbacks;

import android.view.View;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;
import com.pelsavik.apps.rtoinfo.R;

public class OfficeSearchClickListener implements View.OnClickListener {
    public final OfficeActivity activity;

    /**
     * Builds a new search dialog on every click.
     */
    @Override
    public void onClick(View view) {
        f.a.a.g_2.a builder = new f.a.a.g_2.a(this.activity);
        builder.b_3 = this.activity.getText(R.string.search);
        CharSequence text = builder.a_4.getText(R.string.search_content_office);
        // Content may be set only while builder.n is null; otherwise this throws
        // IllegalStateException.
        if (builder.n == null) {
            builder.k_3 = text;
            builder.I = 8192;
            builder.l = "";
            builder.p = f.a.a.h_2.d(builder.a_4, R.color.accent);
            builder.M = true;
            CharSequence text2 = builder.a_4.getText(R.string.cancel);
            builder.m = text2;
            builder.q = f.a.a.h_2.d(builder.a_4, R.color.accent);
            builder.N = true;
            // Cancelling routes to OfficeCancelListener.
            builder.z = new OfficeCancelListener(this.activity);
            builder.o = e.i.c.a.b(builder.a_4, R.color.accent);
            builder.O = true;
            builder.J = true;
            OfficeSearchInputCallback inputCallback = new OfficeSearchInputCallback(this.activity);
            CharSequence text3 = builder.a_4.getText(R.string.search_hint_office);
            CharSequence text4 = builder.a_4.getText(R.string.search_prefill);
            // The input settings need the same null check, hence the second check and the matching
            // throw.
            if (builder.n == null) {
                builder.G = inputCallback;
                builder.F = text3;
                builder.E = text4;
                builder.H = false;
                f.a.a.g_2 dialog = new f.a.a.g_2(builder);
                // Attached after construction because the listener needs the built dialog in order
                // to dismiss it.
                dialog.c(f.a.a.b.POSITIVE).setOnClickListener(new OfficeSearchDismissListener(this.activity, dialog));
                dialog.f_4.setTypeface(null, 0);
                dialog.show();
                return;
            }
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        throw new IllegalStateException("You cannot set content() when you're using a custom view.");
    }

    public OfficeSearchClickListener(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
