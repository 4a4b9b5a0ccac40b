package app.rto.util;

import com.pelsavik.apps.rtoinfo.R;

/**
 * obtainStyledAttributes expects these ids in ascending order, so any added id must keep that
 * order.
 */
public final class StyleableIds {
    // attribute ids read by StyledToastView, looked up there by their position in this array
    public static final int[] attrs = {R.attr.toastBackgroundColor, R.attr.toastFont, R.attr.toastGravity,
            R.attr.toastIconEnd, R.attr.toastIconStart, R.attr.toastLength, R.attr.toastRadius,
            R.attr.toastSolidBackground, R.attr.toastStrokeColor, R.attr.toastStrokeWidth, R.attr.toastTextBold,
            R.attr.toastTextColor, R.attr.toastTextSize};
}
