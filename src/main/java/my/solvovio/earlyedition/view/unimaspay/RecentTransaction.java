/*
 * Screen that lists the signed-in user's recent wallet transactions. onCreate reads the current
 * username once and starts a fetch through PayService. While the fetch runs a progress bar is
 * shown. Success installs a new RecentTransAdapter over the results, and failure shows an error
 * area whose retry button repeats the same fetch. Pressing back finishes as usual and then opens
 * PayMain.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.unimaspay.WalletTx;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;

public class RecentTransaction extends AppCompatActivity {

    RecyclerView recentTransRv;
    ProgressBar progressBar;
    LinearLayout errorWrapper;
    Button btnRetry;
    List<WalletTx> walletTxList;
    RecentTransAdapter adapter;
    PayService payService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_transaction);

        // init service
        payService = new PayService();
        recentTransRv = findViewById(R.id.recent_trans_recyclerview);
        progressBar = findViewById(R.id.recent_trans_progressbar);
        errorWrapper = findViewById(R.id.error_wrapper);
        btnRetry = findViewById(R.id.btn_retry_trans);

        recentTransRv.setLayoutManager(new LinearLayoutManager(this));
        // Read once and captured by the retry listener, so retries always ask for this same user.
        String username = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

        // fetch
        getTransactionLog(username);

        // set onclick listener
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTransactionLog(username);
            }
        });
    }

    private void getTransactionLog(String username) {
        // Both views are reset before each request, so a retry hides the previous error and shows
        // the spinner again.
        progressBar.setVisibility(View.VISIBLE);
        errorWrapper.setVisibility(View.GONE);
        payService.fetchTransLogRetrofit(username, getApplicationContext(), new FetchCallback<WalletTx>() {
            @Override
            public void onFetched(WalletTx... results) {
                // Arrays.asList gives a fixed-size list backed by the results array, so rows can
                // be changed but not added or removed.
                walletTxList = Arrays.asList(results);
                // Each successful fetch builds a new adapter and replaces the old one instead of
                // updating it.
                adapter = new RecentTransAdapter(walletTxList, getApplicationContext());
                recentTransRv.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                errorWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                errorWrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), PayMain.class));
    }
}
