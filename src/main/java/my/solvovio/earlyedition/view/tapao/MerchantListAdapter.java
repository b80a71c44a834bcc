/*
 * Shows shops as cards with name and location and turns a tap into the next search step. On click
 * it writes the tapped shop's id and name into the SearchItem it was given, then sends that
 * SearchItem under "search" to SearchMain. MerchantList passes its own SearchItem here, so the
 * merchant fields also change on the object that activity holds.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.SearchItem;
import my.solvovio.earlyedition.dto.tapao.Shop;

public class MerchantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    List<Shop> shopList;
    /**
     * Shared with the creator, not copied; every click overwrites its merchant id and name.
     */
    SearchItem sItem;


    public MerchantListAdapter(Context mContext, List<Shop> shops, SearchItem searchItem) {
        context = mContext;
        shopList = shops;
        sItem = searchItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cafe_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txtxMerchantName.setText(shopList.get(position).getShopName());

        // The fallback text keeps a recycled card from showing another shop's location.
        if(shopList.get(position).getLocation() != null){
            viewHolder.txtMerchantLocation.setText(shopList.get(position).getLocation());
        }else{
            viewHolder.txtMerchantLocation.setText("No location data");
        }

        viewHolder.merchantWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // position is the final bind-time value captured by this listener.
                sItem.setMerchantId(shopList.get(position).getId());
                sItem.setMerchantName(shopList.get(position).getShopName());
                bundle.putSerializable("search", sItem);

                Intent i = new Intent(v.getContext(), SearchMain.class);
                i.putExtras(bundle);
                // Needed because MerchantList supplies the application context, and starting an
                // activity from a non-Activity context requires the new-task flag.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtxMerchantName;
        TextView txtMerchantLocation;
        CardView merchantWrapper;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtxMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtMerchantLocation = itemView.findViewById(R.id.txt_merchant_location);
            merchantWrapper = itemView.findViewById(R.id.cardview_merchant_wrapper);
        }
    }
}
