/*
 * Shows promotional featured food in a two-column grid, with a spinner while loading and a retry
 * panel when the fetch fails. onCreateView wires the views and starts loadData. Each successful
 * fetch replaces the adapter with a new PromoListAdapter over the returned items, while a failure
 * reveals the retry button, which simply calls loadData again. Taps on cards go to the host
 * activity, which onAttach requires to implement OnFragmentInteractionListener.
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

public class PromoMainFrag extends Fragment {

    List<FeaturedFood> featuredFoodList;
    PromoListAdapter promoListAdapter;
    TapaoService service;

    RecyclerView foodRv;
    ProgressBar progressBar;
    Button btnRetry;
    LinearLayout retryWrapper;

    private OnFragmentInteractionListener mListener;

    public PromoMainFrag() {
        // Required empty public constructor
    }


    public static PromoMainFrag newInstance() {
        return new PromoMainFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh service is created each time the view is created, so every loadData call on this
        // view uses the same instance.
        service = new TapaoService();
        View view = inflater.inflate(R.layout.fragment_promo_main, container, false);

        foodRv = view.findViewById(R.id.food_recyclerview);
        progressBar = view.findViewById(R.id.promo_progressbar);
        btnRetry = view.findViewById(R.id.btn_retry_promo);
        retryWrapper = view.findViewById(R.id.promo_retry_wrapper);

        foodRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();

        return view;
    }

    /**
     * Resets the screen to the loading state before each attempt, so a retry hides the panel left
     * by the previous failure.
     */
    private void loadData(){
        progressBar.setVisibility(View.VISIBLE);
        retryWrapper.setVisibility(View.GONE);

        service.fetchFeaturedFood("promo", "Tapao", getContext(), new FetchCallback<FeaturedFood>() {
            @Override
            public void onFetched(FeaturedFood... featuredFoodArr) {
                // Arrays.asList wraps the returned array in a fixed-size list, which the adapter
                // only reads.
                featuredFoodList = Arrays.asList(featuredFoodArr);

                // The adapter receives the listener held at this moment; onAttach has already set
                // it, since it runs before onCreateView.
                promoListAdapter = new PromoListAdapter(mListener, featuredFoodList, getContext());

                foodRv.setAdapter(promoListAdapter);
                foodRv.scheduleLayoutAnimation();
                promoListAdapter.notifyDataSetChanged();

                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                // The error message is not shown; only the retry panel becomes visible.
                retryWrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means a host that can't receive card taps is caught as soon as the fragment
        // attaches, rather than on the first tap.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        /**
         * code tells the host what happened; the promo adapter sends 99 together with the tapped
         * item and its card view.
         */
        void onFragmentInteraction(int code, FeaturedFood food, View v);
    }

}
