/*
 * Shows food types as selectable cards and lets the user toggle each one on and off. Selection
 * lives in each FoodType's own selected flag, so the background is chosen from that flag at bind
 * time and changed again on every click. After each toggle the whole list, not just the tapped
 * item, goes to SearchMain.TypeListCallback, leaving the receiver to work out which types are
 * selected.
 */
package my.solvovio.earlyedition.view.tapao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FoodType;

public class FoodTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<FoodType> foodTypeList;
    SearchMain.TypeListCallback callback;

    public FoodTypeAdapter(List<FoodType> foodTypes, SearchMain.TypeListCallback mCallback) {
        foodTypeList = foodTypes;
        callback = mCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // pos is read once at bind time and captured by the click listener below.
        int pos = holder.getAdapterPosition();
        final ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.txtFoodTypeName.setText(foodTypeList.get(pos).getDescription());
        // Both states set the background because rows are recycled; a row reused from a selected
        // type would otherwise keep the selected look.
        myViewHolder.foodTypeBg.setBackgroundResource(foodTypeList.get(pos).isSelected()
                ? R.drawable.selected_food_type : R.drawable.food_type_bg);

        myViewHolder.foodTypeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and repaints this row directly, without a notify call, so the row
                // is not rebound.
                if(!foodTypeList.get(pos).isSelected()){
                    foodTypeList.get(pos).setSelected(true);
                    ((ViewHolder)holder).foodTypeBg.setBackgroundResource(R.drawable.selected_food_type);
                }else{
                    foodTypeList.get(pos).setSelected(false);
                    ((ViewHolder)holder).foodTypeBg.setBackgroundResource(R.drawable.food_type_bg);
                }
                // Called after every click, so the receiver always sees the list with the new
                // state already applied.
                callback.onSelectList(foodTypeList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return foodTypeList.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        CardView foodTypeWrapper;
        LinearLayout foodTypeBg;
        TextView txtFoodTypeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            foodTypeWrapper = itemView.findViewById(R.id.card_food_type);
            foodTypeBg = itemView.findViewById(R.id.food_type_bg);
            txtFoodTypeName = itemView.findViewById(R.id.txt_food_type);
        }
    }
}
