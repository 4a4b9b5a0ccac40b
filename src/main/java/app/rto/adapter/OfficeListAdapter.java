package app.rto.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.R;

/**
 * Inflates office_list_item_layout rows. Binding and counting come from OfficeCursorAdapter.
 */
public class OfficeListAdapter extends OfficeCursorAdapter {


    /**
     * The cursor may be null, giving an empty list.
     */
    public OfficeListAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.office_list_item_layout, parent,false);
        return new OfficeViewHolder(view);
    }


    public static class OfficeViewHolder extends RecyclerView.ViewHolder {

        public OfficeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
