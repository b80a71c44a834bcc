/*
 * Shows a list of strings either as simple suggestion cards or as timeline entries. The choice is
 * made once for the whole list by the card type passed to the constructor. Type 0 inflates
 * result_item rows; any other type inflates timeline_item rows. In timeline rows the connecting
 * line is hidden above the first position and below the last, so the line begins and ends with the
 * list.
 */
package my.solvovio.earlyedition.view.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import my.solvovio.earlyedition.R;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<String> stringArrayList;
    /**
     * Fixed for the adapter's lifetime. getItemViewType is not overridden, so every row shares one
     * view type, and the casts in onBindViewHolder depend on this value matching the holders
     * created.
     */
    int cardType;
    /**
     * Captured once at construction and used for the last-row check. getItemCount reads the live
     * list size instead.
     */
    int size = 0;


    public SuggestionAdapter(Context context, ArrayList<String> list, int type) {

        this.mContext = context;
        this.stringArrayList = list;
        this.cardType = type;
        size = list.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (cardType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item, parent, false);
            return new SimpleViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item, parent, false);
            return new TimelineViewHolder(v);
        }


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (cardType == 0) {
            SimpleViewHolder mHolder = (SimpleViewHolder) holder;

            //suggestion search card
            mHolder.mTitle.setText(stringArrayList.get(position));

            mHolder.mSuggestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } else {
            TimelineViewHolder mHolder = (TimelineViewHolder) holder;
            mHolder.mTitle.setText(stringArrayList.get(position));

            // Both lines are made visible again first, because holders are recycled. Without this,
            // a holder reused from position 0 would keep its top line hidden. With 15 rows,
            // position 0 loses its upper line, position 14 its lower line, and the rows between
            // keep both.
            mHolder.imgViewLineAbove.setVisibility(View.VISIBLE);
            mHolder.imgViewLineBelow.setVisibility(View.VISIBLE);
            if (position == 0) {
                mHolder.imgViewLineAbove.setVisibility(View.GONE);
            } else if (position == size - 1) {
                mHolder.imgViewLineBelow.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTitle;
        public final View mSuggestionLayout;


        public SimpleViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.txtview_suggestion_item);
            mSuggestionLayout = v.findViewById(R.id.suggestion_item_layout);

        }

    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTitle;
        public View imgViewLineAbove;
        public View imgViewLineBelow;

        public TimelineViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.txt_timeline_detail);
            imgViewLineAbove = v.findViewById(R.id.timeline_line_above);
            imgViewLineBelow = v.findViewById(R.id.timeline_line_below);
        }
    }


}
