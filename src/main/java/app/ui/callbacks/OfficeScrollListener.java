package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;

public class OfficeScrollListener extends RecyclerView.OnScrollListener {
    public final OfficeActivity activity;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any state other than idle sets firstLoad. Nothing here resets it, so it stays true.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            this.activity.firstLoad = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public OfficeScrollListener(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }
}
