/*
 * Fragment that loads upcoming event cards from UpcomingService and shows them in a RecyclerView
 * behind a progress spinner. onCreateView sets up the list and starts loadData. The fetch callback
 * builds a fresh UpcomingAdapter over the results, or over a single placeholder card when none
 * come back, then restores the scroll position that onPause stored in FragState. A one-shot
 * callback, run on the first global layout, hides the spinner, shows the list and plays its layout
 * animation. onAttach requires the host activity to implement OnFragmentInteractionListener.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.repository.local.upcoming.FetchCallback;
import my.solvovio.earlyedition.repository.local.upcoming.UpcomingService;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;

public class UpcomingFrag extends Fragment {

    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;

    List<EventCard> eventCardList;

    LinearLayoutManager llmanager;
    UpcomingAdapter adapter;

    OnUiReady onUiReadyCallback;

    UpcomingService service;
    /**
     * Reset to IMPOSSIBLE_PAST_DATE before each fetch; after a non-empty fetch they hold the
     * created date and start date of the last card returned.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    /**
     * Maximum number of cards requested from the service in one fetch.
     */
    int defaultLimit = 55;
    /**
     * Filled in step: index i in each list belongs to the same card, in the order the fetch
     * returned the cards.
     */
    ArrayList<Integer> allIdList = new ArrayList<>();
    ArrayList<String> allCategoryList = new ArrayList<>();

    //For loading spinner
    ProgressBar progressBar;

    boolean hasAnimate;

    SharedPreferences scannerPrefs;

    SharedPreferences imageSourcePreferences;

    public UpcomingFrag() {
    }

    public static UpcomingFrag newInstance() {
        return new UpcomingFrag();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fonts are initialized and the service created here, before onCreateView, because
        // loadData uses the service.
        FontManager.getInstance().initialize(getContext(), R.xml.fonts);
        service = new UpcomingService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_upcoming, container, false);
        recyclerView = view.findViewById(R.id.upcoming_recyclerview);
        progressBar = view.findViewById(R.id.upcoming_progressbar);

        // Reset each time the view is rebuilt, so a recreated view starts with this flag cleared.
        hasAnimate = false;

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        llmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llmanager);

        // Runs after progressBar and the layout manager exist, because loadData shows the spinner
        // and the callback scrolls the list.
        loadData();



        // The listener stays registered for every later layout pass but does work only once,
        // because it nulls onUiReadyCallback after the first call.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (onUiReadyCallback != null) {
                    onUiReadyCallback.onReady();
                }
                onUiReadyCallback = null;
            }
        });

        // Assigning after the listener is registered still works: the first global layout happens
        // only after onCreateView returns and the view is attached.
        onUiReadyCallback = new OnUiReady() {
            @Override
            public void onReady() {
                // new Handler() binds to the current thread's looper, here the main thread.
                // Posting moves the view changes out of the layout callback to a later turn of the
                // message queue.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Plays the RecyclerView's layout animation, if the layout sets one, on
                        // its next layout pass.
                        recyclerView.scheduleLayoutAnimation();
                    }
                });

            }
        };

        return view;
    }

    interface OnUiReady {
        void onReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {

        // Clearing the lists and resetting both dates makes each call start from the beginning
        // instead of continuing from an earlier fetch.
        progressBar.setVisibility(View.VISIBLE);
        allIdList.clear();
        allCategoryList.clear();
        lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
        lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;

        service.fetchUpcomingList(getContext(), defaultLimit, lastItemDate, lastItemEventDate, new FetchCallback() {
            @Override
            public void onFetched(List<EventCard> results) {
                eventCardList = results;

                // A null result leaves the adapter and list unchanged; only the layout callback
                // hides the spinner.
                if (eventCardList != null) {
                    if (eventCardList.size() > 0) {
                        for (EventCard card : eventCardList) {
                            allIdList.add(card.getId());
                            allCategoryList.add(card.getCategory());

                            // Overwritten on each pass, so after the loop they hold the last
                            // card's values. Example: with three cards they end as the third
                            // card's created and start dates.
                            lastItemDate = card.getDateCreated();
                            lastItemEventDate = card.getStartDate();
                        }
                    } else {

                        // A lone card titled "No Upcoming Event" makes both adapters draw the
                        // empty-state row instead of an empty list.
                        eventCardList = new ArrayList<>();
                        EventCard card = new EventCard();
                        card.setTitle("No Upcoming Event");

                        eventCardList.add(card);
                    }

                    boolean shouldChange = false;
                    try {
                        // If getContext() returns null, as after detachment, the resulting
                        // exception is caught and the flag stays false, so no stored image is
                        // loaded.
                        shouldChange = getContext().getSharedPreferences("checkImage", Context.MODE_PRIVATE).getBoolean("shouldChange", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A new adapter is built for every fetch, with the image flag read at that
                    // moment.
                    adapter = new UpcomingAdapter(getContext(), eventCardList, shouldChange);
                    recyclerView.setAdapter(adapter);

                    //previous scroll position
                    if (FragState.INSTANCE.getUpcomingLastPos() != null) {
                        // Restores the first visible position saved in onPause; positions count
                        // the header as row 0.
                        recyclerView.scrollToPosition(FragState.INSTANCE.getUpcomingLastPos());
                    }
                }
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                // The fetch can finish after the fragment is detached, when getContext() returns
                // null and no toast can be shown.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong while retrieving upcoming list", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails right away with a RuntimeException.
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

    @Override
    public void onPause() {
        super.onPause();
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when no row
        // is laid out.
        int lastPosition = llmanager.findFirstVisibleItemPosition();
        FragState.INSTANCE.setUpcomingLastPos(lastPosition);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String id);
    }
}
