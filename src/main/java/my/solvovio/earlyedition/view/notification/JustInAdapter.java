/*
 * Binds a list of NotificationDto push notifications to justin_item cards in a RecyclerView and
 * sends a tap on each card to the screen for its type. Binding fills in the title and a "Posted
 * on" date, picks an icon from the type string, and dims the title once the notification is read.
 * The click listener is set again on every bind and switches on the same type string: it either
 * opens a URL in a browser or starts an activity with the notification's content id in its extras.
 * mContext supplies the drawables and also starts those activities.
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
import my.solvovio.earlyedition.fcm.NotificationDto;
import my.solvovio.earlyedition.util.CheckUrl;
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity;
import my.solvovio.earlyedition.view.conversation.ConversationActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;

public class JustInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String EVENT_ID = "id";
    public static final String EVENT_CATEGORY = "type";
    /**
     * Used both to load icon drawables and to start activities from a click, so it must remain
     * valid for as long as the list is shown.
     */
    Context mContext;
    /**
     * Kept as the list that was passed in; getItemCount and binding read it directly, so its size
     * and order decide which rows appear.
     */
    List<NotificationDto> eventCardList;

    public JustInAdapter(Context mContext, List<NotificationDto> eventCardList) {
        this.mContext = mContext;
        this.eventCardList = eventCardList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the layout params come from the
        // RecyclerView while the RecyclerView itself adds the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.justin_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is read at the holder's current adapter position rather than at the position
        // argument.
        int pos = holder.getAdapterPosition();


        JustInAdapter.ViewHolder viewHolder = (JustInAdapter.ViewHolder) holder;
        NotificationDto notificationDto = eventCardList.get(pos);
        viewHolder.txtPostTitle.setText(notificationDto.getTitle());
        // The date string is appended as is, so its format is whatever getDatePublishedInString
        // returns.
        viewHolder.txtPostedOn.setText("Posted on "+notificationDto.getDatePublishedInString());

        // A switch on a String calls hashCode on it, so a null type throws NullPointerException
        // here, outside any try. Unknown types fall to the generic icon, and "eclaimTravel" shares
        // the money icon with "StudentFinance".
        switch (notificationDto.type){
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

        // Both branches set alpha because holders are reused: without the else, a read row's 0.3
        // opacity would carry over to an unread row bound into the same holder.
        if(notificationDto.readStatus){
            viewHolder.txtPostTitle.setAlpha(.3f);
        }else{
            viewHolder.txtPostTitle.setAlpha(1.0f);
        }

        // The lambda captures this bind's notificationDto, and rebinding the holder replaces the
        // listener. Any exception thrown in the switch is caught and logged, so a bad item does
        // nothing instead of crashing.
        viewHolder.cardView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            Intent intent;
            try{
                switch(notificationDto.type){
                    case "openUrl":
                        String finalMessage = notificationDto.getMessage();
                        // Only the text before the first "@" is kept and trimmed, so "some-site @
                        // note" becomes "some-site". A null message throws here and is caught
                        // below.
                        if(finalMessage.contains("@")){
                            finalMessage = finalMessage.split("@")[0].trim();
                        }
                        // The browser is started only if CheckUrl accepts the trimmed text;
                        // otherwise the user sees a short toast.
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
                        intent.putExtra("readStat",notificationDto.readStatus);
                        // NEW_TASK lets startActivity run even when mContext is not an Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                    case "myCourse":
                        intent = new Intent(mContext, CourseAndCreditActivity.class);
                        intent.putExtra("contentId",notificationDto.getContentId());
                        intent.putExtra("readStat",notificationDto.readStatus);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                    // The content id goes under "claimId" as a String, whereas "general" uses
                    // "genericId", and both go to GenericListActivity with the type under "type".
                    case "eclaimTravel":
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
                        intent.putExtra("readStat",notificationDto.readStatus);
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
                    // Both vehicle types open ConversationActivity, with the content id as
                    // "topic-code" and the raw type as "chat-type".
                    case "VEHICLE_USER":
                    case "VEHICLE_COP":
                        String topicCode = notificationDto.getContentId();
                        String user_ic = notificationDto.senderUsername;
                        String name = notificationDto.code;

                        bundle.putString("topic-code", topicCode);
                        bundle.putString("chat-type", notificationDto.getType());
                        intent = new Intent(mContext, ConversationActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                    default:
                        // Any other type needs a numeric content id: "12" is stored as int 12
                        // under "contentId", but a non-numeric or null id makes parseInt throw,
                        // which is logged and no screen opens.
                        bundle.putInt("contentId",Integer.parseInt(notificationDto.getContentId()));
                        bundle.putString("type", notificationDto.getType());
                        intent = new Intent(mContext, GenericListActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                }

            }catch(Exception e){
                // Only the exception's toString is logged, under the tag "card err", without a
                // stack trace.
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
        // The id is the row's position, so it tracks the index and not the notification.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. onCreateViewHolder ignores the
        // type, so a holder is reused only for rows with that same index.
        return position;
    }

    /**
     * Looks up the card's four views once, when the holder is created, so binding only sets their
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
