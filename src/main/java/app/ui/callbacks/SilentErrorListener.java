/*
 * Volley error listener that ignores every error, so nothing is logged or shown. It holds no
 * state, so the single INSTANCE can be shared.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentErrorListener implements Response.ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    public SilentErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
