package app.ui.callbacks;

import com.pelsavik.apps.rtoinfo.Activities.SearchLicenseActivity;

public final class SearchLicenseAdListener extends f.f.b.a.a.c_2 {

    /**
     * Accepts the activity but does not store it.
     */
    public SearchLicenseAdListener(SearchLicenseActivity searchLicenseActivity) {
    }

}
