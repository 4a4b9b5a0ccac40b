/*
 * Handles the city fuel price response by logging the body and then walking its data array and
 * each entry's price array. It writes the activity's city name and each price's pp_io and dp_io
 * values into MainActivity's views, skipping any view that is null. A JSON parse error is printed,
 * and the views keep whatever text was set before the error.
 */
package app.ui.callbacks;

import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.pelsavik.apps.rtoinfo.Activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityPriceResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public CityPriceResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Parses once only for the log. A malformed body throws here and is printed by the outer
            // catch, so the inner catch never sees it.
            Log.d("HOME :", "City :" + this.activity.fuelCityId + "JSON:" + new JSONObject(response.toString()).toString());
            MainActivity mainActivity = this.activity;
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            Intrinsics.checkParameterIsNotNull(response, "response");
            try {
                // A missing "data" key or a non-array value throws JSONException here, so no view
                // is touched.
                JSONArray data = new JSONObject(response).getJSONArray("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    JSONObject cityObject = data.getJSONObject(i);
                    Log.d("HOME --:", cityObject.toString());
                    JSONArray prices = cityObject.getJSONArray("price");
                    // The city label comes from the activity's fuelCityName, not from the JSON
                    // entry, and is set again for each data entry.
                    TextView cityView = mainActivity.cityNameView;
                    if (cityView != null) {
                        cityView.setText(mainActivity.fuelCityName);
                    }
                    int priceCount = prices.length();
                    // Each price object overwrites the same two views. With two cities of three
                    // prices each, the views end up showing the third price of the second city.
                    for (int j = 0; j < priceCount; j++) {
                        JSONObject priceObject = prices.getJSONObject(j);
                        Log.d("HOME -->>>:", priceObject.toString());
                        TextView ppView = mainActivity.ppPriceView;
                        if (ppView != null) {
                            // getDouble throws JSONException when pp_io is missing or not numeric,
                            // which also ends both loops for the remaining entries.
                            ppView.setText(String.valueOf(priceObject.getDouble("pp_io")));
                        }
                        TextView dpView = mainActivity.dpPriceView;
                        if (dpView != null) {
                            dpView.setText(String.valueOf(priceObject.getDouble("dp_io")));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
