/*
 * Shows announcement cards from the local EventRepo in pages, in a grid when the layout contains
 * one and in a list with a header and footer otherwise. getItems loads the first page. Each tap on
 * the load-more button runs a loadMoreListView task that fetches the next page. Paging uses
 * lastItemDate, the creation date of the last card loaded, together with defaultLimit as the page
 * size. allIdList and allCategoryList mirror the adapter order so that clicks can be passed to the
 * host through onEventListener. When the view is destroyed, a FragmentState saves the card count,
 * the load-more flag and the scroll position, and the next view reloads that many cards in one
 * query.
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
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.FragmentState;
import my.solvovio.earlyedition.util.GoogleCardsAdapter;
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem;

public class AnnouncementFragment extends Fragment implements OnDismissCallback {


    ListView listView;
    GridView gridView;
    Button noData, loadMore;
    List<AnnouncementCardItem> newCardList;
    /**
     * Page size. After a restore it becomes the earlier card count, so later pages use that larger
     * size as well.
     */
    int defaultLimit = 15;
    /**
     * Number of cards expected if every page came back full; once the adapter holds fewer than
     * this, no more pages exist.
     */
    int  dbCount =0;
    /**
     * Cards currently in the adapter. It is saved as preferencesLimit, and when it is non-zero
     * getItems reloads from the start.
     */
    int adapterItemCount, preferencesLimit;
    /**
     * Indexed like the adapter: entry i belongs to the card at adapter position i.
     */
    ArrayList<Integer> allIdList;
    ArrayList<String> allCategoryList;
    /**
     * loadMoreRequired decides whether the load-more button may appear; it is turned off for good
     * once a short page arrives.
     */
    Boolean fromGridFlag = true, loadMoreRequired = true;
    /**
     * Set by an item click; onCreateAnimation then chooses the slide-left exit.
     */
    boolean animationOn = false;


    private GoogleCardsAdapter mGoogleCardsAdapter;
    /**
     * The host activity, set in onAttach, which receives detail and jump requests.
     */
    onEventListener mCallback;

    private FragmentState fragmentState;
    /**
     * True while savedState was built in onDestroyView from views that no longer exist;
     * onSaveInstanceState then reuses that bundle.
     */
    private boolean createdStateInDestroyView;
    private Bundle savedState = null;
    private static final String SAVED_BUNDLE_TAG = "saved_bundle";

    public static final String APPLICATION_PREF = "applicationPref";

    public static final String ARG_ITEM_NUMBER = "items_number";
    public static final String FROM_GRID_FLAG = "from_grid_flag";

    LayoutInflater layoutInflater;

    /**
     * Back stack depth when the fragment was created; isRestoredFromBackstack compares against it.
     */
    int mBackStackSize = 0;
    /**
     * Paging cursor passed to the repository. getItems resets it to
     * AppConstant.IMPOSSIBLE_FUTURE_DATE whenever it reloads from the start.
     */
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    int prevFirstItemVisiblePosition = 0;

    /**
     * True when the inflated layout contains the grid; onPostExecute and saveState use it to
     * choose between gridView and listView.
     */
    boolean landscape = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        // This nested bundle is the one that onSaveInstanceState stored; onCreateView reads it.
        if (savedInstanceState != null)
            savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);


        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        allIdList = new ArrayList<>();
        allCategoryList = new ArrayList<>();
        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);
        ActionBar mActionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        mActionBar.show();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("Announcements");
        animationOn = false;

        // Example: if 40 cards were shown before, preferencesLimit, defaultLimit, dbCount and
        // adapterItemCount all become 40, so getItems refetches 40 cards from the start in one
        // query.
        if (savedState != null) {
            fragmentState = (FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
            preferencesLimit = fragmentState.getPreferencesLimit();
            // A saved count of 0 allows load-more again; if the reload is still empty, the zero
            // check below turns it off.
            loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
            prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();

            //set limit to preferences limit, if any, so all items will loaded
            defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
            dbCount = defaultLimit;
            adapterItemCount = preferencesLimit;
        } else {
            // With dbCount equal to the limit, a first page shorter than the limit turns load-more
            // off.
            dbCount = defaultLimit;
        }

        View rootView = inflater.inflate(R.layout.activity_googlecards, container, false);


        try {

            //detecting if view is gridView or listView by detecting the object id
            if (rootView.findViewById(R.id.theGrided)!=null) {
                landscape = true;
                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
                mGoogleCardsAdapter.addAll(getItems());

                gridView = rootView.findViewById(R.id.theGrided);

                SwingBottomInAnimationAdapter adapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                adapter.setAbsListView(gridView);
                // Cards swing in from the bottom, starting 300 ms after the first one appears.
                adapter.setInitialDelayMillis(300);
                gridView.setAdapter(adapter);

                noData = rootView.findViewById(R.id.noData);
                loadMore = rootView.findViewById(R.id.loadMore);

                adapterItemCount = mGoogleCardsAdapter.getCount();

                gridView.setSelection(prevFirstItemVisiblePosition);

                //check if there is no record
                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(R.string.no_record_categories);
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                else if(adapterItemCount < dbCount  || !loadMoreRequired) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new loadMoreListView().execute();

                    }
                });


                //attach listener to the adapter to know the click position of a listView item for displaying specific details
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                        // The grid has no header, so the position indexes the lists directly.
                        int announcementId = allIdList.get(position);
                        String category = allCategoryList.get(position);

                        // Cards in this category go to the host's jumpActivity with code 18
                        // instead of the detail callback.
                        if("MyCourseAnnouncement".equals(category)){
                            mCallback.jumpActivity(18);
                        }else{
                            mCallback.onDetailSelected(announcementId, category, null);

                        }
                        gridView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });
                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        // Example: first visible 10, visible 5, total 15 gives 15 == 15, so the
                        // bottom is reached and the button shows if more pages may exist.
                        if(firstVisibleItem + visibleItemCount == totalItemCount && loadMoreRequired) {
                            loadMore.setVisibility(View.VISIBLE);
                        }
                        else if (loadMore.getVisibility() != View.GONE)
                            loadMore.setVisibility(View.GONE);



                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }
                });



            } else {
                listView = rootView.findViewById(R.id.activity_googlecards_listview);
                View loadMoreView = inflater.inflate(R.layout.list_footer, null);
                loadMore = loadMoreView.findViewById(R.id.loadMore);

                View headerView = inflater.inflate(R.layout.list_header, null);
                noData = headerView.findViewById(R.id.noData);

                mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());

                SwingBottomInAnimationAdapter adapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
                adapter.setInitialDelayMillis(300);
                adapter.setAbsListView(listView);
                // The header and footer are added before setAdapter, as ListView requires on older
                // platform versions. Position 0 is then the header and the last position is the
                // footer.
                listView.addHeaderView(headerView);
                listView.addFooterView(loadMoreView);

                listView.setAdapter(adapter);
                mGoogleCardsAdapter.addAll(getItems());


                adapterItemCount = mGoogleCardsAdapter.getCount();

                // get list item position back to previous position
                listView.setSelection(prevFirstItemVisiblePosition);

                if (adapterItemCount == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("There are no Announcements at this moments.");
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }
                else if (adapterItemCount < dbCount || !loadMoreRequired) {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }

                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new loadMoreListView().execute();
                    }
                });



                //attach listener to the adapter to know the click position of a listView item for displaying specific details
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, final View view, int position, long id) {

                        // Position 0 is the header and positions past the cards belong to the
                        // footer; both are ignored. Example: position 3 maps to list index 2.
                        if (position < 1 || position > allIdList.size()) {
                            return;
                        }
                        int announcementId = allIdList.get(position - 1);
                        String category = allCategoryList.get(position - 1);

                        if("MyCourseAnnouncement".equals(category)){
                            mCallback.jumpActivity(18);
                        }else{
                            mCallback.onDetailSelected(announcementId, category, null);
                        }
                        // setItemChecked takes the raw list position, which includes the header.
                        listView.setItemChecked(position, true);
                        animationOn = true;
                    }
                });
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    private int mLastFirstVisibleItem = 0;
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        // Hides the action bar while scrolling down and shows it while scrolling
                        // up, by comparing the first visible position with the value from the
                        // previous event.
                        if(view.getId() == listView.getId()){
                            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                            if(currentFirstVisibleItem > this.mLastFirstVisibleItem){
                                mActionBar.hide();
                            }else if(currentFirstVisibleItem < this.mLastFirstVisibleItem){
                                mActionBar.show();
                            }

                            this.mLastFirstVisibleItem = currentFirstVisibleItem;
                        }
                    }

                });

            }

        } catch (Exception e) {
            // Any setup error is only logged, so a partly wired view is still returned.
            Log.e("Error", e.toString());
        }

        return rootView;
    }



    /**
     * When the adapter already holds cards, resets the cursor, clears the id lists and fetches
     * adapterItemCount cards from the start in one query. Otherwise it fetches defaultLimit cards
     * after lastItemDate. The ids and categories are appended in the returned order.
     */
    private List<AnnouncementCardItem> getItems() {

        if (adapterItemCount > 0) {
            lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
            defaultLimit = adapterItemCount;
            allIdList.clear();
            allCategoryList.clear();
        }

        newCardList = EventRepo.INSTANCE.getAnnouncementCardItemList(layoutInflater, defaultLimit, lastItemDate);

        for (AnnouncementCardItem card : newCardList) {
            allIdList.add(card.getId());
            allCategoryList.add(card.getCategory());
            // After the loop the cursor holds the date of the last card in the returned order,
            // which is where the next page starts.
            lastItemDate = card.getDateCreated();
        }
        return newCardList;
    }



    @Override
    public void onDismiss(AbsListView absListView, int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            mGoogleCardsAdapter.remove(position);
        }
    }


    /**
     * An AsyncTask class to load the next announcements from the local repository and append them to the list
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        /**
         * Filled on the background thread and read in onPostExecute on the main thread.
         */
        List<AnnouncementCardItem> loadedCards;

        @Override
        protected Void doInBackground(Void... unused) {

            // The query runs here and moves the cursor, so a second queued load asks for the
            // following page. The lists and views are updated in onPostExecute.
            loadedCards = EventRepo.INSTANCE.getAnnouncementCardItemList(layoutInflater, defaultLimit, lastItemDate);
            for (AnnouncementCardItem card : loadedCards) {
                lastItemDate = card.getDateCreated();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

                    // One more page of defaultLimit is now expected. If fewer arrive, the check
                    // below turns load-more off.
                    dbCount += defaultLimit;

                    newCardList = loadedCards;

                    int lastItemPosition = 0;

                    for (AnnouncementCardItem card : newCardList) {
                        allIdList.add(card.getId());
                        allCategoryList.add(card.getCategory());
                    }

                    // The first visible position is read before addAll and restored afterwards, so
                    // the view stays in place when cards are appended.
                    if(landscape)
                        lastItemPosition = gridView.getFirstVisiblePosition();
                    else
                        lastItemPosition = listView.getFirstVisiblePosition();


                    mGoogleCardsAdapter.addAll(newCardList);

                    adapterItemCount = mGoogleCardsAdapter.getCount();

                    if(landscape)
                        gridView.setSelection(lastItemPosition);
                    else
                        listView.setSelectionFromTop(lastItemPosition, 0);

            if(adapterItemCount < dbCount){
                try {
                    loadMore.setVisibility(View.GONE);
                    loadMoreRequired = false;
                }catch (Exception e){
                    Log.e("error", "error is : " + e.toString());
                }
            }

            mGoogleCardsAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new FragmentState is created with each activity; saveState writes the current values
        // into it.
        fragmentState = new FragmentState();
        createdStateInDestroyView = false;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view fields still reference the old list or grid, so saveState can read the scroll
        // position. fragmentState is then nulled, which makes onSaveInstanceState pass savedState
        // on.
        savedState = saveState();
        createdStateInDestroyView = true;
        fragmentState = null;
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        // The card count is stored as preferencesLimit, and onCreateView uses it as the size of
        // the reload.
        fragmentState.setPreferencesLimit(adapterItemCount);
        fragmentState.setLoadMoreRequired(loadMoreRequired);
        try {
            if(landscape)
                fragmentState.setPrevFirstItemVisiblePosition( gridView.getFirstVisiblePosition());
            else
                fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());

        }catch (Exception e){
            // If the view cannot be read, the position restored earlier is kept.
            fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
        }

        state.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
        return state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When the view is gone, the bundle from onDestroyView is passed on; otherwise a fresh one
        // is built from the live view unless a bundle was already made in onDestroyView.
        if (fragmentState == null) {
            outState.putBundle(SAVED_BUNDLE_TAG, savedState);
        } else {
            outState.putBundle(SAVED_BUNDLE_TAG,
                    createdStateInDestroyView ? savedState : saveState());
        }
        // Cleared so that the next save builds its bundle again.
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
            throw new ClassCastException(activity.toString()
                    + " must implement ConferenceListener");
        }
    }

    /**
     * onDetailSelected receives the announcement id and category (title is passed as null here);
     * jumpActivity receives a request code.
     */
    public interface onEventListener {
        void onDetailSelected(int position, String category, String title);

        void jumpActivity(int requestCode);

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // restoring from backstack if next anim is 0
        // and current enter is false
        if (nextAnim == 0 && !enter) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                nextAnim = R.anim.slide_out_right;
            } else {
                if (animationOn || isRestoredFromBackstack()) {
                    nextAnim = R.anim.slide_out_left;
                }
            }

            if (nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }

        // disable hw acceleration at end of animation
        if (animation != null) {
            // The view uses a hardware layer only while the animation runs; onAnimationEnd resets
            // it, inside a try because getView may be null by then.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}

                @Override public void onAnimationRepeat(Animation animation) {}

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

    // IMPORTANT: make sure to check this in onCreateAnimation()!
    public boolean isRestoredFromBackstack() {
        // Example: created with depth 1 and now at 1 gives true; if another entry was pushed, so
        // the depth is 2, it gives false.
        return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
    }




}
