/*
 * Binds a list of FeaturedFood items into food_item rows showing name, shop name, a discount
 * badge, the price in ringgit and a photo loaded by item id with Picasso. onBindViewHolder works
 * out each item's final price and stores it back on the FeaturedFood itself. The object later put
 * into the intent therefore already carries the discounted price. Tapping a row starts
 * ConfirmOrder with that item under the key "selectedFood". The list is held by reference, so
 * whoever changes it must call the adapter's notify methods.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class FoodResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so its
     * size and order must not change without a notify call.
     */
    List<FeaturedFood> foodList;
    Context context;

    public FoodResultAdapter(List<FeaturedFood> fList, Context ctx) {
        foodList = fList;
        context = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's own
        // ViewHolder, whatever the viewType.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FeaturedFood food = foodList.get(position);

        viewHolder.txtfoodTitle.setText(food.getName());

        // Setting the fallback text in the null case keeps a recycled row from still showing the
        // previous item's shop name.
        if(food.getShop() != null){
            viewHolder.txtMerchantName.setText(food.getShop().getShopName());
        }else{
            viewHolder.txtMerchantName.setText("No Shop Detail");
        }

        //discount calculator
        if(food.getDiscount() > 0){
            // Prices are in cents, and this holds the discount amount in cents,
            // not a percent. For example, a price of 1050 at 15% gives 157.5.
            double discountAmount = food.getPrice()*food.getDiscount()/100.0;
            // The int cast below drops the fraction rather than rounding, so 1050 at 15% ends at
            // 892.5, is stored as 892 and is shown as RM8.92.
            double finalPriceInCent = food.getPrice() - discountAmount;
            food.setFinalPriceInCents((int) finalPriceInCent);

            viewHolder.txtDiscount.setText("-"+food.getDiscount()+"%");
            viewHolder.txtDiscount.setVisibility(View.VISIBLE);
        }else{
            // GONE removes a badge left visible by a recycled row that had a discount, and the
            // full price becomes the final price.
            viewHolder.txtDiscount.setVisibility(View.GONE);
            food.setFinalPriceInCents(food.getPrice());
        }

        // Locale.US keeps the decimal separator a dot whatever the device locale, so 892 cents
        // always prints as RM8.92.
        viewHolder.txtPrice.setText("RM"+ String.format(Locale.US, "%.2f", food.getFinalPriceInCents()/(double) 100));

        //get image
        String imgUrl = "https://shop.example/shopcloud/api/item/"+food.getId()+"/photo/";
        // The placeholder shows while loading and the same image replaces it if the request fails;
        // the photo URL is built from the item id.
        Picasso.get()
                .load(imgUrl)
                .placeholder(R.drawable.anon_meal)
                .error(R.drawable.anon_meal)
                .into(viewHolder.imgFood);

        viewHolder.foodItemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // food was updated with the final price during binding, so ConfirmOrder receives
                // the discounted amount; FeaturedFood has to be Serializable for this call to
                // compile.
                bundle.putSerializable("selectedFood", food);
                Intent i = new Intent(context, ConfirmOrder.class);
                i.putExtras(bundle);
                // The flag lets startActivity work even when the context given to the constructor
                // is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return foodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFood;
        FrameLayout foodItemWrapper;
        TextView txtfoodTitle, txtMerchantName, txtPrice, txtDiscount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgFood = itemView.findViewById(R.id.img_food);
            foodItemWrapper = itemView.findViewById(R.id.food_item_wrapper);
            txtfoodTitle = itemView.findViewById(R.id.txt_food_title);
            txtMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtDiscount = itemView.findViewById(R.id.txt_discount);
        }
    }
}
