/*
 * AdListener for SearchVehicleActivity that overrides nothing, so every ad event gets AdListener's
 * empty default. The activity argument is not kept.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.pelsavik.apps.rtoinfo.Activities.SearchVehicleActivity;

public final class SearchVehicleAdListener extends AdListener {

    public SearchVehicleAdListener(SearchVehicleActivity searchVehicleActivity) {
    }
}
