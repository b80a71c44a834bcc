/*
 * Shows a pageable set of event cards, as a grid when the inflated layout contains the grid view
 * and as a list with a header and footer otherwise, and passes card taps to the host activity.
 * onCreateView fills a GoogleCardsAdapter through getItems, which asks EventRepo for up to
 * defaultLimit cards after the creation and start dates of the last card fetched, and records each
 * card's id and category in two parallel lists. The load-more button starts a background task that
 * continues from the same date cursor and appends the next page. Paging progress is written to a
 * FragmentState in onDestroyView or onSaveInstanceState and read back in the next onCreateView, so
 * the same number of cards is reloaded.
 */
package my.solvovio.earlyedition.view.news;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.EventCardItem;

/**
 * The host activity must implement onEventListener, because onAttach casts it and the click
 * listeners call it directly.
 */
public class EventFragment extends Fragment implements OnDismissCallback {

    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String FROM_GRID_FLAG = "from_grid_flag";
    /**
     * Used twice: as the key of the inner bundle in the instance state, and as the key of the
     * FragmentState inside that inner bundle.
     */
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    public static final String APPLICATION_PREF = "applicationPref";
    GridView gridView;
    ListView listView;
    /**
     * Holds the cards. It is wrapped in a SwingBottomInAnimationAdapter for display, but additions
     * and removals go to it directly.
     */
    private GoogleCardsAdapter mGoogleCardsAdapter;

    //database counter
    int dbCount;
    /**
     * Page size for every query. After a restore, or whenever getItems runs with cards already
     * counted, it becomes that card count, so later pages use the same size: a restore of 70 cards
     * then loads 70 more per tap.
     */
    int defaultLimit = 55;
    Boolean fromGridFlag; //from_grid_flag
    /**
     * Cleared once a query returns fewer cards than the running target, or when there are no
     * cards. The grid's scroll listener shows the button only while it is set.
     */
    Boolean loadMoreRequired;

    /**
     * The last page fetched, set by getItems or by the load task once it finishes.
     */
    List<EventCardItem> newCardList;
    Button loadMore, noData;
    /**
     * Number of cards in the adapter after the latest load. It is saved as the preferences limit
     * so that a restore reloads that many.
     */
    int adapterItemCount;
    LayoutInflater layoutInflater;
    /**
     * Index i of this list and of allIdList describes the i-th card in the adapter. The click
     * listeners use them to turn a position into an id and category.
     */
    ArrayList<String> allCategoryList;
    ArrayList<Integer> allIdList;

    //animation stuff
    boolean animationOn = false;
    /**
     * Back stack depth seen in onCreate; isRestoredFromBackstack compares the current depth with
     * it.
     */
    int mBackStackSize = 0;
    /**
     * Together with lastItemEventDate, this is the paging cursor: the dates of the last card
     * fetched. It is reset to the impossible past date whenever getItems reloads from the start.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;

    private String category;

    /**
     * Card count read from a saved FragmentState; zero means no cards were saved.
     */
    int preferencesLimit;
    /**
     * First visible position to scroll back to once the views are rebuilt.
     */
    int prevFirstItemVisiblePosition;
    /**
     * Set when the layout holds the grid. The listeners, saveState and the load task use it to
     * choose between gridView and listView.
     */
    boolean landscape;

    /**
     * Created in onActivityCreated and set to null in onDestroyView. Null here tells
     * onSaveInstanceState that the views are gone.
     */
    private FragmentState fragmentState;

    /**
     * True when onDestroyView has already built savedState, so onSaveInstanceState reuses it
     * instead of reading the views again.
     */
    private boolean createdStateInDestroyView;
    /**
     * Inner bundle that carries the FragmentState across view recreation and process restore.
     */
    private Bundle savedState;

    /**
     * The fragment's listener to notify the Activity that a detail should be shown.
     */
    onEventListener mCallback;

    public EventFragment() {
        fromGridFlag = true; //from grid flag to load grids
        loadMoreRequired = true; //true while more items may still be loaded
        prevFirstItemVisiblePosition = 0;
        landscape = false; //default portrait mode
        savedState = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);


        // On a process restore, picks up the inner bundle written by onSaveInstanceState. Without
        // it, the view would start again from the first page.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(EventFragment.SAVED_BUNDLE_TAG);
        }

        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());

        allIdList = new ArrayList<Integer>();
        allCategoryList = new ArrayList<String>();

        // Recorded once per fragment instance and compared later in isRestoredFromBackstack.
        mBackStackSize = getFragmentManager().getBackStackEntryCount();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setBackgroundDrawable(null);


        // The host must be an AppCompatActivity. The action bar taken here is also hidden and
        // shown by the list's scroll listener.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar ac = activity.getSupportActionBar();
        ac.setDisplayShowTitleEnabled(true);


        ac.setTitle("Events");
        ac.show();
        animationOn = false;

        // Restoring sets defaultLimit, dbCount and adapterItemCount to the saved count, if any, so
        // getItems reloads all of them at once. For example, 70 saved cards reload as a single
        // query of 70.
        if (savedState != null) { //if there are saved state then use them
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // A saved count of zero means nothing had been loaded, so paging is allowed to start
            // again.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            // A saved count of zero keeps the default page size of 55.
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;
            adapterItemCount = preferencesLimit;
        } else {
            dbCount = defaultLimit; //clean start using normal limit
        }

        // The views in this layout decide which branch runs: theGrided for the grid, the list view
        // otherwise.
        View view = inflater.inflate(R.layout.activity_googlecards, container, false);

        // Any exception while building either branch is logged, and the partly set-up view is
        // still returned.
        try {

            if (view.findViewById(R.id.theGrided) != null) { //if it is landscape mode
                landscape = true;
                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                mGoogleCardsAdapter.addAll(getItems());

                gridView = view.findViewById(R.id.theGrided);
                SwingBottomInAnimationAdapter mSwingBottomInAnimationAdapter =
                        new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);

                mSwingBottomInAnimationAdapter.setAbsListView(gridView);
                // Cards animate in from the bottom, starting after 300 ms.
                mSwingBottomInAnimationAdapter.setInitialDelayMillis(300);

                gridView.setAdapter(mSwingBottomInAnimationAdapter);
                noData = view.findViewById(R.id.noData);
                loadMore = view.findViewById(R.id.loadMore);

                adapterItemCount = mGoogleCardsAdapter.getCount();
                // Restores the saved scroll position, which is zero on a clean start.
                gridView.setSelection(prevFirstItemVisiblePosition);

                // For example, a first query of 55 that returns 30 cards hides the button, since
                // 30 < 55. One that returns all 55 keeps paging on.
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;

                } else if (adapterItemCount < dbCount || !loadMoreRequired) {
                    //fewer items than requested, nothing more to load
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMoreListView gettingmoredata = new loadMoreListView();
                        gettingmoredata.execute();
                    }
                });


                //box view listener
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Grid positions index the id and category lists directly, because the grid
                    // has no header.
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // find out which item was clicked using position.


                        int id_aint = allIdList.get(position);
                        String category = allCategoryList.get(position);

                        // The host opens the detail. Setting animationOn then makes this fragment
                        // slide out to the left in onCreateAnimation.
                        mCallback.onDetailSelected(id_aint, category, null);
                        gridView.setItemChecked(position, true);
                        animationOn = true; //animate the exit of this fragment
                    }
                });


                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int
                            visibleItemCount, int totalItemCount) {

                        // Shows the button only when the last item is in view and more may load.
                        // For example, first item 10 with 8 visible out of 18 shows it.
                        if (firstVisibleItem + visibleItemCount == totalItemCount && loadMoreRequired) {
                            loadMore.setVisibility(View.VISIBLE);
                        } else {
                            if (loadMore.getVisibility() != View.GONE) {
                                loadMore.setVisibility(View.GONE);
                            }
                        }

                    }
                });


            } else {

                listView = view.findViewById(R.id.activity_googlecards_listview);

                // The footer holds the load-more button and the header holds the no-data text, so
                // both scroll with the list.
                View loadMoreView = inflater.inflate(R.layout.list_footer, null);
                loadMore = loadMoreView.findViewById(R.id.loadMore);


                View headerView = inflater.inflate(R.layout.list_header, null);
                noData = headerView.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                SwingBottomInAnimationAdapter mSwingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                mSwingBottomInAnimationAdapter.setInitialDelayMillis(300);
                mSwingBottomInAnimationAdapter.setAbsListView(listView);

                // Header and footer are added before the adapter is set, so ListView wraps the
                // adapter to include them.
                listView.addHeaderView(headerView);
                listView.addFooterView(loadMoreView);

                listView.setAdapter(mSwingBottomInAnimationAdapter);

                mGoogleCardsAdapter.addAll(getItems());
                adapterItemCount = mGoogleCardsAdapter.getCount();
                listView.setSelection(prevFirstItemVisiblePosition);


                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("There are no Events at this moments.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;

                } else if (adapterItemCount < dbCount || !loadMoreRequired) {
                    //fewer items than requested, nothing more to load
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMoreListView gettingmoredata = new loadMoreListView();
                        gettingmoredata.execute();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // find out which item was clicked using position (offset by the header).
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }

                        int id_aint = allIdList.get(position - 1);
                        String category = allCategoryList.get(position - 1);

                        mCallback.onDetailSelected(id_aint, category, null);
                        listView.setItemChecked(position, true);
                        animationOn = true; //animate the exit of this fragment
                    }
                });


                listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    // Kept by this listener between calls so it can tell the scroll direction.
                    int mLastFirstVisibleItem = 0;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int
                            visibleItemCount, int totalItemCount) {
                        // Reacts only to events from this list view.
                        if (view.getId() == listView.getId()) {

                            // hide the action bar when scrolling down, show it when scrolling up
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
                            // For example, a first visible item moving from 4 to 6 hides the
                            // action bar, and moving from 6 to 4 shows it. An unchanged position
                            // leaves it as it is.
                            if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                                ac.hide();
                            } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                                ac.show();
                            }

                            mLastFirstVisibleItem = currentFirstVisibleItem;
                        }
                    }
                });

            }


        } catch (Exception e) {
            Log.e("Error", e.toString());
        }


        return view;
    }


    /**
     * Fetches the page shown first. When cards were already counted, as after a restore, it
     * restarts from the beginning with that count as the page size and clears both lists, so they
     * match the new adapter contents. Each returned card moves the date cursor forward and appends
     * its id and category.
     */
    private List<EventCardItem> getItems() {

        if (adapterItemCount > 0) {

            lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            defaultLimit = adapterItemCount;

            allIdList.clear();
            allCategoryList.clear();
        }

        // The loop below overwrites the cursor for each card, which leaves the last card's dates
        // as the start of the next page.
        newCardList = EventRepo.INSTANCE.getEventCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, "event");


        for (EventCardItem card : newCardList) {
            allIdList.add(card.getId());
            allCategoryList.add(card.getCategory());
            lastItemDate = card.getDateCreated();
            lastItemEventDate = card.getStartDate();
        }

        return newCardList;
    }


    /**
     * Positions arrive in descending order, so each removal leaves the lower positions unchanged.
     * For example, removing 5 and then 2 takes out the intended cards.
     */
    @Override
    public void onDismiss(AbsListView absListView, int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    /**
     * A fresh FragmentState is made each time the view is rebuilt. The saved values were already
     * copied into fields in onCreateView, which runs before this.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragmentState = new FragmentState();
        createdStateInDestroyView = false;

    }

    /**
     * Takes a snapshot of paging state while the view fields are still set. It then clears
     * fragmentState so that onSaveInstanceState knows the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    /**
     * Copies the card count, the paging flag and the first visible position into fragmentState,
     * which must not be null, and wraps it in a new bundle.
     */
    private Bundle saveState() { /* called either from onDestroyView() or
        onSaveInstanceState() */
        Bundle state = new Bundle();
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);

        try {
            if (landscape)
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            else
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());

        } catch (Exception e) {
            //sometimes when in a child fragment, listview is dead
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }

        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    /**
     * With the views gone, the snapshot from onDestroyView is stored. Otherwise the live views are
     * read by saveState, unless onDestroyView already produced savedState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) { /* if we side-swipe off a
        fragment and then return, then this will be called in order to restore its
        state later */
        if (fragmentState == null) { //view already destroyed, reuse the saved state
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState :
                    saveState());
        }
        // Reset so that a later save reads the views again.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }


    /*
    * The activity that creates an instance of this fragment must
    * implement this interface in order to receive event callbacks.
    */
    public interface onEventListener {
        /**
         * Callback for when an item has been selected.
         */
        public void onDetailSelected(int id, String category, String grpTag);
    }


    /**
     * Throws a ClassCastException at once if the host does not implement onEventListener, because
     * the click listeners call mCallback without a check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement EventListener");
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Loads the next page. The query runs in doInBackground and moves the cursor, so a second
     * queued load asks for the following page; the adapter and views are updated in onPostExecute
     * because they may only be touched on the UI thread.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        List<EventCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the same page size and date cursor as getItems, continuing from the last card
            // already shown.
            loadedCards = EventRepo.INSTANCE.getEventCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, "event");
            for (EventCardItem card : loadedCards) {
                lastItemDate = card.getDateCreated();
                lastItemEventDate = card.getStartDate();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

                    // dbCount is the running target: each load raises it by defaultLimit. For
                    // example, it goes from 55 to 110, and the button hides once the adapter holds
                    // fewer cards than that.
                    dbCount += defaultLimit;
                    // Appends ids and categories in adapter order, so click positions keep
                    // matching the cards.
                    newCardList = loadedCards;
                    for (EventCardItem card : newCardList) {
                        allIdList.add(card.getId());
                        allCategoryList.add(card.getCategory());
                    }
                    // The first visible position is read before addAll and applied again
                    // afterwards, so the view stays on the same first item.
                    int visiblePosition;
                    if (landscape) {
                        visiblePosition = gridView.getFirstVisiblePosition();
                    } else {
                        visiblePosition = listView.getFirstVisiblePosition();
                    }


                    mGoogleCardsAdapter.addAll(newCardList);
                    adapterItemCount = mGoogleCardsAdapter.getCount();
                    if (landscape) {
                        gridView.setSelection(visiblePosition);
                    } else {
                        listView.setSelectionFromTop(visiblePosition, 0);
                    }

            // The adapter size is compared with the target raised above. Falling short
            // means the last query returned less than asked.
            if (adapterItemCount < dbCount) {
                //no more items to load
                try {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } catch (Exception e) {
                    Log.e("error", "error is : " + e.toString());
                }
            }

            // Refreshes the adapter's views after the cards are appended and the button state has
            // changed.
            mGoogleCardsAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Chooses an exit animation only when the transaction supplied none. It slides out to the
     * right when the back stack is empty, and to the left after a card tap or when the back stack
     * is no deeper than at creation. Entering with no animation keeps the result from super.
     * Whatever animation results runs on a hardware layer that is removed when it ends.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        if (nextAnim == 0) {
            if (!enter) { //fragment is being hidden

                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    nextAnim = R.anim.slide_out_right;
                } else if (animationOn  || isRestoredFromBackstack()) {

                    nextAnim = R.anim.slide_out_left;
                }


            }
            if (nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }

        if (anim != null) {
            // Draws the view on a hardware layer during the animation. onAnimationEnd sets the
            // layer type back to none.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {

                    // The view may already be destroyed when the animation ends, so any exception
                    // is logged instead of thrown.
                    try {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);


                    } catch (Exception e) {
                        android.util.Log.e("onAnimationEnd error", e.toString());

                    }
                }
            });
        }
        return anim;
    }

    /**
     * True when the back stack is no deeper than when onCreate ran. For example, created at depth
     * 1, it returns true at depth 1 or 0 and false at depth 2.
     */
    public boolean isRestoredFromBackstack() {
        return (mBackStackSize >= getFragmentManager().getBackStackEntryCount());
    }


}
