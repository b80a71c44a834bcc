/*
 * Collects search criteria into a SearchItem and hands it to the next screen as the "search"
 * extra: a keyword, a maximum price from a slider, food types picked from a fixed list, and a
 * cafe. When opened with a "search" extra, it pre-fills the keyword, slider and cafe label from
 * it. The cafe row rebuilds the SearchItem with the merchant cleared and opens MerchantList. The
 * search button merges the current inputs into the existing SearchItem and opens SearchResult. The
 * slider listener keeps maxPrice and its label in step, and the food-type adapter reports
 * selections back through TypeListCallback.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FoodType;
import my.solvovio.earlyedition.dto.tapao.SearchItem;
import my.solvovio.earlyedition.dto.tapao.Shop;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

public class SearchMain extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    ConstraintLayout cafeSelectWrapper;
    TextView txtSelectedCafe, txtPriceMin, txtPriceMax;
    EditText valKeyword;
    Button btnSearch;

    TapaoService service;

    SeekBar priceSeekBar;

    SearchItem searchItem;

    RecyclerView foodTypeRv;
    FoodTypeAdapter foodTypeAdapter;
    List<FoodType> foodTypeList;
    TypeListCallback callback;

    Shop selectedMerchant;

    /**
     * Labels for the food-type grid, which setupDummyData turns into unselected FoodType entries
     * in this order.
     */
    String type[] = {"Western", "Chinese", "Malay", "Middle East", "Vegetarian", "Indian", "Drinks"};

    private int someVarA;
    private List<String> myData;

    /**
     * Slider value shown after "RM"; it stays 0 until the slider moves or a passed SearchItem sets
     * it.
     */
    Integer maxPrice = 0;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Only when extras exist; TapaoMain's toolbar and SearchResult's back handling both
            // start this activity without extras, which leaves searchItem null.
            searchItem = (SearchItem) bundle.getSerializable("search");
        }else{
            searchItem = null;
        }

        service = new TapaoService();

        cafeSelectWrapper = findViewById(R.id.cafe_select_wrapper);
        txtSelectedCafe = findViewById(R.id.txt_selected_cafe);
        valKeyword = findViewById(R.id.val_keyword);
        btnSearch = findViewById(R.id.btn_search);
        txtPriceMax = findViewById(R.id.txt_max);
        foodTypeRv = findViewById(R.id.food_type_recyclerview);

        priceSeekBar = findViewById(R.id.priceSeekBar);
        priceSeekBar.setOnSeekBarChangeListener(this);

        // The adapter passes its list back through this callback, and checkItem later reads
        // whichever list is held here.
        callback = new TypeListCallback() {
            @Override
            public void onSelectList(List<FoodType> selectedFoodTypeList) {
                Log.i("List :", selectedFoodTypeList.toString());
                foodTypeList = selectedFoodTypeList;
            }
        };

        // Must run before the adapter is built, because it creates the foodTypeList the adapter is
        // given.
        setupDummyData();

        foodTypeRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        foodTypeAdapter = new FoodTypeAdapter(foodTypeList, callback);
        foodTypeRv.setAdapter(foodTypeAdapter);


        if(searchItem != null){
            valKeyword.setText(searchItem.getKeyword());
            maxPrice = searchItem.getPrice();
            txtPriceMax.setText("RM"+maxPrice);
            // SeekBar clamps the value to its range, and when the value changes onProgressChanged
            // sets maxPrice and the label to what the slider actually holds.
            priceSeekBar.setProgress(maxPrice);

            txtSelectedCafe.setText(searchItem.getMerchantName());
        }

        cafeSelectWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the SearchItem before leaving, so MerchantList gets the current keyword
                // and price with any previous merchant and type choices cleared.
                initiateSearch();
                Bundle bundle = new Bundle();
                bundle.putSerializable("search", searchItem);

                Intent i = new Intent(v.getContext(), MerchantList.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItem();
                Bundle bundle = new Bundle();
                bundle.putSerializable("search", searchItem);

                Intent i = new Intent(v.getContext(), SearchResult.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    /**
     * Merges the form into the current SearchItem, creating one only if none was passed in. An
     * empty keyword box leaves any keyword already on the item. The price is the slider value
     * times 100, so 15 becomes 1500. The types become the descriptions of the selected entries, or
     * an empty list when none are selected.
     */
    private void checkItem(){
        if(searchItem == null){
            searchItem = new SearchItem();
        }

        List<String> typeStrList = new ArrayList<>();

        if(valKeyword.getText().toString().length() > 0){
            searchItem.setKeyword(valKeyword.getText().toString());
        }

        searchItem.setPrice(maxPrice * 100);

        if(foodTypeList != null){
            for(FoodType type : foodTypeList){
                if(type.isSelected()){
                    typeStrList.add(type.getDescription());
                }
            }
        }

        searchItem.setType(typeStrList);
    }

    /**
     * Unlike checkItem, this always starts from a new SearchItem and stores the slider value
     * unscaled, so a slider at 15 stores 15.
     */
    private void initiateSearch(){

        searchItem = new SearchItem();

        if(valKeyword.getText().toString().length() > 0){
            searchItem.setKeyword(valKeyword.getText().toString());
        }

        searchItem.setMerchantName("");
        searchItem.setMerchantId(0);
        searchItem.setPrice(maxPrice);
        searchItem.setType(new ArrayList<String>());
    }

    private void setupDummyData(){
        // The cafe label is filled only when a merchant has been set on this activity.
        if(selectedMerchant != null) {
            txtSelectedCafe.setText(selectedMerchant.getShopName());
        }

        foodTypeList = new ArrayList<>();

        for(String desc : type){
            FoodType foodType = new FoodType();
            foodType.setDescription(desc);
            foodType.setSelected(false);
            foodTypeList.add(foodType);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for setProgress alike, so the label and maxPrice follow the
        // slider either way.
        txtPriceMax.setText("RM"+progress);
        maxPrice = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface TypeListCallback{
        void onSelectList(List<FoodType>selectedFoodTypeList);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int pos, Shop shop);
    }
}
