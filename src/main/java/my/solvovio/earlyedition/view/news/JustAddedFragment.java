/*
 * Shows a paged feed of newly added card items, as a grid when the inflated layout has a grid view
 * and otherwise as a list with a header and a footer. Pages come from NewlyAddedRepo, keyed by
 * lastItemDate, which starts at IMPOSSIBLE_FUTURE_DATE and then holds the modification date of the
 * last item loaded. getItems fills the adapter in onCreateView, and loadMoreListView appends the
 * next page each time the load more button is tapped. allIdList and allCategoryList grow in the
 * same order as the adapter, so a tapped position maps back to its category. The shown count, the
 * load-more flag and the first visible position go into a FragmentState when the view is destroyed
 * or the instance is saved, and the next onCreateView reloads that many items in one query.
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
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.local.databaseV2.NewlyAddedRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.Item;

/**
 * Dismissed cards reach onDismiss, which removes them from the adapter.
 */
public class JustAddedFragment extends Fragment implements OnDismissCallback {

    /**
     * Number of items in the adapter after the latest load. It is saved as the preferences limit,
     * and a positive value makes getItems reload from the newest item.
     */
    int adapterItemCount;
    public static final String APPLICATION_PREF = "applicationPref";
    public static final String USER_ROLE = "user_role";

    ListView listView;
    GridView gridView;
    Button loadMore, noData;
    /**
     * loadMoreRequired is true while more pages may exist. It is cleared when a load returns fewer
     * items than dbCount expects.
     */
    Boolean loadMoreRequired, fromGridFlag;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    /**
     * Page size. On restore it becomes the restored item count, and getItems sets it to
     * adapterItemCount, so later pages use that size too. For example, restoring 45 items makes
     * each further page 45 long.
     */
    int defaultLimit = 15;
    int preferencesLimit;
    /**
     * Total expected if every page so far came back full. A lower adapter count means the
     * repository has no more rows.
     */
    int dbCount = 0;
    LayoutInflater layoutInflater;

    List<Item> newCardList;
    /**
     * Parallel to allIdList, and both follow adapter order, so index i in each list describes the
     * same card.
     */
    ArrayList<String> allCategoryList;
    ArrayList<Integer> allIdList;
    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String FROM_GRID_FLAG = "from_grid_flag";

    /**
     * Host activity, set in onAttach. This class only calls jumpActivity on it.
     */
    onEventListener mCallback;

    public interface onEventListener {
        public void onDetailTypeSelected(String category, String eventID);

        public void jumpActivity(int position);
    }

    /**
     * Filled by saveState. It is null between onDestroyView and the next onActivityCreated.
     */
    private FragmentState fragmentState;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    /**
     * True when savedState was made in onDestroyView, so onSaveInstanceState can reuse it instead
     * of reading views that are gone.
     */
    private boolean createdStateInDestroyView;

    /**
     * Empty constructor as per the Fragment documentation
     */
    public JustAddedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags start true, so the load more button stays available unless the first page
        // comes back short.
        loadMoreRequired = fromGridFlag = true;

        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);

        // The saved bundle is only stored here. onCreateView unpacks it.
        if(savedInstanceState!= null){
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }
        // The repository uses this inflater to build the card views.
        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        allIdList = new ArrayList<>();
        allCategoryList = new ArrayList<>();

        // Back stack depth when created, which isRestoredFromBackstack compares against.
        mBackStackSize = getFragmentManager().getBackStackEntryCount();

    }

    /**
     * Set when an item is tapped. It selects the slide-left exit animation.
     */
    boolean animationOn = false;

    int mBackStackSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setBackgroundDrawable(null);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Newly Added");
        actionBar.show();
        // Cleared on each new view so a tap from an earlier view does not pick the exit animation.
        animationOn = false;

        // On restore, every limit becomes the number of items shown before, if any, so getItems
        // reloads them all in one query. For example, 45 items shown before gives one query of 45
        // starting from IMPOSSIBLE_FUTURE_DATE.
        if (savedState != null) {
            fragmentState =(FragmentState)savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // Nothing shown before, a count of 0, keeps load more possible.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            // A saved count of 0 keeps the page size of 15.
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            // The reload is expected to be exactly the previous count, so a full reload keeps load
            // more available.
            dbCount = defaultLimit;
            // A positive count sends getItems down its reload branch.
            adapterItemCount = preferencesLimit;
        } else {
            dbCount = defaultLimit;
        }

        View rootView = inflater.inflate(R.layout.activity_googlecards, container, false);

        // Any exception while building the views is logged, and the partly set up root view is
        // still returned.
        try {
            //apparently , this function check is there grid layout or not
            if (rootView.findViewById(R.id.theGrided) != null) { //Do Grid View

                // The grid branch sets this flag, and loadMoreListView and saveState then read the
                // grid instead of the list.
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

                // Counts what the first query returned. The checks below use this count to decide
                // whether load more is offered.
                adapterItemCount = mGoogleCardsAdapter.getCount();

                // Scroll back to the previous first visible position
                gridView.setSelection(prevFirstItemVisiblePosition);

                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || loadMoreRequired == false) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap starts a new task, so the query runs off the UI thread.
                        new loadMoreListView().execute();

                    }
                });

                // Assign onItemClickListener
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                        // The grid has no header, so the position indexes the parallel lists
                        // directly.
                        int id = allIdList.get(position);
                        String category = allCategoryList.get(position);
                        if ("MyCourseAnnouncement".equals(category)) {
                            mCallback.jumpActivity(18);
                        }
                        gridView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });

                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // True only when the last item is on screen. For example, first 10 plus 5
                        // visible equals 15 total. Only then is load more shown, and only if more
                        // data may exist.
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            if (loadMoreRequired == true) {
                                loadMore.setVisibility(View.VISIBLE);
                            } else {
                                if (loadMore.getVisibility() != View.GONE) {
                                    loadMore.setVisibility(Button.GONE);
                                }
                            }
                        } else {
                            if (loadMore.getVisibility() != View.GONE) {
                                loadMore.setVisibility(Button.GONE);
                            }
                        }
                    }
                });
            } else {     //Do Notification Feed
                // Get ListView object from xml

                listView = rootView.findViewById(R.id.activity_googlecards_listview);
                // The footer carries the load more button, so the list shows it only after
                // scrolling to the end. The header carries the no-data message.
                View footerView = inflater.inflate(R.layout.list_footer, null);
                loadMore = footerView.findViewById(R.id.loadMore);

                View headerView = inflater.inflate(R.layout.list_header, null);
                noData = headerView.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter
                        = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setInitialDelayMillis(300);
                swingBottomInAnimationAdapter.setAbsListView(listView);

                // Header and footer are added before setAdapter. Older platform versions reject
                // header views added after an adapter is set.
                listView.addHeaderView(headerView);
                listView.addFooterView(footerView);
                listView.setAdapter(swingBottomInAnimationAdapter);

                // Filled after the adapter is attached here, unlike the grid branch. The count
                // below is read the same way in both branches.
                mGoogleCardsAdapter.addAll(getItems());

                adapterItemCount = mGoogleCardsAdapter.getCount();

                // Scroll back to the previous first visible position
                listView.setSelection(prevFirstItemVisiblePosition);

                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("There are no Newly Added Events at this moments.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || loadMoreRequired == false) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new loadMoreListView().execute();

                    }
                });

                // Assign onItemClickListener
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {

                        // Position 0 is the header and position size + 1 is the footer. Both are
                        // ignored, and the remaining positions are shifted by one to index the
                        // parallel lists.
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }
                        int id = allIdList.get(position - 1);
                        String category = allCategoryList.get(position - 1);

                        if ("MyCourseAnnouncement".equals(category)) {
                            mCallback.jumpActivity(18);
                        }

                        listView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });

                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    // First visible position at the previous scroll callback. It is kept per
                    // listener to tell the scroll direction.
                    int mLastFirstVisibleItem = 0;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (view.getId() == listView.getId()) {
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                            // Scrolling down, where the first visible position rises, hides the
                            // action bar. Scrolling up shows it, and no change leaves it as is.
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
        } catch (Exception e) {
            Log.e("Error", e.toString());
        }
        return rootView;
    }

    boolean landscape = false;

    /**
     * Fetches one page and records each item's id and category. If items were shown before, the
     * cursor resets to the newest date and the lists are cleared, so every shown item comes back
     * in one query of adapterItemCount. Otherwise the query continues from lastItemDate with
     * defaultLimit.
     */
    private List<Item> getItems() {

        if (adapterItemCount > 0) {
            defaultLimit = adapterItemCount;
            lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            allIdList.clear();
            allCategoryList.clear();
        }

        newCardList = NewlyAddedRepo.INSTANCE.getJustAddedCardItemList(layoutInflater, defaultLimit, lastItemDate);
        for (Item entry : newCardList) {
            allIdList.add(entry.getId());
            allCategoryList.add(entry.getCategory());
            // After the loop this holds the last returned item's date, which is where the next
            // query starts. An empty result leaves it unchanged.
            lastItemDate = entry.getDateModified();
        }

        return newCardList;
    }


    /**
     * Positions come reverse sorted, so removing the higher ones first keeps the lower positions
     * pointing at the same items.
     */
    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    /**
     * Position to scroll back to after a restore. saveState also falls back to it when the view
     * cannot be read.
     */
    int prevFirstItemVisiblePosition = 0;

    /**
     * Paging cursor shared by getItems and loadMoreListView.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;

    /**
     * Loads and appends one page at the current page size.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Filled by doInBackground on the worker thread and read in onPostExecute on the UI
         * thread.
         */
        List<Item> loadedCards;

        @Override
        protected Void doInBackground(Void... params) {
            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page. The adapter and views are updated in onPostExecute.
            loadedCards = NewlyAddedRepo.INSTANCE.getJustAddedCardItemList(layoutInflater, defaultLimit, lastItemDate);
            // Moves the cursor to the last item of this page.
            for (Item entry : loadedCards) {
                lastItemDate = entry.getDateModified();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

                    // Expected total if this page comes back full. For example, 15 shown gives 30,
                    // and a page of 8 leaves 23 < 30, so the check below hides load more.
                    dbCount += defaultLimit;

                    // The first visible position is taken before the new items are added and
                    // restored after, so the view does not jump.
                    int index;
                    newCardList = loadedCards;
                    for (Item entry : newCardList) {
                        allIdList.add(entry.getId());
                        allCategoryList.add(entry.getCategory());
                    }

                    if (landscape) {
                        index = gridView.getFirstVisiblePosition();
                    } else {
                        index = listView.getFirstVisiblePosition();
                    }

                    mGoogleCardsAdapter.addAll(newCardList);
                    adapterItemCount = mGoogleCardsAdapter.getCount();

                    if (landscape) {
                        gridView.setSelection(index);
                    } else {
                        // An offset of 0 puts that item at the top edge of the list.
                        listView.setSelectionFromTop(index, 0);
                    }

            // A page shorter than expected ends paging. The button is hidden and the flag is
            // cleared, so the scroll listener no longer shows it.
            if (adapterItemCount < dbCount) {
                try {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } catch (Exception e) {
                    Log.e("error", "error is : " + e.toString());
                }
            }
            mGoogleCardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each new activity gets a new empty FragmentState, which saveState fills.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    /**
     * Bundle holding the FragmentState under SAVED_BUNDLE_TAG. onDestroyView writes it, and
     * onCreate and onCreateView read it.
     */
    private Bundle savedState = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list and grid references still exist here, so their positions can be read before the
        // fragment waits on the back stack.
        savedState =  saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    /**
     * Stores the item count, the load-more flag and the first visible position of whichever view
     * landscape selects. If reading that view throws, the last restored position is kept instead.
     * fragmentState must be non-null when this runs.
     */
    private Bundle saveState(){
        /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            } else {
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        }catch (Exception e){
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        state.putSerializable("saved_bundle", fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With fragmentState null the view is gone, so the bundle from onDestroyView is passed on.
        // Otherwise that bundle is reused if onDestroyView made it, or state is read fresh from
        // the live view.
        if(fragmentState==null){
            outState.putBundle(SAVED_BUNDLE_TAG,savedState);
        }else {
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }
            // Reset so that a later save after a new view reads fresh state.
            createdStateInDestroyView = false;
            super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Hosts that do not implement onEventListener fail here with a ClassCastException.
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConferenceListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies only when this fragment exits with no animation given. With an empty back stack it
     * slides out right. Otherwise it slides out left only after an item tap or when
     * isRestoredFromBackstack holds.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        if (nextAnim == 0 &&!enter) {

            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nextAnim = R.anim.slide_out_right;
            } else {
                if(animationOn == true || isRestoredFromBackstack()){
                	nextAnim = R.anim.slide_out_left;
                }
            }

            if (nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }

        if (anim != null) {
            // The view is drawn on a hardware layer while the animation runs, and the layer is
            // removed when it ends.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation anim) {
                    // Guarded because the view may already be gone when the animation finishes.
                    try{
                        getView().setLayerType(View.LAYER_TYPE_NONE,null);
                    }catch (Exception e){
                        Log.e("onAnimationEnd error",e.toString());
                    }
                }

                public void onAnimationRepeat(Animation anim) {}

                public void onAnimationStart(Animation anim) {}
            });
        }

        return anim;
    }

    /**
     * True when the back stack is no deeper now than at onCreate. For example, created at depth 2
     * and now at depth 2 or 1 gives true, and depth 3 gives false.
     */
    public boolean isRestoredFromBackstack() {
        return (mBackStackSize >= getFragmentManager().getBackStackEntryCount()) ? true : false;
    }
}
