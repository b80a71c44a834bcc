/*
 * Shows a student's finance records in a two-page vertical pager: a summary page and a list page.
 * onCreate reads the launch extras and sets up the views. When the command type is RESYNC it first
 * reinitialises application data, then schedules the first fetch. fetchFinancialInfo loads the
 * records and hands a non-empty list to showPages, which rebuilds the pager; otherwise it toggles
 * the retry or no-record layouts. Pull-to-refresh takes a second path, refreshFinancialData,
 * populateAdapter, then MyRunnable, which stores the list locally before showing it. A tap on the
 * phone label places a call once CALL_PHONE is granted.
 */
package my.solvovio.earlyedition.view.moneymatters;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

import my.garsavan.cloud.core.utility.NotificationCommandType;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.StudentFinance;
import my.solvovio.earlyedition.repository.VolleySingleton;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.StudentFinanceRepo;
import my.solvovio.earlyedition.repository.remote.student.FetchFinanceCallback;
import my.solvovio.earlyedition.repository.remote.student.StudentModuleNetworkService;
import my.solvovio.earlyedition.util.DataManager;
import my.solvovio.earlyedition.util.DateTimeManager;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.view.main.BottomNavActivity;

public class MoneyMattersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeContainer;
    LinearLayout retryLayout;
    Button btnRetry;
    LinearLayout noRecordLayout;
    Context context;
    AsyncTask fetchCourseAsyncTask;
    VerticalViewPager verticalViewPager;
    SpinKitView circularProgressView;
    String username;
    public static final String TAG = "moneymatter";
    VolleySingleton volleySingleton;
    ObjectMapper objectMapper = null;
    int socketTimeOut = 3000;
    Snackbar snackbar;
    TextView callSolvovioHolding;
    /**
     * Set from the launching intent in onCreate; any non-null value makes onBackPressed go to
     * BottomNavActivity instead of the default back handling.
     */
    String cmdType = null;
    String contentId = null;
    boolean readStat;
    private MoneyMattersViewModel viewModel;
    StudentModuleNetworkService snService;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to pick out the
     * answer to the call-permission request.
     */
    public static final int RC_HANDLE_CALL_PHONE_PERM = 333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        FontManager.getInstance().initialize(context, R.xml.fonts);

        viewModel = new ViewModelProvider(this).get(MoneyMattersViewModel.class);

        String role = null;
        // This local shadows the field of the same name. It is copied into the field for
        // onBackPressed, while the local drives the resync choice further down.
        String cmdType = getIntent().getStringExtra("cmdType");
        this.cmdType = cmdType;
        role = getIntent().getStringExtra("role");
        contentId = getIntent().getStringExtra("contentId");
        // A missing extra defaults to true, so the notification is marked read only when the
        // sender explicitly passes false.
        readStat = getIntent().getBooleanExtra("readStat",true);
        setContentView(R.layout.activity_money_matters);

        username = AccountRepo.INSTANCE.getCurrentUser(context);

        snService = new StudentModuleNetworkService();

        Window window = getWindow();

        //Change status bar color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag must be added before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.DarkGoldenrodDark));

        verticalViewPager = findViewById(R.id.verticalviewpager);

        circularProgressView = findViewById(R.id.progress_view);
        retryLayout = findViewById(R.id.sf_retry_layout);
        noRecordLayout = findViewById(R.id.sf_norecord_layout);
        swipeContainer = findViewById(R.id.swiper_container);
        callSolvovioHolding = findViewById(R.id.txt_unimasholding_num);

        swipeContainer.setColorSchemeResources(R.color.DarkGoldenrod);
        swipeContainer.setProgressBackgroundColorSchemeResource(R.color.DarkGoldenrodDark);
        swipeContainer.setSize(150);
        swipeContainer.setOnRefreshListener(this);

        //disable refresh while the second page is selected
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the SFListFragment page in StudentFinanceVerticalAdapter. Every
                // other position, which in practice is only 0, turns refresh back on.
                if (position == 1)
                    swipeContainer.setEnabled(false);
                else
                    swipeContainer.setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //stop loading icon and fetch for first time
        if (NotificationCommandType.RESYNC.getValue().equals(cmdType)) {
            // The fetch waits for initializeApplicationData to report back. Result codes 1 and 2
            // also record the current date as the last sync date, and the fetch is scheduled 500
            // ms later whatever the result.
            DataManager.getInstance().initializeApplicationData(context, role, result -> {
                if (result == 1 || result == 2)
                    DateTimeManager.INSTANCE.saveLastSyncDate(DateTimeManager.INSTANCE.generateCurrentDateInMyt());
                new Handler().postDelayed(this::fetchFinancialInfo, 500);
            });
        } else {
            // Without a resync, the first fetch is scheduled straight away, 500 ms after onCreate.
            new Handler().postDelayed(this::fetchFinancialInfo, 500);
        }

        // Posted to the container so it runs after the view is attached. It keeps the swipe
        // spinner off and shows the central progress view, which the fetch callbacks hide again.
        swipeContainer.post(() -> {
            try {
                swipeContainer.setRefreshing(false);
                circularProgressView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        callSolvovioHolding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });
    }

    /**
     * Dials the label_tel_no number directly with ACTION_CALL. On devices without telephony a
     * snackbar is shown instead. Without CALL_PHONE permission it requests the permission and
     * returns, and onRequestPermissionsResult calls this method again once the permission is
     * granted.
     */
    private void makeCall() {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + getString(R.string.label_tel_no)));
            // The call is started from the application context rather than the activity, and that
            // context requires FLAG_ACTIVITY_NEW_TASK.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (rc != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
                return;
            }
            context.startActivity(callIntent);
        } else {
            snackbar = Snackbar
                    .make(swipeContainer, "Your device does not support this current action", Snackbar.LENGTH_LONG)
                    .setAction("Dismiss", null);

            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.DarkGoldenTransparent));
            snackbar.show();

        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, RC_HANDLE_CALL_PHONE_PERM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes go to the superclass unchanged.
        if (requestCode != RC_HANDLE_CALL_PHONE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array counts as a denial and falls through to the dialog. Only index 0
        // is checked because the request asks for a single permission.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makeCall();
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("SOLVOVIO Now Feature")
                .setMessage("No permission to access phone call")
                .setPositiveButton("Ok", null)
                .show();
    }

    /**
     * First load. It hides the swipe spinner and both status layouts, marks the launching
     * notification read if needed, then requests the records from StudentModuleNetworkService. A
     * non-empty list goes straight to showPages and is not stored locally; only the refresh path
     * saves records.
     */
    private void fetchFinancialInfo() {

        try {
            swipeContainer.setRefreshing(false);
            retryLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failure while marking read is only logged, so the data request below still goes out.
        if (contentId != null && !readStat)
           try {
               viewModel.setNotificationAlreadyRead(contentId);
           }catch (Exception e){
               e.printStackTrace();
           }

        snService.getFinancialData(context, new FetchFinanceCallback() {
            @Override
            public void onSuccess(List<? extends StudentFinance> receivedList) {

                // Null and empty are treated differently. An empty list shows the no-record
                // layout, while null is handled like a failure and shows the retry layout.
                if (receivedList == null || receivedList.isEmpty()) {

                    if (receivedList != null && receivedList.isEmpty()) {
                        Log.i("response : ", "No record found");
                        retryLayout.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        circularProgressView.setVisibility(View.GONE);
                        noRecordLayout.setVisibility(View.VISIBLE);
                    } else {
                        retryLayout.setVisibility(View.VISIBLE);
                        circularProgressView.setVisibility(View.GONE);
                    }

                    return;
                }

                showPages((List<StudentFinance>) receivedList);
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String err) {
                // The error text is not shown; the user sees the retry layout and the progress
                // view is hidden.
                retryLayout.setVisibility(View.VISIBLE);
                circularProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pages left by the previous adapter are removed, so both pages are rebuilt from the new list.
     */
    private void showPages(List<StudentFinance> list) {
        verticalViewPager.setAdapter(null);
        FragmentTransaction pageRemoval = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", so this
            // prefix selects only this pager's pages. Without the removal, the manager would hand
            // the new adapter the old fragments, which still hold the previous list.
            if (page.getTag() != null && page.getTag().startsWith("android:switcher:" + verticalViewPager.getId() + ":")) {
                pageRemoval.remove(page);
            }
        }
        // Runs the removal synchronously, so it finishes before the new adapter asks for pages. It
        // also does not throw if the activity state has already been saved.
        pageRemoval.commitNowAllowingStateLoss();
        verticalViewPager.setAdapter(new StudentFinanceVerticalAdapter(getSupportFragmentManager(), list));
    }

    /**
     * Posts the save-and-show work to a Handler on the calling thread's looper instead of running
     * it inline. It is reached only from the refresh path, and only with a non-empty list.
     */
    private void populateAdapter(final List<StudentFinance> list) {
        MyRunnable myTask = new MyRunnable(list);
        Handler handler = new Handler();
        handler.post(myTask);
    }

    /**
     * Refresh step. It stores the list through StudentFinanceRepo, then rebuilds the pages and
     * resets every loading and status view. A failed save is only logged, so the new data is still
     * displayed.
     */
    public class MyRunnable implements Runnable {
        private List<StudentFinance> studentFinanceList;

        public MyRunnable(List<StudentFinance> list) {
            studentFinanceList = list;
        }

        @Override
        public void run() {
            try {
                StudentFinanceRepo.INSTANCE.saveStudentFinanceDetail(studentFinanceList);
            } catch (Exception e) {
                Log.e("db locked", "too many tries");
                e.printStackTrace();
            }

            //set to adapter
            showPages(studentFinanceList);
            retryLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            circularProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each cancellation has its own try block, so an exception from the request queue still
        // lets the async task be cancelled.
        try {
            if (volleySingleton.getRequestQueue() != null)
                volleySingleton.getRequestQueue().cancelAll(TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fetchCourseAsyncTask != null)
            try {
                fetchCourseAsyncTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Shows both the swipe spinner and the central progress view. A non-empty result then goes
     * through populateAdapter, which saves the list and then shows it.
     */
    @Override
    public void onRefresh() {
        swipeContainer.setRefreshing(true);
        circularProgressView.setVisibility(View.VISIBLE);
        refreshFinancialData(new RefreshCallbackResult() {
            @Override
            public void onSuccess(List<StudentFinance> studentFinanceList) {
                populateAdapter(studentFinanceList);
            }
        });
    }

    /**
     * Unlike fetchFinancialInfo, both null and empty results show the no-record layout here. A
     * failure leaves the current pages and status layouts untouched and only stops the spinners.
     * The callback receives only non-empty lists.
     */
    private void refreshFinancialData(final RefreshCallbackResult callback) {
        snService.getFinancialData(context, new FetchFinanceCallback() {
            @Override
            public void onSuccess(List<? extends StudentFinance> dtoList) {
                if (dtoList == null || dtoList.isEmpty()) {
                    Log.i("student finance : ", "no content");
                    swipeContainer.setRefreshing(false);
                    retryLayout.setVisibility(View.GONE);
                    circularProgressView.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.VISIBLE);
                } else {
                    callback.onSuccess((List<StudentFinance>) dtoList);
                }
            }

            @Override
            public void onFailed(String err) {
                swipeContainer.setRefreshing(false);
                circularProgressView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A non-null cmdType sends back navigation to BottomNavActivity, brought to the front if
        // it is already running and tagged "fromGcm", then finishes this activity. Otherwise the
        // default back handling applies.
        if (cmdType != null) {
            Intent intent = new Intent(this, BottomNavActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            intent.putExtra("tag", "fromGcm");

            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives the non-empty list that refreshFinancialData got from the network service.
     */
    public interface RefreshCallbackResult {
        void onSuccess(List<StudentFinance> studentFinanceList);
    }

}
