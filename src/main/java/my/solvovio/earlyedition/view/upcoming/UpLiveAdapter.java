/*
 * Shows event cards in a RecyclerView, one upcoming_item row per card, and opens
 * GenericListActivity when a card is tapped. setData refills the held list in place and lets
 * DiffUtil work out which rows changed, so RecyclerView updates only those rows. getItemCount and
 * onBindViewHolder read that same list. Each ViewHolder looks up its views once, and bind() resets
 * their visibility on every call because rows are recycled between cards. A card titled "No
 * Upcoming Event" is drawn as an empty-state row with no click action.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.view.main.GenericListActivity;

public class UpLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String EVENT_ID = "id";
    public static final String EVENT_CATEGORY = "category";
    List<EventCard> eventCardList;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called; setData later
     * copies into this same list object instead of replacing it.
     */
    private List<EventCard> data = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public UpLiveAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params from upcoming_item are applied.
        View view = layoutInflater.inflate(R.layout.upcoming_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ViewHolder, so every holder passes this check; position
        // indexes data directly, with no header offset.
        if (holder instanceof UpLiveAdapter.ViewHolder)
            ((ViewHolder) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<EventCard> posts) {
        if (this.data != null) {
            // The diff must be computed before clear(), because PostDiffCallback keeps a reference
            // to this.data itself. Clearing first would make the old list look empty and report
            // every row as newly inserted.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PostDiffCallback(this.data, posts));
            this.data.clear();
            this.data.addAll(posts);
            // Dispatch runs after data holds the new cards, so rows rebound during the
            // notifications read the new contents. Example: old ids [1,2,3] and new ids [2,3,4]
            // give a removal for id 1 and an insertion for id 4; rows 2 and 3 are rebound only if
            // areContentsTheSame reports a change.
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.data = posts;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //UI Reference
        TextView txtCategory, txtPostedOn, txtPostedBy, txtPostTitle, txtStartDay, txtStartMonth, txtEndDay, txtEndMonth, txtDaysToGo, txtDaysToGoLabel;
        CardView cardView;
        View readStatus, dash;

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

        void bind(final EventCard card) {

            // A null card returns without touching any view, so the row keeps whatever its
            // recycled holder last showed.
            if (card != null) {
                // The fragment inserts a card with this exact title when a fetch returns nothing.
                // Such a card hides every date, category and status view and shows a fixed message
                // instead.
                if ("No Upcoming Event".equals(card.getTitle())) {
                    dash.setVisibility(View.GONE);
                    txtEndDay.setVisibility(View.GONE);
                    txtEndMonth.setVisibility(View.GONE);
                    txtStartDay.setVisibility(View.GONE);
                    txtStartMonth.setVisibility(View.GONE);
                    txtCategory.setVisibility(View.GONE);
                    txtPostTitle.setText("No Upcoming Events");
                    // Removing the listener matters because a recycled holder may still carry the
                    // click action of a real card it showed before.
                    cardView.setOnClickListener(null);
                    txtPostedOn.setVisibility(View.GONE);
                    txtDaysToGo.setVisibility(View.GONE);
                    txtDaysToGoLabel.setVisibility(View.GONE);
                    readStatus.setVisibility(View.GONE);
                } else {

                    String sDay = card.getStartDay();
                    String sMonth = card.getStartMonth();

                    String eDay = card.getEndDay();
                    String eMonth = card.getEndMonth();

                    // A single day shows only the start pair. Example: start day "5", month "6",
                    // end day "5", month "6" hides the end pair and the dash. End day "7" with the
                    // same month shows both pairs joined by the dash.
                    if (sDay.equals(eDay) && sMonth.equals(eMonth)) {
                        // sameday event
                        txtEndDay.setVisibility(View.GONE);
                        txtEndMonth.setVisibility(View.GONE);
                        dash.setVisibility(View.GONE);

                        txtStartDay.setText(sDay);
                        txtStartMonth.setText(sMonth);
                    } else {
                        txtEndDay.setVisibility(View.VISIBLE);
                        txtEndMonth.setVisibility(View.VISIBLE);
                        dash.setVisibility(View.VISIBLE);

                        txtStartDay.setText(sDay);
                        txtStartMonth.setText(sMonth);

                        txtEndDay.setText(eDay);
                        txtEndMonth.setText(eMonth);
                    }

                    txtCategory.setText(card.getCategory());
                    txtPostTitle.setText(card.getTitle());
                    txtPostedOn.setText(card.getPostDate());
                    // These views are made visible again here because a recycled holder may have
                    // hidden them in the empty-state branch.
                    txtStartDay.setVisibility(View.VISIBLE);
                    txtStartMonth.setVisibility(View.VISIBLE);
                    txtCategory.setVisibility(View.VISIBLE);
                    txtPostedOn.setVisibility(View.VISIBLE);

                    // A null day count or label hides its view; any non-null value, even an empty
                    // string, keeps the view visible.
                    if (card.getDayToGo() == null) {
                        txtDaysToGo.setVisibility(View.GONE);
                    } else {
                        txtDaysToGo.setText(card.getDayToGo());
                        txtDaysToGo.setVisibility(View.VISIBLE);
                    }

                    if (card.getDayToGoLabel() == null) {
                        txtDaysToGoLabel.setVisibility(View.GONE);
                    } else {
                        txtDaysToGoLabel.setText(card.getDayToGoLabel());
                        txtDaysToGoLabel.setVisibility(View.VISIBLE);

                    }

                    // The unread marker is hidden only for a read card that is not cancelled.
                    // Example: alreadyRead 1 with status "Cancelled" still shows the marker, and
                    // alreadyRead 0 always shows it.
                    if (card.getAlreadyRead() == 1 && !"Cancelled".equals(card.getStatus())) {
                        readStatus.setVisibility(View.GONE);
                    } else {
                        readStatus.setVisibility(View.VISIBLE);
                    }

                    cardView.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        // GenericListActivity receives the card's id under "contentId" and its
                        // category under "type", the same keys UpcomingAdapter passes through its
                        // constants.
                        bundle.putInt("contentId", card.getId());
                        bundle.putString("type", card.getCategory());

                        Intent intent = new Intent(App.instance.getApplicationContext(), GenericListActivity.class);
                        intent.putExtras(bundle);
                        // Starting an activity from the application context, which is not an
                        // activity, requires FLAG_ACTIVITY_NEW_TASK; without it Android throws on
                        // startActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.instance.getApplicationContext().startActivity(intent);
                    });
                }
            }


        }
    }

    /**
     * Inner, not static, class that DiffUtil queries with positions from both lists while setData
     * runs; it reads the lists live and copies nothing.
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
            // Two rows count as the same item when their card ids match, so a card whose fields
            // changed keeps its row and is only rebound.
            return oldPosts.get(oldItemPosition).getId() == (newPosts.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality depends on EventCard.equals. If equals only checks identity, a
            // rebuilt card with unchanged fields still counts as changed and its row is rebound.
            return oldPosts.get(oldItemPosition).equals(newPosts.get(newItemPosition));
        }
    }
}
