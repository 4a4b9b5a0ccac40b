/*
 * Opens the office database once and keeps a cursor of every office for the list's adapter. It
 * wires touch, scroll and floating-button listeners, each given this activity so they can reach
 * its public fields. showOfficeDialog reads selectedOffice by column position, relying on the
 * helper's column order, so that cursor must already stand on a row when it is called.
 */
package com.pelsavik.apps.rtoinfo.Activities;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsavik.apps.rtoinfo.R;
import com.pelsavik.apps.rtoinfo.Utils.OfficeDbHelper;

import app.rto.adapter.OfficeListAdapter;
import app.rto.adapter.OfficeTouchListener;
import app.ui.callbacks.OfficeRefreshRunnable;
import app.ui.callbacks.OfficeScrollListener;
import app.ui.callbacks.OfficeSearchClickListener;
import app.ui.callbacks.OfficeSelectionListener;

/**
 * Lists the RTO offices; a tap on one, or a search match, shows that office.
 */
public class OfficeActivity extends AppCompatActivity {

    public FloatingActionButton fab;
    public boolean firstLoad;
    // All offices, as listed.
    public Cursor cursor;
    // The office the dialog shows.
    public Cursor selectedOffice;
    public OfficeDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office);
        dbHelper = new OfficeDbHelper(this);
        // The cursor is kept in a field because the adapter reads from it, and closing it is
        // expected to empty the list.
        cursor = dbHelper.allOffices();

        RecyclerView recyclerView = findViewById(R.id.office_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OfficeListAdapter(cursor));
        recyclerView.addOnItemTouchListener(new OfficeTouchListener(this, new OfficeSelectionListener(this)));
        recyclerView.addOnScrollListener(new OfficeScrollListener(this));

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new OfficeSearchClickListener(this));
        // The runnable is posted, so it runs on a later turn of the main loop rather than inside
        // onCreate.
        fab.post(new OfficeRefreshRunnable(this));
    }

    /**
     * Shows the office that selectedOffice stands on.
     */
    public void showOfficeDialog() {
        // Column 1, the district, is the title, and columns 0 and 2, the code and address, form
        // the message, for example "GJ01" then a newline then the address. A null or closed
        // selectedOffice throws here.
        new AlertDialog.Builder(this)
                .setTitle(selectedOffice.getString(1))
                .setMessage(selectedOffice.getString(0) + "\n" + selectedOffice.getString(2))
                .setPositiveButton("OK", null)
                .show();
    }
}
