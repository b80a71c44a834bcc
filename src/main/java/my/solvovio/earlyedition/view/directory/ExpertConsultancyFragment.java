/*
 * Shows one staff member's consultancy records in a list with pull-to-refresh. newInstance puts
 * the staff number into the fragment arguments, and onCreate reads it back. onResume uses it for
 * the first load when a network connection is up, and the swipe listener uses it for later
 * reloads. Each load runs fetchExpertTask, which queries ExpertPublicationFeedManager on a
 * background thread and then passes the result, on the main thread, to initRecyclerView. That
 * method either installs a new adapter or shows a "No records found" message. Views are looked up
 * in onCreateView, so no fetch may start before it has run.
 */
package my.solvovio.earlyedition.view.directory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.expert.Consultancy.Consultancy;
import my.solvovio.earlyedition.repository.ExpertPublicationFeedManager;
import my.solvovio.earlyedition.util.exception.DownloadException;

public class ExpertConsultancyFragment extends Fragment{

    List<Consultancy> consultancyList;
    CircularProgressView circularProgressView;
    RecyclerView recyclerView;
    ConsultancyRecyclerAdapter mAdapter;
    View v;
    /**
     * Gates the automatic load in onResume; this class only reads it.
     */
    Boolean downloaded=false;
    TextView pullRefreshTxt;
    private SwipeRefreshLayout swipeContainer;

    public static final String STAFF_NO = "staffno";
    private String staffNum;

    /**
     * The staff number goes into the arguments Bundle rather than a field, so the framework
     * restores it when it re-creates the fragment.
     */
    public static ExpertConsultancyFragment newInstance(String staffNo) {
        ExpertConsultancyFragment expertTab = new ExpertConsultancyFragment();
        Bundle args = new Bundle();
        args.putString(STAFF_NO, staffNo);
        expertTab.setArguments(args);
        return expertTab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle arguments = getArguments();
            // Without arguments, staffNum stays null and only a warning is logged.
            if (arguments != null) {
                staffNum = arguments.getString(STAFF_NO);
            } else{
                Log.w("Consultancy :","no staff no");
            }
        }catch (Exception ex){
            Log.e("consultancy",ex.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept because onPostExecute passes it to initRecyclerView, which takes
        // the adapter's context from it.
        v = inflater.inflate(R.layout.expert_consult_layout, container, false);
        initializeControl(v);
        return v;
    }

    private void initializeControl(View v){
        circularProgressView = v.findViewById(R.id.progress_view);
        pullRefreshTxt = v.findViewById(R.id.pull_refresh_text);

        swipeContainer = v.findViewById(R.id.swipeContainer);
        recyclerView = v.findViewById(R.id.consultancy_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Pull-to-refresh reloads the same staff number and first hides the message text, so old
        // text does not stay over a fresh list.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefreshTxt.setVisibility(View.GONE);
                fetchExpertTask(staffNum);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
    }

    /**
     * Shows the consultancies in the recycler view, or a "no records" message when there are none
     *
     */
    private void initRecyclerView(final View v, final List<Consultancy> mConsultancies){
        // A null list (a fetch that threw a general exception) and an empty list (a
        // DownloadException, or no data) both lead to the same message.
        if(mConsultancies == null || mConsultancies.size()<1){
            pullRefreshTxt.setVisibility(View.VISIBLE);
            pullRefreshTxt.setText("No records found");
        } else {
            // Each load builds a new adapter and replaces the old one rather than updating its
            // data.
            mAdapter = new ConsultancyRecyclerAdapter(v.getContext(),mConsultancies);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void fetchExpertTask(final String staffNo){
        new AsyncTask<Void, Void, List<Consultancy>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Consultancy> doInBackground(Void... params) {

                // Starts as an empty list, so a DownloadException returns this empty list instead
                // of null.
                List<Consultancy> list=new ArrayList<>();
                try {
                    list= ExpertPublicationFeedManager.getInstance().getConsultancyList( staffNo );

                }  catch (DownloadException e) {
                    e.printStackTrace();
                }catch (Exception ex){
                    Log.e("DataSync",ex.toString());
                    // Any other exception returns null, which initRecyclerView also treats as no
                    // records.
                    return null;
                }
                return list;
            }
            @Override
            protected void onPostExecute(List<Consultancy> consultancies) {
                try {
                    // Hides both the first-load spinner and the swipe indicator, whichever started
                    // the fetch. Any exception here is only printed, so initRecyclerView still
                    // runs.
                    circularProgressView.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }catch (Exception d){
                    d.printStackTrace();
                }
                initRecyclerView(v,consultancies);
            }
        }.execute((Void) null, (Void) null, (Void) null);
    }



    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads automatically only for a non-empty staff number while downloaded is false.
        // Offline, it shows the pull-refresh text so the user can retry by swiping.
        if(!staffNum.isEmpty() && !downloaded){
            if(isNetworkAvailable(getActivity().getApplicationContext())){
                pullRefreshTxt.setVisibility(View.GONE);
                circularProgressView.setVisibility(View.VISIBLE);
                try{
                    fetchExpertTask(staffNum);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else{
                pullRefreshTxt.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Binds each Consultancy to a row showing its title, filing number and client name. It reads
     * the list it is given directly.
     */
    public static class ConsultancyRecyclerAdapter extends RecyclerView.Adapter<ConsultancyRecyclerAdapter.ViewHolder> {
        List<Consultancy> mValues;

        public ConsultancyRecyclerAdapter(Context context, List<Consultancy> consultancyList){
            mValues =consultancyList;
        }


        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView mTextView, mFilingNo,mClient;

            public ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.expert_consult_title);
                mFilingNo = v.findViewById(R.id.consultancy_code);
                mClient = v.findViewById(R.id.consultancy_client);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.consultancy_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.mTextView.setText(mValues.get(position).getTitle());
            holder.mFilingNo.setText(mValues.get(position).getFilingNo());
            try{
                // If reading the client name fails, for example because there is no client, the
                // error is logged and the row keeps its title and filing number.
                holder.mClient.setText(mValues.get(position).getConsultancyClient().getName());
            }
            catch (Exception e){
                Log.e("Consultancy :",e.toString());
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so an adapter may be built before data exists.
            if(mValues ==null)
                return 0;
            return mValues.size();
        }

    }

}
