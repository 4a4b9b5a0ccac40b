/*
 * AdListener for SearchLicenseActivity that overrides nothing, so every ad event gets AdListener's
 * empty default. The activity argument is not kept.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.pelsavik.apps.rtoinfo.Activities.SearchLicenseActivity;

public final class SearchLicenseAdListener extends AdListener {

    public SearchLicenseAdListener(SearchLicenseActivity searchLicenseActivity) {
    }

}
