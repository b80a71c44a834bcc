/*
 * Binds an event record, whose fields come from EventCard, to a generic_card_item_v3 row showing
 * start and end dates, countdown, title, read status, post date, category icon and featured image.
 * It inflates once, caches the children in a ViewHolder tagged on the row, and refills every view
 * on each getView call so recycled rows drop stale content. The row reports the
 * CONFERENCE_CARD_ITEM type, the key the adapter uses to match recycled views to this layout.
 */
package my.solvovio.earlyedition.view.carditem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;

public class GenericCardItem extends EventCard implements Item {

    private final LayoutInflater inflater;

    // Custom
    private final int statusLegendColorHex = 0xff94c400;

    public GenericCardItem(LayoutInflater inflater) {
        super();
        this.inflater = inflater;
    }

    @Override
    public int getViewType() {
        // The adapter recycles views only between rows of equal type, so each distinct layout
        // needs its own ordinal. Sharing one with another card would hand this method a row whose
        // tag holds a different ViewHolder.
        return GoogleCardsAdapter.RowType.CONFERENCE_CARD_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.generic_card_item_v3, null);
            holder = new ViewHolder();
            holder.eventStartDay = convertView.findViewById(R.id.startDay);
            holder.eventStartMonth = convertView.findViewById(R.id.startMonth);
            holder.eventEndDay = convertView.findViewById(R.id.endDay);
            holder.eventEndMonth = convertView.findViewById(R.id.endMonth);
            holder.eventDayToGo = convertView.findViewById(R.id.dayToGo);
            holder.eventDayToGoLabel = convertView.findViewById(R.id.dayToGoLabel);
            holder.eventTitle = convertView.findViewById(R.id.title);
            holder.eventStatus = convertView.findViewById(R.id.status);
            holder.eventStatusLegend = convertView.findViewById(R.id.statusLegend);
            holder.eventPostDate = convertView.findViewById(R.id.postDate);
            holder.eventCategoryIcon = convertView.findViewById(R.id.categoryIcon);
            holder.eventFeaturedImage = convertView.findViewById(R.id.img_featured);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Start and end dates are set on every bind with no null check, unlike the countdown views
        // below.
        holder.eventStartDay.setText(startDay);
        holder.eventStartMonth.setText(startMonth);
        holder.eventEndDay.setText(endDay);
        holder.eventEndMonth.setText(endMonth);

        // Each countdown view is hidden with GONE when its value is null and shown again
        // otherwise, since the previous item may have hidden it on a reused row.
        if(dayToGo == null) {
            holder.eventDayToGo.setVisibility(View.GONE);
        } else {
            holder.eventDayToGo.setText(dayToGo);
            holder.eventDayToGo.setVisibility(View.VISIBLE);
        }
        if(dayToGoLabel == null) {
            holder.eventDayToGoLabel.setVisibility(View.GONE);
        } else {
            holder.eventDayToGoLabel.setText(dayToGoLabel);
            holder.eventDayToGoLabel.setVisibility(View.VISIBLE);
        }
        holder.eventTitle.setText(title);

        // Read items hide the status and legend unless the status is "Cancelled". For example,
        // alreadyRead 0 always shows them, and alreadyRead 1 with "Cancelled" still shows them.
        if(alreadyRead == 1 && !"Cancelled".equals(status)) {
            holder.eventStatusLegend.setVisibility(View.INVISIBLE);
            holder.eventStatus.setVisibility(View.INVISIBLE);
        } else {
            holder.eventStatus.setText(status);
            holder.eventStatusLegend.setBackgroundColor(statusColor);
            holder.eventStatusLegend.setVisibility(View.VISIBLE);
            holder.eventStatus.setVisibility(View.VISIBLE);
        }
        holder.eventPostDate.setText(postDate);
        // The icon drawable is set from categoryIconId on every bind, rather than being shown or
        // hidden by category as in EventCardItem.
        holder.eventCategoryIcon.setImageResource(categoryIconId);

        // A null URL removes the image view. Otherwise Picasso fills it, with no_image as the
        // placeholder while loading.
        if(featuredImageUrl != null) {
            holder.eventFeaturedImage.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(featuredImageUrl)
                    .placeholder(R.drawable.no_image)
                    .into(holder.eventFeaturedImage);
        } else {
            holder.eventFeaturedImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView eventStartDay;
        TextView eventStartMonth;
        TextView eventEndDay;
        TextView eventEndMonth;
        TextView eventDayToGo;
        TextView eventDayToGoLabel;
        TextView eventTitle;
        TextView eventStatus;
        View eventStatusLegend;
        TextView eventPostDate;
        ImageView eventCategoryIcon;
        ImageView eventFeaturedImage;
    }
}
