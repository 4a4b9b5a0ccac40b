/*
 * Loads a banner ad at creation. Each submit tap starts its own background thread, which POSTs the
 * trimmed number as a JSON body with the key licenseNo and reads the whole reply. Results reach
 * the screen only through runOnUiThread, either as the parsed fields or as the no-data toast.
 */
package com.pelsavik.apps.rtoinfo.Activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.AppUtils;
import app.ui.callbacks.LicenseResultRunnable;
import app.ui.callbacks.NoDataToastRunnable;
import app.ui.callbacks.SearchLicenseAdListener;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Looks a driving licence up by its number and opens its details, through LicenseResultRunnable.
 */
public class SearchLicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_search);
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new SearchLicenseAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        EditText numberInput = findViewById(R.id.licence_number);
        findViewById(R.id.submit).setOnClickListener(view -> {
            // The text is read on the UI thread before the thread starts, so the worker never
            // touches the EditText. An empty string is still sent.
            String number = numberInput.getText().toString().trim();
            new Thread(() -> fetchLicence(number)).start();
        });
    }

    /**
     * Runs off the UI thread: sends the number, then posts the result, or the no-data toast for an empty reply.
     */
    void fetchLicence(String number) {
        try {
            // The system property rto.licence.url points the lookup at another server.
            URL url = new URL(System.getProperty("rto.licence.url", "https://licence-api.example/api/v1/dl/searchLicenseDetails"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            // try-with-resources closes the body stream before the reply is read, which completes
            // the request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("licenseNo", number).toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status, which ends in the catch below.
            // Trimming makes a whitespace-only reply count as empty.
            String reply = AppUtils.readStream(connection.getInputStream()).trim();
            if (reply.isEmpty()) {
                runOnUiThread(new NoDataToastRunnable(this));
                return;
            }
            JSONObject json = new JSONObject(reply);
            // Top-level fields are copied into a map alongside the JSONObject itself. Nested
            // objects and arrays go in as JSONObject or JSONArray values, unconverted.
            Map<String, Object> fields = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.get(key));
            }
            runOnUiThread(new LicenseResultRunnable(this, fields, json));
        } catch (Exception e) {
            // Any failure, network or JSON, is only logged, and nothing is posted to the screen
            // from here.
            Log.e("Licence", "Lookup failed: " + e);
        }
    }
}
