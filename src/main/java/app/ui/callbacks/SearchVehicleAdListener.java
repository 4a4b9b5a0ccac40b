package app.ui.callbacks;

import com.pelsavik.apps.rtoinfo.Activities.SearchVehicleActivity;

public final class SearchVehicleAdListener extends f.f.b.a.a.c_2 {

    /**
     * Accepts the activity but does not store it.
     */
    public SearchVehicleAdListener(SearchVehicleActivity searchVehicleActivity) {
    }
}
