package app.rto.util;

/**
 * obtainStyledAttributes expects these ids in ascending order, so any added id must keep that
 * order.
 */
public final class StyleableIds {
    // attribute ids read by StyledToastView, looked up there by their position in this array
    public static final int[] attrs = {2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823,
            2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829};
}
