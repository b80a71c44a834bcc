/*
 * Fills each food card with a FeaturedFood's name, shop, discounted price and photo, and reports
 * taps to the host through PromoMainFrag's listener. onBindViewHolder works out the final price,
 * writes it back into the FeaturedFood and formats it for display, so the object later handed on
 * after a tap already carries the price the card showed. The ViewHolder caches the card's child
 * views so that binding does no view lookups.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;

public class PromoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    PromoMainFrag.OnFragmentInteractionListener mListener;
    List<FeaturedFood> featuredFoodList;

    Context context;

    public PromoListAdapter(PromoMainFrag.OnFragmentInteractionListener mListener, List<FeaturedFood> featuredFoodList, Context context) {
        this.mListener = mListener;
        this.featuredFoodList = featuredFoodList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.food_item_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder,
        // whatever the view type.
        ViewHolder holder  = (ViewHolder)viewHolder;
        final FeaturedFood f = featuredFoodList.get(i);

        // Any exception thrown while filling the text views is printed and swallowed, so the photo
        // load and the click listener below are still set up.
        try{
            holder.txtFoodTitle.setText(f.getName());

            if(f.getShop() != null){
                holder.txtMerchantName.setText(f.getShop().getShopName());
            }else{
                holder.txtMerchantName.setText("No Shop Detail");
            }


            // Discount is a percentage; zero or a negative value takes the else branch, which
            // shows the full price with the badge hidden.
            if(f.getDiscount() > 0){
                /*
                 *   Apply discount ordering
                 * */
                double discount = (f.getPrice() * f.getDiscount()) / 100d;
                // intValue truncates, so a price of 999 with 15% off gives 999 - 149.85 = 849.15
                // and stores 849.
                Integer price = Double.valueOf(f.getPrice() - discount).intValue();

                // Storing the result on the item matters: the same object goes to the listener on
                // a tap, carrying the price the card showed.
                f.setFinalPriceInCents(price);

                holder.txtDiscount.setText("-"+f.getDiscount()+"%");
                holder.txtDiscount.setVisibility(View.VISIBLE);
                holder.cardViewDiscount.setVisibility(View.VISIBLE);
            }else{
                // Both the badge text and its card are hidden so that a recycled cell doesn't keep
                // a previous item's discount.
                holder.txtDiscount.setVisibility(View.GONE);
                holder.cardViewDiscount.setVisibility(View.GONE);
                f.setFinalPriceInCents(f.getPrice());
            }

            // Divides the stored whole value by 100 and prints two decimals in US locale, so 849
            // shows as RM8.49 with a dot separator whatever the device locale.
            holder.txtPrice.setText("RM"+String.format(Locale.US, "%.2f", (double)f.getFinalPriceInCents()/100));
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The photo address is built from the item id; the default meal image shows while loading
        // and again if the load fails.
        String picUrl = "https://api.example/shopcloud/api/item/"+f.getId()+"/photo/";
        Picasso.get()
                .load(picUrl)
                .placeholder(R.drawable.anon_meal)
                .error(R.drawable.anon_meal)
                .into(holder.imgFood);


        holder.foodItemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 99 is the value TapaoMain's handler treats as an order request.
                mListener.onFragmentInteraction(99, f, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredFoodList.size();
    }

    /**
     * Looks up the card's child views once per inflated layout, so each later bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        FrameLayout foodItemWrapper;
        TextView txtFoodTitle, txtMerchantName, txtPrice, txtDiscount;
        ImageView imgFood;
        CardView cardViewDiscount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            foodItemWrapper = itemView.findViewById(R.id.food_item_wrapper);
            txtFoodTitle = itemView.findViewById(R.id.txt_food_title);
            txtMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtDiscount = itemView.findViewById(R.id.txt_discount);
            imgFood = itemView.findViewById(R.id.img_food);
            cardViewDiscount = itemView.findViewById(R.id.card_view_discount);
        }
    }
}
