/*
 * Binds upcoming-event cards into a RecyclerView list, one inflated upcoming_item row per
 * EventCard. onBindViewHolder either renders a single placeholder row, recognised by its title, or
 * fills in the date range, category, title, post date, countdown and read indicator, and wires the
 * card to open GenericListActivity with the event's id and category. setData swaps in a new list
 * and, when a list is already held, uses PostDiffCallback to work out and dispatch row-level
 * changes. The list reference is shared by getItemCount, binding and diffing, so the constructor
 * or setData must set it before the RecyclerView asks for rows.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.repository.local.upcoming.UpcomingStatusCallback;
import my.solvovio.earlyedition.view.main.GenericListActivity;

public class UpcomingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Rows shown by the adapter. It stays null with the single-argument constructor until setData
     * assigns it.
     */
    List<EventCard> eventCardList;
    UpcomingStatusCallback callback;

    /**
     * Extra keys under which the click handler passes the event id and category to
     * GenericListActivity.
     */
    public static final String EVENT_ID = "contentId";
    public static final String EVENT_CATEGORY = "type";

    public UpcomingListAdapter(Context c, List<EventCard> eventCardList) {
        mContext = c;
        this.eventCardList = eventCardList;
    }

    /**
     * Leaves the list null, so setData must be called before the RecyclerView asks for
     * getItemCount.
     */
    public UpcomingListAdapter(Context c){
        mContext = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof UpcomingListAdapter.ViewHolder) {
            UpcomingListAdapter.ViewHolder holder = (UpcomingListAdapter.ViewHolder) rawHolder;

            EventCard data = eventCardList.get(position);
            String title = data.getTitle();
            // A card with this exact title is the empty-state placeholder. Every date, category,
            // countdown and status view is hidden, only the message text remains, and clicks are
            // removed so the row opens nothing.
            if ("No Upcoming Event".equals(title)) {
                holder.dash.setVisibility(View.GONE);
                holder.txtEndDay.setVisibility(View.GONE);
                holder.txtEndMonth.setVisibility(View.GONE);
                holder.txtStartDay.setVisibility(View.GONE);
                holder.txtStartMonth.setVisibility(View.GONE);
                holder.txtCategory.setVisibility(View.GONE);
                holder.txtPostTitle.setText("No Upcoming Events");
                holder.txtPostedOn.setVisibility(View.GONE);
                holder.txtDaysToGo.setVisibility(View.GONE);
                holder.txtDaysToGoLabel.setVisibility(View.GONE);
                holder.readStatus.setVisibility(View.GONE);
                // Clearing the listener matters because this holder may have been bound to a real
                // event earlier and would otherwise keep that event's click action.
                holder.cardView.setOnClickListener(null);
            } else {
                String startDay = data.getStartDay();
                String startMonth = data.getStartMonth();
                String endDay = data.getEndDay();
                String endMonth = data.getEndMonth();

                // A one-day event shows a single date. For example, start 5 Mar and end 5 Mar
                // hides the dash and the end fields, while 5 Mar to 7 Mar shows both sides of the
                // range.
                if (startDay.equals(endDay) && startMonth.equals(endMonth)) {
                    holder.txtEndDay.setVisibility(View.GONE);
                    holder.txtEndMonth.setVisibility(View.GONE);
                    holder.dash.setVisibility(View.GONE);
                    holder.txtStartDay.setText(startDay);
                    holder.txtStartMonth.setText(startMonth);
                } else {
                    // Visibility is set explicitly in both branches because a recycled holder
                    // keeps whatever state the previous row left on it.
                    holder.txtEndDay.setVisibility(View.VISIBLE);
                    holder.txtEndMonth.setVisibility(View.VISIBLE);
                    holder.dash.setVisibility(View.VISIBLE);
                    holder.txtStartDay.setText(startDay);
                    holder.txtStartMonth.setText(startMonth);
                    holder.txtEndDay.setText(endDay);
                    holder.txtEndMonth.setText(endMonth);
                }
                // Re-shows views that the placeholder branch may have hidden on this recycled
                // holder.
                holder.txtStartDay.setVisibility(View.VISIBLE);
                holder.txtStartMonth.setVisibility(View.VISIBLE);
                holder.txtCategory.setVisibility(View.VISIBLE);
                holder.txtPostedOn.setVisibility(View.VISIBLE);
                holder.txtCategory.setText(data.getCategory());
                holder.txtPostTitle.setText(data.getTitle());
                holder.txtPostedOn.setText(data.getPostDate());

                // A null countdown or label hides that view instead of showing empty or stale
                // text.
                if (data.getDayToGo() == null) {
                    holder.txtDaysToGo.setVisibility(View.GONE);
                } else {
                    holder.txtDaysToGo.setText(data.getDayToGo());
                    holder.txtDaysToGo.setVisibility(View.VISIBLE);
                }

                if (data.getDayToGoLabel() == null) {
                    holder.txtDaysToGoLabel.setVisibility(View.GONE);
                } else {
                    holder.txtDaysToGoLabel.setText(data.getDayToGoLabel());
                    holder.txtDaysToGoLabel.setVisibility(View.VISIBLE);
                }

                // The indicator is hidden only for an event that is already read (flag 1) and not
                // cancelled. A read event with status Cancelled, or any unread event, shows it.
                if (data.getAlreadyRead() == 1 && !"Cancelled".equals(data.getStatus())) {
                    holder.readStatus.setVisibility(View.GONE);
                } else {
                    holder.readStatus.setVisibility(View.VISIBLE);
                }

                holder.cardView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EVENT_ID, data.getId());
                    bundle.putString(EVENT_CATEGORY, data.getCategory());
                    Intent intent = new Intent(mContext, GenericListActivity.class);
                    intent.putExtras(bundle);
                    // NEW_TASK lets the activity start from a non-Activity context, such as the
                    // application context the fragments can pass in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return eventCardList.size();
    }

    /**
     * The diff is computed before the list is mutated because the callback reads the same list
     * object that is then cleared and refilled. The result is dispatched afterwards so the
     * RecyclerView updates only the rows that changed. When no list is held yet, results is
     * adopted directly without notifying.
     */
    public void setData(List<EventCard> results) {
        if(eventCardList!=null) {
            final PostDiffCallback diffCallback = new PostDiffCallback(this.eventCardList, results);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

            this.eventCardList.clear();
            this.eventCardList.addAll(results);
            diffResult.dispatchUpdatesTo(this);
        }else{
            this.eventCardList = results;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an event's id changes whenever its row moves.
        return position;
    }

    /**
     * Caches the row's child views once at inflation so that binding avoids repeated view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCategory;
        TextView txtPostedOn;
        TextView txtPostedBy;
        TextView txtPostTitle;
        TextView txtStartDay;
        TextView txtStartMonth;
        TextView txtEndDay;
        TextView txtEndMonth;
        TextView txtDaysToGo;
        TextView txtDaysToGoLabel;
        View readStatus;
        View dash;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            txtCategory = itemView.findViewById(R.id.txt_category_up);
            txtPostedOn = itemView.findViewById(R.id.txt_posted_time_up);
            txtPostTitle = itemView.findViewById(R.id.txt_event_title_up);
            cardView = itemView.findViewById(R.id.cardview_up);
            txtStartDay = itemView.findViewById(R.id.startDay);
            txtStartMonth = itemView.findViewById(R.id.startMonth);
            txtEndDay = itemView.findViewById(R.id.endDay);
            txtEndMonth = itemView.findViewById(R.id.endMonth);
            txtDaysToGo = itemView.findViewById(R.id.dayToGo);
            txtDaysToGoLabel = itemView.findViewById(R.id.dayToGoLabel);
            readStatus = itemView.findViewById(R.id.read_status);
            dash = itemView.findViewById(R.id.view2);
        }
    }

    /**
     * Matches rows by event id and treats a row as unchanged when EventCard.equals holds. A card
     * with the same id but changed fields is therefore rebound in place rather than removed and
     * re-added.
     */
    class PostDiffCallback extends DiffUtil.Callback {

        private final List<EventCard> oldPosts;
        private final List<EventCard> newPosts;

        public PostDiffCallback(List<EventCard> oldPosts, List<EventCard> newPosts) {
            this.oldPosts = oldPosts;
            this.newPosts = newPosts;
        }

        @Override
        public int getOldListSize() {
            return oldPosts.size();
        }

        @Override
        public int getNewListSize() {
            return newPosts.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldPosts.get(oldItemPosition).getId() == newPosts.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldPosts.get(oldItemPosition).equals(newPosts.get(newItemPosition));
        }
    }
}
