/*
 * Fills grid cards with featured food items. Each card shows the name, shop, optional discount
 * badge, final price in ringgit and photo. Binding also computes the discounted price and stores
 * it back on each FeaturedFood as its final price in cents. A tap on a card is passed to the
 * fragment's interaction listener with the item and the tapped view.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;

public class PriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<FeaturedFood> featuredFoodList;
    /**
     * Comes from PriceMainFrag and may be null if the fragment was not attached when the adapter
     * was built.
     */
    PriceMainFrag.OnFragmentInteractionListener mListener;
    Context context;

    public PriceListAdapter(PriceMainFrag.OnFragmentInteractionListener listener, List<FeaturedFood> featuredFoods,
                            Context mContext) {
        mListener = listener;
        featuredFoodList = featuredFoods;
        context = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriceListAdapter.ViewHolder vh = (PriceListAdapter.ViewHolder) holder;
        final FeaturedFood food = featuredFoodList.get(position);

        // Any exception while filling the text is printed, and the row keeps whatever text it
        // already had; the photo and click listener below are still bound.
        try{
            vh.txtFoodTitle.setText(food.getName());
            if(food.getShop() != null){
                vh.txtMerchantName.setText(food.getShop().getShopName());
            } else {
                vh.txtMerchantName.setText("No Shop Detail");
            }
            // The discount is a percentage of the price in cents, truncated by intValue. For
            // example, 1000 at 15 gives 150.0 off and a final 850, shown as "RM8.50". 999 at 15
            // gives 849.15, which becomes 849. The final price is recomputed from getPrice on
            // every bind, so discounts never compound.
            if (food.getDiscount() > 0){
                double discountPrice = food.getPrice() * food.getDiscount() / 100.0;
                food.setFinalPriceInCents(Double.valueOf((double)food.getPrice() - discountPrice).intValue());

                vh.txtDiscount.setText("-" + food.getDiscount() + "%");
                vh.txtDiscount.setVisibility(View.VISIBLE);
            } else {
                vh.txtDiscount.setVisibility(View.GONE);
                // With no discount the final price equals the list price, and the badge is hidden
                // so recycled cards never keep an old one.
                food.setFinalPriceInCents(food.getPrice());
            }

            double formattedPrice = ((double)food.getFinalPriceInCents() / 100);
            vh.txtPrice.setText("RM" + String.format(Locale.US, "%.2f", formattedPrice));
        } catch (Exception e){
            e.printStackTrace();
        }

        // The photo is fetched by item id, with the anonymous meal drawable shown while loading
        // and kept on error.
        String photoUrl = "https://catalog.example/shopcloud/api/item/" + food.getId() + "/photo/";
        Picasso.get()
                .load(photoUrl)
                .placeholder(R.drawable.anon_meal)
                .error(R.drawable.anon_meal)
                .into(vh.imgFood);
        // Reports the tap with type code 99, the bound item (whose final price was just set) and
        // the card view.
        vh.foodItemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onFragmentInteraction(99, food, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredFoodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout foodItemWrapper;
        TextView txtFoodTitle, txtMerchantName, txtPrice, txtDiscount;
        ImageView imgFood;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            foodItemWrapper = itemView.findViewById(R.id.food_item_wrapper);
            txtFoodTitle = itemView.findViewById(R.id.txt_food_title);
            txtMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtDiscount = itemView.findViewById(R.id.txt_discount);
            imgFood = itemView.findViewById(R.id.img_food);
        }
    }
}
