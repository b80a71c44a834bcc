/*
 * Shows upcoming events from the local event repository as cards: in a grid when the inflated
 * layout has the grid view, otherwise in a list with a header and a Load More footer. Pages are
 * read with a limit and a cursor made of the last loaded item's creation and start dates. getItems
 * loads the first page and the loadMoreListView task appends the later ones. allIdList and
 * allCategoryList run parallel to the adapter, so a click can pass an event id and category to the
 * host activity. The loaded count, load-more flag and scroll position are kept in a FragmentState
 * bundle across view destruction.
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
import my.solvovio.earlyedition.view.carditem.Item;

public class UpcomingFragment extends Fragment implements OnDismissCallback {

	LayoutInflater layoutInflater;
	private GoogleCardsAdapter mGoogleCardsAdapter;
	
	public static final String FROM_GRID_FLAG = "from_grid_flag";
	public static final String ARG_ITEM_NUMBER = "items_number";
	private static final String SAVED_BUNDLE_TAG = "saved_bundle";
	public static final String APPLICATION_PREF = "applicationPref";
	
	/**
	 * defaultLimit is the page size passed to the repository; dbCount is the total the loaded
	 * items would reach if every page came back full, so a loaded count below it means the data
	 * has run out.
	 */
	int defaultLimit = 15,dbCount=0,preferencesLimit;
	/**
	 * Ids and categories of the loaded items, kept in adapter order so that a click position maps
	 * to an event.
	 */
	ArrayList<String> allIdList, allCategoryList;
	
	private String category;
	
	Button loadMore;
	ListView listView;
	GridView gridView;
	List<Item> newCardList;
	/**
	 * loadMoreRequired stays true while pages come back full; once it is false the Load More
	 * button is kept hidden.
	 */
	Boolean loadMoreRequired = true, fromGridFlag = true;
	int adapterItemCount;
	/**
	 * Set by an item click, so onCreateAnimation picks the left slide-out on exit.
	 */
	boolean animationOn = false;
	Button noData;

	/**
	 * Back stack size at creation, compared against by isRestoredFromBackstack.
	 */
	int mBackStackSize = 0;
	/**
	 * Paging cursor: the creation date and start date of the last loaded item. It starts at
	 * AppConstant.IMPOSSIBLE_PAST_DATE, and getItems resets it there before a reload.
	 */
	Timestamp lastItemDate=AppConstant.IMPOSSIBLE_PAST_DATE;
	Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
	
	int prevFirstItemVisiblePosition = 0;
	boolean landscape = false;
	
	/**
	 * savedState holds the bundle built in onDestroyView or read back in onCreate;
	 * createdStateInDestroyView tells onSaveInstanceState that this bundle is still current.
	 */
	private Bundle savedState = null;
	private boolean createdStateInDestroyView;
	
	private FragmentState fragmentState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Typeface initilization.
		FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Only the nested bundle is kept here; the FragmentState inside it is read later in
			// onCreateView.
			savedState = savedInstanceState.getBundle(SAVED_BUNDLE_TAG);
		}
		layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
		allIdList = new ArrayList<String>();
		allCategoryList = new ArrayList<String>();
		mBackStackSize = getFragmentManager().getBackStackEntryCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Set activity's background color to null.
		getActivity().getWindow().setBackgroundDrawable(null);

		// setup ActionBar for this activity.
		ActionBar actionBar = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("Upcoming");
		actionBar.show();
		animationOn = false;

		// Restore the previous state if it is available.
		if (savedState != null){
			fragmentState=(FragmentState) savedState.getSerializable(SAVED_BUNDLE_TAG);
			preferencesLimit = fragmentState.getPreferencesLimit();
			// With no items saved, loading more is allowed again whatever flag was stored.
			loadMoreRequired = fragmentState.isLoadMoreRequired() || preferencesLimit == 0;
			prevFirstItemVisiblePosition = fragmentState.getPrevFirstItemVisiblePosition();
			// A saved count of 0 keeps the default page size.
			defaultLimit = preferencesLimit > 0 ? preferencesLimit : defaultLimit;
			// The saved item count becomes the page size, the expected total and the adapter
			// count, so getItems reloads every earlier item in one query. Example: 30 saved items
			// give 30 for all three, and each later Load More then asks for 30.
			dbCount=defaultLimit;
			adapterItemCount = defaultLimit;
		} else
			dbCount=defaultLimit;
		
		//gets the orientation
		View rootView = inflater.inflate(R.layout.activity_googlecards, container, false);
		// Any failure while wiring the views is logged, and the root view is still returned as far
		// as it was set up.
		try {
			// Check if we are currently in landscape mode
			if (rootView.findViewById(R.id.theGrided) != null) {
				// landscape also makes saveState and the load-more task use gridView instead of
				// listView.
				landscape = true;
			// Lets go fully landscape.
				mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
				mGoogleCardsAdapter.addAll(getItems());

				gridView = rootView.findViewById(R.id.theGrided);

				SwingBottomInAnimationAdapter swingBottomInAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
				swingBottomInAdapter.setAbsListView(gridView);
				swingBottomInAdapter.setInitialDelayMillis(300);
				gridView.setAdapter(swingBottomInAdapter);

				noData = rootView.findViewById(R.id.noData);
				loadMore = rootView.findViewById(R.id.loadMore);
				adapterItemCount = mGoogleCardsAdapter.getCount();
				gridView.setSelection(prevFirstItemVisiblePosition);
				
				// If no upcoming event is found in the local database.
				if (adapterItemCount == 0) {
					noData.setVisibility(View.VISIBLE);
					noData.setText("There are no Upcoming Events at this moments.");
					loadMore.setVisibility(View.GONE);
					loadMoreRequired = false;
				} else if (adapterItemCount < dbCount) {
					// A page that comes back short means the repository has nothing left. Example:
					// a first page limited to 15 that returns 10 gives 10 < 15, so Load More stays
					// hidden for good.
					loadMore.setVisibility(View.GONE);
					loadMoreRequired = false;
				} else if (!loadMoreRequired) {
					loadMore.setVisibility(View.GONE);
				}
				
				/*
				 * If "Load More" was clicked, another limit is fetch out from
				 * the database.
				 */
				loadMore.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Each click starts a new task; every task reads and advances the same
						// shared cursor fields.
						new loadMoreListView().execute();
					}
				});

				// Handle Item Click.
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
						// Grid positions index allIdList directly because the grid has no header.
						String newsId = allIdList.get(position);
						String category;
						category = allCategoryList.get(position);
						mCallback.onDetailSelected(newsId,category,null);
						gridView.setItemChecked(position, true);
						animationOn = true;
					}
				});
				
				gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
		            public void onScrollStateChanged(AbsListView view, int scrollState) {
		            }

					/**
					 * Checks if the last item in the listView or GridView is visible.
					 * If yes, then display the "Load More".
					 */
		            @Override
		            public void onScroll(AbsListView view, int firstVisibleItem,
		                      int visibleItemCount, int totalItemCount) {
		        
		                // The button shows only when the last item is in view and more pages may
		                // exist; otherwise it is hidden, and visibility is changed only if it is
		                // not already gone.
		                if(((firstVisibleItem + visibleItemCount) == totalItemCount) && loadMoreRequired){
		                    loadMore.setVisibility(View.VISIBLE);
		                } else if(loadMore.getVisibility() != View.GONE){
		                    loadMore.setVisibility(View.GONE);
		                }    
		            }
		        });
				// Portrait mode: set up the list layout.
			} else {

				listView = rootView.findViewById(R.id.activity_googlecards_listview);
				
				View footer = inflater.inflate(R.layout.list_footer,null);
				loadMore = footer.findViewById(R.id.loadMore);
				
				View header = inflater.inflate(R.layout.list_header,null);
				noData = header.findViewById(R.id.noData);
				
				mGoogleCardsAdapter = new GoogleCardsAdapter(getActivity().getApplicationContext());
				SwingBottomInAnimationAdapter swingBottomInAdapter = new SwingBottomInAnimationAdapter(mGoogleCardsAdapter);
				swingBottomInAdapter.setInitialDelayMillis(300);
				swingBottomInAdapter.setAbsListView(listView);
				
				// The header and footer are added before setAdapter, which older ListView versions
				// require.
				listView.addHeaderView(header);
				listView.addFooterView(footer);
				listView.setAdapter(swingBottomInAdapter);
				
				
				mGoogleCardsAdapter.addAll(getItems());
				adapterItemCount = mGoogleCardsAdapter.getCount();
				// The restored first visible position counts the header as position 0.
				listView.setSelection(prevFirstItemVisiblePosition);
				
				if (adapterItemCount == 0) {
					noData.setVisibility(View.VISIBLE);
					noData.setText("There are no Upcoming Events at this moments.");
					loadMore.setVisibility(View.GONE);
					loadMoreRequired = false;
				} else if (adapterItemCount < dbCount) {
					loadMore.setVisibility(View.GONE);
					loadMoreRequired = false;
				} else if (!loadMoreRequired) {
					loadMore.setVisibility(View.GONE);
				}

				loadMore.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new loadMoreListView().execute();
					}
				});
				
				// Positions are shifted by one because of the header view.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position 0 is the header and size() + 1 is the footer; clicks on either
						// are ignored.
						if (position < 1 || position > allIdList.size()) {
							return;
						}
						String newsId = allIdList.get(position-1);
						String category;
						category = allCategoryList.get(position-1);
						mCallback.onDetailSelected(newsId,category,null);
						listView.setItemChecked(position, true);
						animationOn = true;
					}	
				});
				
				// Hides the action bar when scrolling down and shows it when scrolling up.
				listView.setOnScrollListener(new AbsListView.OnScrollListener() {
		            // Each listener keeps its own previous first visible position, used to tell
		            // the scroll direction.
		            int mLastFirstVisibleItem = 0;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						if (view.getId() == listView.getId()) {
	                        final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

	                        // When the position is unchanged, the action bar is left as it is.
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
	 * Loads the upcoming events following the last loaded item and records their categories.
	 */
	private List<Item> getItems() {
		// A positive adapterItemCount here is a restored count. The cursor and the parallel lists
		// are reset, so the query starts over with defaultLimit set to that count and replaces the
		// lists instead of appending to them.
		if (adapterItemCount > 0) {
			lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
			lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
			defaultLimit = adapterItemCount;
			allIdList.clear();
			allCategoryList.clear();
		}
		newCardList = EventRepo.INSTANCE.getUpcomingEvent(layoutInflater, defaultLimit,lastItemDate,lastItemEventDate);
		// Each returned item moves the cursor forward, so it ends on the last item of the page,
		// where the next Load More continues.
		for (Item item : newCardList) {
			allIdList.add(String.valueOf(item.getId()));
			allCategoryList.add(item.getCategory());
			lastItemDate = item.getDateCreated();
			lastItemEventDate = item.getStartDate();
		}
		return newCardList;
	}
	
	public void onDismiss(AbsListView absListView, int[] reverseSortedPositions) {
		for (int position : reverseSortedPositions) {
			mGoogleCardsAdapter.remove(position);
		}
	}
	
	/**
	 * Creates a fresh FragmentState that holds the state to be saved.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with onDestroyView, which captures the state and clears fragmentState; a new one
		// is made each time the activity is created.
		fragmentState = new FragmentState();
		createdStateInDestroyView = false;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// State is captured here while the gridView and listView fields still point at the old
		// views. fragmentState is then cleared so that onSaveInstanceState knows the view is gone.
		savedState = saveState();
		createdStateInDestroyView = true;
		fragmentState = null;
	}
	
	
	/**
	 * The bundleState will save all the required information.               
	 * Purpose is to save the state so that UI changes don't affect the code execution.      
	 */
	private Bundle saveState() {
		Bundle bundleState = new Bundle();
		// Needs fragmentState to be non-null. The loaded count is stored as the limit, so the next
		// onCreateView reloads that many items in one query.
		fragmentState.setPreferencesLimit(adapterItemCount);
		fragmentState.setLoadMoreRequired(loadMoreRequired);
		try {
			if (landscape){
				fragmentState.setPrevFirstItemVisiblePosition(gridView.getFirstVisiblePosition());
			} else {
				fragmentState.setPrevFirstItemVisiblePosition(listView.getFirstVisiblePosition());
			} 
		} catch (Exception e) {
			// If reading the view fails, the position restored earlier is kept.
			fragmentState.setPrevFirstItemVisiblePosition(prevFirstItemVisiblePosition);
		}
		bundleState.putSerializable(SAVED_BUNDLE_TAG, fragmentState);
		return bundleState;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Three cases: if the view is destroyed, savedState is reused; if the state was captured
		// in onDestroyView and not yet saved, it is reused; otherwise it is built now from the
		// live views. The flag is then cleared so a later save rebuilds it.
		if (fragmentState == null) {
			outState.putBundle(SAVED_BUNDLE_TAG, savedState);
		} else {
			outState.putBundle(SAVED_BUNDLE_TAG,
					createdStateInDestroyView ? savedState : saveState());
		}
		createdStateInDestroyView = false;
		super.onSaveInstanceState(outState);
	}
	
	// Container Activity must implement this interface
	public interface onEventListener {
		public void onDetailSelected(String id, String category, String title);
	}
	
	// This method makes sure that host activity has implementated the callback interface else it will throw an exception.
	onEventListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails when the host does not implement onEventListener, and it is rethrown
			// with a message.
			mCallback = (onEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement UpcomingListener");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/*
	 * If "Load More" was clicked, another limit is fetch out from the database.
	 */
	private class loadMoreListView extends AsyncTask<Void, Void, Void> {
		List<Item> loadedCards;

		@Override
		protected Void doInBackground(Void... params) {
			// Fetch the next events after the last loaded item. The cursor moves here, so a second
			// queued load asks for the following page; the views are updated in onPostExecute.
			loadedCards = EventRepo.INSTANCE.getUpcomingEvent(layoutInflater, defaultLimit,lastItemDate,lastItemEventDate);
			for (Item item : loadedCards) {
				lastItemDate = item.getDateCreated();
				lastItemEventDate = item.getStartDate();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
					int index = 0;

					// Increase the fetch limit by defaultLimit everytime.
					dbCount += defaultLimit;

					// New ids and categories are appended after the existing ones, matching the
					// positions that addAll gives the new cards.
					newCardList = loadedCards;
					for (Item item : newCardList) {
						allIdList.add(String.valueOf(item.getId()));
						allCategoryList.add(item.getCategory());
					}
					
					if (landscape){
						// The first visible position is read before addAll and set again after it,
						// so adding cards keeps the view where it was.
						index = gridView.getFirstVisiblePosition();

					} else {
						index = listView.getFirstVisiblePosition();
					}
					mGoogleCardsAdapter.addAll(newCardList);
					adapterItemCount = mGoogleCardsAdapter.getCount(); 
					if (landscape){
						gridView.setSelection(index);
					} else {
						listView.setSelectionFromTop(index, 0);
					}	

			// After comparing the adapterItemCount with the newly set
			// fetchFromDB number, means all data has been displayed so we
			// remove the button.
			if (adapterItemCount < dbCount) {
				// Example: after a full first page dbCount is 15; a click raises it to 30, and if
				// only 8 items come back the count of 23 stays below 30, so the button is removed.
				try{
					loadMore.setVisibility(View.GONE);
					loadMoreRequired = false;
				} catch (Exception e){
					Log.e("error", "error is : " + e.toString());
				}
			}
			mGoogleCardsAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
		// Only an exit with no animation requested gets one chosen here. It slides right when the
		// back stack is empty, and slides left after an item click or when the back stack has not
		// grown since creation; otherwise the default is kept.
		if (nextAnim == 0 && !enter) {
			if (getActivity().getSupportFragmentManager()
					.getBackStackEntryCount() == 0) {
				nextAnim = R.anim.slide_out_right;
			} else if (animationOn || isRestoredFromBackstack()) {
				nextAnim = R.anim.slide_out_left;
			}
			if (nextAnim != 0) {
				anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			}
		}
		if (anim != null) {
			// A hardware layer is used during the animation and removed when it ends; getView may
			// already be gone by then, hence the catch.
			getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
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
						Log.e("onAnimationEnd error", e.toString());
					}
				}
			});
		}
		return anim;
	}
	public boolean isRestoredFromBackstack() {
		// True when the current back stack count is not above the count stored in onCreate.
		return mBackStackSize >= getFragmentManager().getBackStackEntryCount();
	}
}
