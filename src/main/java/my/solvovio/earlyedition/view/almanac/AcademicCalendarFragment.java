/*
 * Shows academic calendar event cards from AcademicCalendarRepo in pages, either in a grid (when
 * the inflated layout contains one) or in a list with a header and a footer. getItems fetches the
 * first page, and each load-more press runs an AsyncTask that fetches the next page. Both move a
 * shared cursor made of the last card's creation and start dates, and both append to allIdList,
 * which mirrors adapter order so a tapped position maps to the id sent to the host's
 * onEventListener. dbCount holds the row total expected if every page were full, and load-more is
 * turned off as soon as the adapter holds fewer. When the view is destroyed, the row count,
 * load-more flag and scroll position go into a FragmentState bundle, and the next onCreateView
 * reloads that many rows in one query and scrolls back.
 */
package my.solvovio.earlyedition.view.almanac;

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
import androidx.fragment.app.FragmentManager;

import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.EventCardItem;

public class AcademicCalendarFragment extends Fragment implements OnDismissCallback {
    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String APPLICATION_PREF = "applicationPref";
    public static final String FROM_GRID_FLAG = "from_grid_flag";
    /**
     * One adapter serves both layouts; it is wrapped in a SwingBottomInAnimationAdapter before
     * being attached to the grid or list.
     */
    private GoogleCardsAdapter mGoogleCardsAdapter;
    onEventListener mCallback;
    GridView gridView;
    Button loadMore;
    ListView listView;
    Button noData;
    /**
     * Rows currently in the adapter. A non-zero value when getItems runs makes it reload from the
     * start with this many rows.
     */
    int adapterItemCount;
    int preferencesLimit;
    /**
     * Rows asked for per query. After a restore it becomes the old row count, so later pages are
     * that size too.
     */
    int defaultLimit = 15;
    /**
     * Card ids in the same order as the adapter rows, so a click position can be turned into an
     * id.
     */
    ArrayList<Integer> allIdList;
    /**
     * Rows the adapter would hold if every page so far came back full. It starts at one page and
     * grows by defaultLimit per load-more.
     */
    int dbCount = 0;
    LayoutInflater layoutInflater;
    List<EventCardItem> newCardList;
    /**
     * Whether more rows may exist. It gates the grid's scroll listener and is set false once a
     * page comes back short.
     */
    Boolean loadMoreRequired;
    boolean animationOn = false;
    /**
     * Back stack size when this fragment was created, compared later by isRestoredFromBackstack.
     */
    int mBackStackSize = 0;
    /**
     * Paging cursor: the creation and start dates of the last card loaded. It starts at the
     * impossible past date so the first query begins at the first row.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Boolean fromGridFlag;
    int prevFirstItemVisiblePosition = 0;
    /**
     * Set when the layout has the grid. Later code uses it to pick which view to read and scroll.
     */
    boolean landscape = false;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    private FragmentState fragmentState;
    private boolean createdStateInDestroyView;
    /**
     * The bundle built by saveState, kept while the view is gone and handed back by
     * onSaveInstanceState.
     */
    private Bundle savedState = null;

    public AcademicCalendarFragment() {
        // Load-more starts enabled until a short page says otherwise.
        loadMoreRequired = fromGridFlag = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager.getInstance().initialize(
                getActivity().getApplicationContext(), R.xml.fonts);

        // After the system recreates the fragment, the nested bundle written by
        // onSaveInstanceState is taken back here.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }

        layoutInflater = LayoutInflater.from(getActivity()
                .getApplicationContext());

        allIdList = new ArrayList<Integer>();
        final FragmentManager fm = getFragmentManager();
        // Recorded once, so a later equal or smaller back stack means nothing was pushed on top of
        // this fragment.
        mBackStackSize = fm.getBackStackEntryCount();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);

        ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setTitle("Academic Calendar");
        animationOn = false;

        // On return from the back stack, reload everything shown before in one query. The page
        // size, dbCount and adapterItemCount all become the old count, if any, so the short-page
        // check below starts out consistent. For example, after two pages of 15 the query asks
        // for 30.
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);

            preferencesLimit = fragmentState.getPreferencesLimit();
            // If no rows were shown before, load-more is enabled again; an empty reload then turns
            // it off anyway.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;
            adapterItemCount = preferencesLimit;
        } else {
            dbCount = defaultLimit;
        }

        View rootView = inflater.inflate(R.layout.activity_googlecards,
                container, false);

        try {
            // The layout decides the mode: only a layout variant that contains theGrided gets the
            // grid branch.
            if (rootView.findViewById(R.id.theGrided) != null) {
                landscape = true;

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity()
                        .getApplicationContext());
                mGoogleCardsAdapter.addAll(getItems());
                gridView = rootView.findViewById(R.id.theGrided);
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
                        mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setAbsListView(gridView);

                swingBottomInAnimationAdapter.setInitialDelayMillis(300);
                gridView.setAdapter(swingBottomInAnimationAdapter);

                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);
                adapterItemCount = mGoogleCardsAdapter.getCount();

                gridView.setSelection(prevFirstItemVisiblePosition);

                // An empty first query shows the message and disables load-more for good.
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("There are no Academic Calendar at this moments.");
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
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,
                                            int position, long id) {
                        // Grid positions have no header, so they index allIdList directly.
                        final int itemId = allIdList.get(position);
                        mCallback.onAcademicCalendarDetailSelected(itemId);
                        gridView.setItemChecked(position, true);
                        // Marks that an item was opened, so onCreateAnimation slides left when
                        // this fragment leaves.
                        animationOn = true;
                    }
                });

                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        // The button shows only at the bottom. For example, first visible 10 plus
                        // 5 visible gives 15, which equals a total of 15.
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount && loadMoreRequired) {
                            loadMore.setVisibility(View.VISIBLE);
                        } else {
                            if (loadMore.getVisibility() != View.GONE)
                                loadMore.setVisibility(View.GONE);
                        }
                    }

                });
            } else {
                // In the list, the button lives in the footer and the empty message in the header,
                // so no scroll logic is needed to reveal the button.
                listView = rootView.findViewById(R.id.activity_googlecards_listview);

                View footer = inflater.inflate(R.layout.list_footer, null);
                loadMore = footer.findViewById(R.id.loadMore);

                View header = inflater.inflate(R.layout.list_header, null);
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
                    noData.setText("There are no Academic Calendar at this moments.");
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

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        try {
                            // Skip the header row
                            position--;
                            final int itemId = allIdList.get(position);
                            mCallback.onAcademicCalendarDetailSelected(itemId);
                            // The checked state uses the ListView position, which counts the
                            // header, hence the +1.
                            listView.setItemChecked(position + 1, true);
                            animationOn = true;
                        } catch (Exception e) {
                            // Taps outside the cards land here. The header gives index -1, and the
                            // footer gives an index one past the last id, so allIdList.get throws.
                            Log.e("acadcalfrag line 290:",e.toString());
                        }
                    }
                });

                listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    // Remembered per listener so each scroll callback can compare with the
                    // previous first row.
                    int mLastFirstVisibleItem = 0;

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        if (view.getId() == listView.getId()) {
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                            // Scrolling down hides the action bar and scrolling up shows it; no
                            // change in the first row leaves it as is.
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
            // Any failure while wiring the views is logged, and the view is still returned.
            Log.e("Error",e.toString());
        }

        return rootView;
    }

    /**
     * Runs one query of defaultLimit rows after the cursor and records each card's id. It leaves
     * the cursor on the last card returned, so the next load-more continues from there.
     */
    private List<EventCardItem> getItems() {

        // On a restore the cursor still points past the old rows. Resetting it and clearing the
        // ids makes one query reload all of them. For example, 30 rows shown before gives a query
        // for 30 from the start.
        if (adapterItemCount > 0) {
            lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;

            defaultLimit = adapterItemCount;

            allIdList.clear();
        }

        newCardList = AcademicCalendarRepo.INSTANCE.getAcademicCalendarCardItemList(layoutInflater,
                defaultLimit, lastItemDate, lastItemEventDate);

        // The cursor ends on the last card; an empty result leaves it unchanged.
        for (EventCardItem card : newCardList) {
            allIdList.add(card.getId());
            lastItemDate = card.getDateCreated();
            lastItemEventDate = card.getStartDate();
        }
        return newCardList;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        // Removal follows the array's order. With positions sorted highest first, earlier removals
        // do not shift the positions still to come.
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh FragmentState that saveState fills in, cleared again in onDestroyView.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }

    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Filled on the worker thread and read in onPostExecute on the main thread.
         */
        List<EventCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... arg0) {

            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page. The adapter and views are updated in onPostExecute.
            loadedCards = AcademicCalendarRepo.INSTANCE.getAcademicCalendarCardItemList(layoutInflater,
                    defaultLimit, lastItemDate, lastItemEventDate);
            for (EventCardItem card : loadedCards) {
                lastItemDate = card.getDateCreated();
                lastItemEventDate = card.getStartDate();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {

                    // The expected total grows by one page of defaultLimit rows per press. The
                    // check below hides the button once the adapter holds fewer rows than this.
                    // For example, 15 rows plus a page of 10 gives 25 < 30.
                    dbCount += defaultLimit;
                    newCardList = loadedCards;

                    // Ids are appended in the same order the cards are added below, keeping
                    // allIdList aligned with the adapter.
                    for (EventCardItem card : newCardList) {
                        allIdList.add(card.getId());
                    }

                    // The first visible row is read before addAll and set again afterwards, so the
                    // new rows do not move the view.
                    int visiblePosition = 0;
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

            // A page shorter than defaultLimit leaves the adapter below dbCount, which ends
            // load-more for good.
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
    public void onDestroyView() {
        super.onDestroyView();
        // State is captured now, while the view fields still point at the old views, because
        // onSaveInstanceState may run after the view is gone.
        savedState = saveState();
        createdStateInDestroyView = true;
        // A null fragmentState tells onSaveInstanceState that the view is gone and savedState must
        // be used.
        fragmentState = null;
    }

    private Bundle saveState() {

        Bundle state = new Bundle();
        // The saved page size is the number of rows shown, so a restore reloads exactly these
        // rows.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            } else {
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        } catch (Exception e) {
            // If the view cannot be read, the position restored last time is kept.
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        // The FragmentState is stored under the same tag inside this bundle, and
        // onSaveInstanceState nests the bundle under that tag again.
        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);

        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With the view destroyed, the bundle from onDestroyView is passed on; otherwise the state
        // is built now unless onDestroyView already built it.
        if (fragmentState == null) {
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }
        // Cleared so the next save builds fresh state unless onDestroyView runs again.
        createdStateInDestroyView = false;

        super.onSaveInstanceState(outState);
    }

    // Container Activity must implement this interface
    public interface onEventListener {
        void onAcademicCalendarDetailSelected(int index);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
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

        // Exit without an explicit animation: pick one ourselves.
        if (nextAnim == 0 && !enter) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // Back stack is empty: slide to the right.
                nextAnim = R.anim.slide_out_right;
            } else if (animationOn || isRestoredFromBackstack()) {
                // Slide to the left if going to another fragment.
                // animationOn flag will allow anims if listview item was
                // selected.
                nextAnim = R.anim.slide_out_left;
            }

            if (nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }

        // Use a hardware layer while animating and reset the layer type
        // to LAYER_TYPE_NONE when the animation ends.
        if (anim != null) {
            // The layer type is reset at the end of the animation. getView() is read again then,
            // and any failure is logged rather than thrown.
            final View view = getView();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception e) {
                        Log.e("onAnimationEnd error",e.toString());
                    }

                }
            });
        }
        return anim;
    }

    /**
     * True when the back stack holds no more entries than at creation. For example, created with 1
     * entry and now at 1 gives true, and now at 2 gives false.
     */
    public boolean isRestoredFromBackstack() {
        final FragmentManager fm = getFragmentManager();
        if (mBackStackSize >= fm.getBackStackEntryCount()) {
            return true;
        }
        return false;
    }
}
