/*
 * Shows a one-shot list of upcoming events, fetched through UpcomingService and displayed with
 * UpcomingListAdapter. Loading starts once the view exists and the fragment is visible, from
 * whichever of onCreateView or setUserVisibleHint first sees both conditions, and only while no
 * list is held. The fetch callback stores the results, advances the date cursor, attaches a fresh
 * adapter on the UI thread and restores a saved scroll position. An empty result becomes a single
 * placeholder card. A one-time global-layout hook hides the progress bar and starts the layout
 * animation after the first layout.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.repository.local.upcoming.FetchCallback;
import my.solvovio.earlyedition.repository.local.upcoming.UpcomingService;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.viewmodel.EventViewModel;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */
public class UpcomingListFragment extends Fragment {


    private OnFragmentInteractionListener mListener;
    EventViewModel eventViewModel;
    UpcomingService service;
    /**
     * Paging cursor passed to the fetch. Both values start at AppConstant.IMPOSSIBLE_PAST_DATE
     * and, after each fetch, hold the creation date and start date of the last card returned.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    /**
     * Maximum number of cards requested per fetch.
     */
    int defaultLimit = 55;
    ProgressBar progressBar;
    ArrayList<Integer> allIdList = new ArrayList<>();
    ArrayList<String> allCategoryList = new ArrayList<>();
    /**
     * Null until a fetch returns results. A non-null value marks the data as loaded and stops
     * later loads.
     */
    List<EventCard> eventCardList;
    OnUiReady onUiReadyCallback;

    /**
     * The fragment's RecyclerView.
     */
    RecyclerView recyclerView;

    UpcomingListAdapter adapter;

    /**
     * LayoutManager of the recyclerView
     */
    LinearLayoutManager llmanager;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public UpcomingListFragment() {
    }

    @SuppressWarnings("unused")
    public static UpcomingListFragment newInstance() {
        return new UpcomingListFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // progressBar is set in onCreateView, so a non-null value means the view exists and the
        // views used by loading are available.
        if (isVisibleToUser && progressBar != null) {
            if (eventCardList == null) {
                progressBar.setVisibility(View.VISIBLE);
                loadData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_upcoming_list, container, false);


        service = new UpcomingService();
        progressBar = view.findViewById(R.id.upcoming_progressbar);
        recyclerView = view.findViewById(R.id.upcoming_recyclerview);
        recyclerView.setHasFixedSize(true);
        llmanager = new LinearLayoutManager(getContext());
        adapter = new UpcomingListAdapter(App.instance.getApplicationContext());
        recyclerView.setLayoutManager(llmanager);
        // When the view is rebuilt after data was already loaded, the held list is reused instead
        // of being fetched again.
        if (eventCardList != null) {
            adapter = new UpcomingListAdapter(getContext(), eventCardList);
            recyclerView.setAdapter(adapter);
        } else if (getUserVisibleHint()) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }

        // Posting to a Handler defers the UI switch until after the current layout pass has
        // finished.
        onUiReadyCallback = () -> new Handler().post(() -> {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.scheduleLayoutAnimation();
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (onUiReadyCallback != null) {
                onUiReadyCallback.onReady();
            }
            // Nulling the callback makes it run on the first layout only, although the listener
            // stays registered.
            onUiReadyCallback = null;
        });

        return view;
    }

    private void loadData() {
        // The id and category lists are rebuilt from each fetch, so entries from a previous load
        // are dropped first.
        allIdList.clear();
        allCategoryList.clear();
        service.fetchUpcomingList(App.instance.getApplicationContext(), defaultLimit, lastItemDate, lastItemEventDate, new FetchCallback() {
            @Override
            public void onFetched(List<EventCard> results) {
                try {
                    eventCardList = results;

                    if (eventCardList != null) {
                        if (eventCardList.size() > 0) {
                            for (EventCard item : eventCardList) {
                                allIdList.add(item.getId());
                                allCategoryList.add(item.getCategory());
                                // These fields are overwritten on every iteration, so only the
                                // last card's dates survive as the cursor for the next fetch.
                                lastItemDate = item.getDateCreated();
                                lastItemEventDate = item.getStartDate();
                            }
                        } else {
                            // An empty result is replaced by a single placeholder card whose title
                            // the adapter recognises and renders as the empty state.
                            eventCardList = new ArrayList<>();
                            EventCard temp = new EventCard();
                            temp.setTitle("No Upcoming Event");
                            eventCardList.add(temp);
                        }

                        adapter = new UpcomingListAdapter(getContext(), eventCardList);

                        // The adapter is attached on the UI thread, and only while the host
                        // activity is not finishing.
                        if (!getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    UpcomingListFragment.this.recyclerView.setAdapter(adapter);
                                }
                            });
                        }

                        // Restores the scroll position stored in FragState, if one was saved.
                        if (FragState.INSTANCE.getUpcomingLastPos() != null) {
                            recyclerView.scrollToPosition(FragState.INSTANCE.getUpcomingLastPos());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                // A failed fetch only hides the spinner. eventCardList stays null, so a later
                // visibility change triggers another load.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement the listener, or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    interface OnUiReady {
        void onReady();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String id);
    }
}
