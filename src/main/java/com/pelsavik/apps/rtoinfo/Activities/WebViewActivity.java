package com.pelsavik.apps.rtoinfo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelsavik.apps.rtoinfo.R;
import com.pelsavik.apps.rtoinfo.Utils.RTOApplication;

import app.ui.callbacks.WebViewAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate after the ad loads start; each use is null-checked in case the layout
     * has no R.id.webView.
     */
    public WebView webView;

    /**
     * Read by the back and Up handlers, and set to null by Up after it shows the ad.
     */
    public InterstitialAd interstitialAd;

    public String tag = "WebViewActivity";

    // Shows the interstitial only when the app allows it, otherwise counts the skipped chance.
    @Override
    public void onBackPressed() {
        AdManager.showAd();
        String str = "not loaded";
        // Nothing in this class loads interstitialAd, so this branch, like the one in the up
        // handler, acts only after another class sets the field.
        if (interstitialAd != null) {

            // Logs the gate's answer from its own call, separate from the call that decides below.
            Log.d("Ads", String.valueOf(RTOApplication.Companion.getInstance().shouldShowAd()));

            if (RTOApplication.Companion.getInstance().shouldShowAd()) {
                // Showing resets the counter shared with the question screen to 0, and declining
                // adds one, so a count of 4 with the gate closed becomes 5.
                RTOApplication.Companion.setAdCounter(0);
                InterstitialAd interstitialAd2 = interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(this);
                }
            } else {
                RTOApplication.Companion.setAdCounter(RTOApplication.Companion.getAdCounter() + 1);
            }

            // Marks a loaded ad even when the gate declined and nothing was shown.
            str = "SHOWN";
        }
        Log.d("ADS : ", str);
        // Runs in every path after any show call, so the screen closes whether or not an ad
        // appeared.
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webview_activity);

        final AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The banner and the interstitial each get their own request.
        mAdView.loadAd(adRequest);
        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest adsRequest = builder1.build();
        // This interstitial load's outcome is handled by WebViewAdListener, which is given this
        // activity.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adsRequest, new WebViewAdListener(this));

        webView = findViewById(R.id.webView);
        // Stays null when the intent carries no extras or no "page" string, so no branch below
        // matches and the WebView stays empty.
        String str = null;
        final Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent()");
        // This is the only page fetched from the network; every other key loads a local asset.
        String challanUrl = "https://echallan.parivahan.gov.in/index/accused-challan";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            str = extras.getString("page");
        }
        // areEqual is a null-safe, exact match: "dl_fee" loads dl_fees.html, while "DL_FEE" or an
        // unlisted key loads nothing. Keys and file names differ in places, as with owner_trans
        // and owner_transfer.html, so a new page needs both a branch here and its asset.
        if (Intrinsics.areEqual(str, "addr_change")) {

            WebView webView2 = webView;
            if (webView2 != null) {
                webView2.loadUrl("file:///android_asset/html/addr_change.html");
            }
        } else if (Intrinsics.areEqual(str, "per_reg")) {

            WebView webView3 = webView;
            if (webView3 != null) {
                webView3.loadUrl("file:///android_asset/html/per_reg.html");
            }
        } else if (Intrinsics.areEqual(str, "renew_reg")) {

            WebView webView4 = webView;
            if (webView4 != null) {
                webView4.loadUrl("file:///android_asset/html/renew_reg.html");
            }
        } else if (Intrinsics.areEqual(str, "temp_reg")) {

            WebView webView5 = webView;
            if (webView5 != null) {
                webView5.loadUrl("file:///android_asset/html/temp_reg.html");
            }
        } else if (Intrinsics.areEqual(str, "dup_rc")) {

            WebView webView6 = webView;
            if (webView6 != null) {
                webView6.loadUrl("file:///android_asset/html/dup_rc.html");
            }
        } else if (Intrinsics.areEqual(str, "owner_trans")) {

            WebView webView7 = webView;
            if (webView7 != null) {
                webView7.loadUrl("file:///android_asset/html/owner_transfer.html");
            }
        } else if (Intrinsics.areEqual(str, "hp_termination")) {

            WebView webView8 = webView;
            if (webView8 != null) {
                webView8.loadUrl("file:///android_asset/html/hp_terminate.html");
            }
        } else if (Intrinsics.areEqual(str, "hp_endorsement")) {

            WebView webView9 = webView;
            if (webView9 != null) {
                webView9.loadUrl("file:///android_asset/html/hp_endorse.html");
            }
        } else if (Intrinsics.areEqual(str, "no_obj_cer")) {

            WebView webView10 = webView;
            if (webView10 != null) {
                webView10.loadUrl("file:///android_asset/html/no_ob_cer.html");
            }
        } else if (Intrinsics.areEqual(str, "diplomatic_vehicles")) {

            WebView webView11 = webView;
            if (webView11 != null) {
                webView11.loadUrl("file:///android_asset/html/diplomatic_vehicle.html");
            }
        } else if (Intrinsics.areEqual(str, "reassign")) {

            WebView webView12 = webView;
            if (webView12 != null) {
                webView12.loadUrl("file:///android_asset/html/reassign_vehicle.html");
            }
        } else if (Intrinsics.areEqual(str, "trade_cer")) {

            WebView webView13 = webView;
            if (webView13 != null) {
                webView13.loadUrl("file:///android_asset/html/trade_cer.html");
            }
        } else if (Intrinsics.areEqual(str, "dup_trade_cer")) {

            WebView webView14 = webView;
            if (webView14 != null) {
                webView14.loadUrl("file:///android_asset/html/dup_trade_cer.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_learner")) {

            WebView webView15 = webView;
            if (webView15 != null) {
                webView15.loadUrl("file:///android_asset/html/dl_learners.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_per")) {

            WebView webView16 = webView;
            if (webView16 != null) {
                webView16.loadUrl("file:///android_asset/html/dl_per.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_renew")) {

            WebView webView17 = webView;
            if (webView17 != null) {
                webView17.loadUrl("file:///android_asset/html/dl_renew.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_dup")) {

            WebView webView18 = webView;
            if (webView18 != null) {
                webView18.loadUrl("file:///android_asset/html/dl_dup.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_add")) {

            WebView webView19 = webView;
            if (webView19 != null) {
                webView19.loadUrl("file:///android_asset/html/dl_additional.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_inter")) {

            WebView webView20 = webView;
            if (webView20 != null) {
                webView20.loadUrl("file:///android_asset/html/dl_international.html");
            }
        } else if (Intrinsics.areEqual(str, "dl_fee")) {

            WebView webView21 = webView;
            if (webView21 != null) {
                webView21.loadUrl("file:///android_asset/html/dl_fees.html");
            }
        } else if (Intrinsics.areEqual(str, "challan")) {

            // This branch is reached only for the exact key "challan"; the chain has no final
            // else, so a key that fails every test leaves the page blank.
            WebView webView22 = webView;
            if (webView22 != null) {
                webView22.loadUrl(challanUrl);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the Up arrow is handled; other items get the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        InterstitialAd interstitialAd2 = interstitialAd;
        String str = "not loaded";
        if (interstitialAd2 != null) {

            InterstitialAd interstitialAd3 = interstitialAd;
            if (interstitialAd3 != null) {
                // The up arrow shows the ad without the shouldShowAd gate and clears it, so the
                // onBackPressed run next neither shows it again nor counts it.
                interstitialAd3.show(this);
                interstitialAd = null;
            }
            str = "SHOWN";
        }
        Log.d("ADS : ", str);
        // Hands off to the back path, which finishes the activity; the superclass result is
        // returned after that.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }
}
