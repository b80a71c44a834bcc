/*
 * Shows conference cards from EventRepo one page at a time. It uses a GridView when the inflated
 * layout contains the grid, and otherwise a ListView with a header for the empty message and a
 * footer holding the load more button. getItems fills the first screen and the loadMoreListView
 * task appends later pages; both advance the two cursor fields and keep parallel id and category
 * lists that item clicks index into before calling the host activity's onDetailSelected. When the
 * view is destroyed, the shown card count, the load more flag and the first visible position go
 * into a FragmentState, which onCreateView reads back to reload that many cards and scroll to the
 * same place. onCreateAnimation picks an exit slide from back stack depth and whether a card was
 * opened.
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

public class ConferenceFragment extends Fragment implements OnDismissCallback {


    public final static String FROM_GRID_FLAG = "from_grid_flag";
    public final static String ARG_ITEM_NUMBER = "items_number";
    public final static String APPLICATION_PREF = "applicationPref";
    private final static String SAVED_BUNDLE_TAG = "saved_bundle";
    /**
     * Page size for each repository query; once getItems runs with cards already counted it
     * becomes that count, and later load more pages use that size too.
     */
    int defaultLimit = 15;
    /**
     * adapterItemCount mirrors the adapter's count after each fill; preferencesLimit is the count
     * read back from FragmentState.
     */
    int adapterItemCount, preferencesLimit;
    /**
     * Cards expected if every page came back full; it grows by defaultLimit per load, so an
     * adapter count below it means the last page was short and nothing more is left.
     */
    int dbCount = 0;
    boolean landscape;

    /**
     * Cursors holding the creation date and start date of the last card loaded, passed to the next
     * query; they start at AppConstant.IMPOSSIBLE_PAST_DATE and getItems resets them there before
     * a full reload.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    private String category;
    GridView gridView;
    ListView listView;
    Button loadMore, noData;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    /**
     * Kept in the same order as the adapter's cards, so index i here is the card at adapter
     * position i; list view positions are shifted by one for the header.
     */
    ArrayList<Integer> allIdList;
    ArrayList<String> allCategoryList;
    List<GenericCardItem> newCardList;
    LayoutInflater layoutInflater;
    onEventListener mCallback;


    /**
     * loadMoreRequired stays true until a page comes back short or empty; the grid's scroll
     * listener only shows the button while it holds.
     */
    Boolean fromGridFlag = true, loadMoreRequired = true;
    /**
     * Set when a card is clicked, so the exit animation slides out left toward the detail screen.
     */
    boolean animationOn = false;

    /**
     * Back stack entry count when the fragment was created; isRestoredFromBackstack compares
     * against it.
     */
    int mBackStackSize = 0;
    int prevFirstItemVisiblePosition = 0;

    //  fragmentState
    private FragmentState fragmentState;
    /**
     * True between onDestroyView and the next onSaveInstanceState, so that call reuses savedState
     * instead of reading views that are gone.
     */
    private boolean createdStateInDestroyView;
    /**
     * Bundle wrapping the serialized FragmentState; it comes from the saved instance state in
     * onCreate, or from onDestroyView when the instance itself survives on the back stack.
     */
    private Bundle savedState = null;

    /**
     * Implemented by the host activity; onAttach casts it, and clicks pass the card id, its
     * category and a null subcategory.
     */
    public interface onEventListener {
        void onDetailSelected(int position, String mCategory, String mSubCategory);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager.getInstance()
                .initialize(getActivity().getApplicationContext(), R.xml.fonts);

        // Only a recreation from saved instance state gives a bundle here; a return from the back
        // stack keeps the savedState already set by onDestroyView.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }
        // Application context inflater, reused for every repository query that builds card views.
        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        allIdList = new ArrayList<>();
        allCategoryList = new ArrayList<>();
        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setBackgroundDrawable(null);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Conferences");
        actionBar.show();
        animationOn = false;

        // Restoring: reload as many cards as were shown, if any, e.g. 45, so the saved scroll
        // position still exists. dbCount matches it, so a full reload does not hide load more.
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // A saved count of zero leaves loading on; if the reload is still empty, the
            // zero-count branch below turns it off again.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();

            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;

            dbCount = defaultLimit;
            adapterItemCount = defaultLimit;
        } else {
            dbCount = defaultLimit;
        }

        View rootView = inflater.inflate(R.layout.activity_googlecards, container,false);

        try {

            // Only the layout with this grid takes the grid branch, which also sets landscape for
            // saveState and onPostExecute.
            if (rootView.findViewById(R.id.theGrided) != null) {
                landscape = true;
                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
                mGoogleCardsAdapter.addAll(getItems());
                gridView = rootView.findViewById(R.id.theGrided);
                SwingBottomInAnimationAdapter gridViewWithSwingInLeftAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                gridViewWithSwingInLeftAnimationAdapter.setAbsListView(gridView);
                gridViewWithSwingInLeftAnimationAdapter.setInitialDelayMillis(300);
                gridView.setAdapter(gridViewWithSwingInLeftAnimationAdapter);

                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);
                adapterItemCount = mGoogleCardsAdapter.getCount();
                // Restores the saved scroll position after the full reload; it is 0 on a fresh
                // start.
                gridView.setSelection(prevFirstItemVisiblePosition);
                // With dbCount 15: 0 cards shows the empty message, 9 cards hides load more
                // because the first page came back short, and 15 cards leaves the button to the
                // scroll listener.
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("There are no Conferences at this moments.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount < dbCount || loadMoreRequired == false) {

                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                loadMore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Each click starts a new task; the paging state lives in the fragment
                        // fields, not in the task.
                        new loadMoreListView().execute();
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Grid positions have no header, so they index the id and category lists
                        // directly.
                        int idClicked = allIdList.get(position);
                        String category = allCategoryList.get(position);
                        mCallback.onDetailSelected(idClicked, category, null);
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
                        //what is the bottom item that is visible
                        int lastInScreen = firstVisibleItem + visibleItemCount;
                        //is the bottom item visible and more can be loaded ? Show the load more button
                        if (lastInScreen == totalItemCount && loadMoreRequired == true) {
                            loadMore.setVisibility(View.VISIBLE);
                        } else {
                            // Skips the setVisibility call on every scroll callback once the
                            // button is already hidden.
                            if (loadMore.getVisibility() != View.GONE) {
                                loadMore.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {

                listView = rootView.findViewById(R.id.activity_googlecards_listview);
                // Header and footer are inflated without a parent and attached through
                // addHeaderView and addFooterView below.
                View footerView = inflater.inflate(R.layout.list_footer, null);
                loadMore = footerView.findViewById(R.id.loadMore);

                View headerView = inflater.inflate(R.layout.list_header, null);
                noData = headerView.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
                SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                animationAdapter.setInitialDelayMillis(300);
                animationAdapter.setAbsListView(listView);

                // Header and footer are added before setAdapter, which ListView required on older
                // Android versions.
                listView.addHeaderView(headerView);
                listView.addFooterView(footerView);

                listView.setAdapter(animationAdapter);


                // Here the adapter is set first and then filled; the header takes view position 0,
                // so the saved first visible position already counts it.
                mGoogleCardsAdapter.addAll(getItems());
                adapterItemCount = mGoogleCardsAdapter.getCount();
                listView.setSelection(prevFirstItemVisiblePosition);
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
                    public void onClick(View v) {
                        new loadMoreListView().execute();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the header and position size+1 the footer; with 15 cards,
                        // 16 returns here, while 3 opens the card at list index 2.
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }
                        int idClicked = allIdList.get(position - 1);
                        String category = allCategoryList.get(position - 1);
                        mCallback.onDetailSelected(idClicked, category, null);
                        listView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });


                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    int mLastFirstVisibleItem = 0;
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        // Hides the action bar when the first visible item moves down the list and
                        // shows it when it moves back; an unchanged first position leaves the bar
                        // as it is.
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
        } catch (Exception e) {
            // A failure anywhere in setup is logged and the inflated view is still returned,
            // possibly without adapter or listeners.
            Log.e("Error", e.toString());
        }
        return rootView;
    }

    /**
     * Runs one repository query for defaultLimit conference cards past the current cursors,
     * records each card's id and category, and leaves the cursors on the last card. A positive
     * adapterItemCount means a reload of cards already counted: 45 restored sets the limit to 45,
     * resets both cursors and clears the lists so they are rebuilt rather than appended to.
     */
    private List<GenericCardItem> getItems() {

        if (adapterItemCount > 0) {
            lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            defaultLimit = adapterItemCount;
            // The lists are fields of the instance, so a view recreated on the same instance would
            // otherwise keep the previous ids and shift every click.
            allIdList.clear();
            allCategoryList.clear();
        }

        newCardList = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, "conference");
        for (GenericCardItem item : newCardList) {
            allIdList.add(item.getId());
            allCategoryList.add(item.getCategory());
            lastItemDate = item.getDateCreated();  //for remember last date
            lastItemEventDate = item.getStartDate();  //for remember last date
        }
        return newCardList;
    }

    /**
     * Positions arrive in reverse sorted order, so removing 7 before 2 leaves position 2 still
     * pointing at the same card.
     */
    public void onDismiss(AbsListView absListView, int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh FragmentState each time; saveState writes into it and onDestroyView drops it,
        // which onSaveInstanceState takes as the sign that the view is gone.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saved now, while gridView or listView can still report their first visible position.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    /**
     * Records the shown card count as the reload limit, the load more flag and the first visible
     * position, then wraps the FragmentState in a new Bundle under SAVED_BUNDLE_TAG. If reading
     * the position throws, for example because setup failed before the view field was set, the
     * last restored position is kept instead.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            } else {
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        } catch (Exception e) {
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (fragmentState == null) {
            // onDestroyView() has been called, so we use the temporarily saved state.
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            // onSaveInstanceState() must have been called directly. Our fragment has not been destroyed.
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }

        createdStateInDestroyView = false; // ...reset the flag for next time.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement onEventListener; the cast fails here at attach time
            // rather than at the first click.
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConferenceListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);

        // If onCreateAnimator is supposed to be used instead, a resource id has to be returned
        // by this method. Currently, it returns "null" when nextAnim == 0
        if (nextAnim == 0 && !enter) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nextAnim = R.anim.slide_out_right;
            } else if (animationOn || isRestoredFromBackstack()) {
                nextAnim = R.anim.slide_out_left;
            }
            if (nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }

        if (animation != null) {
            // Overwrite the listener to be able to remove the layer type after animation end
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation anim) {
                }

                public void onAnimationRepeat(Animation anim) {
                }

                public void onAnimationEnd(Animation anim) {
                    try {
                        // getView can return null once the view is destroyed, so the reset is
                        // guarded and any failure only logged.
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception e) {
                        Log.e("onAnimationEnd error", e.toString());
                    }
                }
            });
        }
        return animation;
    }

    /**
     * True when the back stack is no deeper than at onCreate; with 1 entry at creation, a current
     * count of 1 or 0 gives true and 2 gives false.
     */
    public boolean isRestoredFromBackstack() {
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
    }

    /**
     * The query runs in doInBackground and moves the cursors, so a second queued load asks for the
     * following page. onPostExecute updates the lists, views and adapter first, so its short-page
     * check sees the new adapterItemCount.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Filled by doInBackground and read only in onPostExecute, which runs after it returns.
         */
        List<GenericCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... unused) {
            // Uses the fragment's current page size and cursors, so the page starts after the last
            // card already loaded.
            loadedCards = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater, defaultLimit, lastItemDate, lastItemEventDate, "conference");
            for (GenericCardItem item : loadedCards) {
                lastItemDate = item.getDateCreated();  //for remember last date
                lastItemEventDate = item.getStartDate();  //for remember last date
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
                    // Advances the expected count by one full page, for example 15 to 30, whatever
                    // this page returned.
                    dbCount = dbCount + defaultLimit;
                    newCardList = loadedCards;
                    for (GenericCardItem item : newCardList) {
                        allIdList.add(item.getId());
                        allCategoryList.add(item.getCategory());
                    }
                    // The first visible position is read before addAll and set again after, so
                    // appending cards keeps the user at the same place.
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

            // With dbCount 30 and 22 cards after adding, the page came back short, so loading
            // stops; 30 cards keeps the button for the next scroll to the end.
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

}
