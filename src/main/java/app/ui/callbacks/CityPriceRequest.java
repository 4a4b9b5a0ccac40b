/*
 * Volley string request that posts MainActivity's fuelCityId as the form field city_ids. Volley
 * calls getParams when it builds the body, not at construction, so the id current at send time is
 * used. getHeaders returns a single Content-Type header for form encoding.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelsavik.apps.rtoinfo.Activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class CityPriceRequest extends StringRequest {
    public final MainActivity activity;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("city_ids", this.activity.fuelCityId);
        return hashMap;
    }

    public CityPriceRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = mainActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return hashMap;
    }
}
