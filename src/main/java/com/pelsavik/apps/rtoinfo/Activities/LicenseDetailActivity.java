/*
 * Builds its screen in code from one padded TextView instead of a layout, fills it through
 * RTODetailActivity.fieldLines from the intent's JSON, then starts an interstitial load whose
 * outcome goes to LicenseAdListener.
 */
package com.pelsavik.apps.rtoinfo.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.callbacks.LicenseAdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a driving licence's fields from the "json" extra, one line a field, and loads an interstitial.
 */
public class LicenseDetailActivity extends AppCompatActivity {

    public String logTag = "LicenseDetailActivity";
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView details = new TextView(this);
        details.setPadding(32, 32, 32, 32);
        setContentView(details);
        try {
            // A malformed extra throws JSONException, which is only printed, so the view stays
            // empty while the ad load below still runs.
            details.setText(RTODetailActivity.fieldLines(new JSONObject(getIntent().getStringExtra("json"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new LicenseAdListener(this));
    }
}
