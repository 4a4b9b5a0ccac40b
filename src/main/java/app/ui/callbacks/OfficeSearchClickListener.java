/*
 * Opens the office search dialog on click. It builds a MaterialDialog with a title, content text,
 * a word-capitalised input and accent-coloured buttons. It wires OfficeSearchInputCallback to each
 * text change and OfficeCancelListener to cancellation. The dialog must be built before its
 * positive button can be looked up and given OfficeSearchDismissListener, and it is shown only
 * after that.
 */
package app.ui.callbacks;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;
import com.pelsavik.apps.rtoinfo.R;

public class OfficeSearchClickListener implements View.OnClickListener {
    public final OfficeActivity activity;

    @Override
    public void onClick(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
        builder.title(this.activity.getText(R.string.search));
        CharSequence text = builder.getContext().getText(R.string.search_content_office);
        // content() and input() throw IllegalStateException when a custom view is set.
        builder.content(text);
        builder.inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The positive button starts with no text; the input callback later fills it from the
        // first matching office.
        builder.positiveText("");
        builder.positiveColorRes(R.color.accent);
        CharSequence text2 = builder.getContext().getText(R.string.cancel);
        builder.negativeText(text2);
        builder.negativeColorRes(R.color.accent);
        builder.cancelListener(new OfficeCancelListener(this.activity));
        builder.widgetColorRes(R.color.accent);
        // Makes the input callback run on every change of the text, not only when the positive
        // button is pressed.
        builder.alwaysCallInputCallback();
        OfficeSearchInputCallback inputCallback = new OfficeSearchInputCallback(this.activity);
        CharSequence text3 = builder.getContext().getText(R.string.search_hint_office);
        CharSequence text4 = builder.getContext().getText(R.string.search_prefill);
        // The false argument disallows empty input, so the positive button is disabled while the
        // field is empty.
        builder.input(text3, text4, false, inputCallback);
        MaterialDialog dialog = builder.build();
        // Setting this listener replaces the button's default handling, so
        // OfficeSearchDismissListener has to dismiss the dialog itself.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new OfficeSearchDismissListener(this.activity, dialog));
        dialog.getTitleView().setTypeface(null, Typeface.NORMAL);
        dialog.show();
    }

    public OfficeSearchClickListener(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
