/*
 * A TextView that, when inflated from layout XML, loads the bold font from the app's assets and
 * uses it instead of the default typeface.
 */
package com.pelsavik.apps.rtoinfo.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    private static final String FONTNAME = "fonts/GoogleSans-Bold.ttf";

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each new instance creates its own Typeface from this path, which is relative to the
        // assets folder.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), FONTNAME);

        setTypeface(font);
    }
}
