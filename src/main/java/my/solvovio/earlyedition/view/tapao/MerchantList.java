/*
 * Lists shops fetched from TapaoService and lets the user pick one to continue a search. It reads
 * the SearchItem passed under "search", fetches the merchant list, and on success builds a
 * MerchantListAdapter that carries that SearchItem, so a tapped shop can fill in its merchant
 * fields. On failure a retry panel appears, and its button repeats the fetch.
 */
package my.solvovio.earlyedition.view.tapao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.SearchItem;
import my.solvovio.earlyedition.dto.tapao.Shop;
import my.solvovio.earlyedition.repository.remote.tapao.MerchantListCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

public class MerchantList extends AppCompatActivity {
    SearchItem searchItem;
    TapaoService service;
    LinearLayout retryWrapper;
    Button btnRetry;
    ProgressBar progressBar;
    RecyclerView cafeListRv;
    List<Shop> merchantList;
    MerchantListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras searchItem stays null and is handed to the adapter as is.
        if(extras != null){
            searchItem = (SearchItem) extras.getSerializable("search");
        }

        setContentView(R.layout.activity_merchant_list);
        service = new TapaoService();
        retryWrapper = findViewById(R.id.retry_wrapper_merchantlist);
        btnRetry = findViewById(R.id.btn_retry_merchantlist);
        progressBar = findViewById(R.id.progressbar_merchantlist);
        cafeListRv = findViewById(R.id.merchant_list_recyclerview);

        // The layout manager is set before the first fetch so the list can lay out as soon as an
        // adapter is installed.
        cafeListRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        loadData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void loadData(){
        progressBar.setVisibility(View.VISIBLE);
        retryWrapper.setVisibility(View.GONE);

        // Each success creates a fresh adapter with the latest shops, while the same searchItem
        // object is shared across all of them.
        service.fetchMerchantList(new MerchantListCallback() {
            @Override
            public void onFetched(List<Shop> shops) {
                merchantList = shops;
                // The application context passed here is why the adapter adds
                // FLAG_ACTIVITY_NEW_TASK when it starts SearchMain.
                adapter = new MerchantListAdapter(
                        getApplicationContext(),
                        merchantList,
                        searchItem
                );
                cafeListRv.setAdapter(adapter);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                retryWrapper.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
