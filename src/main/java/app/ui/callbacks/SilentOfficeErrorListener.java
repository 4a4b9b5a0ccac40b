/*
 * Volley error listener that ignores every error, so nothing is logged or shown. It holds no
 * state, so one shared INSTANCE is enough.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentOfficeErrorListener implements Response.ErrorListener {
    public static final SilentOfficeErrorListener INSTANCE = new SilentOfficeErrorListener();

    public SilentOfficeErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
