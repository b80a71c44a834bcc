/*
 * Shows an ordered map of label-to-value strings as rows, one per entry. Each bind finds its row
 * by position: it copies the keys and the values into lists and reads the same index from both.
 * This works because a LinkedHashMap returns keys and values in the same insertion order.
 */
package my.solvovio.earlyedition.view.virtualid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.virtualid.PersonDetail;

public class VirtualProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LinkedHashMap linkedHashMap;
    PersonDetail p;
    /**
     * Keeps the map passed in, not a copy, so the row count and order follow that map.
     */
    public VirtualProfileAdapter(Context context, LinkedHashMap<String, String> linkedHashMap){
        this.linkedHashMap = new LinkedHashMap<String, String>();
        this.linkedHashMap = linkedHashMap;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtLabel;
        TextView txtValue;

        public ViewHolder(View itemView) {
            super(itemView);
            txtValue = itemView.findViewById(R.id.txt_value);
            txtLabel = itemView.findViewById(R.id.txt_label);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Inflate the custom layout
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder v = (ViewHolder)holder;
        int pos = v.getAdapterPosition();
        // Copies all keys and values on every bind, so each bind costs time in proportion to the
        // map size. For example, with the entries "Single ID" and then "Status" to "Active",
        // position 1 gives "Status" and "Active".
        String key = (String) new ArrayList(linkedHashMap.keySet()).get(pos);
        String value = (String) new ArrayList(linkedHashMap.values()).get(pos);
        v.txtLabel.setText(key);
        v.txtValue.setText(value);
    }

    @Override
    public int getItemCount() {
        return linkedHashMap.size();
    }
}
