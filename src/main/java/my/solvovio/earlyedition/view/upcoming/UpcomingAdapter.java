/*
 * Backs the upcoming-events list with one header row followed by one row per event card. Position
 * 0 is always the header, and every later position p shows eventCardList.get(p - 1), which is why
 * getItemCount adds one. The header can show a background image saved on the device, depending on
 * the gotNewImage flag given to the constructor, and it bounces an arrow each time it is bound.
 * Event rows follow the same display rules as UpLiveAdapter rows and open GenericListActivity with
 * the card's id and category on tap. The card list is held by reference and never replaced here.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.repository.local.upcoming.UpcomingStatusCallback;
import my.solvovio.earlyedition.view.main.GenericListActivity;

public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Bundle keys for the tapped card; they are the same strings UpLiveAdapter writes as literals,
     * so GenericListActivity reads both adapters' extras alike.
     */
    public static final String EVENT_ID = "contentId";
    public static final String EVENT_CATEGORY = "type";


    //Context
    Context mContext;
    /**
     * Decides at bind time whether the header loads the stored background file; when false, the
     * header image keeps whatever its layout supplies.
     */
    boolean gotNewImage;

    /**
     * Holds the caller's list directly, so the caller's later changes appear only when the adapter
     * is told to rebind.
     */
    List<EventCard> eventCardList;

    UpcomingStatusCallback callback;

    public UpcomingAdapter(Context mContext, List<EventCard> eventCardList, boolean gotNewImage) {
        this.mContext = mContext;
        this.eventCardList = eventCardList;
        this.gotNewImage = gotNewImage;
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
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        //UI Reference
        TextView txtCategory, txtPostedOn, txtPostedBy, txtPostTitle;
        FrameLayout frameLayout;
        ImageView imgFeatured, imgArrow;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.header_wrapper);
            txtCategory = itemView.findViewById(R.id.txt_category_up);
            txtPostedOn = itemView.findViewById(R.id.txt_posted_time_up);
            txtPostTitle = itemView.findViewById(R.id.txt_event_title_up);
            imgFeatured = itemView.findViewById(R.id.img_context);
            imgArrow = itemView.findViewById(R.id.img_arrow);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types come from getItemViewType: TYPE_HEADER for position 0 and TYPE_ITEM for every
        // other position.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_item, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_item_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so other values never arrive from
        // this adapter. For any other value the exception is thrown and caught at once, its stack
        // trace is printed, and null is returned.
        try {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UpcomingAdapter.ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Position is shifted by one to skip the header. Example: with three cards there are
            // four rows, row 1 shows card 0 and row 3 shows card 2.
            final EventCard card = eventCardList.get(position - 1);


            // This is the placeholder the fragment adds when the fetch returns no cards; only the
            // title view stays, showing a fixed message.
            if ("No Upcoming Event".equals(card.getTitle())) {
                vh.dash.setVisibility(View.GONE);
                vh.txtEndDay.setVisibility(View.GONE);
                vh.txtEndMonth.setVisibility(View.GONE);
                vh.txtStartDay.setVisibility(View.GONE);
                vh.txtStartMonth.setVisibility(View.GONE);
                vh.txtCategory.setVisibility(View.GONE);
                vh.txtPostTitle.setText("No Upcoming Events");
                vh.txtPostedOn.setVisibility(View.GONE);
                vh.txtDaysToGo.setVisibility(View.GONE);
                vh.txtDaysToGoLabel.setVisibility(View.GONE);
                vh.readStatus.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from keeping the click action of the
                // real card it showed before.
                vh.cardView.setOnClickListener(null);
            } else {

                String sDay = card.getStartDay();
                String sMonth = card.getStartMonth();

                String eDay = card.getEndDay();
                String eMonth = card.getEndMonth();

                // Matching start and end day and month mean a single-day event. Example: "5"/"6"
                // to "5"/"6" hides the end pair and dash, while "5"/"6" to "7"/"6" shows both
                // pairs.
                if (sDay.equals(eDay) && sMonth.equals(eMonth)) {
                    // sameday event
                    vh.txtEndDay.setVisibility(View.GONE);
                    vh.txtEndMonth.setVisibility(View.GONE);
                    vh.dash.setVisibility(View.GONE);

                    vh.txtStartDay.setText(sDay);
                    vh.txtStartMonth.setText(sMonth);
                } else {
                    vh.txtEndDay.setVisibility(View.VISIBLE);
                    vh.txtEndMonth.setVisibility(View.VISIBLE);
                    vh.dash.setVisibility(View.VISIBLE);

                    vh.txtStartDay.setText(sDay);
                    vh.txtStartMonth.setText(sMonth);

                    vh.txtEndDay.setText(eDay);
                    vh.txtEndMonth.setText(eMonth);
                }

                // These views are made visible again because a recycled holder may have hidden
                // them while showing the placeholder.
                vh.txtStartDay.setVisibility(View.VISIBLE);
                vh.txtStartMonth.setVisibility(View.VISIBLE);
                vh.txtCategory.setVisibility(View.VISIBLE);
                vh.txtPostedOn.setVisibility(View.VISIBLE);
                vh.txtCategory.setText(card.getCategory());
                vh.txtPostTitle.setText(card.getTitle());
                vh.txtPostedOn.setText(card.getPostDate());

                // A null count or label hides its view; any non-null string, even an empty one, is
                // shown.
                if(card.getDayToGo() == null){
                    vh.txtDaysToGo.setVisibility(View.GONE);
                }else {
                    vh.txtDaysToGo.setText(card.getDayToGo());
                    vh.txtDaysToGo.setVisibility(View.VISIBLE);
                }

                if (card.getDayToGoLabel() == null){
                    vh.txtDaysToGoLabel.setVisibility(View.GONE);
                }else {
                    vh.txtDaysToGoLabel.setText(card.getDayToGoLabel());
                    vh.txtDaysToGoLabel.setVisibility(View.VISIBLE);

                }


                // The unread marker is hidden only when the card is read and not cancelled. A
                // cancelled card keeps the marker even when alreadyRead is 1.
                if (card.getAlreadyRead() == 1 && !"Cancelled".equals(card.getStatus())) {
                    vh.readStatus.setVisibility(View.GONE);
                } else {
                    vh.readStatus.setVisibility(View.VISIBLE);
                }

                vh.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(EVENT_ID, card.getId());
                        bundle.putString(EVENT_CATEGORY, card.getCategory());

                        Intent intent = new Intent(mContext, GenericListActivity.class);
                        intent.putExtras(bundle);
                        // mContext may not be an activity, and starting an activity outside an
                        // activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            // Only two holder types are ever created, so every holder that is not a ViewHolder is
            // the header.
            final HeaderViewHolder vh = (HeaderViewHolder) holder;

            if (gotNewImage) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("bgImageName", Context.MODE_PRIVATE);
                // "000" is used as the file name when no name has been stored under
                // defaultFileName.
                String defaultFileName = sharedPreferences.getString("defaultFileName", "000");

                // Builds the path inside the app's private files directory, in the unimasnowdir
                // subfolder, named by the stored preference.
                String path = mContext.getFilesDir() + "/unimasnowdir/" + defaultFileName;
                try {
                    // decodeFile returns null for a missing or undecodable file, and
                    // setImageBitmap(null) then leaves the header image empty rather than
                    // throwing.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    vh.imgFeatured.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // Fallback when decoding throws: Picasso loads the same path and shows dash_bg
                    // while loading and on error.
                    Picasso.get().load(path)
                            .placeholder(R.drawable.dash_bg).error(R.drawable.dash_bg)
                            .into(vh.imgFeatured);
                    e.printStackTrace();
                }
            }

            try {
                // The bounce animation restarts on every bind, so scrolling the header back into
                // view replays it. A missing animation resource is caught and printed, leaving the
                // arrow still.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
                vh.imgArrow.startAnimation(animation);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields a count of 1: the header
        // alone.
        return eventCardList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Only the first row is the header; every other position holds an event card.
        return position == 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position, so the header always has id 0 and ids shift
        // whenever cards are added or removed.
        return position;
    }
}
