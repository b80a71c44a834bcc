/*
 * Shows the user's subscriptions as a two-column grid of companion tiles and opens a tile's link
 * whenever a Companion is published on OpenUrlRxBus. Swipe-to-refresh calls fetchFromServer. It
 * stores a non-empty server list locally, along with its academic-calendar entries, and then reads
 * back from the local database in fetchSubscriptionFromDb, whether or not the fetch succeeded.
 * That method builds the companions and an adapter, then waits for timetable data from the
 * activity-scoped RegistrationViewModel before setAdapter attaches the adapter and reveals the
 * list. One CompositeDisposable holds the bus and timetable subscriptions; it is cleared when the
 * view is destroyed and disposed with the fragment.
 */
package my.solvovio.earlyedition.view.companion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.OAuthData;
import my.solvovio.earlyedition.dto.SubscribedCalendar;
import my.solvovio.earlyedition.dto.Subscription;
import my.solvovio.earlyedition.dto.SubscriptionParam;
import my.solvovio.earlyedition.dto.companion.Companion;
import my.solvovio.earlyedition.dto.companion.GeneralCompanion;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.SubscribedCalendarRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo;
import my.solvovio.earlyedition.repository.remote.subscription.SubscriptionCallback;
import my.solvovio.earlyedition.repository.remote.subscription.SubscriptionService;
import my.solvovio.earlyedition.util.main.OpenUrlRxBus;
import my.solvovio.earlyedition.viewmodel.RegistrationViewModel;

public class CompanionFrag extends Fragment {

    private static final String SUBS_FLAG = "SUBSCRIPTION_FLAG";
    private OnFragmentInteractionListener mListener;
    String mRole;

    CompanionAdapter adapter;
    List<Companion> companionList = new ArrayList<>();

    private String CHECK_SUBSCRIPTION = "SUBSCRIPTION_STATUS";
    List<Subscription> subscriptionList = new ArrayList<>();
    RecyclerView recyclerView;
    Context context;

    SwipeRefreshLayout swipeRefreshLayout;
    SubscriptionService subscriptionService;
    Snackbar snackbar;
    SpinKitView progressBar;
    Handler dbLoader;
    RegistrationViewModel registrationViewModel;
    ImageView imgArrow;
    Animation fadeOut;
    boolean hasAnimate;

    String role;

    CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Puts the role under the "role" key of the arguments bundle, where onCreateView reads it back
     * into mRole.
     */
    public static CompanionFrag newInstance(String role) {
        Bundle args = new Bundle();
        args.putString("role", role);
        CompanionFrag fragment = new CompanionFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        subscriptionService = new SubscriptionService();
        // Captured once here and used later by openUrl, fetchFromServer and the adapter, so those
        // calls rely on the view having been created first.
        context = getContext();
        try {
            Bundle args = getArguments();
            if (args != null) {
                mRole = args.getString("role");
            }
        } catch (Exception e) {
            Log.e("serializable error", e.toString());
        }
        View view = inflater.inflate(R.layout.fragment_companion, container, false);
        imgArrow = view.findViewById(R.id.img_companion_arrow);
        fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_slow);
        // Scoped to the activity, so the token and timetable state seen here are the ones any
        // other component of the same activity gets from this provider.
        registrationViewModel = new ViewModelProvider(requireActivity()).get(RegistrationViewModel.class);

        // A single Snackbar is reused for every message. setText replaces its text in place, so a
        // later show() displays whichever text was set last.
        snackbar = Snackbar.make(view.findViewById(R.id.companion_parent), "Network problem, please try again later.", Snackbar.LENGTH_LONG)
                .setAction("Dismiss", null);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vid_red));
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snackbar_textsize2));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        hasAnimate = false;
        // Each fallback is consulted only when the source before it gave null: the app's global
        // role, then the "role_tag" preference, then the account repository's current role.
        role = App.instance.getGlobalRole();
        if (role == null) {
            role = App.instance.rolePreferences.getString("role_tag", null);
        }
        if (role == null) {
            role = AccountRepo.INSTANCE.getCurrentRole();
        }
        progressBar = view.findViewById(R.id.progressbar_companion);
        recyclerView = view.findViewById(R.id.companion_recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.companion_swipelayout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Created on the thread running onCreateView. Posting to it defers database loads until
        // the current work on that looper has finished.
        dbLoader = new Handler();
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Hides the arrow and the list behind the spinner; fetchSubscriptionFromDb
                        // and setAdapter later restore or hide them depending on the outcome.
                        imgArrow.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        fetchFromServer();
                    }
                });

        // Each Companion emitted on the bus goes to openUrl. Keeping the subscription in
        // compositeDisposable ends it when the view is destroyed.
        compositeDisposable.add(OpenUrlRxBus.INSTANCE.toObservable()
                .subscribe(this::openUrl, throwable -> {
                    Log.e("openUrl err: ", String.valueOf(throwable.getLocalizedMessage()));
                }));

        return view;
    }

    /**
     * Scans the params for three names; if a name repeats, the last value wins. For example, with
     * url set to a base address and urlNeedToken "true", the opened URI is the base followed
     * directly by the stored access token, with no separator added. Without a stored token, the
     * base is opened unchanged.
     */
    private void openUrl(Companion companion) {
        String url = null;
        String urlNeedToken = null;
        String urlPlayStore = null;
        try {
            for (SubscriptionParam param : companion.getParamList()) {
                if (param.getName() != null && param.getName().equals("url")) {
                    url = param.getValue();
                }
                //When true then attach the token to the url
                if (param.getName() != null && param.getName().equals("urlNeedToken")) {
                    urlNeedToken = param.getValue();
                }
                if (param.getName() != null && param.getName().equals("urlPlayStore")) {
                    urlPlayStore = param.getValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //if got url
        if (url != null) {
            try {
                if (urlNeedToken != null && urlNeedToken.equals("true")) {
                    //get access token
                    OAuthData tokenData = registrationViewModel.getTokenLocal();
                    if (tokenData != null)
                        url += tokenData.getAccessToken();
                }
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browse);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                openInPlayStore(url, urlPlayStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(App.instance.getApplicationContext(), "No url detected", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Without a Play Store link it only logs. FLAG_ACTIVITY_NEW_TASK starts the store page as its
     * own task.
     */
    private void openInPlayStore(String url, String playStoreUrl) {
        if (playStoreUrl == null) {
            Log.e("openInPlayStore", "No app found to open " + url);
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(playStoreUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a fresh SubscriptionService. In every outcome the list shown comes from
     * the local database, not directly from the server response.
     */
    private void fetchFromServer() {
        subscriptionService = new SubscriptionService();
        subscriptionService.fetchSubscriptionInfo(context, new SubscriptionCallback() {
            @Override
            public void onFetched(List<Subscription> results) {
                // Replaces the field with the server list. fetchSubscriptionFromDb later
                // overwrites it again with what the repository returns.
                subscriptionList = results;

                // A null or empty response saves nothing, so any previously stored subscriptions
                // are what gets reloaded.
                if (subscriptionList != null && subscriptionList.size() > 0) {

                    Handler handler = new Handler();
                    Runnable saveToDb = new Runnable() {
                        @Override
                        public void run() {
                            boolean save = false;
                            try {
                                save = SubscriptionRepo.INSTANCE.saveSubscriptionList(subscriptionList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Calendar entries are written only when the subscription save
                            // reported success; the database reload runs either way.
                            if (save) {
                                saveSubscribedCalendar(subscriptionList);
                            }
                            fetchSubscriptionFromDb();
                        }
                    };
                    handler.post(saveToDb);
                } else {
                    if (dbLoader == null)
                        dbLoader = new Handler();
                    dbLoader.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchSubscriptionFromDb();
                        }
                    });
                }
            }

            @Override
            public void onFailedFetched(String errorMessage) {
                // Shows the network message, then falls back to whatever is stored locally.
                if (snackbar != null)
                    snackbar.show();
                if (dbLoader == null)
                    dbLoader = new Handler();
                dbLoader.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchSubscriptionFromDb();
                    }
                });
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only while companionList is empty, so returning to this page after a successful
        // load does not reload; swiping down is the way to refresh.
        if (isVisibleToUser) {
            if (dbLoader == null)
                dbLoader = new Handler();

            dbLoader.post(() -> {
                if (companionList.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchSubscriptionFromDb();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, which is handed to CompanionAdapter; any other
        // host makes attaching throw.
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

        void onFragmentInteraction(String uri);
    }

    /**
     * Shows the arrow at once. The adapter is attached only after the timetable stream delivers
     * SUCCESS or ERROR, or fails; LOADING and null results leave the spinner up until a later
     * emission.
     */
    private void fetchSubscriptionFromDb() {
        //fetch from db
        subscriptionList = SubscriptionRepo.INSTANCE.getSubscriptionList();
        imgArrow.setVisibility(View.VISIBLE);
        if (subscriptionList != null && subscriptionList.size() > 0) {
            companionList = new GeneralCompanion().buildCompanion(context, subscriptionList);
            try {
                // If the constructor throws, adapter keeps its previous value. On a first load
                // that is null, which setAdapter reports as a failure.
                adapter = new CompanionAdapter(context, companionList, mListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            swipeRefreshLayout.setRefreshing(false);

            //fetch timetable data, then show the adapter
            compositeDisposable.add(registrationViewModel.fetchTimetableData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result != null) {
                            switch (result.getMStatus()) {
                                case SUCCESS:
                                    //here save data
                                    registrationViewModel.setTimetableInJson(result.getData());
                                    setAdapter();

                                    break;
                                case ERROR:
                                    Log.e("err", result.getMessage().toString());
                                    setAdapter();
                                    break;
                                case LOADING:
                                    Log.i("process", "loading");
                                    break;
                            }
                        }
                    }, err -> {
                        // A failed timetable stream still shows the subscription tiles.
                        setAdapter();
                        Log.e("err", String.valueOf(err.getMessage()));
                    }));
        } else {
            // No local subscriptions: the spinner and arrow are hidden and the user is prompted to
            // pull down to refresh.
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
            snackbar.setText("Empty data. Swipe down to refresh the companion.").setAction("Dismiss", view -> snackbar.dismiss());
            snackbar.show();
        }

    }

    /**
     * Attaches at once, but the list appears only after 500 ms, and the arrow fade starts 100 ms
     * after that, about 600 ms after attaching.
     */
    private void setAdapter() {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            new Handler().postDelayed(() -> {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                showArrowAnimation();
            }, 500);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
            snackbar.setText("Something went wrong, please restart the app").setAction("Dismiss", view -> snackbar.dismiss());
            snackbar.show();
        }
    }

    /**
     * Starts the slow fade-out on the arrow and marks it GONE in the same step.
     */
    private void showArrowAnimation() {
        new Handler().postDelayed(() -> {
            imgArrow.startAnimation(fadeOut);
            imgArrow.setVisibility(View.GONE);
        }, 100);
    }

    /**
     * Only subscriptions whose parent code is "academicCalendar" are kept, each carrying its
     * module name, code and default ordering. Comparing from the constant means a null parent code
     * simply fails the match. The repository receives the list even when no entry matched.
     */
    private void saveSubscribedCalendar(List<Subscription> subscriptionList) {
        List<SubscribedCalendar> subscribedCalendarList = new ArrayList<>();
        for (Subscription subscription : subscriptionList) {
            if ("academicCalendar".equals(subscription.getParentCode())) {
                SubscribedCalendar subscribedCalendar = new SubscribedCalendar();
                subscribedCalendar.setName(subscription.getModuleName());
                subscribedCalendar.setCode(subscription.getCode());
                subscribedCalendar.setOrdering(subscription.getDefaultOrdering());
                subscribedCalendarList.add(subscribedCalendar);
            }
        }

        SubscribedCalendarRepo.INSTANCE.saveSubscribedCalendarList(subscribedCalendarList);
    }

    /**
     * clear() ends the current subscriptions but leaves the container usable, so a recreated view
     * can add new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        // dispose() is final; after it, the container rejects anything added to it.
        compositeDisposable.dispose();
    }
}
