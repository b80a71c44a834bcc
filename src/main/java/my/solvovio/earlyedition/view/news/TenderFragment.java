/*
 * Shows tender cards from EventRepo in a card list in portrait, or a grid when the layout has one,
 * adds pages through a Load More button, and passes a tapped card's id and category to the hosting
 * activity. lastItemDate and lastItemEventDate hold the dates of the last card loaded, and every
 * query sends them with defaultLimit. allIdList and allCategoryList run parallel to the adapter
 * rows, so a click position maps to a record. When the view is destroyed, the shown count,
 * load-more flag and scroll position are kept in a FragmentState, so the next onCreateView reloads
 * that many cards with one query.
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
import my.solvovio.earlyedition.view.carditem.GenericCardItem;

public class TenderFragment extends Fragment implements OnDismissCallback  {
    ListView       listView;
    /**
     * Page size for each query. A restore or a reload in getItems replaces it with the number of
     * cards already shown, and later Load More pages then use that size too.
     */
    int defaultLimit = 15;
    int preferencesLimit;
    /**
     * adapterItemCount is the number of rows in the adapter. dbCount is the total number of cards
     * asked for so far. When fewer cards are shown than were asked for, the repository has run out
     * and Load More is hidden.
     */
    int adapterItemCount, dbCount = 0;
    onEventListener mCallback;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    /**
     * Hold ids and categories in the same order as the adapter rows, and are read by index in the
     * click handlers.
     */
    ArrayList<Integer> allIdList;
    ArrayList<String> allCategoryList;
    List<GenericCardItem> newCardList;
    Button noData, loadMore;
    LayoutInflater layoutInflater;
    /**
     * loadMoreRequired stays false once a short or empty page has been seen, and then keeps the
     * Load More button hidden.
     */
    Boolean fromGridFlag = true, loadMoreRequired = true;
    /**
     * Set when a card opens its detail; onCreateAnimation then picks the slide-left exit.
     */
    boolean  animationOn = false;
    /**
     * Back stack size when the fragment was created, compared against later counts in
     * isRestoredFromBackstack.
     */
    int mBackStackSize = 0;
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;

    public static final String FROM_GRID_FLAG = "from_grid_flag";

    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String APPLICATION_PREF = "applicationPref";

    GridView gridView;
    /**
     * First visible row from the saved state, applied with setSelection after the cards are
     * reloaded.
     */
    int prevFirstItemVisiblePosition = 0;
    boolean landscape = false;

    private FragmentState fragmentState;

    private String category;
    /**
     * True between onDestroyView and the next onSaveInstanceState, meaning savedState already
     * holds a current snapshot.
     */
    private boolean createdStateInDestroyView;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    private Bundle savedState = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        // Bundle written by onSaveInstanceState; onCreateView reads the FragmentState from it.
        if (savedInstanceState != null)
        savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        // Inflater passed to EventRepo to build the card views, both here and in loadMoreListView.
        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());


        allIdList = new ArrayList<Integer>();
        allCategoryList = new ArrayList<String>();
        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        actionBar.show();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Tenders");

        animationOn = false;

        // On restore, the limit becomes the number of cards shown before, if any, so one query
        // brings them all back. dbCount is set to the same value so the short-page test passes
        // when that many return.
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit  = fragmentState.getPreferencesLimit();
            // A saved count of zero keeps Load More possible, because no short page was ever seen.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;
            adapterItemCount = preferencesLimit;

        } else {
            // Fresh start: the first query asks for 15 cards, so dbCount begins at 15.
            dbCount = defaultLimit;
        }

        View rootView = layoutInflater.inflate(R.layout.activity_googlecards, container, false);

        try {
            // Only the landscape layout has this GridView, so finding it is what selects the grid
            // branch and sets landscape.
            GridView tempGrid = rootView.findViewById(R.id.theGrided);

            if(tempGrid!=null){
                landscape = true;
                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
                mGoogleCardsAdapter.addAll(getItems());
                gridView = rootView.findViewById(R.id.theGrided);
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setAbsListView(gridView);
                swingBottomInAnimationAdapter.setInitialDelayMillis(300);
                gridView.setAdapter(swingBottomInAnimationAdapter);
                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);

                adapterItemCount = mGoogleCardsAdapter.getCount();
                gridView.setSelection(prevFirstItemVisiblePosition);

                // With 0 cards the empty message shows; with 9 cards against dbCount 15 the last
                // page has been reached, so Load More is hidden for good.
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || !loadMoreRequired) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new loadMoreListView(  ).execute();

                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // The grid has no header row, so the position indexes the parallel lists
                        // directly.
                        int newsId = allIdList.get(position);
                        String newsTag = allCategoryList.get(position);
                        mCallback.onDetailSelected(newsId,newsTag,null);
                        gridView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });

                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

                    }

                    @Override
                    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                        // Load More appears only when the last row is on screen, for example first
                        // 10 plus 5 visible equals a total of 15, and more pages may still exist.
                        if (firstVisibleItem + visibleItemCount==totalItemCount&&loadMoreRequired) {
                            loadMore.setVisibility(View.VISIBLE);
                        } else {
                            if(loadMore.getVisibility() != View.GONE){
                                loadMore.setVisibility(View.GONE);
                            }
                        }
                    }

                });

            }else {
                listView = rootView.findViewById(R.id.activity_googlecards_listview);

                View footer = layoutInflater.inflate(R.layout.list_footer, null);
                loadMore = footer.findViewById(R.id.loadMore);
                // The header holds the empty message and the footer holds the Load More button, so
                // both scroll with the cards.
                View header = layoutInflater.inflate(R.layout.list_header, null);
                noData = header.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setInitialDelayMillis(300);
                swingBottomInAnimationAdapter.setAbsListView(listView);
                // Header and footer are added before setAdapter, which older ListView versions
                // require.
                listView.addHeaderView(header);
                listView.addFooterView(footer);

                listView.setAdapter(swingBottomInAnimationAdapter);

                mGoogleCardsAdapter.addAll(getItems());

                adapterItemCount = mGoogleCardsAdapter.getCount();

                listView.setSelection(prevFirstItemVisiblePosition);

                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || !loadMoreRequired) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new loadMoreListView().execute();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // the list has a header row, so shift the position by one
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }
                        int newsId = allIdList.get(position-1);
                        String newsTag = allCategoryList.get(position-1);
                        mCallback.onDetailSelected(newsId,newsTag,null);
                        // setItemChecked takes the raw list position, which counts the header row.
                        listView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });

                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    // Previous first visible row, used to tell scroll direction: moving down hides
                    // the action bar and moving up shows it again.
                    int mLastFirstVisibleItem = 0;
                    @Override
                    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

                    }

                    @Override
                    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                        if (view.getId() == listView.getId()) {
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                            if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                                actionBar.hide();
                            } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                                actionBar.show();
                            }

                            mLastFirstVisibleItem = currentFirstVisibleItem;
                        }
                    }
                });

            }

        } catch (final Exception e) {
            // Any failure during setup is only logged, and the root view is still returned,
            // possibly only partly wired.
            Log.e("Error", e.toString());
        }

        return rootView;
    }

    /**
     * Builds the first page. If cards were shown before, as after a restore, it resets the date
     * cursors, sets the page size to that count and clears the parallel lists, so one query
     * returns the same cards. For example, 30 shown gives one query for 30.
     */
    private List<GenericCardItem> getItems() {

        if (adapterItemCount > 0) {
            // reload from the start, keeping the number of items already shown
            lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            defaultLimit = adapterItemCount;
            allIdList.clear();
            allCategoryList.clear();

        }

        // The loop below leaves the cursors on the last card returned; an empty result leaves them
        // as they were.
        newCardList = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, "tenderQuotation");
        for(GenericCardItem genericCardItem: newCardList){
            allIdList.add(genericCardItem.getId());
            allCategoryList.add(genericCardItem.getCategory());
            lastItemDate = genericCardItem.getDateCreated();
            lastItemEventDate = genericCardItem.getStartDate();
        }

        return newCardList;

    }

    // animation prepared library
    @Override
    public void onDismiss(final AbsListView absListView, final int[] reverseSortedPositions) {
        // Positions arrive sorted from high to low, so each removal leaves the lower indexes still
        // valid.
        for(int p : reverseSortedPositions){
            mGoogleCardsAdapter.remove(p);
        }
    }



    public interface onEventListener{
        public void onDetailSelected(int recordId, String category, String subCategory);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new state holder each time the activity is created; saveState writes into it.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snapshot is taken here, while the view fields still point at the list or grid.
        // fragmentState is then nulled so onSaveInstanceState reuses this bundle.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        // Needs fragmentState to be non-null, so it must run after onActivityCreated and before
        // onDestroyView nulls it.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        // If setup failed, the list or grid field can be null; the catch then keeps the previously
        // restored position.
        try {
            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            }else{
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        }
        catch (Exception e) {
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If the view is gone or was just snapshotted, the stored bundle is reused; otherwise a
        // new snapshot is taken from the live view. The flag is cleared afterwards so the next
        // save reads the view again.
        if (fragmentState == null) {
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try{
            // The host activity must implement onEventListener, or attaching fails with a
            // ClassCastException.
            mCallback = (onEventListener) activity;
        }catch(final ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement TenderListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // This applies only when the fragment is leaving and no exit animation was given. With an
        // empty back stack it slides out to the right. If it opened a detail, or the back stack
        // has not grown since creation, it slides out to the left.
        if (nextAnim == 0 && !enter) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nextAnim =  R.anim.slide_out_right;
            }else if (animationOn || isRestoredFromBackstack()) {
                nextAnim =  R.anim.slide_out_left;
            }
            if (nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }
        if (animation != null) {
            // A hardware layer is used while the animation runs and is dropped at the end. The try
            // block covers getView returning null once the view has been destroyed.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {
                    try {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception e) {
                        Log.e("onAnimationEnd error", e.toString());
                    }
                }
            });

        }
        return animation;
    }

    public boolean isRestoredFromBackstack() {
        // For example, created with 1 entry: a count of 1 now gives true, while 2 means another
        // entry was pushed above it and gives false.
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
    }


    // loads the next page of tenders and appends it to the list
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Cards fetched on the background thread and handed to onPostExecute on the main thread.
         */
        List<GenericCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... unused) {

            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page; the views and the adapter are updated in onPostExecute.
            loadedCards = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater,
                    defaultLimit, lastItemDate, lastItemEventDate, "tenderQuotation");
            for(GenericCardItem genericCardItem: loadedCards){
                lastItemDate = genericCardItem.getDateCreated();
                lastItemEventDate = genericCardItem.getStartDate();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
                    // dbCount grows by one page. With 15 shown and dbCount at 30, a page of 7
                    // gives 22 < 30, which hides Load More.
                    dbCount = dbCount + defaultLimit;

                    newCardList = loadedCards;
                    for(GenericCardItem genericCardItem: newCardList){
                        allIdList.add(genericCardItem.getId());
                        allCategoryList.add(genericCardItem.getCategory());
                    }

                    // The first visible row is read before the adapter grows, and set again
                    // afterwards, so the view does not jump.
                    int currentPosition = 0;

                    if (landscape) {
                        currentPosition = gridView.getFirstVisiblePosition();
                    }else{
                        currentPosition = listView.getFirstVisiblePosition();
                    }

                    mGoogleCardsAdapter.addAll(newCardList);
                    adapterItemCount = mGoogleCardsAdapter.getCount();
                    if (landscape) {
                        gridView.setSelection(currentPosition);
                    }else{
                        listView.setSelectionFromTop(currentPosition,0);
                    }

            if (adapterItemCount < dbCount) {
                try {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } catch (Exception e) {
                    Log.e("error","error is : "+e.toString());
                }
            }

            mGoogleCardsAdapter.notifyDataSetChanged();
        }

    }


}
