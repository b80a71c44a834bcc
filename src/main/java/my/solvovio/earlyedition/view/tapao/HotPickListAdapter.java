/*
 * Binds featured foods into food_item_card cards with name, shop, discount badge, price and photo.
 * It uses the same price calculation as FoodResultAdapter, including writing the final price back
 * onto each FeaturedFood. A tap does not open a screen here: it hands code 99, the food and the
 * tapped view to the HotPickMainFrag.OnFragmentInteractionListener given at construction, and the
 * host decides what follows.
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

public class HotPickListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<FeaturedFood> featuredFoodList;
    /**
     * Supplied by HotPickMainFrag when its data arrives and read again on every click.
     */
    HotPickMainFrag.OnFragmentInteractionListener mListener;
    Context context;

    public HotPickListAdapter(HotPickMainFrag.OnFragmentInteractionListener listener, List<FeaturedFood> featuredFoods, Context mContext) {
        mListener = listener;
        featuredFoodList = featuredFoods;
        context = mContext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FeaturedFood f = featuredFoodList.get(position);
        // An exception while filling text or price is printed and swallowed, so the photo load and
        // click listener below still run; the text views then keep whatever a recycled card last
        // showed.
        try {
            viewHolder.txtFoodTitle.setText(f.getName());
            if(f.getShop() != null){
                viewHolder.txtMerchantName.setText(f.getShop().getShopName());
            }else{
                viewHolder.txtMerchantName.setText("No Shop Detail");
            }


            //discount calculator
            if(f.getDiscount() > 0){
                // discount is a percent and price is in cents: 2000 at 10% gives 200.0 off, a
                // final 1800, shown as RM18.00.
                double discountAmount = f.getPrice()*f.getDiscount()/100.0;
                double finalPriceInCent = f.getPrice() - discountAmount;
                // The cast truncates any fraction of a cent instead of rounding it.
                f.setFinalPriceInCents((int) finalPriceInCent);

                viewHolder.txtDiscount.setText("-"+f.getDiscount()+"%");
                viewHolder.txtDiscount.setVisibility(View.VISIBLE);
            }else{
                // GONE clears a badge that a recycled card may still be showing.
                viewHolder.txtDiscount.setVisibility(View.GONE);
                f.setFinalPriceInCents(f.getPrice());
            }

            viewHolder.txtPrice.setText("RM"+ String.format(Locale.US, "%.2f", f.getFinalPriceInCents()/(double) 100));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get image
        String imgUrl = "https://shop.example/shopcloud/api/item/"+f.getId()+"/photo/";
        // Placed outside the try, so each card still gets its photo or the anon_meal fallback even
        // when text binding failed.
        Picasso.get()
            .load(imgUrl)
            .placeholder(R.drawable.anon_meal)
            .error(R.drawable.anon_meal)
            .into(viewHolder.imgFood);

        viewHolder.foodItemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The food passed here carries the final price set during binding.
                mListener.onFragmentInteraction(99, f, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredFoodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFood;
        FrameLayout foodItemWrapper;
        TextView txtFoodTitle, txtMerchantName, txtPrice, txtDiscount;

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
