/*
 * Shows upcoming events from EventViewModel's LiveData in an UpLiveAdapter list, and refreshes it
 * whenever UpcomingRxBus emits true. Each refresh posts a runnable that observes newly loaded
 * LiveData tied to the view lifecycle. It then shows the list, or an error text when the result is
 * null or empty. firstTimeLoad records that a result or error has been shown, which stops
 * setUserVisibleHint from starting further loads, while bus events still refresh. The bus
 * subscription and any pending runnable are released in onDestroy.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import io.reactivex.disposables.Disposable;

import java.sql.Timestamp;
import java.util.Date;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.local.databaseV2.UpcomingRxBus;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.viewmodel.EventViewModel;

public class UpcomingLiveListFrag extends Fragment {

    private OnFragmentInteractionListener mListener;
    EventViewModel eventViewModel;
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    Date lastItemEventDate = AppConstant.IMPOSSIBLE_PAST_DATE;
    int defaultLimit = 55;
    SpinKitView progressBar;
    TextView txtUpcomingError;
    UpLiveAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager llmanager;
    /**
     * Subscription to UpcomingRxBus, kept so it can be disposed when the view is rebuilt and when
     * the fragment is destroyed.
     */
    Disposable disposable;
    Handler dataHandler;
    Runnable dataRunnable;
    /**
     * Becomes true once the first result, empty state or error has been shown.
     */
    boolean firstTimeLoad = false;

    public UpcomingLiveListFrag() {
    }

    public static UpcomingLiveListFrag newInstance() {
        return new UpcomingLiveListFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_upcoming_list, container, false);
        progressBar = view.findViewById(R.id.upcoming_progressbar);
        recyclerView = view.findViewById(R.id.upcoming_recyclerview);
        txtUpcomingError = view.findViewById(R.id.txt_upcoming_error);
        dataHandler = new Handler();
        adapter = new UpLiveAdapter(App.instance.getApplicationContext());
        eventViewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        recyclerView.setHasFixedSize(true);
        llmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llmanager);
        recyclerView.setAdapter(adapter);

        // Disposing the subscription from an earlier view before subscribing again stops one bus
        // event from triggering several refreshes.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = UpcomingRxBus.INSTANCE.toObservable().subscribe(o -> {
            // Only a true event triggers a refresh. Any other emitted value is ignored.
            if (o.equals(true)) {
                try {
                    updateList();
                } catch (Exception e) {
                    showError();
                    e.printStackTrace();
                }
            }
        });

        updateList();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Once any result has been shown, becoming visible again does not reload. Errors
            // thrown by this attempt show the error text instead.
            if (!firstTimeLoad) {
                try {
                    updateList();
                } catch (Exception e) {
                    showError();
                    e.printStackTrace();
                }
            }
        }
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        txtUpcomingError.setVisibility(View.VISIBLE);
        txtUpcomingError.setText("Something went wrong while retrieving upcoming list");
        // Marks the load as done so that later visibility changes do not retry it.
        firstTimeLoad = true;
    }

    private void updateList() {
        if (dataHandler == null) {
            dataHandler = new Handler();
        }
        // The runnable is stored so onDestroy can remove it if it is still pending. Observing with
        // the view lifecycle owner detaches the observer when the view is destroyed.
        dataHandler.post(dataRunnable = () -> {
            eventViewModel.loadUpcoming(defaultLimit, lastItemDate, lastItemEventDate).observe(getViewLifecycleOwner(), results -> {
                if (results != null) {
                    // Non-empty results are handed to the adapter, and the list takes the place of
                    // the spinner and the error text.
                    if (!results.isEmpty()) {
                        adapter.setData(results);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        txtUpcomingError.setVisibility(View.GONE);
                        firstTimeLoad = true;
                    } else {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        txtUpcomingError.setVisibility(View.VISIBLE);
                        txtUpcomingError.setText("Upcoming list is empty");
                        firstTimeLoad = true;
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    txtUpcomingError.setVisibility(View.VISIBLE);
                    txtUpcomingError.setText("Upcoming list is empty");
                    firstTimeLoad = true;
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataHandler != null) {
            dataHandler.removeCallbacks(dataRunnable);
        }
        // Disposal is wrapped so that an error, for example when no subscription was made because
        // the view was never created, does not interrupt destruction.
        try {
            disposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String id);
    }
}
