/*
 * Binds a list of OrderedFood to order rows. Each row shows the item name, shop name, quantity,
 * confirm code, formatted pick-up time, total in ringgit, the item photo, a status icon and, for
 * cancelled orders, an overlay. The adapter keeps the list reference it is given, so OrderList's
 * in-place status changes show on the next bind.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<OrderedFood> orderedFoodList;
    Context mContext;

    public OrderListAdapter(Context context, List<OrderedFood> orderedFoods) {
        orderedFoodList = orderedFoods;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder always returns this adapter's own ViewHolder.
        OrderListAdapter.ViewHolder vh = (OrderListAdapter.ViewHolder) holder;
        final OrderedFood orderedFood = orderedFoodList.get(position);
        // The pattern gives day, short month name, two-digit year and 12-hour time with an AM/PM
        // marker, in the device's default locale. The pick-up value is cast to long and read as
        // milliseconds since the epoch.
        DateFormat df = new SimpleDateFormat("dd MMM yy hh:mm a");
        Date date = new Date();
        date.setTime((long) orderedFood.getPickupDate());
        String pickup_date = df.format(date);

        vh.txtFoodName.setText(orderedFood.getItem().getName());
        vh.txtMerchantName.setText(orderedFood.getItem().getShop().getShopName());
        vh.txtQuantity.setText(String.valueOf(orderedFood.getQuantity()));
        vh.txtOrderNo.setText(orderedFood.getConfirmCode());
        vh.txtPickupTime.setText(pickup_date);

        // The status icon is set only when the order has a status. It uses the order's own
        // drawable if there is one and otherwise the white colour resource.
        if(orderedFood.getStatus() != null){
            if(orderedFood.getDrawableIcon() != null){
                vh.imgStatus.setImageDrawable(ContextCompat.getDrawable(mContext, orderedFood.getDrawableIcon()));
            } else {
                vh.imgStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.color.white));
            }

        }

        // The total is stored in cents. For example, 1250 becomes 12.5 and shows as "RM12.50";
        // Locale.US keeps the decimal point a dot. Any exception here shows "RM0.00" instead.
        try{
            int total_cent = orderedFood.getTotalAmount();
            double totalPrice = Double.valueOf(total_cent) / 100;

            vh.txtTotal.setText("RM" + String.format(Locale.US, "%.2f", totalPrice));
        } catch (Exception e){
            vh.txtTotal.setText("RM0.00");
            e.printStackTrace();
        }

        // The photo is fetched by item id. The anonymous meal drawable shows while it loads and
        // stays if loading fails.
        String photoUrl = "https://catalog.example/shopcloud/api/item/" + orderedFood.getItem().getId() + "/photo/";
        Picasso.get()
                .load(photoUrl)
                .placeholder(R.drawable.anon_meal)
                .error(R.drawable.anon_meal)
                .into(vh.imgFood);

        // The overlay is hidden explicitly in the else branch, because a recycled row may still
        // show it from a cancelled order.
        if(orderedFood.getStatus() != null && orderedFood.getStatus().getId() == OrderedFood.STATUS_CANCELLED){
            vh.cancelLayer.setVisibility(View.VISIBLE);
            vh.txtCancelled.setVisibility(View.VISIBLE);
        } else {
            vh.cancelLayer.setVisibility(View.GONE);
            vh.txtCancelled.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderedFoodList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFoodName, txtMerchantName, txtOrderNo, txtQuantity, txtPickupTime, txtTotal, txtCancelled;
        ImageView imgStatus, imgFood;
        View cancelLayer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtFoodName = itemView.findViewById(R.id.txt_food_name);
            txtMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtOrderNo = itemView.findViewById(R.id.txt_order_no);
            txtQuantity = itemView.findViewById(R.id.txt_qty);
            txtPickupTime = itemView.findViewById(R.id.txt_pickup_time);
            txtTotal = itemView.findViewById(R.id.txt_total);
            txtCancelled = itemView.findViewById(R.id.lbl_cancelled);
            imgStatus = itemView.findViewById(R.id.img_order_status);
            imgFood = itemView.findViewById(R.id.img_food);
            cancelLayer = itemView.findViewById(R.id.cancel_layer);
        }
    }
}
