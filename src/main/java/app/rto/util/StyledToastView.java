/*
 * Builds and shows a Toast whose view is inflated from a layout and restyled from a style
 * resource's toast attributes. showToast reads those attributes by their index in
 * StyleableIds.attrs and keeps them in the public fields. It then applies them to the layout's
 * background shape and message TextView, adds icons and padding, and shows a new Toast with that
 * layout as its view. The LinearLayout instance is never displayed itself; it only supplies the
 * context and resources. A style id of 0 leaves the layout's own look and the constructor's
 * duration.
 */
package app.rto.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pelsavik.apps.rtoinfo.R;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class StyledToastView extends LinearLayout {
    public String message;
    public int duration;
    public int styleResId;

    public LinearLayout rootLayout;
    public TextView messageView;
    /**
     * A value of 0 in backgroundColor, textColor, fontResId, startIconResId or endIconResId leaves
     * the layout's default unchanged.
     */
    public int backgroundColor;
    public int strokeWidth;
    public int strokeColor;
    // -1 keeps the layout's own corners when no style sets a radius.
    public int cornerRadius = -1;
    public int textColor;
    public float textSize;
    public boolean boldText;
    public int fontResId;
    public int startIconResId;
    public int endIconResId;
    public int gravity = Gravity.BOTTOM;
    public Toast toast;
    public TypedArray styledAttributes;
    public boolean fullBackground;
    public boolean hasTextSize = false;

    /**
     * Only stores its arguments; nothing is inflated or shown until showToast.
     */
    public StyledToastView(Context context, String message, int duration, int styleResId) {
        super(context);

        this.message = message;
        this.duration = duration;
        this.styleResId = styleResId;
    }

    public void showToast() {
        // Inflated with no parent, so getRootView returns the inflated view itself.
        View inflatedView = inflate(getContext(), R.layout.styleable_layout, null);
        this.rootLayout = (LinearLayout) inflatedView.getRootView();
        this.messageView = inflatedView.findViewById(R.id.textview);

        if (this.styleResId > 0)
            this.styledAttributes = getContext().obtainStyledAttributes(this.styleResId, StyleableIds.attrs);

        // Checking whether the style is initialized

        if (this.styleResId != 0) {
            int defaultBackgroundColor = ContextCompat.getColor(getContext(), R.color.default_background_color);
            int defaultCornerRadius = (int) getResources().getDimension(R.dimen.default_corner_radius);
            // Indices follow StyleableIds.attrs: 7 solid background, 0 background colour, 6
            // radius, 5 length.
            this.fullBackground = this.styledAttributes.getBoolean(7, false);
            this.backgroundColor = this.styledAttributes.getColor(0, defaultBackgroundColor);
            this.cornerRadius = (int) this.styledAttributes.getDimension(6, defaultCornerRadius);
            // With a style, its length replaces the constructor's duration. A style without
            // toastLength sets 0, which later shows as a short toast.
            this.duration = this.styledAttributes.getInt(5, 0);

            this.gravity = this.styledAttributes.getInt(2, Gravity.BOTTOM);
            // The style's value 1 maps to CENTER and 2 to TOP. Any other stored value is used
            // unchanged, and BOTTOM applies when the attribute is absent.
            if (this.gravity == 1)
                this.gravity = Gravity.CENTER;
            else if (this.gravity == 2)
                this.gravity = Gravity.TOP;

            // Stroke is read only when both stroke colour (8) and width (9) are set; otherwise
            // width stays 0 and no stroke is drawn.
            if (this.styledAttributes.hasValue(8) && this.styledAttributes.hasValue(9)) {
                this.strokeWidth = (int) this.styledAttributes.getDimension(9, 0);
                this.strokeColor = this.styledAttributes.getColor(8, 0);
            }
        }
        // The layout background must be a GradientDrawable or the cast fails. mutate gives this
        // view its own drawable state, so changing alpha, stroke or colour does not alter other
        // users of the same resource.
        GradientDrawable shape = (GradientDrawable) this.rootLayout.getBackground().mutate();
        shape.setAlpha(getResources().getInteger(R.integer.defaultBackgroundAlpha));

        if (this.strokeWidth > 0)
            shape.setStroke(this.strokeWidth, this.strokeColor);

        if (this.cornerRadius > -1)
            shape.setCornerRadius(this.cornerRadius);

        if (this.backgroundColor != 0)
            shape.setColor(this.backgroundColor);

        // Comes after the default setAlpha so the opaque alpha wins when a solid background is
        // requested.
        if (this.fullBackground)
            shape.setAlpha(getResources().getInteger(R.integer.fullBackgroundAlpha));

        this.rootLayout.setBackground(shape);

        if (this.styleResId != 0) {
            // Reads 11 colour (defaulting to the TextView's current colour), 10 bold, 12 size and
            // 1 font.
            this.textColor = this.styledAttributes.getColor(11, this.messageView.getCurrentTextColor());
            this.boldText = this.styledAttributes.getBoolean(10, false);
            this.textSize = this.styledAttributes.getDimension(12, 0);
            this.fontResId = this.styledAttributes.getResourceId(1, 0);
            this.hasTextSize = this.textSize > 0;
        }

        this.messageView.setText(this.message);

        if (this.textColor != 0)
            this.messageView.setTextColor(this.textColor);

        // getDimension already yields pixels, so the size is set in px: 14sp at scaled density 2
        // arrives as 28.0 and is applied as 28 px.
        if (this.textSize > 0)
            this.messageView.setTextSize(this.hasTextSize ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, this.textSize);

        // With a font, boldness is passed as the typeface style; without one, the next check bolds
        // the current typeface instead.
        if (this.fontResId > 0)
            this.messageView.setTypeface(ResourcesCompat.getFont(getContext(), this.fontResId), this.boldText ? Typeface.BOLD : Typeface.NORMAL);

        if (this.boldText && this.fontResId == 0)
            this.messageView.setTypeface(this.messageView.getTypeface(), Typeface.BOLD);

        if (this.styleResId != 0) {
            // 4 is the start icon and 3 the end icon.
            this.startIconResId = this.styledAttributes.getResourceId(4, 0);
            this.endIconResId = this.styledAttributes.getResourceId(3, 0);
        }

        // fetching padding and icon sizes from resources
        int verticalPadding = (int) getResources().getDimension(R.dimen.toast_vertical_padding);
        int iconPadding = (int) getResources().getDimension(R.dimen.toast_horizontal_padding_icon_side);
        int noIconPadding = (int) getResources().getDimension(R.dimen.toast_horizontal_padding_empty_side);
        int iconSize = (int) getResources().getDimension(R.dimen.icon_size);

        // The icon side gets iconPadding and the bare side noIconPadding, swapped when the default
        // locale is right-to-left.
        if (this.startIconResId != 0) {
            Drawable startIconDrawable = ContextCompat.getDrawable(getContext(), this.startIconResId);
            if (startIconDrawable != null) {
                startIconDrawable.setBounds(0, 0, iconSize, iconSize);
                this.messageView.setCompoundDrawablesRelative(startIconDrawable, null, null, null);

                boolean isRightToLeft = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRightToLeft)
                    this.rootLayout.setPadding(noIconPadding, verticalPadding, iconPadding, verticalPadding);
                else
                    this.rootLayout.setPadding(iconPadding, verticalPadding, noIconPadding, verticalPadding);
            }
        }

        if (this.endIconResId != 0) {
            Drawable endIconDrawable = ContextCompat.getDrawable(getContext(), this.endIconResId);
            if (endIconDrawable != null) {
                endIconDrawable.setBounds(0, 0, iconSize, iconSize);
                // Replaces all compound drawables, so a start icon set above is removed; the block
                // below restores both when both ids are set.
                this.messageView.setCompoundDrawablesRelative(null, null, endIconDrawable, null);

                boolean isRightToLeft = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRightToLeft)
                    this.rootLayout.setPadding(iconPadding, verticalPadding, noIconPadding, verticalPadding);
                else
                    this.rootLayout.setPadding(noIconPadding, verticalPadding, iconPadding, verticalPadding);
            }
        }

        // Runs last, so with both icons it overrides the two single-icon results. Both drawables
        // are reloaded and padded equally, and setCompoundDrawables places them at left and right
        // whatever the direction.
        if (this.startIconResId != 0 && this.endIconResId != 0) {
            Drawable startIconDrawable = ContextCompat.getDrawable(getContext(), this.startIconResId);
            Drawable endIconDrawable = ContextCompat.getDrawable(getContext(), this.endIconResId);
            if (startIconDrawable != null && endIconDrawable != null) {
                startIconDrawable.setBounds(0, 0, iconSize, iconSize);
                endIconDrawable.setBounds(0, 0, iconSize, iconSize);

                this.messageView.setCompoundDrawables(startIconDrawable, null, endIconDrawable, null);
                this.rootLayout.setPadding(iconPadding, verticalPadding, iconPadding, verticalPadding);
            }
        }

        // Recycled only after every index has been read, since a TypedArray read after recycle
        // throws.
        if (this.styledAttributes != null)
            this.styledAttributes.recycle();

        // creating a toast
        this.toast = new Toast(getContext());

        // Centred toasts get a y-offset of 0; others keep the Toast's default offset.
        this.toast.setGravity(this.gravity, 0, this.gravity == Gravity.CENTER ? 0 : this.toast.getYOffset());
        // Only a duration of 1 gives a long toast; 0 or any other value gives a short one.
        this.toast.setDuration(this.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        this.toast.setView(this.rootLayout);

        // displaying a toast
        this.toast.show();
    }
}
