/*
 * Binds an e-claim record, whose fields come from EclaimCard, to a recycled eclaim_card_item row,
 * caching its child views in a ViewHolder on the row's tag. getView shows the uppercased claim
 * status in its own colour, the formatted total and the description. It shows or hides the post
 * status according to the read state. setTitle feeds the description rather than a title field.
 */
package my.solvovio.earlyedition.view.carditem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.sql.Timestamp;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EclaimCard;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;

public class EclaimCardItem extends EclaimCard implements Item {

    private final LayoutInflater inflater;

    // Custom
    private final int statusLegendColorHex = 0xff94c400;

    public EclaimCardItem(LayoutInflater inflater) {
        super();
        this.inflater = inflater;
    }

    @Override
    public int getViewType() {
        // A distinct type ordinal keeps claim rows from being recycled into other card layouts, so
        // the tag cast in getView stays valid.
        return GoogleCardsAdapter.RowType.ECLAIM_CARD_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflation with no parent happens only the first time a row is needed; later calls
            // receive the same view back with its holder on the tag.
            convertView = inflater.inflate(R.layout.eclaim_card_item, null);
            holder = new ViewHolder();
            holder.claimStatus = convertView.findViewById(R.id.statusClaim);
            holder.claimAmount = convertView.findViewById(R.id.totalClaim);
            holder.title = convertView.findViewById(R.id.title);
            holder.claimStatusLegend = convertView.findViewById(R.id.statusLegend);
            holder.postStatus = convertView.findViewById(R.id.status);
            holder.claimPostDate = convertView.findViewById(R.id.postDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // claimStatus must be non-null by the time the row is bound, since it is uppercased here.
        // Its colour comes separately from claimStatusColor.
        holder.claimStatus.setText(claimStatus.toUpperCase());
        holder.claimStatus.setTextColor(claimStatusColor);
        holder.claimAmount.setText(formattedTotalClaim);
        holder.title.setText(claimDescription);

        // The post status and legend hide once the claim is read, unless postStatus is
        // "Cancelled", which stays shown. Every branch sets visibility because recycled rows carry
        // over the last item's state.
        if(alreadyRead == 1 && !"Cancelled".equals(postStatus)) {
            holder.claimStatusLegend.setVisibility(View.INVISIBLE);
            holder.postStatus.setVisibility(View.INVISIBLE);
        } else {
            holder.postStatus.setText(postStatus);
            holder.claimStatusLegend.setBackgroundColor(statusColor);
            holder.claimStatusLegend.setVisibility(View.VISIBLE);
            holder.postStatus.setVisibility(View.VISIBLE);
        }
        holder.claimPostDate.setText(postDate);
        return convertView;
    }

    @Override
    public void setTitle(String title) {
        claimDescription = title;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setDayToGo(int dayToGo) {

    }

    @Override
    public void setEndDate(java.sql.Timestamp endDate) {}

    @Override
    public void setFeaturedImageUrl(String featuredImageUrl) {

    }

    @Override
    public void setPostedBy(String postedBy) {

    }

    @Override
    public void setStartDate(java.sql.Timestamp startDate) {

    }

    private static class ViewHolder {
        TextView claimStatus;
        TextView claimAmount;
        TextView title;
        View claimStatusLegend;
        TextView postStatus;
        TextView claimPostDate;
    }
}
