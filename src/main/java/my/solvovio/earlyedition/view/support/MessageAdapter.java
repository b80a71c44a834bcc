/*
 * Binds a list of Message objects to RecyclerView rows, choosing each row's layout from the
 * message's type. Each username gets a color picked from a resource array by hashing the name.
 * getItemViewType returns the type, onCreateViewHolder maps types 0 to 3 to four layouts, and
 * onBindViewHolder fills whichever text views the inflated layout contains.
 */
package my.solvovio.earlyedition.view.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Message;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Stored by reference; both the row count and each row's content are read from this list every
     * time they are needed.
     */
    private List<Message> mMessages;
    private int[] mUsernameColors;
    Context mContext;
    String staffNo;

    public MessageAdapter(Context context, List<Message> messages, String staffNum) {
        mMessages = messages;
        mUsernameColors = context.getResources().getIntArray(R.array.username_colors);
        mContext = context;
        staffNo = staffNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 is a message, 1 a log entry, 2 an action and 3 an inverted message layout.
        int layout = -1;
        switch (viewType) {
            case 0:
                layout = R.layout.item_message;
                break;
            case 1:
                layout = R.layout.item_log;
                break;
            case 2:
                layout = R.layout.item_action;
                break;
            case 3:
                layout = R.layout.invert_item_message;
                break;
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The setters skip views a layout does not have, so rows without a username or message
        // view are simply left without one.
        Message message = mMessages.get(position);
        holder.setMessage(message.getMessage());
        holder.setUsername(message.getUsername());
        holder.setImage();

    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mMessages.get(position).getType();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mUsernameView;
        private TextView mMessageView;
        private CircleImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Any of these can be null when the inflated layout lacks that id; the setters check
            // for this.
            mUsernameView = itemView.findViewById(R.id.username);
            mMessageView = itemView.findViewById(R.id.message);
            mImageView = itemView.findViewById(R.id.user_rounded_image);

        }

        public void setImage() {
        }

        public void setUsername(String username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(username);
            mUsernameView.setTextColor(getUsernameColor(username));
        }

        public void setMessage(String message) {
            if (null == mMessageView) return;
            mMessageView.setText(message);
        }


        //function to color the username
        private int getUsernameColor(String username) {
            // Starts at 7 and computes hash*31 + codePoint for each character, since (hash << 5) -
            // hash equals hash*31. Int overflow wraps around. For "ab": 7*31+97 = 314, then
            // 314*31+98 = 9832; with four colors the index is 9832 % 4 = 0. The same name always
            // gets the same color.
            int hash = 7;
            for (int i = 0, len = username.length(); i < len; i++) {
                hash = username.codePointAt(i) + (hash << 5) - hash;
            }
            // The remainder has an absolute value below the array length, so Math.abs always
            // yields a valid index even when the hash is negative.
            int index = Math.abs(hash % mUsernameColors.length);
            return mUsernameColors[index];
        }
    }


}
