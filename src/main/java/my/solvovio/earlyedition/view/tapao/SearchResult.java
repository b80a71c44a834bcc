/*
 * Runs the search described by the "search" extra and shows the matching food in a two-column
 * grid. searchItem() resets the screen to loading and calls TapaoService.searchFood. On reply, it
 * installs a new FoodResultAdapter, shows the no-result text for an empty list, or shows the retry
 * panel on failure. The retry button calls searchItem() again with the same criteria, and Back
 * opens a fresh SearchMain.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.SearchItem;
import my.solvovio.earlyedition.repository.remote.tapao.SearchCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

public class SearchResult extends AppCompatActivity {

    Button btnRetry;
    TextView txtResultNotFound;

    ProgressBar progressBar;

    LinearLayout retryWrapper;

    List<FeaturedFood> foodList;
    SearchItem searchItem;

    RecyclerView foodResultRv;
    FoodResultAdapter foodListAdapter;

    TapaoService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without extras, searchItem stays null and is passed to searchFood as it is.
            searchItem = (SearchItem) bundle.getSerializable("search");
        }

        service = new TapaoService();

        // Views are looked up only after setContentView; reading the extras above does not need
        // the layout.
        setContentView(R.layout.activity_search_result);

        progressBar = findViewById(R.id.progressbar_search);
        btnRetry = findViewById(R.id.btn_retry_search);
        txtResultNotFound = findViewById(R.id.txt_no_result);
        retryWrapper = findViewById(R.id.retry_wrapper_search);

        foodResultRv = findViewById(R.id.food_result_recyclerview);
        foodResultRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // The first search starts as soon as the views exist; the retry listener just repeats it
        // with the unchanged searchItem.
        searchItem();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItem();
            }
        });
    }

    private void searchItem(){
        // Hiding both the retry panel and the no-result text first means a repeated search never
        // shows a stale message alongside the spinner.
        retryWrapper.setVisibility(View.GONE);
        txtResultNotFound.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        service.searchFood(searchItem, getApplicationContext(), new SearchCallback() {
            @Override
            public void onFetchSearchResult(List<FeaturedFood> featuredFoodList) {
                if(featuredFoodList.size() > 0){
                    foodList = featuredFoodList;
                    // A new adapter is installed for each result, replacing any earlier one.
                    foodListAdapter = new FoodResultAdapter(foodList, getApplicationContext());
                    foodResultRv.setAdapter(foodListAdapter);
                    progressBar.setVisibility(View.GONE);
                }else{
                    txtResultNotFound.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailedSearch(String errorMessage) {
                retryWrapper.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays open beneath a new SearchMain, which starts
        // without extras and therefore with empty fields.
        startActivity(new Intent(getApplicationContext(), SearchMain.class));
    }
}
