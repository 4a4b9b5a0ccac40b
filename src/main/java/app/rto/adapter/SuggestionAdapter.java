package app.rto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.R;

import app.resources.items.SuggestionItem;

import java.util.ArrayList;

/**
 * Shows owner, number and model for each suggestion. Tapping a row looks up that vehicle.
 */
public class SuggestionAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<SuggestionItem> items;

    /**
     * The list is stored by reference, not copied.
     */
    public SuggestionAdapter(Context context, ArrayList<SuggestionItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView ownerView, numberView, modelView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            ownerView = itemView.findViewById(R.id.owner);
            numberView = itemView.findViewById(R.id.number);
            modelView = itemView.findViewById(R.id.model);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder myHolder = (SuggestionViewHolder) holder;
        myHolder.ownerView.setText(items.get(position).owner);
        myHolder.numberView.setText(items.get(position).number);

        // Show only the part after "/" when the model has one.
        String[] modelParts = String.valueOf(items.get(position).model).split("/");
        // For example, "Maruti/Swift" shows "Swift", "A/B/C" shows only "B", and a null model
        // shows "null".
        if (modelParts.length > 1) {
            myHolder.modelView.setText(modelParts[1]);
        } else {
            myHolder.modelView.setText(modelParts[0]);
        }

        // The position is fixed at bind time, so rows must be rebound after items move.
        myHolder.itemView.setOnClickListener(new RowClickListener(this, position));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.suggestion_textview_row, parent, false);
        return new SuggestionViewHolder(view);

    }

}
