package app.rto.cursor;

/**
 * Marks an adapter whose rows come from a cursor.
 */
public interface CursorSource {
}
