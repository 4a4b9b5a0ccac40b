package app.rto.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.OfficeSelectionListener;

/**
 * On a tap, reads the district of the tapped row from the activity's cursor and opens the office
 * dialog. The listener must be an OfficeSelectionListener, or the cast throws ClassCastException.
 */
public class OfficeTouchListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public OfficeTouchListener(Context context, ItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // True only on a single tap-up, so scrolls and flings never select a row.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // Every event goes through the detector, which returns true only for the tap-up.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            int position = recyclerView.getChildAdapterPosition(childView);

            OfficeSelectionListener officeSelectionListener = (OfficeSelectionListener) listener;

            officeSelectionListener.activity.cursor.moveToPosition(position);
            // Column 1 of the list cursor is the district. The offices in that district go into
            // selectedOffice.
            officeSelectionListener.activity.selectedOffice = officeSelectionListener.activity.dbHelper.queryByDistrict(officeSelectionListener.activity.cursor.getString(1));
            officeSelectionListener.activity.selectedOffice.moveToFirst();
            officeSelectionListener.activity.showOfficeDialog();
        }

        // Always false, so the RecyclerView keeps getting events and can still scroll.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Marker interface with no methods.
     */
    public interface ItemClickListener {

    }
}
