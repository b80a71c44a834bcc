/*
 * Lists course credit log entries with pull-to-refresh and a live text filter. onCreate and
 * onRefresh both call fetchLogData, which asks StudentModuleNetworkService for the log and passes
 * only non-empty results to a RefreshCallbackResult; an empty result or a failure instead shows an
 * error text and stops the refresh spinner. Each loaded entry gets a combined course code and
 * lecture group string, and logList keeps the latest loaded list. Typing in the toolbar SearchView
 * filters logList on that string plus the flag and swaps in a new LogAdapter holding the matches.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.CourseCreditLog;
import my.solvovio.earlyedition.repository.remote.student.FetchLogCallback;
import my.solvovio.earlyedition.repository.remote.student.StudentModuleNetworkService;
import my.solvovio.earlyedition.util.FontManager;

public class CncLogSearchActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    LogAdapter adapter;
    /**
     * Holds the latest list from a successful load; filtering always starts from this list, not
     * from the rows currently shown.
     */
    List<CourseCreditLog> logList;
    List<String> logsInString = new ArrayList<>();
    int socketTimeOut = 5000;
    TextView logErrorMsg;
    RecyclerView logRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    ObjectMapper objectMapper;
    StudentModuleNetworkService service;
    Toolbar searchToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getApplicationContext(), R.xml.fonts);

        // The application context is kept here and passed by fetchLogData to the network service.
        context = getApplicationContext();
        objectMapper = new ObjectMapper();
        service = new StudentModuleNetworkService();


        setContentView(R.layout.course_credit_log);


        logRecyclerView = findViewById(R.id.log_rv);
        searchToolbar = findViewById(R.id.search_toolbar);
        logErrorMsg = findViewById(R.id.log_error_msg);
        // Stays hidden until a load returns nothing or fails.
        logErrorMsg.setVisibility(View.GONE);

        // The toolbar becomes the action bar so onCreateOptionsMenu can place the search view in
        // it, with the title and up arrow turned off.
        setSupportActionBar(searchToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);


        swipeRefreshLayout = findViewById(R.id.log_swipeRefresh);


        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        logList = new ArrayList<>();


        // The spinner starts before the request, and every outcome of fetchLogData stops it again.
        startRefreshingAnim();
        fetchLogData(new CncLogSearchActivity.RefreshCallbackResult() {
            @Override
            public void onSuccess(List<CourseCreditLog> mLogList) {
                logList = mLogList;

                for(CourseCreditLog log : mLogList){
                    // Builds the text that is searched and displayed; for example, course code
                    // "ABC101" and group "2" give "ABC101 (2)". filter and the row binding both
                    // read it, so it must be set before the adapter is created.
                    log.setCourseCodePlusLectureGroup(log.getKodKursus()+ " (" + log.getKumpKuliah()+")");
                }

                adapter = new CncLogSearchActivity.LogAdapter(logList);

                logRecyclerView.setAdapter(adapter);

                swipeRefreshLayout.setRefreshing(false);
            }
        });



    }

    private void startRefreshingAnim() {
        // To start the refreshing animation programmatically, the animation needs to be run in a Runnable
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void fetchLogData(final CncLogSearchActivity.RefreshCallbackResult callback){
        service.fetchCourseLog(context  , new FetchLogCallback() {

            @Override
            public void onSuccess(List<? extends CourseCreditLog> cncList) {
                // A null or empty list counts as no content: the callback is not called, so
                // logList and the rows keep what the last successful load set.
                if(cncList == null || cncList.isEmpty()){
                    Log.i("course credit : ", "no content");
                    logErrorMsg.setVisibility(View.VISIBLE);
                    logErrorMsg.setText(R.string.no_content_swipeable);
                    swipeRefreshLayout.setRefreshing(false);

                }else{
                    // The wildcard list is cast to List<CourseCreditLog> so callers can store it
                    // in logList.
                    callback.onSuccess((List<CourseCreditLog>) cncList);
                }
            }

            @Override
            public void onFailed(String err) {
                Log.e("Fetch Json error :", err);

                swipeRefreshLayout.setRefreshing(false);
                logErrorMsg.setVisibility(View.VISIBLE);
                logErrorMsg.setText(R.string.connection_error_message_swipeable);

            }
        });

    }

    /**
     * Swipe reload. Rows and logList are replaced by the new list, so search filters the latest
     * load.
     */
    @Override
    public void onRefresh() {

        startRefreshingAnim();
        fetchLogData(new CncLogSearchActivity.RefreshCallbackResult() {
            @Override
            public void onSuccess(List<CourseCreditLog> mLogList) {

                // The reference check skips the rebuild when the service hands back the same list
                // object that is already loaded.
                if(mLogList != logList){
                    logList = mLogList;
                    for(CourseCreditLog log : mLogList){
                        log.setCourseCodePlusLectureGroup(log.getKodKursus()+ " (" + log.getKumpKuliah()+")");
                    }
                    adapter = new CncLogSearchActivity.LogAdapter(mLogList);
                    // swapAdapter with true recycles the old adapter's rows before the new ones
                    // bind; query text still in the search view is not applied again, so the full
                    // list is shown.
                    logRecyclerView.swapAdapter(adapter, true);
                }

                // On any non-empty result, the error message is hidden.
                logErrorMsg.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.coursecredit_menu, menu);

        // The cast requires the menu resource to declare this item's action view as a SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.course_action_search));

        searchView.setQueryHint(getString(R.string.log_search_hint_text));

        // don't iconify the widget, just expand it
        searchView.setIconifiedByDefault(false);
        searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.parseColor("#e5e5e5"));

        searchView.setOnQueryTextListener(this);
        ((EditText) searchView.findViewById(R.id.search_src_text)).setTextAppearance(this, R.style.HintTextStyle2);

        try {
            // Setting the maximum width to the screen width lets the expanded search view fill the
            // toolbar instead of stopping at its default limit.
            searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    searchView.setQueryHint("");
                }else {
                    searchView.setQueryHint(getString(R.string.log_search_hint_text));
                }
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling, since filtering
        // already happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Each change rebuilds the adapter from the full logList, so deleting characters widens
        // the results again; an empty query matches every entry, because every string contains the
        // empty string.
        List<CourseCreditLog> filteredList = filter(logList, newText);

        adapter = new CncLogSearchActivity.LogAdapter(filteredList);
        logRecyclerView.swapAdapter(adapter, true);

        return true;
    }

    private List<CourseCreditLog> filter(List<CourseCreditLog> mList, String query) {
        // Lowercasing both the query and the item text makes the match case-insensitive.
        query = query.toLowerCase();

        final List<CourseCreditLog> filteredList = new ArrayList<>();

        for (CourseCreditLog logItem : mList) {

            final String flag = logItem.getFlag().toLowerCase();
            // Flag and course text are joined with no separator, so a query can match across the
            // join: flag "a1" and text "bc (2)" give "a1bc (2)", which matches "1b". Every item
            // needs a non-null flag and a non-null combined course string here.
            final String text = flag + logItem.getCourseCodePlusLectureGroup().toLowerCase();


            if (text.contains(query)) {
                filteredList.add(logItem);
            }
        }
        return filteredList;
    }


    public static class LogAdapter extends RecyclerView.Adapter<CncLogSearchActivity.LogAdapter.ViewHolder> {

        List<CourseCreditLog> mValues;

        public LogAdapter(List<CourseCreditLog> mValues) {
            this.mValues = mValues;
        }

        @NonNull
        @Override
        public CncLogSearchActivity.LogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_log_list_item, parent, false);
            return new CncLogSearchActivity.LogAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CncLogSearchActivity.LogAdapter.ViewHolder holder, int position) {
                // The timestamp is shown through Date.toString(), which uses the default format
                // and the device's time zone.
                Date timestamp = mValues.get(position).getTimestamp();

                holder.mLogFlag.setText(mValues.get(position).getFlag());
                holder.mLogContent.setText(mValues.get(position).getCourseCodePlusLectureGroup());
                holder.mLogDate.setText(timestamp.toString());
                holder.mLogSem.setText(mValues.get(position).getKodSesiSemester());

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if(mValues == null)
                return 0;
            return mValues.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView mLogContent, mLogDate, mLogSem, mLogFlag;

            public ViewHolder(View view) {
                super(view);
                mLogContent = view.findViewById(R.id.log_title);
                mLogDate = view.findViewById(R.id.log_datetime);
                mLogSem = view.findViewById(R.id.log_sem);
                mLogFlag = view.findViewById(R.id.log_flag);

            }
        }
    }

    public interface RefreshCallbackResult{
        /**
         * Called only from fetchLogData, and only with a non-null, non-empty list.
         */
        void onSuccess(List<CourseCreditLog> logList);
    }
}
