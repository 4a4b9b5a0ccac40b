package app.resources;

/**
 * Public and mutable; each id is known only by its position.
 */
public final class ResourceIds {
    // Raw resource ids, kept in this order.
    public static final int[] ids = new int[]{
            2130903245, 2130903379, 2130903380, 2130903384, 2130903385, 2130903386, 2130903387,
            2130903388, 2130903389
    };
}
