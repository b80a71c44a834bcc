/*
 * Shows search results for one keyword as cards fetched from NewlyAddedRepo, in a grid when the
 * inflated layout has theGrided and otherwise in a list with a header and a footer. onCreateView
 * loads the first page through getItems into a GoogleCardsAdapter wrapped in a
 * SwingBottomInAnimationAdapter, and each load-more click runs a loadMoreListView task that
 * fetches the page after the last loaded item's dates and appends it. The parallel id and category
 * lists turn a tapped position into the onEventListener callback of the host activity. When the
 * view is destroyed, the item count, load-more flag, first visible position and keyword go into a
 * FragmentState bundle, and the next onCreateView reloads that many items in one query.
 * onCreateAnimation chooses a default slide for the exit transition.
 */
package my.solvovio.earlyedition.view.search;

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
import my.solvovio.earlyedition.repository.local.databaseV2.NewlyAddedRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.Item;

public class SearchFragment extends Fragment implements OnDismissCallback {

    /**
     * Built from the application context in onCreate and passed to every repository query that
     * builds card items.
     */
    LayoutInflater layoutInflater;

    /**
     * The cards on screen, inside the animation adapter; its count is copied into adapterItemCount
     * after each load.
     */
    private GoogleCardsAdapter mGoogleCardsAdapter;
    // default load 15 items
    int defaultLimit = 15, adapterItemCount, preferencesLimit, dbCount = 0;

    /**
     * Card ids in adapter order: index i is grid position i, or list position i + 1 because of the
     * list header.
     */
    ArrayList<Integer> allIdList;

    /**
     * Categories kept in step with allIdList, index for index, so one position reads both.
     */
    ArrayList<String> allCategoryList;
    GridView gridView;
    ListView listView;
    String searchKeyword;
    Button loadMore, noData;

    /**
     * loadMoreRequired becomes false once a page returns fewer items than expected, which hides
     * the load-more button for good.
     */
    Boolean fromGridFlag = true, loadMoreRequired = true;
    // for preference
    public static final String APPLICATION_PREF = "applicationPref";
    /**
     * Created in onActivityCreated and set to null in onDestroyView, so null tells
     * onSaveInstanceState that the view is gone.
     */
    private FragmentState fragmentState;
    onEventListener mCallback;
    public static final String ARG_ITEM_NUMBER = "items_number", FROM_GRID_FLAG = "from_grid_flag";
    /**
     * True while savedState holds a snapshot taken in onDestroyView that has not yet been written
     * out.
     */
    private boolean createdStateInDestroyView;

    // for fragment transition animation
    boolean animationOn = false;
    /**
     * Back stack size when the fragment was created; isRestoredFromBackstack compares the current
     * size with it.
     */
    int mBackStackSize = 0;

    /**
     * Paging cursor: both dates start at IMPOSSIBLE_FUTURE_DATE and are reset to it for a full
     * reload; after a query they hold the last returned item's dates and go back to the repository
     * to fetch the next page.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    /**
     * The last snapshot, either taken in onDestroyView or restored from the instance state;
     * onCreateView reads it.
     */
    private Bundle savedState = null;

    int prevFirstItemVisiblePosition = 0;

    /**
     * The batch most recently returned by getItems or by a load-more task.
     */
    List<Item> newCardList;
    /**
     * True when the grid layout was inflated; saveState and onPostExecute use it to pick gridView
     * or listView.
     */
    boolean landscape = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        if (savedInstanceState != null) {
            // Keeps the bundle written by onSaveInstanceState so that onCreateView can restore the
            // paging state.
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }

        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());

        allIdList = new ArrayList<>();
        allCategoryList = new ArrayList<>();

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments the keyword stays null until a restored snapshot sets it.
            searchKeyword = bundle.getString("keywordLabel", "");
        }

        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setBackgroundDrawable(null);
        // The cast requires an AppCompatActivity host; the list scroll listener also captures this
        // action bar to hide and show it.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Search Result for : " + searchKeyword);
        getActivity().invalidateOptionsMenu();
        // for animation
        animationOn = false;
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // A saved count of 0 means nothing was shown, so load-more is allowed again and the
            // first query uses the default 15.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            searchKeyword = fragmentState.getSearchKeyword();

            // On restore, every count becomes the number of items shown before, if any. One query
            // then reloads them all, and the "fewer than expected" check does not hide the button
            // by mistake.
            defaultLimit = dbCount = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            // A nonzero count makes getItems reset the cursor and query that many items. Example:
            // 30 saved gives defaultLimit 30, dbCount 30 and one query for up to 30 cards, and
            // later pages also ask for 30.
            adapterItemCount = preferencesLimit;
        } else {
            // A fresh start expects a full first page; getting fewer items than this means there
            // is nothing more to load.
            dbCount = defaultLimit;
        }

        View rootView = inflater.inflate(R.layout.activity_googlecards, container, false);

        // If setup throws, the error is logged and the inflated view is returned as it is,
        // possibly half wired.
        try {

            if (rootView.findViewById(R.id.theGrided) != null) {

                // this condition is to avoid bug, this condition is to check is it in the landscape mode
                // or not
                landscape = true;
                // In the grid branch the items are added before the adapter is attached to the
                // grid.
                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                // add animation for items loading
                mGoogleCardsAdapter.addAll(getItems());

                gridView = rootView.findViewById(R.id.theGrided);

                // Cards swing in from the bottom as they first appear, with the first one delayed
                // by 300 ms.
                final SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                animAdapter.setAbsListView(gridView);
                animAdapter.setInitialDelayMillis(300);
                gridView.setAdapter(animAdapter);

                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);

                adapterItemCount = mGoogleCardsAdapter.getCount();

                // Returns to the restored first visible position; on a fresh start this is 0.
                gridView.setSelection(prevFirstItemVisiblePosition);

                // An empty first page shows the not-found text and turns off paging.
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("Search not found.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || loadMoreRequired == false) {
                    // A short first page means the results are exhausted. Example: dbCount 15 but
                    // 9 items returned, 9 < 15, so the button is hidden. A restored false flag
                    // also keeps it hidden.
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Each click starts a new task, so two quick clicks
                                                    // queue two loads and the second one continues from
                                                    // the cursor left by the first.
                                                    new loadMoreListView().execute();
                                                }
                                            }
                );

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid has no header, so the position indexes the parallel lists
                        // directly.
                        int selectedFromList = allIdList.get(position);
                        String category = allCategoryList.get(position);

                        // mCallback was set in onAttach from the host activity.
                        mCallback.onDetailTypeSelected(selectedFromList, category);
                        gridView.setItemChecked(position, true);

                        // Marks that the fragment is leaving because a card was opened, so
                        // onCreateAnimation slides it out to the left.
                        animationOn = true;
                    }
                });

                // In the grid, the button shows only while the last item is in view and paging is
                // still allowed. Example: first visible 10 plus 5 visible equals 15 total, so it
                // shows.
                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // show the button only at the end and while more items can be loaded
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
                // In the list, the load-more button sits in a footer and the not-found text in a
                // header, both inflated without a parent.
                listView = rootView.findViewById(R.id.activity_googlecards_listview);
                View footer = inflater.inflate(R.layout.list_footer, null);
                loadMore = footer.findViewById(R.id.loadMore);

                View header = inflater.inflate(R.layout.list_header, null);
                noData = header.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                // add animation for items loading
                final SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                animAdapter.setInitialDelayMillis(300);
                animAdapter.setAbsListView(listView);
                // Header and footer are added before setAdapter so the list wraps the adapter with
                // them.
                listView.addHeaderView(header);
                listView.addFooterView(footer);
                listView.setAdapter(animAdapter);
                // Here the items are added after the adapter is attached to the list.
                mGoogleCardsAdapter.addAll(getItems());

                adapterItemCount = mGoogleCardsAdapter.getCount();

                listView.setSelection(prevFirstItemVisiblePosition);

                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("Search not found.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || loadMoreRequired == false) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                // Same load-more task as in the grid branch.
                loadMore.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    new loadMoreListView().execute();
                                                }
                                            }
                );

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Ignores the header at position 0 and the footer after the last card.
                        // Example: with 15 cards, position 16 is the footer and returns early,
                        // while position 1 maps to index 0.
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }
                        int selectedFromList = allIdList.get(position - 1);
                        String category = allCategoryList.get(position - 1);

                        mCallback.onDetailTypeSelected(selectedFromList, category);
                        listView.setItemChecked(position, true);

                        animationOn = true;
                    }
                });

                // Unlike the grid listener, this one leaves the load-more button alone and only
                // hides or shows the action bar.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    // First visible position seen at the previous callback, used to tell the
                    // scroll direction.
                    int mLastFirstVisibleItem = 0;

                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        if (view.getId() == listView.getId()) {
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                            // Scrolling down, where the first visible position grows, hides the
                            // bar; scrolling up shows it; the same position changes nothing.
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

    /**
     * On the first load it uses the cursor and defaultLimit. When items were already shown (a
     * restore), it resets the cursor, clears the id and category lists and asks for that many
     * items, rebuilding everything in one query.
     */
    private List<Item> getItems() {
        // check is the first item or not, if it is not the first one
        // just clear all the adapter items and re-add it back.
        if (adapterItemCount > 0) {
            lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            defaultLimit = adapterItemCount;
            allIdList.clear();
            allCategoryList.clear();
        }

        // Asks for up to defaultLimit cards matching the keyword, starting after the cursor dates.
        List<Item> cardList = NewlyAddedRepo.INSTANCE.getSearchGenericCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, searchKeyword);

        // remember ids, categories and the last item's dates for paging
        for (Item itemInfo : cardList) {

            // Records the id and category in adapter order so item clicks can map positions back
            // to cards.
            allIdList.add(Integer.valueOf(itemInfo.getId()));
            allCategoryList.add(itemInfo.getCategory());

            // After the loop the cursor holds the last card's dates; on an empty result it is left
            // unchanged.
            lastItemDate = itemInfo.getDateCreated();
            lastItemEventDate = itemInfo.getStartDate();
        }

        newCardList = cardList;
        return newCardList;
    }

    /**
     * Positions come sorted from highest to lowest, so removing one does not shift the positions
     * still to be removed.
     */
    public void onDismiss(final AbsListView listView, final int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh state object for each created view; saveState writes into it.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes the snapshot while the list or grid field still answers getFirstVisiblePosition,
        // then marks that the view is gone.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    private Bundle saveState() {
        Bundle state = new Bundle();

        // The number of cards shown is stored as the limit for the one-query reload on restore.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);

        try {
            // If reading the position throws, the last known position is kept.
            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            } else {
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        } catch (Exception e) {
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }

        fragmentState.setSearchKeyword(searchKeyword);

        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // When the view is gone, the snapshot from onDestroyView is used, which may be null if
        // there was none. Otherwise the snapshot is reused if it was already taken, or a new one
        // is built.
        if (fragmentState == null) {
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }

        // Resets the flag so that a later save builds a current snapshot.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement onEventListener; otherwise attaching fails with a
            // ClassCastException.
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConferenceListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // create animation custom
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // A default is chosen only when no custom animation was given and the fragment is leaving.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // if the custom animation not found, set default
        if (nextAnim == 0) {

            if (enter == false) {
                // With an empty back stack it slides out to the right. Otherwise it slides left if
                // a card was opened or the back stack has not grown since creation. In all other
                // cases the animation from super is kept.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    nextAnim = R.anim.slide_out_right;
                } else if (animationOn || isRestoredFromBackstack()) {
                    nextAnim = R.anim.slide_out_left;
                }

                if (nextAnim != 0) {
                    anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                }
            }
        }

        // The view renders on a hardware layer during the animation, and onAnimationEnd turns the
        // layer off; if the view is gone by then, the exception is logged.
        if (anim != null) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    try {

                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception e) {
                        Log.e("onAnimationEnd error", e.toString());
                    }

                }
            });
        }

        return anim;
    }

    /**
     * True when the back stack is no larger than at creation. Example: created with 1 entry, now 1
     * gives true; now 2 gives false.
     */
    public boolean isRestoredFromBackstack() {
        return (mBackStackSize >= getFragmentManager().getBackStackEntryCount());
    }

    /**
     * The host activity receives the id and category of the tapped card.
     */
    public interface onEventListener {
        public void onDetailTypeSelected(int selectedTypeId, String category);
    }

    /**
     * The query runs in doInBackground and moves the cursor, so a second queued load asks for the
     * following page. onPostExecute updates the lists, the adapter, adapterItemCount and dbCount
     * before it compares them.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Page fetched in the background and read by onPostExecute on the main thread.
         */
        List<Item> loadedCards;

        @Override
        protected Void doInBackground(final Void... params) {

            // Uses the current page size and cursor; the loop below advances the cursor to this
            // page's last card.
            loadedCards = NewlyAddedRepo.INSTANCE.getSearchGenericCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, searchKeyword);
            for (Item cardItem : loadedCards) {
                lastItemDate = cardItem.getDateCreated();
                lastItemEventDate = cardItem.getStartDate();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
                    // Expected total after this page. For example, 15 shown becomes 30 expected;
                    // if only 8 more arrive, 23 < 30 and the check below hides the button.
                    dbCount += defaultLimit;
                    // The new cards are appended to the parallel lists in the same order as they
                    // are added to the adapter.
                    newCardList = loadedCards;

                    for (Item cardItem : newCardList) {

                        allIdList.add(Integer.valueOf(cardItem.getId()));
                        allCategoryList.add(cardItem.getCategory());
                    }

                    // The first visible position is captured before addAll and reapplied after it,
                    // so the view does not jump when cards are appended.
                    int firstVisiblePosition;

                    if (landscape) {
                        firstVisiblePosition = gridView.getFirstVisiblePosition();
                    } else {
                        firstVisiblePosition = listView.getFirstVisiblePosition();
                    }

                    mGoogleCardsAdapter.addAll(newCardList);

                    // The new count is compared with dbCount below to decide whether another page
                    // can exist.
                    adapterItemCount = mGoogleCardsAdapter.getCount();

                    if (landscape) {
                        gridView.setSelection(firstVisiblePosition);
                    } else {
                        // An offset of 0 puts that item's top at the top edge of the list.
                        listView.setSelectionFromTop(firstVisiblePosition, 0);
                    }

            // this portion is used to check is the item count less than expected or not, if it is less than the expected number
            // mean, the items are fully loaded and we should just disable the button
            if (adapterItemCount < dbCount) {
                // A short page turns off paging; any exception while hiding the button is logged.
                try {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } catch (Exception ex) {
                    Log.e("error", "error is : " + ex.toString());
                }
            }

            // update list view instead of recreate it
            mGoogleCardsAdapter.notifyDataSetChanged();
        }
    }
}
