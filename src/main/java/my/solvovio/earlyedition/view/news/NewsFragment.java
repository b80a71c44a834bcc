/*
 * Shows cards fetched from EventRepo for the fixed category "news". The cards appear in a grid
 * when the inflated layout contains theGrided, and otherwise in a list with a header and a footer.
 * getItems builds the first page and advances a date cursor (lastItemDate, lastItemEventDate). The
 * loadMoreListView task fetches the next page from that cursor and appends it. The load-more
 * button is governed by loadMoreRequired, adapterItemCount and dbCount. The card count, the button
 * flag and the scroll position go into a FragmentState in onDestroyView or onSaveInstanceState,
 * and onCreateView reads them back. Taps pass the card id and category to the host activity
 * through onEventListener.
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

public class NewsFragment extends Fragment implements OnDismissCallback {

    private static final String SAVED_BUNDLE_TAG = "saved_bundle";
    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String FROM_GRID_FLAG = "from_grid_flag";
    /**
     * ATTRIBUTES
     **/
    LayoutInflater mInflater;
    /**
     * Page size passed to the repository. A restored count replaces it, and so does
     * adapterItemCount in getItems, so a view restored with 70 cards then loads further pages of
     * 70.
     */
    int defaultLimit = 55;

    List<GenericCardItem> list;

    /**
     * Total rows requested so far. It starts at defaultLimit and grows by defaultLimit per load,
     * so adapterItemCount >= dbCount means the last query filled its whole page.
     */
    int dbCount = 0;
    Button loadMore;
    Button noData;
    onEventListener mCallback;
    /**
     * Number of cards in the adapter, written back as preferencesLimit by saveState.
     */
    int adapterItemCount;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    Boolean fromGridFlag = true;
    /**
     * Whether the load-more button may appear. It is cleared once a query returns fewer rows than
     * requested or the adapter is empty.
     */
    Boolean loadMoreRequired = true;

    ListView listView;
    GridView gridView;
    boolean animationOn = false;
    /**
     * Parallel to allIdList: entry i holds the category of the card at adapter position i, and the
     * click handlers read both lists.
     */
    ArrayList<String> allCategoryList;
    ArrayList<Integer> allIdList;
    /**
     * Back stack size when the fragment was created, compared in isRestoredFromBackstack.
     */
    int mBackStackSize = 0;
    /**
     * Created date and start date of the last card loaded, passed to the repository so each query
     * continues after it; getItems resets both to this value before reloading from the first row.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    /* For Preference attribute */
    int preferencesLimit;
    /*For ARGUMENT BUNDLE*/
    private String category;

    /**
     * The values saveState writes. It is null between onDestroyView and the next
     * onActivityCreated, and onSaveInstanceState takes that null to mean the view is gone.
     */
    private FragmentState fragmentState;
    /**
     * Set after onDestroyView has stored savedState, so onSaveInstanceState reuses that bundle
     * instead of reading the views again.
     */
    private boolean createdStateInDestroyView;
    int prevFirstItemVisiblePosition = 0;
    /*Tablet purpose*/
    boolean landscape = false;

    public static final String APPLICATION_PREF = "applicationPref";


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NewsFragment() {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);

        // The outer bundle holds the inner savedState bundle under the same tag, and onCreateView
        // takes the FragmentState from that inner bundle.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }

        // This inflater is handed to the repository with every query.
        mInflater = LayoutInflater.from(getActivity().getApplicationContext());

        allIdList = new ArrayList<Integer>();
        allCategoryList = new ArrayList<String>();
        // Back stack count at creation, later compared by isRestoredFromBackstack when picking the
        // exit animation.
        mBackStackSize = getFragmentManager().getBackStackEntryCount();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        getActivity().getWindow().setBackgroundDrawable(null);


        final ActionBar aBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        aBar.setDisplayShowTitleEnabled(true);
        aBar.setTitle("News & Stories");
        aBar.show();



        // Reset on each new view, so only a tap made in this view makes onCreateAnimation choose
        // slide_out_left.
        animationOn = false;

        // On return from the back stack, restore the previous count, if any, into the limit, the
        // expected count and adapterItemCount. getItems() then reloads that many rows. For
        // example, 70 rows before means one query for 70 rows.
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // A saved count of 0 keeps the button eligible even when the saved flag was false.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();

            // With a saved count of 0, defaultLimit stays at 55. dbCount equals defaultLimit, so
            // the first check compares the reloaded count with the number just requested.
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;

            adapterItemCount = preferencesLimit;
        }else {

            // Fresh start: dbCount is 55, the size of the first query.
            dbCount = defaultLimit;   //SET ORIGINAL LIMIT FOR INITIAL
        }



        final View rootView = inflater.inflate(R.layout.activity_googlecards,
                container, false);

        /* Different design for small screen (handphone) and large screen (tablet) */
        try {


            // The grid is chosen only when the inflated layout contains theGrided.
            if (rootView.findViewById(R.id.theGrided) != null) {

                landscape = true;

                /** Check whether current layout is small screen OR large screen **/

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                // getItems also fills allIdList and allCategoryList in adapter order before the
                // grid exists.
                mGoogleCardsAdapter.addAll(getItems());

                gridView = rootView.findViewById(R.id.theGrided);

                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setAbsListView(gridView);
                swingBottomInAnimationAdapter.setInitialDelayMillis(300);

                gridView.setAdapter(swingBottomInAnimationAdapter);
                /**
                 * NO DATA
                 */
                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);


                adapterItemCount = mGoogleCardsAdapter.getCount();




                // Restores the saved scroll position; this is 0 on a fresh start.
                gridView.setSelection(prevFirstItemVisiblePosition);


                // Three outcomes. An empty result shows the no-data text and hides the button. A
                // full page leaves the button to the scroll listener while loadMoreRequired holds.
                // A short page hides it for good; for example 40 rows against a limit of 55 gives
                // 40 < 55.
                if (adapterItemCount == 0) {
                    noData.setVisibility(Button.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(Button.GONE);
                    loadMoreRequired = false;
                } else if (adapterItemCount >= dbCount) {

                    if (loadMoreRequired){

                        // more items may follow, leave the button as it is

                    }else{

                        loadMore.setVisibility(gridView.GONE);
                        loadMoreRequired = false;


                    }
                } else {
                    loadMore.setVisibility(Button.GONE);
                    loadMoreRequired = false;
                }


                loadMore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // Each click starts a new task, so repeated clicks queue several page
                        // loads.
                        new loadMoreListView().execute();
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // The grid has no header, so position indexes both lists directly.
                        int gcID = allIdList.get(position);
                        String category = allCategoryList.get(position);

                        mCallback.onDetailSelected(gcID, category, null);
                        gridView.setItemChecked(position, true);
                        // Makes onCreateAnimation use slide_out_left when this fragment leaves for
                        // the detail view.
                        animationOn = true;
                    }
                });

                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView lw, final int firstVisibleItem,
                                         final int visibleItemCount, final int totalItemCount) {

                        // The button shows only when the last cell is on screen and more rows may
                        // exist. For example, first 50 plus 6 visible gives 56, which equals a
                        // total of 56.
                        int lastInScreen = firstVisibleItem + visibleItemCount;
                        if ((lastInScreen == totalItemCount) && loadMoreRequired) {

                            loadMore.setVisibility(Button.VISIBLE);

                        } else if (loadMore.getVisibility() != Button.GONE) {
                            loadMore.setVisibility(Button.GONE);
                        }

                    }
                });


            }else {

            /*Initialise list view*/
                listView = rootView.findViewById(R.id.activity_googlecards_listview);

                // The footer and header are inflated on their own, so loadMore and noData are
                // looked up in them and not in rootView.
                View footerView = inflater.inflate(R.layout.list_footer, null);
                loadMore = footerView.findViewById(R.id.loadMore);

                View headerView = inflater.inflate(R.layout.list_header, null);
                noData = headerView.findViewById(R.id.noData);


                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());


                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                swingBottomInAnimationAdapter.setInitialDelayMillis(300);
                swingBottomInAnimationAdapter.setAbsListView(listView);

                // The header and footer are added before setAdapter, as older ListView versions
                // require.
                listView.addHeaderView(headerView);
                listView.addFooterView(footerView);


                listView.setAdapter(swingBottomInAnimationAdapter);


                mGoogleCardsAdapter.addAll(getItems());
                adapterItemCount = mGoogleCardsAdapter.getCount();


                listView.setSelection(prevFirstItemVisiblePosition);

                // Same three outcomes as the grid branch, decided with adapterItemCount and
                // dbCount.
                if (adapterItemCount == 0) {

                    noData.setVisibility(Button.VISIBLE);
                    noData.setText("There are no news and stories at this moments.");
                    loadMore.setVisibility(Button.GONE);
                    loadMoreRequired = false;


                } else if (adapterItemCount >= dbCount) {

                    if (loadMoreRequired){
                        // more items may follow, leave the button as it is
                    }else{

                        loadMore.setVisibility(gridView.GONE);
                        loadMoreRequired = false;

                    }

                } else {
                    loadMore.setVisibility(Button.GONE);
                    loadMoreRequired = false;
                }


                loadMore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        new loadMoreListView().execute();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // A tap on the header or footer gives an index of -1 or one past the end
                        // of the lists; the exception is caught and printed.
                        try {

                            // position 0 is the header view
                            int gcID = allIdList.get(position - 1);
                            String category = allCategoryList.get(position - 1);

                            mCallback.onDetailSelected(gcID, category, null);
                            // The raw position, which counts the header, is the one marked as
                            // checked.
                            listView.setItemChecked(position, true);
                            animationOn = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    // Holds the previous first visible position to detect scroll direction. A rise
                    // such as 3 to 5 hides the action bar, and a fall shows it again.
                    int mLastFirstVisibleItem = 0;
                    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }
                    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if(view.getId() == listView.getId()){
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
                            if(currentFirstVisibleItem > mLastFirstVisibleItem) {
                                aBar.hide();

                            } else if(currentFirstVisibleItem < mLastFirstVisibleItem) {
                                aBar.show();
                            }

                            mLastFirstVisibleItem = currentFirstVisibleItem;
                        }
                    }
                });


            }

        } catch (Exception e) {
            // Any setup exception is only logged, and the partly wired view is still returned.
            Log.e("Error", e.toString());
        }

        return rootView;
    }

    /**
     * With cards already counted (a restore), the cursor and lists are reset and the limit is set
     * to that count, so one query returns every card shown before. Otherwise the query continues
     * from the current cursor with defaultLimit.
     */
    private List<GenericCardItem> getItems() {

        //just for update setlimit
        if(adapterItemCount > 0){

            lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;

            defaultLimit = adapterItemCount;
            allIdList.clear();
            allCategoryList.clear();
        }

        list = EventRepo.INSTANCE.getGenericCardItemList(mInflater,defaultLimit,lastItemDate,lastItemEventDate,"news");

        // The cursor ends on the last card returned, so the repository's ordering decides where
        // the next page starts.
        for (GenericCardItem item : list) {
            allIdList.add(item.getId());
            allCategoryList.add(item.getCategory());

            lastItemDate = item.getDateCreated();
            lastItemEventDate = item.getStartDate();
        }

        return list;
    }

    /**
     * The positions arrive in descending order, so removing higher indexes first leaves the lower
     * ones pointing at the same cards.
     */
    @Override public void onDismiss(
            final AbsListView listView,
            final int[] reverseSortedPositions) {
        for (final int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

       // Replaces any FragmentState read in onCreateView with a fresh one; saveState sets each
       // value it later reads back.
       fragmentState = new FragmentState();
       createdStateInDestroyView = false;

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs while gridView or listView is still held, so saveState can read the first visible
        // position.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    /**
     * Inner bundle holding one FragmentState under SAVED_BUNDLE_TAG.
     */
    private Bundle savedState = null; // restored in onCreate(), refreshed in onDestroyView()

    private Bundle saveState() { /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();

        // The card count is saved as the limit. For example, 110 cards shown means the restored
        // view loads 110 in one query.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {

            if (landscape) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            }else{
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        }catch (Exception e){

            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition );
        }

        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);

        return state;
    }

    @Override public void onSaveInstanceState(final Bundle outState) {
        // Three cases: after onDestroyView with fragmentState null, the stored bundle is passed
        // on. With a live view it is also reused if onDestroyView just built it. Otherwise a new
        // one is built from the views.
        if(fragmentState == null) { // view already destroyed, state saved in onDestroyView()
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        }else {

            outState.putBundle(SAVED_BUNDLE_TAG, createdStateInDestroyView ? savedState : saveState());
        }
        // Cleared so a later save with a live view reads the current scroll position again.
        createdStateInDestroyView = false; // restore initial value
        super.onSaveInstanceState(outState);
    }

    /*
	 * Called when the Activity has been attached to the Fragment. It makes
	 * sure that the parent Activity implements onEventListener.
	 */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Both click handlers call mCallback, so a host that does not implement
            // onEventListener fails here at attach time.
            mCallback = (onEventListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConferenceListener");
        }

    }


    /**
     * Container Activity must implement this interface
     * <p/>
     * - onDetailSelected - open details view
     */
    public static interface onEventListener {
        /**
         * Both click handlers in this class pass null as the third argument.
         */
        public void onDetailSelected(int id, String category, String temp);
    }


    @Override
    public void onPause() {
        super.onPause(); //Always call the superclass method first

    }


    /**
     * Fetches the next page off the UI thread and appends it in onPostExecute. loadedCards carries
     * the page between the two threads.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        List<GenericCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... unused) {

            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page. The adapter update runs in onPostExecute, before its count check.
            loadedCards = EventRepo.INSTANCE.getGenericCardItemList(mInflater,defaultLimit,lastItemDate,lastItemEventDate,"news");
            for (GenericCardItem item : loadedCards) {
                lastItemDate = item.getDateCreated();
                lastItemEventDate = item.getStartDate();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

                    // The expected total rises by one page before the check. For example, 55 then
                    // a second page of 30 gives dbCount 110 against 85 cards, so the button is
                    // hidden.
                    dbCount = dbCount + defaultLimit;

                    list = loadedCards;

                    for (GenericCardItem item : list) {
                        allIdList.add(item.getId());
                        allCategoryList.add(item.getCategory());
                    }


                    // The first visible position is captured before the cards are appended, so the
                    // view can be returned to it afterwards.
                    int mLastFirstVisibleItem;
                    if(landscape) {
                        mLastFirstVisibleItem = gridView.getFirstVisiblePosition();
                    }else {
                        mLastFirstVisibleItem = listView.getFirstVisiblePosition();
                    }


                    mGoogleCardsAdapter.addAll(list);
                    adapterItemCount = mGoogleCardsAdapter.getCount();


                    if(landscape){
                        gridView.setSelection(mLastFirstVisibleItem);

                    }else{

                        // An offset of 0 puts the remembered item flush with the top of the list.
                        listView.setSelectionFromTop(mLastFirstVisibleItem, 0);

                    }


            if (adapterItemCount >= dbCount) {
            /* more items may follow, keep the LOAD MORE button */
            } else {
                try {
                    loadMore.setVisibility(Button.GONE);
                    loadMoreRequired = false;
                } catch (Exception e) {
                    Log.e("error", "error is : " + e.toString());
                }

            }


            mGoogleCardsAdapter.notifyDataSetChanged();

        }
    }



    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = super.onCreateAnimation(transit, enter,
                nextAnim);
        // A custom exit animation is chosen only when leaving with no animation given. An empty
        // back stack slides right; a tap in this view or a restored fragment slides left.
        if (nextAnim == 0 && !enter) {
            if(getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0){

                nextAnim = R.anim.slide_out_right;
            }else if (animationOn || isRestoredFromBackstack()) {
                nextAnim = R.anim.slide_out_left;
            }

            if (nextAnim != 0) {
                animation = android.view.animation.AnimationUtils.loadAnimation(
                        getActivity(), nextAnim);

            }
        }
        if (animation != null) {
            // A hardware layer is used while the animation runs and dropped when it ends; any
            // exception there, such as from a view already gone, is only logged.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animationc) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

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
        // True when the current back stack is no deeper than at creation. For example, created at
        // 1 and now 1 gives true, and now 2 gives false.
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();

    }





}
