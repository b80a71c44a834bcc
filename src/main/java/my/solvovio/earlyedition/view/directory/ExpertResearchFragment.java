/*
 * Lists one staff member's research projects and shows each project's researchers in a dialog. The
 * staff number and email arrive through the fragment arguments. onResume, or a pull-to-refresh,
 * runs fetchExpertTask, which calls ExpertPublicationFeedManager.getResearchList on an AsyncTask.
 * onPostExecute hides the progress views and passes the list to initRecyclerView. Each row shows
 * the title, project id and grant type, plus a ripple button. The button opens a dialog with one
 * line per researcher who has a person record. onResume and the task callbacks use views from
 * onCreateView, so that method must run first.
 */
package my.solvovio.earlyedition.view.directory;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.expert.research.PersonHcmVw;
import my.solvovio.earlyedition.dto.expert.research.Research;
import my.solvovio.earlyedition.dto.expert.research.ResearchResearcher;
import my.solvovio.earlyedition.repository.ExpertPublicationFeedManager;
import my.solvovio.earlyedition.util.exception.DownloadException;

public class ExpertResearchFragment extends Fragment {
    /**
     * The argument keys newInstance writes and onCreate reads; the two methods must agree on them.
     */
    public static final String STAFF_NO = "researchesList";
    public static final String EMAIL = "email";
    private String staffNum;
    private String staffEmail;
    View v;
    public ProgressDialog mSpinnerProgress;
    ResearchRecyclerAdapter mAdapter;
    Boolean downloaded = false;
    RecyclerView recyclerView;
    CircularProgressView circularProgressView;
    TextView pullRefreshTxt;
    SwipeRefreshLayout swipeContainer;

    public static ExpertResearchFragment newInstance(String staffNo, String emel) {
        ExpertResearchFragment fragment = new ExpertResearchFragment();
        Bundle args = new Bundle();
        args.putString(STAFF_NO, staffNo);
        args.putString(EMAIL, emel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = this.getArguments();
            // Without arguments, both fields stay null, so onResume skips the fetch.
            if (bundle != null) {
                staffNum = bundle.getString(STAFF_NO);
                staffEmail = bundle.getString(EMAIL);
            } else {
                Log.w("Research :", "no staff no");
            }
        } catch (Exception e) {
            Log.e("research", e.toString());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.expert_res_layout, container, false);
        circularProgressView = v.findViewById(R.id.progress_view);
        recyclerView = v.findViewById(R.id.research_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

        pullRefreshTxt = v.findViewById(R.id.pull_refresh_text);
        swipeContainer = v.findViewById(R.id.swipeContainer);
        mSpinnerProgress = new ProgressDialog(v.getContext());
        mSpinnerProgress.setIndeterminate(true);

        // A swipe hides the hint and refetches with the same staff number and email; onPostExecute
        // stops the swipe spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefreshTxt.setVisibility(View.GONE);
                fetchExpertTask(staffNum, staffEmail);


            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorAccent);


        return v;
    }


    private void initRecyclerView(View v, List<Research> mResearches) {
        // Any exception while updating the views is logged, so it does not reach the AsyncTask
        // callback.
        try {

            // A null result, which is what every failed download returns, is treated like an empty
            // list, so the empty text is shown and no new adapter is set.
            if (mResearches == null || mResearches.size() < 1) {
                pullRefreshTxt.setVisibility(View.VISIBLE);
                pullRefreshTxt.setText(R.string.no_record_label);
            } else {
                // A new adapter is built for each non-empty result, replacing the earlier one.
                mAdapter = new ResearchRecyclerAdapter(v.getContext(), mResearches);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void fetchExpertTask(final String staffNum, final String staffEmail) {
        final AsyncTask<Void, Void, List<Research>> fetchTask = new AsyncTask<Void, Void, List<Research>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Research> doInBackground(Void... params) {
                // Both caught exception types return null, so any failure shows the no-record
                // text. An empty list returned by the manager gives the same result.
                List<Research> mList = new ArrayList<Research>();

                try {
                    mList = ExpertPublicationFeedManager.getInstance().getResearchList(staffNum, staffEmail);
                } catch (DownloadException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e) {
                    Log.e("DataSync", String.valueOf(e.getMessage()));
                    return null;
                }
                return mList;
            }

            @Override
            protected void onPostExecute(List<Research> researches) {
                try {
                    // Guarded, so that a failure here still lets initRecyclerView run below.
                    circularProgressView.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initRecyclerView(v, researches);

            }
        };
        fetchTask.execute((Void) null, null, null);
    }

    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the staff number is checked. staffEmail may be null and is passed to the fetch as
        // it is.
        if (staffNum != null && staffNum.isEmpty() == false && !downloaded) {

            if (isNetworkAvailable(getActivity().getApplicationContext())) {
                pullRefreshTxt.setVisibility(View.GONE);
                // Only the circular progress view is shown here; onPostExecute hides it once the
                // task finishes.
                circularProgressView.setVisibility(View.VISIBLE);
                try {
                    fetchExpertTask(staffNum, staffEmail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pullRefreshTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds Research items to rows and opens an overview dialog for each one. The list is kept by
     * reference, and the context argument is not stored.
     */
    public static class ResearchRecyclerAdapter extends RecyclerView.Adapter<ResearchRecyclerAdapter.ViewHolder> {

        private List<Research> mValues;

        public ResearchRecyclerAdapter(Context context, List<Research> researches) {
            mValues = researches;

        }

        @Override
        public ResearchRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.research_list_item, parent, false);
            return new ResearchRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Copied into final locals so that the click listener set below uses this row's
            // values. The listener is replaced on each bind, so a recycled holder never keeps an
            // older row's data.
            final String mProjectId = mValues.get(position).getProjectId();
            final String mTitle = mValues.get(position).getTitle();
            final long mResearchId = mValues.get(position).getId();

            // A new list for each bind. Researcher entries whose getPerson is null are skipped;
            // for example, three entries with one null person give two names.
            final ArrayList<PersonHcmVw> mResearcherList = new ArrayList<>();


            // If getResearchResearcherList returns null, the for-each throws. The exception is
            // logged and the row still binds, with no researchers.
            try {
                for (ResearchResearcher mData : mValues.get(position).getResearchResearcherList()) {
                    if (mData.getPerson() != null) {
                        mResearcherList.add(mData.getPerson());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.mTitle.setText(mTitle);
            holder.mProjectId.setText(mProjectId);
            // Shows the grant type's description text.
            holder.mGrantType.setText(mValues.get(position).getGrantType().getDescription());

            // The click handler is attached to the ripple layout, and the dialog is opened from
            // the clicked view's context.
            holder.overviewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(v, mProjectId, mTitle, mResearcherList, mResearchId);
                }
            });

        }

        @Override
        public int getItemCount() {
            if (mValues == null) return 0;
            else
                return mValues.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView mTitle;
            public final TextView mProjectId;
            public final TextView mGrantType;
            Button researchOverviewBtn;
            MaterialRippleLayout overviewBtn;

            public ViewHolder(View view) {
                super(view);

                mTitle = view.findViewById(R.id.expert_research_title);
                mProjectId = view.findViewById(R.id.expert_research_projectId);
                mGrantType = view.findViewById(R.id.research_grant_type);
                researchOverviewBtn = view.findViewById(R.id.research_overview_button);
                overviewBtn = view.findViewById(R.id.overview_ripple_btn);


            }
        }

        /**
         * Builds a cancelable dialog from research_overview_dialog. Its window title is the
         * project id, its title view shows the research title, and each researcher name is added
         * as its own TextView.
         */
        public void showDialog(View v, String mProjectId, String mTitle, ArrayList<PersonHcmVw> mResearcherList, final Long mResearchId) {
            Dialog dialog = new Dialog(v.getContext());
            dialog.setTitle(mProjectId);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.research_overview_dialog);

            TextView title = dialog.findViewById(R.id.research_overview_title);
            LinearLayout researcherListLayout = dialog.findViewById(R.id.researcher_list_layout);

            title.setText(mTitle);

            ArrayList<String> researcherArray = new ArrayList<>();
            String[] mArray;

            // Collects names in list order. The array copy below keeps that order; for example,
            // two people A and B become mArray [A, B].
            for (PersonHcmVw mData : mResearcherList) {
                researcherArray.add(mData.getName());
            }

            if (!researcherArray.isEmpty()) {

                int x = 0;
                mArray = new String[researcherArray.size()];

                Iterator<String> iterator = researcherArray.iterator();
                while (iterator.hasNext()) {
                    mArray[x] = iterator.next();
                    x++;
                }
                try {
                    // setTextSize is called twice, and the later call wins, so each name shows at
                    // 14sp. The margins are 5 px on the top, right and bottom. If any row fails,
                    // for example when the font asset cannot be loaded, the error is logged and no
                    // further names are added.
                    for (int i = 0; i < researcherArray.size(); i++) {
                        final TextView txtView = new TextView(v.getContext());
                        txtView.setTextSize(15);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LinearLayoutCompat.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        params.setMargins(0, 5, 5, 5);
                        txtView.setLayoutParams(params);
                        txtView.setText(mArray[i]);
                        txtView.setTextSize(14);
                        txtView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(),
                                "Roboto-Light.ttf"));
                        researcherListLayout.addView(txtView);
                    }
                } catch (Exception e) {
                    Log.e("qualification :", e.toString());
                }

            }

            // The dialog is shown even when there are no researcher names, with only the title
            // filled in.
            dialog.show();

        }


    }
}
