/*
 * Binds an announcement record, whose data fields come from EventCard, to a recycled list row.
 * getView inflates announcement_card_item once, caches its child views in a ViewHolder stored as
 * the row's tag, and refills title, status, post date, poster and featured image on every call.
 * Both date setters write postDate, so whichever runs last decides which date the row shows.
 * getViewType tells the adapter which recycled rows may be handed back here.
 */
package my.solvovio.earlyedition.view.carditem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.sql.Timestamp;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;

public class AnnouncementCardItem extends EventCard implements Item {

    private final LayoutInflater inflater;

    // Custom
    private final int statusLegendColorHex = 0xff94c400;

    public AnnouncementCardItem(LayoutInflater inflater) {
        super();
        this.inflater = inflater;
    }

    @Override
    public int getViewType() {
        return GoogleCardsAdapter.RowType.ANNOUNCEMENT_CARD_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView) {
        final ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // each child is looked up once. The lookups are kept on the tag so later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.announcement_card_item, null);
            holder = new ViewHolder();
            holder.eventTitle = convertView.findViewById(R.id.title);
            holder.eventStatus = convertView.findViewById(R.id.status);
            holder.eventStatusLegend = convertView.findViewById(R.id.statusLegend);
            holder.eventPostDate = convertView.findViewById(R.id.postDate);
            holder.eventPostedBy = convertView.findViewById(R.id.postedBy);
            holder.eventFeaturedImage = convertView.findViewById(R.id.img_annc_featured);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.eventTitle.setText(title);
        // Status is hidden once the item is read, except that a "Cancelled" status stays visible.
        // For example, alreadyRead 1 with status "Open" hides both views, while alreadyRead 1 with
        // "Cancelled" shows them. Both branches set visibility because a recycled row keeps
        // whatever the previous item left.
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
        holder.eventPostedBy.setText(postedBy);
        // A null URL collapses the image with GONE. Otherwise Picasso shows the no_image
        // placeholder until the download lands in the reused ImageView.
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

    @Override
    public void setDateCreated(java.sql.Timestamp dateCreated) {
        this.dateCreated = dateCreated;
        postDate = AppConstant.DATE_SIMPLE_FORMATTER.format(getDateCreated()).toUpperCase();
    }

    @Override
    public void setDateModified(java.sql.Timestamp dateModified) {
        super.setDateModified(dateModified);

        // A null modified date leaves postDate as setDateCreated set it; a non-null one takes over
        // the displayed date.
        if(dateModified != null) {
            postDate = AppConstant.DATE_SIMPLE_FORMATTER.format(getDateModified()).toUpperCase();
        }
    }

    private static class ViewHolder {
        TextView eventTitle;
        TextView eventStatus;
        View eventStatusLegend;
        TextView eventPostDate;
        TextView eventPostedBy;
        ImageView eventFeaturedImage;
    }
}
