/*
 * Robolectric tests of the office screen: tapping a row, closing the list's cursor, the search
 * dialog on the floating button, the button coming back after a cancelled search, and
 * FabBehaviour's offset for a snackbar. Each test starts from an OfficeActivity built by setup
 * with its main looper drained, and reads dialogs back through ShadowDialog.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavik.apps.rtoinfo.Activities.OfficeActivity;
import com.pelsavik.apps.rtoinfo.Utils.FabBehaviour;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfficeTest {
    private OfficeActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(OfficeActivity.class).setup().get();
        // Draining the looper lets the runnable posted on the button run and the list lay out
        // before any test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tappingARowShowsThatOffice() {
        RecyclerView list = activity.findViewById(R.id.office_list);
        // Rows are ordered by code, so the third laid-out row is GJ01.
        View row = list.getChildAt(2);
        assertEquals("GJ01", ((TextView) row.findViewById(R.id.office_district_code)).getText().toString());
        // getLeft and getTop are in the list's coordinates, the same space as its touch events, so
        // 10 px in lands inside the row.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a tap for the list's item touch listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ahmedabad", shadowOf(dialog).getTitle().toString());
        // The title is the district from column 1, and the message is the code, a newline, then
        // the address.
        assertEquals("GJ01\nSubhash Bridge, Ahmedabad 380027", message(dialog));
    }

    @Test
    public void anInvalidatedCursorRemovesEveryRowShown() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.office_list)).getAdapter();
        int rows = adapter.getItemCount();
        // A one-element array lets the anonymous observer write the count back.
        int[] removed = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = itemCount;
            }
        });
        // Closing the activity's cursor, with nothing else, must make the adapter report every row
        // removed in one range and then count zero.
        activity.cursor.close();
        assertTrue(rows > 0);
        assertEquals(rows, removed[0]);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void searchLabelsTheButtonWithTheFirstMatchAndShowsIt() {
        activity.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog search = (MaterialDialog) ShadowDialog.getLatestDialog();
        search.getInputEditText().setText("pune");
        // The button is read only after 20 ms of main-looper time has passed. Lowercase "pune"
        // still matches, and the label shows the district Pune.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView positive = search.getActionButton(DialogAction.POSITIVE);
        assertEquals("Pune", positive.getText().toString());
        assertTrue(positive.isEnabled());
        // A nonzero size shows the new label was laid out, not just set.
        assertTrue(positive.getWidth() > 0 && positive.getHeight() > 0);

        search.getInputEditText().setText("XY99");
        shadowOf(Looper.getMainLooper()).idle();
        // No office matches XY99, so the positive button is disabled.
        assertFalse(search.getActionButton(DialogAction.POSITIVE).isEnabled());

        search.getInputEditText().setText("MH14");
        // The click follows the new text without idling the looper.
        search.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(search.isShowing());
        // The search closes and the office dialog for MH14 opens in its place.
        assertEquals("MH14\nAkurdi, Pune 411035", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void cancellingTheSearchShowsTheButtonAgain() {
        // The button is hidden first, so the test can see it come back when the search is
        // cancelled.
        activity.fab.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.fab.getVisibility());
        activity.fab.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
    }

    @Test
    public void searchButtonMovesUpForASnackbarButNeverDown() {
        FabBehaviour behaviour = (FabBehaviour) ((CoordinatorLayout.LayoutParams) activity.fab.getLayoutParams()).getBehavior();
        View snackbar = new View(activity);
        snackbar.layout(0, 0, 300, 48);
        // A 48 px tall snackbar at translation 0 lifts the button by its full height, to -48.
        behaviour.offsetFabForSnackbar(activity.fab, snackbar);
        assertEquals(-48f, activity.fab.getTranslationY(), 0f);
        snackbar.setTranslationY(60);
        // Moved down by 60, more than its height, the snackbar would call for a downward offset of
        // 12, which is held at 0.
        behaviour.offsetFabForSnackbar(activity.fab, snackbar);
        assertEquals(0f, activity.fab.getTranslationY(), 0f);
    }
}
