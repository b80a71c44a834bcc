/*
 * Shows stored notifications in a list and reloads them from NotificationRepo when a true value
 * arrives on RxBus or when the read filter is toggled. The view setup subscribes to two app-wide
 * buses. ReadPrefsBus messages either flip the saved read-status flag and its icon, or mark
 * everything read. Each reload clears the id and category lists, rebuilds the adapter from the
 * repository's list, and scrolls to the position in FragState, which onPause writes. Bus
 * subscriptions sit in a CompositeDisposable that is cleared when the view is destroyed.
 */
package my.solvovio.earlyedition.view.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.fcm.NotificationDto;
import my.solvovio.earlyedition.repository.local.databaseV2.NotificationRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.ReadPrefsBus;
import my.solvovio.earlyedition.repository.local.databaseV2.RxBus;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.view.upcoming.FragState;

public class JustInFrag extends Fragment {

    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    SpinKitView progressBar;
    TextView txtLblNoData;
    ImageView imgMarkRead;
    Handler imgReadHandler;

    int defaultLimit = 100;
    Timestamp lastItemDate = AppConstant.IMPOSSIBLE_FUTURE_DATE;
    /**
     * Filled in setMAdapter with each notification's content id, and allCategoryList with its
     * type, in list order, so index i in both lists refers to the same notification; both are
     * emptied at the start of every fetch.
     */
    ArrayList<String> allIdList = new ArrayList<>();
    ArrayList<String> allCategoryList = new ArrayList<>();
    boolean syncFirstTime = false;
    LinearLayoutManager linearlayoutmanager;

    //adapter
    JustInAdapter adapter;

    //refresh
    SwipeRefreshLayout swipeRefreshLayout;

    //extra
    List<NotificationDto> eventCardList;
    boolean hasAnimate;

    // rx java
    Disposable disposable;
    Disposable disposable2;

    Observable<List<NotificationDto>> notificationObs;
    /**
     * Holds the two bus subscriptions; clear() in onDestroyView leaves it usable for the next
     * view, while dispose() in onDestroy makes it reject later additions.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public JustInFrag() {
    }

    public static JustInFrag newInstance() {
        return new JustInFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager.getInstance().initialize(getContext(), R.xml.fonts);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so recyclerView and its LinearLayoutManager already exist when
        // the saved scroll state is applied.
        if (savedInstanceState != null) {
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("SAVE_POS");
            recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_notification, container, false);
        // A no-argument Handler binds to the current thread's looper; onCreateView runs on the
        // main thread, so icon updates posted here run on the UI thread.
        imgReadHandler = new Handler();
        recyclerView = view.findViewById(R.id.justin_recyclerview);
        progressBar = view.findViewById(R.id.progressbar_just_in);
        txtLblNoData = view.findViewById(R.id.lbl_no_data);
        imgMarkRead = view.findViewById(R.id.img_read);
        swipeRefreshLayout = view.findViewById(R.id.notification_swipelayout);

        // A value of 1 shows the noti_show_read icon; any other value shows noti_hide_read.
        updateImageReadStatus(App.instance.getHideRead());

        imgMarkRead.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), NotificationMenuPopupActivity.class)));

        //refresh layout
        swipeRefreshLayout.setOnRefreshListener(() -> {
        });

        linearlayoutmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearlayoutmanager);

        // map is used only for its side effects: "hide_them_all" toggles the read filter,
        // "read_them_all" marks everything read, and any other value, or null, passes through
        // untouched.
        compositeDisposable.add(ReadPrefsBus.INSTANCE.toObservable()
                .map(o -> {
                    if (o != null) {
                        if ("hide_them_all".equals(o)) {
                            changeNotificationReadStatus();
                        } else if ("read_them_all".equals(o)) {
                            updateAllToRead();
                        }
                    }
                    return o;
                }).subscribe()
        );

        // Only a value equal to Boolean true triggers a reload; false and any other object are
        // ignored.
        compositeDisposable.add(RxBus.INSTANCE.toObservable().subscribe(o -> {
            if (o != null && (o).equals(true)) {
               fetchFromDb();
            }
        }));

        return view;
    }

    /**
     * Toggles "read_stat_prefs" and reloads the list. A missing key reads as 0 and becomes 1. A
     * stored 1 becomes 0, and any other value, such as 2, also becomes 1, because only an exact 1
     * takes the first branch. The icon is updated to match the new value before apply() writes it.
     */
    private void changeNotificationReadStatus() {
        SharedPreferences readPrefs = App.instance.getReadPrefs();
        int readStat = readPrefs.getInt("read_stat_prefs", 0);
        SharedPreferences.Editor editor = readPrefs.edit();
        if (readStat == 1) {
            editor.putInt("read_stat_prefs", 0);
            try {
                updateImageReadStatus(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            editor.putInt("read_stat_prefs", 1);
            try {
                updateImageReadStatus(1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        editor.apply();

        fetchFromDb();
    }

    /**
     * Shows the spinner and hides the list, then posts setAllToRead to a handler on the calling
     * thread's looper, so it runs after the current callback returns. This method itself neither
     * reloads nor shows the list again.
     */
    private void updateAllToRead() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Handler handler = new Handler();
        handler.post(NotificationRepo.INSTANCE::setAllToRead);
    }


    private void updateImageReadStatus(int i) throws Resources.NotFoundException {
        // Posting keeps the drawable change on imgReadHandler's thread whichever thread the toggle
        // came from; a missing drawable is logged and the old icon stays.
        imgReadHandler.post(() -> {
            if (i == 1) {
                try {
                    imgMarkRead.setImageDrawable(getResources().getDrawable(R.drawable.noti_show_read));
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    imgMarkRead.setImageDrawable(getResources().getDrawable(R.drawable.noti_hide_read));
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment becomes hidden; visibility otherwise changes nothing here.
        if (!isVisibleToUser) {
           Log.i("visible","no");
        }
    }

    private void fetchFromDb(){
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Observable.just receives an already computed value, so the repository query runs right
        // here on the calling thread. A null list would be rejected by just with a
        // NullPointerException before any callback runs.
        notificationObs = Observable.just(NotificationRepo.INSTANCE.getNotificationList());

        // No schedulers are set, so the callbacks run synchronously in order: onSubscribe clears
        // the lists, onNext runs once with the list, then onComplete.
        notificationObs.subscribe(new Observer<List<NotificationDto>>() {
            @Override
            public void onSubscribe(Disposable d) {
                allIdList.clear();
                allCategoryList.clear();
            }

            @Override
            public void onNext(List<NotificationDto> notificationList) {
                // For an empty list the label is shown and the recycler hidden, but onComplete,
                // which follows, sets the recycler visible again with an empty adapter.
                if (notificationList.size() <= 0) {
                    txtLblNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    setMAdapter(notificationList);
                } else {
                    txtLblNoData.setVisibility(View.GONE);
                    setMAdapter(notificationList);
                }

            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every reload rather than updating the old one. The id and category
     * lists are appended to, which relies on onSubscribe having emptied them. For example, if the
     * first visible row was 7 when the fragment was last paused, the list reopens at row 7.
     */
    private void setMAdapter(List<NotificationDto> eventCardList) {
        progressBar.setVisibility(View.GONE);
        this.eventCardList = eventCardList;

        if (eventCardList != null) {
            for (NotificationDto notification : eventCardList) {
                allIdList.add(notification.getContentId());
                allCategoryList.add(notification.getType());
            }
        }

        adapter = new JustInAdapter(getContext(), this.eventCardList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (FragState.INSTANCE.getListPos() != null) {
            recyclerView.scrollToPosition(FragState.INSTANCE.getListPos());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from reaching views that no longer exist; a recreated view subscribes
        // afresh in onCreateView.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops icon updates still queued on imgReadHandler so they do not touch a destroyed
        // fragment.
        try {
            if (imgReadHandler != null) {
                imgReadHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
        // visible, and that value is stored as is.
        int listPos = linearlayoutmanager.findFirstVisibleItemPosition();

        FragState.INSTANCE.setListPos(listPos);
    }

    /**
     * onAttach throws a RuntimeException unless the hosting context implements this interface.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }
}
