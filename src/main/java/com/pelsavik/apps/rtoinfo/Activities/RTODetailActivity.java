package com.pelsavik.apps.rtoinfo.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.R;

import app.resources.items.SuggestionItem;
import app.rto.adapter.SuggestionAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a vehicle's fields from the "json" extra, one line a field, and below them every vehicle shown so
 * far, newest first; tapping one looks it up again.
 */
public class RTODetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_detail);
        ArrayList<SuggestionItem> items = new ArrayList<>();
        try {
            JSONObject vehicle = new JSONObject(getIntent().getStringExtra("json"));
            ((TextView) findViewById(R.id.details)).setText(fieldLines(vehicle));

            // The recent vehicles, kept as a JSON array; the one shown now moves to the top.
            SharedPreferences preferences = getSharedPreferences("recent_vehicles", MODE_PRIVATE);
            JSONArray recent = new JSONArray(preferences.getString("vehicles", "[]"));
            String number = vehicle.optString("registrationNo").replaceFirst("^([A-Za-z]{2}\\d{1,2})", "$1 ");
            JSONArray kept = new JSONArray().put(new JSONObject().put("owner", vehicle.optString("owner"))
                    .put("number", number).put("model", vehicle.optString("model")));
            for (int i = 0; i < recent.length(); i++) {
                if (!recent.getJSONObject(i).getString("number").equals(number)) {
                    kept.put(recent.getJSONObject(i));
                }
            }
            preferences.edit().putString("vehicles", kept.toString()).apply();
            for (int i = 0; i < kept.length(); i++) {
                JSONObject item = kept.getJSONObject(i);
                items.add(new SuggestionItem(item.getString("owner"), item.getString("number"), item.getString("model")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recentView = findViewById(R.id.recent);
        recentView.setLayoutManager(new LinearLayoutManager(this));
        recentView.setAdapter(new SuggestionAdapter(this, items));
    }

    /**
     * Every field of the object as "name: value", one a line.
     */
    static String fieldLines(JSONObject json) {
        StringBuilder lines = new StringBuilder();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            lines.append(key).append(": ").append(json.opt(key)).append('\n');
        }
        return lines.toString();
    }
}
