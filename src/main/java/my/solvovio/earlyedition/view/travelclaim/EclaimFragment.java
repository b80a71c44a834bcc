/*
 * Lists travel claims as animated cards in pages read from the local repository, and passes the
 * local id of a tapped claim to the host activity. Paging keeps a cursor, lastItemDate, set to the
 * modified date of the last card read, and each Load more press asks the repository for
 * defaultLimit cards from that cursor. dbCount grows by the page size on each request, so a list
 * shorter than dbCount means the last page was short, and the button is hidden. When the view is
 * destroyed, the card count, load-more flag and scroll position go into a FragmentState bundle,
 * and the next onCreateView reloads that many cards in one query and scrolls back. The exit
 * animation slides left or right, depending on the back stack and whether a card was tapped.
 */
package my.solvovio.earlyedition.view.travelclaim;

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
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.EclaimCardItem;

public class EclaimFragment extends Fragment implements OnDismissCallback {
    /**
     * The last page read; getItems and the load task each replace it.
     */
    List<EclaimCardItem> newCardList;
    /**
     * Built from the application context and handed to every repository query that builds the card
     * list.
     */
    LayoutInflater layoutInflater;
    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String APPLICATION_PREF = "applicationPref";
    public static final String FROM_GRID_FLAG = "from_grid_flag";
    ListView listView;
    GridView gridView;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    Button loadMore, noData;
    /**
     * defaultLimit is the query size. After a restore it becomes the previous item count, if any,
     * so the whole earlier list reloads in one query.
     */
    int defaultLimit = 15, adapterItemCount, preferencesLimit;
    /**
     * Cards expected if every requested page came back full: the page size after the first load,
     * plus the page size on each Load more.
     */
    int dbCount = 0;
    /**
     * loadMoreRequired turns false once a short page or an empty list shows there is nothing more,
     * and it is saved so a restored list keeps the button hidden.
     */
    Boolean loadMoreRequired = true, fromGridFlag = true;
    /**
     * Set when a card is tapped; it makes the exit animation slide left.
     */
    boolean animationOn = false;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    /**
     * Back stack size when this fragment was created, compared in isRestoredFromBackstack.
     */
    int mBackStackSize = 0;
    /**
     * Paging cursor holding the modified date of the last card read; it starts at AppConstant's
     * impossible future date for the first page and is reset to it before a full reload.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    Timestamp lastItemApplyDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    Timestamp lastItemCreateDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    int prevFirstItemVisiblePosition = 0;
    boolean    landscape = false;
    private FragmentState fragmentState;
    /**
     * Local claim ids in adapter order, so list position minus the header row maps to an id.
     */
    ArrayList<String> allIdList;

    /**
     * Kept through onDestroyView while the instance stays on the back stack, and also restored
     * from the saved instance in onCreate; onCreateView reads it to rebuild the list.
     */
    private Bundle savedState = null;
    /**
     * True when savedState was built in onDestroyView, so onSaveInstanceState can reuse it rather
     * than read views that are gone.
     */
    private boolean createdStateInDestroyView;

    /**
     * Implemented by the host activity; receives the local claim id of a tapped card.
     */
    public interface onEventListener {
        void onEclaimDetailSelected(String id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        if (savedInstanceState != null)
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        allIdList = new ArrayList<>();
        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);
        // Set the action bar title

        final ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle("Travel Claims");
        bar.show();
        this.animationOn = false;

        // All three counts take the previous item count, if any, so the reload and the load-more
        // check line up. For example, 45 cards shown before reload as 45, with dbCount set to 45.
        if (savedState != null) {

            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // With no cards saved, load more stays allowed, so the fresh first page decides
            // whether the button shows.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;
            adapterItemCount = preferencesLimit;
        } else {
            dbCount = defaultLimit;
        }

        View myView = inflater.inflate(R.layout.activity_googlecards, container, false);

        try {
            listView = myView.findViewById(R.id.activity_googlecards_listview);

            // Header and footer are inflated without a parent; the header holds the no-data button
            // and the footer the Load more button.
            View footer = inflater.inflate(R.layout.list_footer, null);
            loadMore = footer.findViewById(R.id.loadMore);
            View header = inflater.inflate(R.layout.list_header, null);
            noData = header.findViewById(R.id.noData);
            mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());


            // The swing-in adapter wraps the cards adapter, so cards are added to
            // mGoogleCardsAdapter and animate in with a 300 ms start delay.
            SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
            swingBottomInAnimationAdapter.setInitialDelayMillis(300);
            swingBottomInAnimationAdapter.setAbsListView(listView);
            listView.addHeaderView(header);
            listView.addFooterView(footer);
            listView.setAdapter(swingBottomInAnimationAdapter);
            // After a restore, getItems sees the saved adapterItemCount and reloads that many
            // cards; the count is then replaced with what actually loaded.
            mGoogleCardsAdapter.addAll(getItems());
            adapterItemCount = mGoogleCardsAdapter.getCount();
            listView.setSelection(prevFirstItemVisiblePosition);






            // Example: with page size 15, a load of 15 cards keeps the button; 9 cards is fewer
            // than dbCount 15, so the button hides and no more pages are requested.
            if (adapterItemCount == 0) {
                noData.setVisibility(View.VISIBLE);
                loadMore.setVisibility(View.GONE);
                loadMoreRequired = false;
            } else if (adapterItemCount < dbCount || !loadMoreRequired) {
                loadMore.setVisibility(View.GONE);
                loadMoreRequired = false;
            }

            loadMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    new loadMoreListView().execute();
                }
            });

            /*
             * Card on Click listener
             */
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    // Subtracts one for the header row. allIdList holds local claim row ids in the same
                    // order as the adapter.
                    if (position < 1 || position > allIdList.size()) {
                        return;
                    }
                    String claimId = allIdList.get(position-1);
                    mCallback.onEclaimDetailSelected(claimId);
                    // Marks the row checked and sets animationOn, so leaving for the detail view
                    // slides this list out to the left.
                    listView.setItemChecked(position, true);
                    animationOn = true;
                }
            });



            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                int mLastFirstVisibleItem = 0;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                }


                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (absListView.getId() == listView.getId()) {
                        final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                        // Hides the action bar while the first visible row moves down the list and
                        // shows it when that row moves back up, comparing with the last reported
                        // position.
                        if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                            bar.hide();
                        } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                            bar.show();
                        }
                        mLastFirstVisibleItem = currentFirstVisibleItem;
                    }
                }


            });

        } catch (Exception e) {

            Log.e("Error", e.toString());
        }


        return myView;
    }

    private List<EclaimCardItem> getItems() {

        // A positive count means a reload after restore: the cursors and id list are reset, and
        // the whole previous list is read as one page of that size, which also becomes the size of
        // later pages.
        if (adapterItemCount > 0) {
            lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            lastItemApplyDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            lastItemCreateDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            defaultLimit = adapterItemCount;
            allIdList.clear();
        }
        newCardList = EclaimTravelRepo.INSTANCE.getEclaimCardItemList(layoutInflater, defaultLimit, lastItemDate);
        // Each card read moves the cursor to its modified date, so after the loop lastItemDate
        // marks the last card of this page.
        for(EclaimCardItem item: newCardList)
        {
            allIdList.add(String.valueOf(item.getId()));
            lastItemDate = item.getDateModified();
            lastItemCreateDate = item.getDateCreated();
        }

        return this.newCardList;
    }

    @Override
    public void onDismiss(AbsListView absListView, int[] reverseSortedPositions) {
        // Positions arrive in descending order, so removing one never shifts the positions still
        // to be removed.
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    /**
     * The repository query runs in doInBackground, which also moves the cursor so a second queued
     * load asks for the following page. onPostExecute updates the lists and the adapter first, so
     * the short-page check sees the updated adapterItemCount.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {
        List<EclaimCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... unused) {
            loadedCards = EclaimTravelRepo.INSTANCE.getEclaimCardItemList(layoutInflater, defaultLimit, lastItemDate);
            for(EclaimCardItem item: loadedCards)
            {
                lastItemDate = item.getDateModified();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
                    // Counts the page as requested in full, before the short-page check below.
                    dbCount = dbCount + defaultLimit;
                    newCardList = loadedCards;
                    int firstVisiblePos = 0;
                    for(EclaimCardItem item: newCardList)
                    {
                        allIdList.add(String.valueOf(item.getId()));
                    }

                    // The first visible position is read before addAll and restored after it, so
                    // appending cards does not move the scroll.
                    if (landscape)
                        firstVisiblePos = gridView.getFirstVisiblePosition();
                    else
                        firstVisiblePos = listView.getFirstVisiblePosition();

                    mGoogleCardsAdapter.addAll(newCardList);
                    adapterItemCount = mGoogleCardsAdapter.getCount();

                    if (landscape) {
                        gridView.setSelection(firstVisiblePos);
                    } else
                        listView.setSelectionFromTop(firstVisiblePos, 0);

            // Example: dbCount goes from 15 to 30 and the page returns 8 cards, so 23 is under 30
            // and the button hides.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh FragmentState is made each time the activity is created for this fragment, and
        // the flag clears so the next save reads live views.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // State is taken here while listView still refers to the old list; fragmentState is then
        // dropped, which onSaveInstanceState treats as having no live view.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    private Bundle saveState() { /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();
        // The shown card count becomes the next preferencesLimit, so a restore reloads exactly
        // that many cards.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if (landscape)
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            else
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
        } catch (Exception e) {
            // If reading the view throws, the position from the last restore is kept.
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // With fragmentState null the view is gone, so the bundle already in savedState is stored
        // as it is.
        if (fragmentState == null)
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        else
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        // Cleared so that a later save, after the view is rebuilt, reads the live list again.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }

    onEventListener mCallback;

    // Container Activity must implement this interface
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement onEventListener fails at attach with a
            // ClassCastException naming the activity.
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ConferenceListener");
        }
    }


    @Override
    public void onPause() {

        super.onPause();

    }



    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        // Only an exit with no transaction animation is replaced: an empty back stack slides
        // right, a tapped card or a return from the back stack slides left, and otherwise the
        // default stays.
        if (nextAnim == 0 && !enter) {

            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {

                nextAnim = R.anim.slide_out_right;
            } else if (animationOn || isRestoredFromBackstack()) {
                nextAnim = R.anim.slide_out_left;

            }
            if (nextAnim != 0) {

                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }

        }
        // The view uses a hardware layer while the animation runs, and the layer is dropped in
        // onAnimationEnd.
        if (anim != null) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);


                    } catch (Exception e) {
                        Log.e("onAnimationEnd error", e.toString());
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

        return anim;

    }

    public boolean isRestoredFromBackstack() {
        // True when the back stack is no larger than at creation, such as 1 recorded and 1 now;
        // with 2 now it is false.
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
    }

}
