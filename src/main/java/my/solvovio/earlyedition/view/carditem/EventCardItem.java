/*
 * Binds an event record, whose fields come from EventCard, to a recycled event_card_item_v2 row.
 * getView inflates once and caches ten child views in a ViewHolder on the row's tag. On each call
 * it refills start day and month, countdown, title, read status, post date, category icon
 * visibility and featured image. Each optional part is set both shown and hidden, so a reused row
 * never keeps the last item's state.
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

public class EventCardItem extends EventCard implements Item {

    private final LayoutInflater inflater;

    // Custom
    private final int statusLegendColorHex = 0xff94c400;

    public EventCardItem(LayoutInflater inflater) {
        super();
        this.inflater = inflater;
    }

    @Override
    public int getViewType() {
        // The ordinal tells the adapter which rows share this layout, so a convertView handed back
        // here carries this class's ViewHolder.
        return GoogleCardsAdapter.RowType.EVENT_CARD_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_card_item_v2, null);
            holder = new ViewHolder();
            holder.eventStartDay = convertView.findViewById(R.id.startDay);
            holder.eventStartMonth = convertView.findViewById(R.id.startMonth);
            holder.eventDayToGo = convertView.findViewById(R.id.dayToGo);
            holder.eventDayToGoLabel = convertView.findViewById(R.id.dayToGoLabel);
            holder.eventTitle = convertView.findViewById(R.id.title);
            holder.eventStatus = convertView.findViewById(R.id.status);
            holder.eventStatusLegend = convertView.findViewById(R.id.statusLegend);
            holder.eventPostDate = convertView.findViewById(R.id.postDate);
            holder.eventFeaturedImage = convertView.findViewById(R.id.img_event_featured);
            holder.eventCategoryIcon = convertView.findViewById(R.id.categoryIcon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The three group category codes hide the category icon. Any other category, null
        // included, shows it, because equals is called on the constants.
        if("UGRAD_GRP".equals(category) || "PGRAD_GRP".equals(category) || "PREU_GRP".equals(category)) {
            holder.eventCategoryIcon.setVisibility(View.GONE);
        } else {
            holder.eventCategoryIcon.setVisibility(View.VISIBLE);
        }

        holder.eventStartDay.setText(startDay);
        holder.eventStartMonth.setText(startMonth);
        // The countdown number and its label are checked separately, and a null value collapses
        // that view with GONE so it takes no space. For example, a null dayToGo with a set label
        // shows the label alone.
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
        // Read items hide status and legend with INVISIBLE, which keeps the row height, but a
        // "Cancelled" status shows even when read. Unread items always show the status text on a
        // statusColor legend.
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

        // Without a URL the image view is removed. With one, Picasso loads into the possibly
        // reused view, showing no_image until the image arrives.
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
        TextView eventDayToGo;
        TextView eventDayToGoLabel;
        TextView eventTitle;
        TextView eventStatus;
        View eventStatusLegend;
        TextView eventPostDate;
        ImageView eventFeaturedImage;
        ImageView eventCategoryIcon;
    }
}
