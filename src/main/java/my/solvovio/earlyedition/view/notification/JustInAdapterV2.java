/*
 * Binds a list of Notification model objects to justin_item cards in a RecyclerView and opens the
 * screen matching each card's type when it is tapped. Binding sets the title and a "Posted on"
 * line from getDateCreated, chooses an icon by type string, and dims the title when getReadStatus
 * is 1. On every bind a click listener is set on the card; it switches on the same type string to
 * open a URL in a browser or to start an activity whose extras carry the content id and read
 * status. One context, mContext, supplies both the icon drawables and the activity launches.
 */
package my.solvovio.earlyedition.view.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.model.Notification;
import my.solvovio.earlyedition.util.CheckUrl;
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity;
import my.solvovio.earlyedition.view.conversation.ConversationActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;

public class JustInAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String EVENT_ID = "id";
    public static final String EVENT_CATEGORY = "type";
    /**
     * Loads icon drawables and starts activities from clicks, so it has to outlive the shown list.
     */
    Context mContext;
    /**
     * Stored as passed in; row count and binding read this list directly, so changes to it show
     * only after the adapter is notified.
     */
    List<Notification> eventCardList;

    public JustInAdapterV2(Context mContext, List<Notification> eventCardList) {
        this.mContext = mContext;
        this.eventCardList = eventCardList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params while the RecyclerView itself
        // attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.justin_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position chooses the item, not the position argument.
        int pos = holder.getAdapterPosition();


        JustInAdapterV2.ViewHolder viewHolder = (JustInAdapterV2.ViewHolder) holder;
        Notification notificationDto = eventCardList.get(pos);
        viewHolder.txtPostTitle.setText(notificationDto.getTitle());
        // getDateCreated is concatenated as is, so the date shows in whatever form the model
        // stores.
        viewHolder.txtPostedOn.setText("Posted on "+notificationDto.getDateCreated());

        // A switch on a String calls hashCode on it, so a null type throws NullPointerException
        // during binding, which is not caught. Types not listed get the generic icon, and
        // "eclaimTravel" reuses the money icon.
        switch (notificationDto.getType()){
            case "event":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.eventicon60));
                break;
            case "openUrl":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.openurlicon60));
                break;

            case "myCourse":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mycourseicon60));
                break;
            case "StudentFinance":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moneyicon60));
                break;
            case "academicCalendar":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.acadcalicon60));
                break;
            case "eclaimTravel":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moneyicon60));
                break;
            case "VEHICLE_USER":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_message_blue));
                break;
            case "VEHICLE_COP":
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_uap));
                break;
            default:
                viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.genericicon60));
        }

        // Read status is an int here: only 1 dims the title to 30% opacity, and any other value,
        // such as 0 or 2, shows it fully opaque. The else branch resets alpha for recycled
        // holders.
        if(notificationDto.getReadStatus() == 1){
            viewHolder.txtPostTitle.setAlpha(.3f);
        }else{
            viewHolder.txtPostTitle.setAlpha(1.0f);
        }
        // The listener captures this bind's item and is replaced on each rebind. The surrounding
        // try logs any exception, so a malformed item simply does nothing when tapped.
        viewHolder.cardView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            Intent intent;
            try{
                    switch(notificationDto.getType()){
                        case "openUrl":
                          String  finalMessage = notificationDto.getMessage();
                            // The message is cut at the first "@" and trimmed, so "some-site @
                            // extra" becomes "some-site". A null message throws and is caught
                            // below.
                            if(finalMessage.contains("@")){
                                finalMessage = finalMessage.split("@")[0].trim();
                            }
                            // The browser opens only when CheckUrl accepts the trimmed text;
                            // otherwise a short "Not a valid URL" toast appears.
                            if (CheckUrl.INSTANCE.checkUrl(finalMessage)) {
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(finalMessage));
                                mContext.startActivity(browse);
                            }
                            else {
                                Toast.makeText(mContext, "Not a valid URL", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "academicCalendar":
                            intent = new Intent(mContext, DetailCalendarActivity.class);
                            intent.putExtra("contentId",notificationDto.getContentId());
                            // readStat is passed as the int from getReadStatus, so the receiving
                            // screen gets an int extra under that key.
                            intent.putExtra("readStat",notificationDto.getReadStatus());
                            // NEW_TASK is required to call startActivity from a context that is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "myCourse":
                            intent = new Intent(mContext, CourseAndCreditActivity.class);
                            intent.putExtra("contentId",notificationDto.getContentId());
                            intent.putExtra("readStat",notificationDto.getReadStatus());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "eclaimTravel":
                            // Travel claims pass the id as the String "claimId", while "general"
                            // below passes "genericId"; both open GenericListActivity with the
                            // type under "type".
                            bundle.putString("claimId",notificationDto.getContentId());
                            bundle.putString("type", notificationDto.getType());
                            intent = new Intent(mContext, GenericListActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "StudentFinance":
                            intent = new Intent(mContext, MoneyMattersActivity.class);
                            intent.putExtra("contentId",notificationDto.getContentId());
                            intent.putExtra("readStat",notificationDto.getReadStatus());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "general":
                            bundle.putString("genericId",notificationDto.getContentId());
                            bundle.putString("type", notificationDto.getType());
                            intent = new Intent(mContext, GenericListActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        // Both vehicle types share one branch that opens ConversationActivity with
                        // the content id as "topic-code" and the type as "chat-type".
                        case "VEHICLE_USER":
                        case "VEHICLE_COP":
                            String topicCode = notificationDto.getContentId();
                            String user_ic = notificationDto.getSenderUsername();
                            String name = notificationDto.getCode();

                            bundle.putString("topic-code", topicCode);
                            bundle.putString("chat-type", notificationDto.getType());
                            intent = new Intent(mContext, ConversationActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        default:
                            // The default branch treats the content id as an int: "7" becomes 7
                            // under "contentId", while a null or non-numeric id throws
                            // NumberFormatException, which is logged, and no activity opens.
                            bundle.putInt("contentId",Integer.parseInt(notificationDto.getContentId()));
                            bundle.putString("type", notificationDto.getType());
                            intent = new Intent(mContext, GenericListActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                    }

            }catch(Exception e){
                // Logs only the exception's toString under the tag "card err", so the stack trace
                // is not kept.
                Log.e("card err",e.toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return eventCardList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal row positions, so an id follows the index and not the notification.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a distinct view type, so holders are pooled per index and never shared
        // between different rows. onCreateViewHolder does not look at the type.
        return position;
    }

    /**
     * Resolves the title, date, card and icon views once, so each bind only updates their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtPostedOn,txtPostTitle;
        CardView cardView;

        ImageView imgIcon;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPostedOn = itemView.findViewById(R.id.txt_posted_on_noti);
            txtPostTitle = itemView.findViewById(R.id.txt_title_noti);
            cardView = itemView.findViewById(R.id.cardview_justin);
            imgIcon = itemView.findViewById(R.id.img_icon_noti);


        }
    }



}
