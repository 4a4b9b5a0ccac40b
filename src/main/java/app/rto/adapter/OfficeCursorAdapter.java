package app.rto.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.R;

import app.rto.cursor.CursorSource;

/**
 * RecyclerView adapter over a cursor with a "code" column. Each row shows column 1 as the district
 * and column 0 as the code, and an observer registered on the cursor tracks whether its data can
 * be used.
 */
public abstract class OfficeCursorAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements CursorSource {

    public Cursor cursor;
    public int codeColumn;
    public boolean dataValid;
    public DataSetObserver observer;


    /**
     * The cursor may be null. The adapter then reports no items and codeColumn stays -1.
     */
    public OfficeCursorAdapter(Cursor cursor) {
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "code"
        // column.
        this.codeColumn = cursorPresent
                ? cursor.getColumnIndexOrThrow("code")
                : -1;
        observer = new CursorObserver();
        if (cursorPresent) {
            cursor.registerDataSetObserver(observer);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItemCount reports 0 while the data is invalid, so no bind should be requested then.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called " + "when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        TextView districtView = holder.itemView.findViewById(R.id.office_district);
        districtView.setText(cursor.getString(1));

        TextView codeView = holder.itemView.findViewById(R.id.office_district_code);
        codeView.setText(cursor.getString(0));

    }

    public class CursorObserver extends DataSetObserver {
        public CursorObserver() {
        }

        @Override
        public void onChanged() {
            // The cursor's data changed in place, so every row is redrawn.
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // Until onChanged runs again, getItemCount returns 0 and binding throws, so the rows
            // shown are counted first.
            int count = getItemCount();
            dataValid = false;
            notifyItemRangeRemoved(0, count);
        }
    }


    @Override
    public int getItemCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the cursor is missing or invalid or the position cannot be reached. The
        // move also leaves the cursor at this position.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(codeColumn);
        } else {
            return 0;
        }
    }


    // Groups rows by the first two characters of the office code.
    public long getCodeHash(int position) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called " + "when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        // Throws if the code is shorter than two characters. For example, "MH01" and "MH12" both
        // hash the same as "MH".
        return cursor.getString(0).substring(0, 2).hashCode();
    }
}
