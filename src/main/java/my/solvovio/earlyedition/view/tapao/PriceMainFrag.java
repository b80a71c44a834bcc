/*
 * Fetches featured food for the "price" selection from TapaoService and shows it in a two-column
 * grid through PriceListAdapter. The host activity must implement OnFragmentInteractionListener;
 * onAttach checks this, and the listener is handed to each new adapter so card taps reach the
 * activity. A spinner shows while loading, and a retry panel on failure calls the fetch again.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.repository.remote.tapao.FetchCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

public class PriceMainFrag extends Fragment {
    RecyclerView foodRv;
    ProgressBar progressBar;
    List<FeaturedFood> featuredFoodList;
    PriceListAdapter priceListAdapter;
    Button btnRetry;
    LinearLayout retryWrapper;
    TapaoService service;

    private OnFragmentInteractionListener mListener;

    public static PriceMainFrag newInstance() {
        return new PriceMainFrag();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new service is made each time the view is created, before the first loadData call
        // needs it.
        service = new TapaoService();

        View view = inflater.inflate(R.layout.fragment_price_main, container, false);

        foodRv = view.findViewById(R.id.recyclerview_price);
        progressBar = view.findViewById(R.id.progressbar_price);
        btnRetry = view.findViewById(R.id.btn_retry_price);
        retryWrapper = view.findViewById(R.id.retry_wrapper_price);

        // The grid has two cards per row.
        foodRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        loadData();
        return view;
    }

    /**
     * Runs when the view is created and on every retry. It shows the spinner and hides the retry
     * panel until a callback resolves them.
     */
    private void loadData(){
        progressBar.setVisibility(View.VISIBLE);
        retryWrapper.setVisibility(View.GONE);

        service.fetchFeaturedFood("price", "Tapao", getContext(), new
                FetchCallback<FeaturedFood>() {
            @Override
            public void onFetched(FeaturedFood... results) {
                // Each success replaces the list and builds a new adapter, so a retry never adds
                // to old results. mListener and getContext are read when the callback runs, not
                // when the fetch starts.
                featuredFoodList = Arrays.asList(results);
                priceListAdapter = new PriceListAdapter(mListener, featuredFoodList, getContext());
                foodRv.setAdapter(priceListAdapter);
                foodRv.scheduleLayoutAnimation();
                priceListAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                // On failure the grid keeps any earlier adapter, and only the retry panel is
                // shown.
                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement the listener throws immediately, rather than
        // failing later on a card tap.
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
        // Cleared on detach, so adapters built after this receive a null listener.
        mListener = null;
    }

    /**
     * Implemented by the host activity. It receives a type code, the food item and the view that
     * was tapped.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int type, FeaturedFood food, View view);
    }
}
