/*
 * Receives the outcome of an interstitial ad load for LicenseDetailActivity. It logs under the
 * activity's logTag and stores the loaded ad in the activity's interstitialAd field on success, or
 * null on failure.
 */
package app.ui.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelsavik.apps.rtoinfo.Activities.LicenseDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseAdListener extends InterstitialAdLoadCallback {
    public final LicenseDetailActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkParameterIsNotNull(adError, "adError");
        Log.d(this.activity.logTag, adError.getMessage());
        // Clearing the field on failure means the activity finds no ad, rather than one held from
        // an earlier load.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkParameterIsNotNull(interstitialAd, "interstitialAd");
        Log.d(this.activity.logTag, "Ad was loaded.");
        this.activity.interstitialAd = interstitialAd;
    }

    public LicenseAdListener(LicenseDetailActivity licenseDetailActivity) {
        this.activity = licenseDetailActivity;
    }
}
