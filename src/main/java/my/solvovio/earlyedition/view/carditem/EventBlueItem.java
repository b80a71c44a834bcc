/*
 * Abstract row for a notification card using the activity_join_us layout. The constructor copies
 * the card's title and friendly-formatted publish date, and getView writes them into a view whose
 * children are cached on its tag. Only getViewType and getView are implemented here, so subclasses
 * must supply the rest of Item.
 */
package my.solvovio.earlyedition.view.carditem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.NotificationCard;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;

public abstract class EventBlueItem implements Item {

    private final LayoutInflater inflater;

    private final String title;
    private final String postDate;

    /**
     * Values are copied once, so later changes to the NotificationCard do not reach the row.
     */
    public EventBlueItem(LayoutInflater inflater, NotificationCard notificationCard) {
        this.title = notificationCard.getTitle();
        this.postDate = AppConstant.DATE_FRIENDLY_FORMATTER.format(notificationCard.getDatePublished());
        this.inflater = inflater;
    }

    @Override
    public int getViewType() {
        return GoogleCardsAdapter.RowType.EVENT_BLUE.ordinal();
    }

    @Override
    public View getView(View convertView) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_join_us, null);
            holder = new ViewHolder();
            holder.eventTitle = convertView.findViewById(R.id.title);
            holder.eventPostDate = convertView.findViewById(R.id.summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.eventTitle.setText(title);
        // The summary view holds the date with a "Posted on " prefix.
        holder.eventPostDate.setText("Posted on " + postDate);
        return convertView;
    }

    private static class ViewHolder {
        TextView eventTitle;
        TextView eventPostDate;
    }
}
