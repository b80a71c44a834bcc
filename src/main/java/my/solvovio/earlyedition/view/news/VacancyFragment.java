/*
 * Shows vacancy cards from EventRepo, either in a grid (when the inflated layout contains
 * theGrided) or in a list with a header and footer, loading them in pages that continue from the
 * creation and start dates of the last card loaded. The first page is queried on the calling
 * thread inside onCreateView, and the Load More button runs an AsyncTask that fetches and appends
 * the next page. allIdList and allCategoryList grow in step with the adapter, so a click position
 * maps to an id and category handed to the host activity. When the view is destroyed, the loaded
 * count, the Load More flag and the first visible position go into a FragmentState inside a
 * Bundle, and the next onCreateView reloads that many cards from the earliest date. Exit
 * animations run on a hardware layer that is removed when they end.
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

/**
 * Implements OnDismissCallback so that dismissed card positions can be removed from the card
 * adapter.
 */
public class VacancyFragment extends Fragment implements OnDismissCallback{
    public final static String ARG_ITEM_NUMBER = "items_number";
    public final static String FROM_GRID_FLAG = "from_grid_flag";
    public static final String APPLICATION_PREF = "applicationPref";
    /**
     * Used twice: as the key of the inner Bundle in outState, and as the key of the serialized
     * FragmentState inside that Bundle.
     */
    private static final String SAVED_BUNDLE_TAG="saved_bundle";
    /**
     * Card ids in load order; index i matches grid position i, or list position i + 1 because the
     * list header takes position 0.
     */
    ArrayList<Integer> allIdList;
    ArrayList<String> allCategoryList;
    private GoogleCardsAdapter mGoogleCardsAdapter;
    List<GenericCardItem> newCardList;
    Button loadMore;
    Button noData;
    /**
     * Card count after the latest load; saved as the preferences limit, and a value above zero
     * makes getItems reload that many cards from the start.
     */
    int adapterItemCount;
    LayoutInflater layoutInflater;
    GridView gridView;
    ListView listView;
    /**
     * Page size for each repository query; on restore it becomes the saved count, so later pages
     * use that size too.
     */
    int defaultLimit = 15;

    /**
     * Total number of cards the queries so far could have returned; if the adapter holds fewer,
     * the repository ran out, e.g. 15 asked and 9 returned gives 9 < 15 and Load More is hidden.
     */
    int dbCount = 0;
    Boolean fromGridFlag = true;

    /**
     * Takes fromGridFlag's value once at construction, so it starts true, and later changes to
     * fromGridFlag do not reach it.
     */
    Boolean loadMoreRequired=fromGridFlag;


    int preferencesLimit;
    boolean animationOn = false;
    int mBackStackSize = 0;
    /**
     * Query cursor: the start value before any card is loaded and whenever a reload starts over,
     * then the dates of the last loaded card.
     */
    Timestamp lastItemDate=AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate=AppConstant.IMPOSSIBLE_PAST_DATE;
    int prevFirstItemVisiblePosition=0;
    /**
     * True when the grid layout was inflated; later code uses it to choose between gridView and
     * listView.
     */
    boolean landscape = false;
    private String category;
    private FragmentState fragmentState;
    /**
     * Bundle built in onDestroyView or taken from savedInstanceState; onCreateView restores from
     * it when it is non-null.
     */
    private Bundle savedState=null;
    /**
     * True once onDestroyView has stored savedState, telling onSaveInstanceState to reuse that
     * Bundle instead of reading views.
     */
    private boolean createdStateInDestroyView;

    /**
     * The host activity must implement this; onAttach casts the activity to it and fails
     * otherwise.
     */
    public interface onEventListener {
        public void onDetailSelected(int mId,String mCategory, String title);
    }

    onEventListener mCallback;

    /**
     * Public no-argument constructor so the fragment framework can recreate the fragment.
     */
    public VacancyFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        // savedInstanceState is only non-null when the fragment is recreated; the inner Bundle
        // holds the FragmentState.
        if(savedInstanceState!=null) {
            savedState=savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
        }
        // Built from the application context and passed to every repository query, which builds
        // the card items with it.
        layoutInflater = LayoutInflater.from(this.getActivity().getApplicationContext());
        allIdList = new ArrayList<>();
        allCategoryList = new ArrayList<>();
        // Back stack size at creation, compared later by isRestoredFromBackstack.
        mBackStackSize = getFragmentManager().getBackStackEntryCount();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);
        // The cast requires an AppCompatActivity host, and show() requires a non-null support
        // action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Vacancies");
        animationOn = false;

        if(savedState!=null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);

            preferencesLimit=fragmentState.getPreferencesLimit();
            // A saved count of zero forces the flag true, so an empty save cannot keep Load More
            // hidden for good; if the reload is empty again, the empty-result branch below clears
            // it.
            loadMoreRequired=fragmentState.isLoadMoreRequired() || preferencesLimit==0;
            prevFirstItemVisiblePosition=fragmentState.getPrevFirstItemVisiblePosition();
            // Restoring reloads exactly as many items as were shown before, if any. A non-zero
            // adapterItemCount also makes getItems restart from the earliest date and clear the id
            // lists.
            dbCount=defaultLimit=preferencesLimit>0 ? preferencesLimit : defaultLimit;
            adapterItemCount=preferencesLimit;
        }else{
            // First visit: the first page may hold at most defaultLimit cards, 15 unless changed.
            dbCount=defaultLimit;
        }

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_googlecards,container ,false);

        {
            // Any exception here is logged and the partly set-up view is still returned.
            try {
                if (rootView.findViewById(R.id.theGrided) != null) {
                    landscape = true;
                    mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                    mGoogleCardsAdapter.addAll(getItems());
                    gridView = rootView.findViewById(R.id.theGrided);

                    // Wraps the card adapter to animate items sliding in from the bottom, starting
                    // after a 300 ms delay.
                    SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                    animAdapter.setAbsListView(gridView);
                    animAdapter.setInitialDelayMillis(300);
                    gridView.setAdapter(animAdapter);
                    noData=rootView.findViewById(R.id.noData);
                    loadMore = rootView.findViewById(R.id.loadMore);
                    adapterItemCount = mGoogleCardsAdapter.getCount();
                    // Restores the saved scroll position; zero on a first visit.
                    gridView.setSelection(prevFirstItemVisiblePosition);

                    if(adapterItemCount==0){
                        noData.setVisibility(View.VISIBLE);
                        noData.setText(R.string.no_record_categories);
                        loadMore.setVisibility(View.GONE);
                        loadMoreRequired=false;
                    }else {
                        // Hides Load More when the page came back short, e.g. 9 of 15, or when the
                        // restored flag says nothing more is left.
                        if (adapterItemCount < dbCount == true || loadMoreRequired==false) {
                            loadMore.setVisibility(View.GONE);
                            loadMoreRequired=false;
                        }
                    }

                    loadMore.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View clickedView) {
                            new loadMoreListView().execute();

                        }

                    });
                    // Grid positions map straight to indexes of the id and category lists, since
                    // the grid has no header.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view,
                                                int position, long id) {
                            // On click action
                            int currentId = allIdList.get(position);
                            String currentCategory = allCategoryList.get(position);
                            mCallback.onDetailSelected(currentId,currentCategory, null);
                            gridView.setItemChecked(position, true);
                            // Tells onCreateAnimation to slide this fragment out to the left when
                            // it is replaced after a click.
                            animationOn = true;
                        }
                    });
                    gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                            // Shows Load More only while the last item is on screen and more may
                            // exist, e.g. items 12 to 14 visible of 15 gives 12 + 3 == 15.
                            if ((firstVisibleItem + visibleItemCount == totalItemCount)&& loadMoreRequired==true ) {
                                loadMore.setVisibility(View.VISIBLE);
                            } else {
                                // Only calls setVisibility when the button is not already gone.
                                if(loadMore.getVisibility()!=View.GONE) {
                                    loadMore.setVisibility(View.GONE);
                                }
                            }
                        }

                    });
                } else {
                    listView = rootView.findViewById(R.id.activity_googlecards_listview);

                    // Inflated with no parent; in the list layout Load More sits in the footer and
                    // the no-data text in the header, so both scroll with the list.
                    final View footerView = inflater.inflate(R.layout.list_footer, null);
                    loadMore = footerView.findViewById(R.id.loadMore);
                    final View headerView = inflater.inflate(R.layout.list_header, null);
                    noData=headerView.findViewById(R.id.noData);

                    mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
                    SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                    animAdapter.setInitialDelayMillis(300);
                    animAdapter.setAbsListView(listView);
                    // The header takes position 0 and the footer the position after the last card.
                    listView.addHeaderView(headerView);
                    listView.addFooterView(footerView);
                    listView.setAdapter(animAdapter);
                    mGoogleCardsAdapter.addAll(getItems());
                    adapterItemCount = mGoogleCardsAdapter.getCount();
                    listView.setSelection(prevFirstItemVisiblePosition);

                    if(adapterItemCount==0){
                        noData.setVisibility(View.VISIBLE);
                        noData.setText(R.string.no_record_categories);
                        loadMore.setVisibility(View.GONE);
                        loadMoreRequired=false;
                    }else {
                        if (adapterItemCount < dbCount == true || loadMoreRequired==false) {
                            loadMore.setVisibility(View.GONE);
                            loadMoreRequired=false;
                        }
                    }

                    loadMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            new loadMoreListView().execute();

                        }

                    });


                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // On click action; position is offset by the header view
                            if (position < 1 || position > allIdList.size()) {
                                return;
                            }
                            // One is subtracted for the header; the check above drops the header
                            // (0) and the footer (size + 1).
                            int currentId = allIdList.get(position - 1);
                            String currentCategory = allCategoryList.get(position - 1);
                            mCallback.onDetailSelected(currentId,currentCategory, null);
                            // setItemChecked takes the raw list position, header included.
                            listView.setItemChecked(position, true);
                            animationOn = true;

                        }
                    });

                    // Hides the action bar when the first visible position grows and shows it when
                    // it shrinks; mLastFirstVisibleItem belongs to this listener only.
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        int mLastFirstVisibleItem = 0;
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                        }

                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
            } catch (Exception ex) {
                Log.e("Error", ex.toString());

            }
            return rootView;
        }
    }

    /**
     * doInBackground runs the query and moves the shared date cursor off the UI thread;
     * onPostExecute then updates the lists, adapter and button on the UI thread.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void>{
        List<GenericCardItem> loadedCards;

        protected Void doInBackground(Void... unused) {

            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page. The lists and views are updated in onPostExecute.
            loadedCards = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater,defaultLimit,lastItemDate,lastItemEventDate,"vacancy");
            // Leaves the cursor on the last card of this page, so the next query continues after
            // it.
            for(GenericCardItem newCard:loadedCards){
                lastItemDate= newCard.getDateCreated();
                lastItemEventDate= newCard.getStartDate();
            }

            return null;
        }


        protected void onPostExecute(Void unused) {

                    // Grows by the full page size even when fewer cards came back, e.g. dbCount 15
                    // becomes 30, the page adds 7 to 15, and 22 < 30 hides Load More.
                    dbCount = dbCount + defaultLimit;

                    newCardList = loadedCards;
                    // The first visible position is read before addAll and set again afterwards,
                    // so appending does not move the view.
                    int currentFirstVisibleItem=0;

                    for(GenericCardItem newCard:newCardList){
                        allIdList.add(newCard.getId());
                        allCategoryList.add(newCard.getCategory());
                    }

                    if (landscape==true){
                        currentFirstVisibleItem = gridView.getFirstVisiblePosition();
                    }else {
                        currentFirstVisibleItem = listView.getFirstVisiblePosition();
                    }
                    mGoogleCardsAdapter.addAll(newCardList);
                    adapterItemCount = mGoogleCardsAdapter.getCount();

                    if (landscape==true){
                        gridView.setSelection(currentFirstVisibleItem);
                    }else {
                        // An offset of 0 puts the top edge of that item at the top of the list.
                        listView.setSelectionFromTop(currentFirstVisibleItem, 0);
                    }

            if(adapterItemCount < dbCount){
                try{
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired=false;
                }
                catch(Exception ex){
                    Log.e("error", "error is : " + ex.toString());
                }
            }

            // Tells the adapter and its wrapper that the data set changed after the append.
            mGoogleCardsAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Runs the query on the calling thread. When cards were loaded before, it restarts the cursor,
     * sets the page size to that count and clears the id lists to match the new adapter, e.g. 30
     * shown before gives a reload of 30 from the start and later pages of 30.
     */
    private List<GenericCardItem> getItems() {
        if (adapterItemCount>0) {
            lastItemDate=AppConstant.IMPOSSIBLE_PAST_DATE;
            lastItemEventDate=AppConstant.IMPOSSIBLE_PAST_DATE;
            defaultLimit = adapterItemCount;
            allIdList.clear();
            allCategoryList.clear();
        }

        newCardList = EventRepo.INSTANCE.getGenericCardItemList(layoutInflater,defaultLimit,lastItemDate,lastItemEventDate,"vacancy");
        for(GenericCardItem newCard:newCardList){
            allIdList.add(newCard.getId());
            allCategoryList.add(newCard.getCategory());
            lastItemDate= newCard.getDateCreated();
            lastItemEventDate=  newCard.getStartDate();
        }
        return newCardList;
    }

    @Override
    public void onDismiss(final AbsListView listView, final int[] reverseSortedPositions) {
        // Positions arrive in descending order, so removing the higher ones first keeps the lower
        // ones valid, e.g. [5, 2] removes 5 and then 2.
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each time the activity is created a fresh FragmentState is made, which saveState fills
        // when the view is destroyed.
        fragmentState=new FragmentState();
        createdStateInDestroyView = false;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // The state is captured while gridView or listView still refer to the old views; nulling
        // fragmentState afterwards makes onSaveInstanceState use savedState.
        savedState=saveState();
        createdStateInDestroyView=true;
        fragmentState = null;

    }

    /**
     * Needs a non-null fragmentState. It stores the loaded count as the preferences limit, the
     * Load More flag and the first visible position, falling back to the earlier saved position if
     * reading the view throws.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if (landscape==true) {
                fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
            }
            else
            {
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
            }
        } catch (Exception ex) {
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }
        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState (Bundle outState){

        if (fragmentState != null) {
            // With a live view it saves fresh state, unless onDestroyView already stored state, in
            // which case that Bundle is reused.
            outState.putBundle(SAVED_BUNDLE_TAG,createdStateInDestroyView ? savedState : saveState());
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        }
        // Cleared so the next save reads the live state again if the view is rebuilt.
        createdStateInDestroyView=false;
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement onEventListener gets a ClassCastException with a
            // clearer message.
            mCallback = (onEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VacancyListener");
        }
    }



    @Override
    public void onPause() {

        super.onPause();


    }





    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // Only an exit with no animation resource gets a chosen one: slide right when the back
        // stack is empty, otherwise slide left after an item click or when isRestoredFromBackstack
        // is true.
        if (nextAnim == 0 && !enter) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nextAnim = R.anim.slide_out_right;
            }
            else {
                if (animationOn || isRestoredFromBackstack())
                    nextAnim = R.anim.slide_out_left;
            }
            if (nextAnim != 0)
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (animation != null) {
            // getView() must be non-null here; the hardware layer lasts for the animation and the
            // listener removes it at the end.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new AnimationListenerOwner());
        }
        return animation;
    }

    public boolean isRestoredFromBackstack() {
        // True when the back stack has not grown since onCreate, e.g. 2 at creation and 2 now
        // gives true, while 3 now gives false.
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
    }

    class AnimationListenerOwner implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                // Puts the view back to no layer once the exit or enter animation ends; an error,
                // such as the view being gone, is logged.
                getView().setLayerType(View.LAYER_TYPE_NONE, null);
            } catch (Exception ex) {
                Log.e("onAnimationEnd error", ex.toString());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
