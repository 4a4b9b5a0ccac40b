/*
 * Runnable whose run does nothing. It holds no state, so the single INSTANCE can be shared.
 */
package app.ui.callbacks;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    public NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
