/*
 * Robolectric tests of the fuel-city flow. Each test opens StatesActivity against the test server
 * and waits until its list holds four rows. One test expands a state, picks a city and checks the
 * prices the home screen shows after it resumes. The others feed a non-JSON page straight to the
 * response listeners, or check that a toggle expands and collapses a state.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.Activities.MainActivity;
import com.pelsavik.apps.rtoinfo.Activities.StatesActivity;

import app.ui.callbacks.CityPriceResponseListener;
import app.ui.callbacks.StatesResponseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FuelPriceTest {
    private StatesActivity states;
    private RecyclerView list;

    @Before
    public void openStates() throws Exception {
        TestSupport.startServer();
        states = Robolectric.buildActivity(StatesActivity.class).setup().get();
        list = states.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test polls until the adapter holds four rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    // The row at the position, once the list has been laid out.
    private RecyclerView.ViewHolder row(int position) {
        // Idling runs the pending layout, because findViewHolderForAdapterPosition returns null
        // for a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String name(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.name_tv)).getText().toString();
    }

    @Test
    public void chosenCityIsPricedOnTheHomeScreen() throws Exception {
        // The home screen is created first and is resumed again later to pick up the choice.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Maharashtra", name(row(3)));
        row(3).itemView.findViewById(R.id.toggle_btn).performClick();
        // Expanding row 3 takes the count from 4 to 7, so its three cities sit at 4, 5 and 6.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Pune", name(row(5)));
        row(5).itemView.performClick();
        assertTrue(states.isFinishing());

        // Pausing and then resuming runs MainActivity.onResume again, which rereads the saved city
        // and sends the price request.
        home.pause().resume();
        MainActivity main = home.get();
        // The reply arrives asynchronously, so non-empty diesel text is the signal to check all
        // three views.
        TestSupport.waitFor(() -> main.dpPriceView.getText().length() > 0);
        assertEquals("Pune", main.cityNameView.getText().toString());
        assertEquals("104.19", main.ppPriceView.getText().toString());
        assertEquals("90.7", main.dpPriceView.getText().toString());
    }

    @Test
    public void aReplyThatIsNotJsonLeavesTheListAndThePricesAsTheyWere() {
        String page = "<html><body>Service unavailable</body></html>";
        // The listener is called directly with an HTML page, bypassing the network, so only its
        // handling of a non-JSON reply is tested.
        new StatesResponseListener(states).onResponse(page);
        assertEquals(4, list.getAdapter().getItemCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Whatever the price view shows before the call is the value expected after it.
        String price = main.ppPriceView.getText().toString();
        new CityPriceResponseListener(main).onResponse(page);
        assertEquals(price, main.ppPriceView.getText().toString());
    }

    @Test
    public void toggleCollapsesAnExpandedState() {
        // Expanding row 1 puts its cities after it, with Surat at position 3. The second tap must
        // remove them, giving back 4 rows with the next state at position 2.
        row(1).itemView.findViewById(R.id.toggle_btn).performClick();
        assertEquals("Surat", name(row(3)));
        row(1).itemView.findViewById(R.id.toggle_btn).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Karnataka", name(row(2)));
    }
}
