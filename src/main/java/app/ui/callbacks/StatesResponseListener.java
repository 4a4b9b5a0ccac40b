/*
 * Turns the states response into rows for StatesActivity. After logging the body, it reads the
 * state array and builds a fresh City list from each state's city array. It wraps each state and
 * its cities in an Address built with the fixed arguments 2 and false, appends that to the
 * activity's states list, and then refreshes the adapter. Rows are appended to whatever the list
 * already holds, so handling the same response twice adds each state twice.
 */
package app.ui.callbacks;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.location.Address;
import app.location.City;
import app.location.State;

import com.android.volley.Response;
import com.pelsavik.apps.rtoinfo.Activities.StatesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatesResponseListener implements Response.Listener<String> {
    public final StatesActivity activity;

    public StatesResponseListener(StatesActivity statesActivity) {
        this.activity = statesActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Parses once only for the log. A malformed body throws here and is printed by the outer
            // catch.
            Log.d("STATES :", new JSONObject(response.toString()).toString());
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            Intrinsics.checkParameterIsNotNull(response, "response");
            JSONObject root = null;
            try {
                root = new JSONObject(response);
                JSONArray stateArray = root.getJSONArray("state");
                int length = stateArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject stateObject = stateArray.getJSONObject(i);
                    Log.d("STATES --:", stateObject.toString());
                    JSONArray cityArray = stateObject.getJSONArray("city");
                    // A new list per state, so each State holds only the cities from its own
                    // array.
                    ArrayList<City> cities = new ArrayList<>();
                    int cityCount = cityArray.length();
                    int j = 0;
                    while (j < cityCount) {
                        JSONObject cityObject = cityArray.getJSONObject(j);
                        String cityName = cityObject.getString("city_name");
                        Intrinsics.checkExpressionValueIsNotNull(cityName, "cityObj.getString(\"city_name\")");
                        // Each city needs city_name, city_id and state; a missing key or a
                        // non-numeric id throws JSONException and moves to the inner catch.
                        cities.add(new City(cityName, cityObject.getInt("city_id"), cityObject.getInt("state")));
                        j++;
                    }
                    List<Address> list = this.activity.states;
                    // If states is null, the Kotlin intrinsic throws
                    // UninitializedPropertyAccessException naming "rows". That is a runtime
                    // exception, so neither catch handles it and it leaves onResponse; throw null
                    // is never reached.
                    if (list != null) {
                        String stateName = stateObject.getString("state_name");
                        Intrinsics.checkExpressionValueIsNotNull(stateName, "dataobj.getString(\"state_name\")");
                        int stateId = stateObject.getInt("state_id");
                        String stateCode = stateObject.getString("state_code");
                        Intrinsics.checkExpressionValueIsNotNull(stateCode, "dataobj.getString(\"state_code\")");
                        // Example: a state object with state_name, state_id, state_code and two
                        // cities becomes one row holding a State with those three values and a
                        // two-city list.
                        list.add(new Address(2, new State(stateName, stateId, stateCode, cities), false));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rows");
                        throw null;
                    }
                }
                // The adapter is notified once after all states are added, or by the catch below
                // for the states added before a parse failure.
                RecyclerView.Adapter<?> rowAdapter = this.activity.adapter;
                if (rowAdapter != null) {
                    rowAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rowAdapter");
                    throw null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Refreshes the adapter so the rows appended before the parse failure are shown.
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
