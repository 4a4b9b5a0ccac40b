package app.ui.callbacks;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelsavik.apps.rtoinfo.Activities.SearchVehicleActivity;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.AppUtils;

/**
 * Shows each loaded native ad on the search screen and keeps it in AppUtils.nativeAd, destroying
 * the one it replaces; SearchVehicleActivity.onDestroy destroys the last one.
 */
public final class VehicleAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final SearchVehicleActivity activity;

    public VehicleAdBinder(SearchVehicleActivity searchVehicleActivity) {
        this.activity = searchVehicleActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (AppUtils.nativeAd != null) {
            AppUtils.nativeAd.destroy();
        }
        AppUtils.nativeAd = nativeAd;
        NativeAdView adView = this.activity.findViewById(R.id.native_ad);
        if (adView != null) {
            adView.setNativeAd(nativeAd);
        }
    }
}
