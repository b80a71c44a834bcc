/*
 * Lists one staff member's publications in a RecyclerView. newInstance puts the staff number into
 * the fragment arguments, and onCreate reads it back. onCreateView inflates the views and wires
 * pull-to-refresh. onResume starts a fetch when there is a staff number, `downloaded` is false and
 * a network is connected. fetchExpertTask calls ExpertPublicationFeedManager on an AsyncTask
 * background thread. On the main thread it hides both progress indicators and passes the result to
 * initRecyclerView, which shows either the empty-state text or a new adapter. onResume and the
 * task callbacks touch views set in onCreateView, so that method must have run first.
 */
package my.solvovio.earlyedition.view.directory;

import android.app.ProgressDialog;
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
import my.solvovio.earlyedition.dto.expert.Publication.Publication;
import my.solvovio.earlyedition.repository.ExpertPublicationFeedManager;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.exception.DownloadException;

public class ExpertPublicationFragment extends Fragment {
    /**
     * The key under which the staff number is stored in the arguments Bundle; newInstance and
     * onCreate must use the same key.
     */
    public static final String STAFF_NO = "publication";
    private String staffNum;
    View v;
    ProgressDialog mSpinnerProgress;
    PublicationRecyclerAdapter mAdapter;
    List<Publication> publicationArrayList;
    /**
     * onResume starts a fetch only while this is false.
     */
    Boolean downloaded = false;
    RecyclerView recyclerView;
    boolean downloadErrorFlag = true;
    CircularProgressView circularProgressView;
    TextView pullRefreshTxt;
    private SwipeRefreshLayout swipeContainer;


    /**
     * The staff number is stored under STAFF_NO and read back in onCreate.
     */
    public static ExpertPublicationFragment newInstance(String staffNo) {
        ExpertPublicationFragment fragment = new ExpertPublicationFragment();
        Bundle args = new Bundle();
        args.putString(STAFF_NO, staffNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // If the arguments are missing, staffNum stays null, and onResume never fetches.
                staffNum = bundle.getString(STAFF_NO);
            } else {
                Log.w("Publication :", "no staff no");
            }
        } catch (Exception e) {
            Log.e("Publication", e.toString());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);

        v = inflater.inflate(R.layout.expert_pub_layout, container, false);
        circularProgressView = v.findViewById(R.id.progress_view);
        pullRefreshTxt = v.findViewById(R.id.pull_refresh_text);
        swipeContainer = v.findViewById(R.id.swipeContainer);
        recyclerView = v.findViewById(R.id.publication_recyclerview);
        // RecyclerView lays out no items until a layout manager is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

        mSpinnerProgress = new ProgressDialog(v.getContext());
        mSpinnerProgress.setIndeterminate(true);
        publicationArrayList = new ArrayList<>();

        // A swipe hides the hint text and refetches with the same staff number. SwipeRefreshLayout
        // shows its own spinner, and onPostExecute clears it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefreshTxt.setVisibility(View.GONE);
                fetchExpertTask(staffNum);

            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorAccent);

        return v;
    }

    /**
     * Each successful fetch replaces the adapter with a new one built on the new list, rather than
     * updating the old one.
     */
    private void initRecyclerView(View v, List<Publication> mPublications) {

        // a null list means the download failed
        if (mPublications == null || mPublications.size() < 1) {
            pullRefreshTxt.setVisibility(View.VISIBLE);
            pullRefreshTxt.setText("No records found");
        } else {
            pullRefreshTxt.setVisibility(View.GONE);
            mAdapter = new PublicationRecyclerAdapter(getActivity(), mPublications);

            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }


    }

    private void fetchExpertTask(final String staffNum) {
        final AsyncTask<Void, Void, List<Publication>> fetchTask = new AsyncTask<Void, Void, List<Publication>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Publication> doInBackground(Void... params) {
                // If getPublicationList throws a DownloadException, this empty list is returned,
                // so the screen shows "No records found". Any other exception returns null, which
                // initRecyclerView treats the same way.
                List<Publication> mList = new ArrayList<Publication>();
                try {
                    mList = ExpertPublicationFeedManager.getInstance().getPublicationList(staffNum);
                } catch (DownloadException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e("DataSync", String.valueOf(e.getMessage()));
                    return null;
                }
                return mList;
            }

            @Override
            protected void onPostExecute(List<Publication> publications) {
                try {
                    // The try keeps a failure in these view calls from stopping the list from
                    // being shown below.
                    circularProgressView.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initRecyclerView(v, publications);

            }
        };
        // doInBackground ignores its parameters, so the three nulls have no effect.
        fetchTask.execute((Void) null, null, null);
    }

    /**
     * True only when there is an active network and it reports connected. With no active network,
     * the && stops before isConnected is called.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetch only for a non-null, non-empty staff number. For example, an empty string "" skips
        // the fetch and leaves the views as inflated.
        if (staffNum != null && staffNum.isEmpty() == false && !downloaded) {
            if (isNetworkAvailable(getActivity().getApplicationContext())) {
                pullRefreshTxt.setVisibility(View.GONE);
                // Starts both the swipe spinner and the circular progress view; onPostExecute
                // clears both.
                swipeContainer.setRefreshing(true);
                circularProgressView.setVisibility(View.VISIBLE);
                try {
                    fetchExpertTask(staffNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When offline, only the hint text is shown; a later swipe triggers the fetch.
                pullRefreshTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds Publication items to rows. The list is kept by reference, and the context argument is
     * not stored.
     */
    public static class PublicationRecyclerAdapter extends RecyclerView.Adapter<PublicationRecyclerAdapter.ViewHolder> {

        private List<Publication> mValues;

        public PublicationRecyclerAdapter(Context context, List<Publication> publications) {
            mValues = publications;

        }

        @Override
        public PublicationRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.publication_list_item, parent, false);
            return new PublicationRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PublicationRecyclerAdapter.ViewHolder holder, int position) {

            String mPublicationTitle = mValues.get(position).getTitle();
            String mPublicationType = mValues.get(position).getType();
            Long publicationId = mValues.get(position).getId();

            // A null title or type is shown as "n/a", so the row never shows an empty field for
            // it.
            if (mPublicationTitle == null) {
                mPublicationTitle = "n/a";
            }
            if (mPublicationType == null) {
                mPublicationType = "n/a";
            }

            holder.publicationTitle.setText(mPublicationTitle);
            holder.publicationType.setText(mPublicationType);
        }

        @Override
        public int getItemCount() {

            // Treats a null list as empty, so RecyclerView asks for no rows.
            if (mValues == null) return 0;
            else
                return mValues.size();
        }

        /**
         * Caches the row's two TextViews so that binding does not look them up again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView publicationTitle;
            public final TextView publicationType;

            public ViewHolder(View view) {
                super(view);

                publicationTitle = view.findViewById(R.id.expert_publication_title);
                publicationType = view.findViewById(R.id.expert_publication_type);
            }
        }
    }
}
