/*
 * Fetches the "hot-pick" featured foods for "Tapao" through TapaoService and shows them in a
 * two-column grid via HotPickListAdapter. onCreateView wires the views and starts the first load.
 * loadData shows the spinner and hides the retry panel, then either installs a new adapter with
 * the results or reveals the retry panel, whose button calls loadData again. The host activity
 * must implement OnFragmentInteractionListener; onAttach enforces this, and the listener goes to
 * the adapter so card taps reach the activity.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.repository.remote.tapao.FetchCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

public class HotPickMainFrag extends Fragment {
    /**
     * Created anew in every onCreateView.
     */
    TapaoService service;
    RecyclerView foodRv;
    ProgressBar progressBar;
    Button btnRetry;
    LinearLayout retryWrapper;
    HotPickListAdapter hotPickListAdapter;
    List<FeaturedFood> featuredFoodList;

    private OnFragmentInteractionListener mListener;

    public HotPickMainFrag() {
        // Required empty public constructor
    }

    public static HotPickMainFrag newInstance() {
        return new HotPickMainFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        service = new TapaoService();
        View view = inflater.inflate(R.layout.fragment_hot_pick_main, container, false);
        progressBar = view.findViewById(R.id.hot_pick_progressbar);
        foodRv = view.findViewById(R.id.recyclerview_hotpick);
        retryWrapper = view.findViewById(R.id.hotpick_retry_wrapper);
        btnRetry = view.findViewById(R.id.btn_retry_hotpick);

        // Tells RecyclerView the grid's own size does not depend on adapter contents, letting it
        // skip some relayouts when items change.
        foodRv.setHasFixedSize(true);
        foodRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Runs only after every view is found, since loadData touches progressBar and retryWrapper
        // at once.
        loadData();
        return view;
    }

    private void loadData(){
        progressBar.setVisibility(View.VISIBLE);
        retryWrapper.setVisibility(View.GONE);

        // Used for both the first load and every retry; each success replaces the adapter rather
        // than updating the old one.
        service.fetchFeaturedFood("hot-pick", "Tapao", getContext(), new FetchCallback<FeaturedFood>() {
            @Override
            public void onFetched(FeaturedFood... results) {
                // Arrays.asList wraps the results in a fixed-size list backed by the array, so
                // nothing may add to or remove from it later.
                featuredFoodList = Arrays.asList(results);
                // The adapter takes mListener as it stands at the moment the results arrive.
                hotPickListAdapter = new HotPickListAdapter(mListener, featuredFoodList, getContext());
                foodRv.setAdapter(hotPickListAdapter);
                foodRv.scheduleLayoutAnimation();
                hotPickListAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means a host without the interface crashes on attach, not on the first card
        // tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int code, FeaturedFood food, View v);
    }
}
