package app.rto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsavik.apps.rtoinfo.R;

import app.resources.items.QuestionItem;

import java.util.ArrayList;

/**
 * Shows question and answer items, each with an image loaded through Glide.
 */
public class QuestionAdapter extends RecyclerView.Adapter  {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<QuestionItem> items;

     /**
      * The list is stored by reference. Changes made to it later show up only after a notify call
      * on this adapter.
      */
     public QuestionAdapter(Context context, ArrayList<QuestionItem> items){
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.items=items;

    }


    /**
     * Views are looked up once per holder, so binding does no lookups.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView,answerView;
        public ImageView imageView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView=itemView.findViewById(R.id.question);
            answerView=itemView.findViewById(R.id.answer);
            imageView=itemView.findViewById(R.id.iv);
        }

    }
    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder myHolder= (QuestionViewHolder) holder;
        // Glide ties the load to the context and replaces any earlier request on this reused
        // ImageView.
        Glide.with(context).load(items.get(position).imageUrl).into(myHolder.imageView);
        items.get(position).imageUrl.isEmpty();

        myHolder.questionView.setText(items.get(position).question);
        myHolder.answerView.setText(items.get(position).answer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.question_layout,parent, false);
        return new QuestionViewHolder(view);

    }



}
