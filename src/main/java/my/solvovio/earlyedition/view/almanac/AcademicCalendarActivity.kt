/*
 * Shows the user's subscribed academic calendars as tabs in a ViewPager, opening on the tab whose
 * code matches the stored default calendar. On launch it builds the tabs from calendars already
 * saved locally, after a full sync first when started with the resync command. The refresh button
 * and pull-to-refresh instead refetch from the server. That path runs fetchSubscription, which
 * stores subscriptions and their academic calendar entries, then fetchAcademicCalendarList, which
 * stores the default code and calendar list, and then fetchData rebuilds the tabs from storage.
 * Each step is posted to a main-thread Handler through the shared mRunnable field, which onStop
 * cancels and onStart reposts while no adapter exists.
 */
package my.solvovio.earlyedition.view.almanac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.tabs.TabLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.Locale

import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.SubscribedCalendar
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.repository.AcademicCalendarFeedManager
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.local.databaseV2.SubscribedCalendarRepo
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo
import my.solvovio.earlyedition.repository.remote.alamanac.AlmanacNetworkService
import my.solvovio.earlyedition.repository.remote.subscription.SubscriptionService
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.view.almanac.adapter.AcadCalTabAdapter
import my.solvovio.earlyedition.view.main.BottomNavActivity

class AcademicCalendarActivity : AppCompatActivity(),
    HolidayCalFrag.OnFragmentInteractionListener,
    PostgradCalFrag.OnFragmentInteractionListener,
    PreuCalFrag.OnFragmentInteractionListener,
    UgradCalFrag.OnFragmentInteractionListener,
    CalendarDefaultFragment.OnFragmentInteractionListener {

    /**
     * Stays null until fetchData finds at least one subscribed calendar, and onStart uses that
     * null to decide whether a pending load must be posted again.
     */
    var adapter: AcadCalTabAdapter? = null
    /**
     * Role sent with the subscription and almanac requests. It is resolved in onCreate and, if
     * still null, from AccountRepo just before a server refresh.
     */
    var role: String? = null
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var progressbar: SpinKitView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var errorWrapper: ConstraintLayout
    lateinit var btnRefresh: Button
    var contentId: String? = null
    var cmdType: String? = null
    /**
     * Defaults to true when the extra is missing, so the notification is marked read only when the
     * caller passes false explicitly and a contentId is present.
     */
    var readStat: Boolean = false
    /**
     * Holds only the resync subscription started in onCreate, while the other subscriptions live
     * in compositeDisposable.
     */
    var disposable: Disposable? = null


    private lateinit var viewModel: AlmanacViewModel
    /**
     * Created in onCreate on the main thread, so every runnable posted to it runs on the main
     * thread.
     */
    lateinit var generalHandler: Handler
    lateinit var alamanacService: AlmanacNetworkService
    var subscriptionService: SubscriptionService = SubscriptionService()
    lateinit var acadFeedDataManager: AcademicCalendarFeedManager
    private lateinit var syncManager: SyncManager
    /**
     * Overwritten by fetchData, fetchDataFromServer and fetchAcademicCalendarList, so it refers to
     * the most recently assigned step. onStop, onStart and the refresh button act on that step
     * only.
     */
    lateinit var mRunnable: Runnable

    /**
     * Routes the end of a server fetch back into fetchData through onFetchedAll.
     */
    private lateinit var handlerCallback: CallbackInterface
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cmdType = intent.extras?.getString("cmdType")
        contentId = intent.extras?.getString("contentId", null)
        readStat = intent.getBooleanExtra("readStat", true)
        syncManager = SyncManager(applicationContext)
        viewModel = ViewModelProvider(this).get(AlmanacViewModel::class.java)

        setContentView(R.layout.activity_academic_calendar)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.acad_cal_bg_theme_color)

        generalHandler = Handler()
        tabLayout = findViewById(R.id.acad_tabs)
        viewPager = findViewById(R.id.acad_viewpager)
        progressbar = findViewById(R.id.acad_progressbar)
        swipeRefresh = findViewById(R.id.cal_refresh_wrapper)
        errorWrapper = findViewById(R.id.cal_error_wrapper)
        btnRefresh = findViewById(R.id.btn_cal_error_refresh)

        role = App.instance.globalRole

        // Fall back to the stored role when no global role is set
        if (role == null) {
            role = App.instance.rolePreferences.getString("role_tag", null)
        }

        // Last fallback reads the role from the private role_prefs file, and role can still be
        // null after this.
        if (role == null) {
            role =
                getSharedPreferences("role_prefs", Context.MODE_PRIVATE).getString(
                    "role_tag",
                    null
                )
        }

        // Besides keeping the tab indicator in step with the pager, this disables pull-to-refresh
        // while a page swipe is in progress, so a horizontal drag does not start a reload.
        viewPager.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            override fun onPageScrollStateChanged(state: Int) {
                toggleRefreshing(state == ViewPager.SCROLL_STATE_IDLE)
            }
        })

        // removeCallbacks is wrapped because mRunnable is lateinit and reading it before any
        // assignment throws. The queued step is dropped before a fresh server fetch begins.
        btnRefresh.setOnClickListener {
            try {
                generalHandler.removeCallbacks(mRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            errorWrapper.visibility = View.GONE
            fetchDataFromServer()
        }

        progressbar.visibility = View.VISIBLE

        handlerCallback = object : CallbackInterface {

            override fun onReady() {
                fetchAcademicCalendarList()
            }

            override fun onFetchedAll() {
                fetchData()
            }
        }

        // With the resync command, local data is synced first and the tabs are built afterwards on
        // both success and error, so a failed sync still leads to tabs built from whatever is
        // stored.
        if (NotificationCommandType.RESYNC.value == cmdType) {
            disposable = syncManager.syncAll().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Log.i("result :", it.toString())
                    fetchData()
                }, {
                    Log.e("sync cal: ", it.toString())
                    fetchData()
                })
        } else {
            fetchData()
        }

        // Hides the pager while the reload runs, and initViewPager shows it again once an adapter
        // is built.
        swipeRefresh.setOnRefreshListener {
            viewPager.visibility = View.GONE
            fetchDataFromServer()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // clear cancels the running subscriptions, and dispose makes the container reject any
            // added later.
            compositeDisposable.clear()
            compositeDisposable.dispose()
            disposable?.dispose()
        } catch (e: Exception) {
            Log.e("dispose cal: ", e.toString())
        }
    }

    private fun toggleRefreshing(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
    }


    private fun fetchDataFromServer() {
        // The spinner shown here is hidden again by initViewPager or by the empty-list branch of
        // fetchData.
        progressbar.visibility = View.VISIBLE
        mRunnable = Runnable {
            if (role == null) {
                role = AccountRepo.getCurrentRole()
            }

            fetchSubscription(role)
        }
        generalHandler.post(mRunnable)
    }

    /**
     * Does nothing when adapter is null, leaving the spinner and the refresh indicator as they
     * are.
     */
    private fun initViewPager(defIndex: Int) {
        if (adapter != null) {
            viewPager.visibility = View.VISIBLE
            // Keeps up to three pages on each side of the current one alive, so moving between
            // nearby tabs does not recreate their fragments.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager)
            viewPager.currentItem = defIndex

            progressbar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
        }

    }

    private fun fetchData() {
        mRunnable = Runnable {

            if (contentId != null && !readStat) {
                viewModel.setNotificationAlreadyRead(contentId!!)
            }

            var foundDefault = false
            val sharedPrefs = getSharedPreferences("def_cal_prefs", Context.MODE_PRIVATE)
            val def = sharedPrefs.getString("def_cal_val", null)
            var defIndex = 0
            // Copied into a mutable list so it can be sorted in place.
            val subscribedCalList = SubscribedCalendarRepo.getSubscribedCalendarList().toMutableList()

            if (subscribedCalList.isNotEmpty()) {

                // Sorts ascending by ordering, so orderings 3, 1, 2 come out as 1, 2, 3. Equal
                // orderings keep their relative order because Collections.sort is stable.
                Collections.sort(subscribedCalList) { o1, o2 ->
                    if (o1.ordering == o2.ordering) {
                        0
                    } else if (o1.ordering > o2.ordering) {
                        1
                    } else {
                        -1
                    }
                }

                // Takes the position of the first calendar whose code equals the stored default.
                // If none matches, defIndex stays 0 and the first tab opens. For example, sorted
                // codes A, B, C with stored default C give defIndex 2.
                for (sCal in subscribedCalList) {
                    if (!foundDefault) {
                        if (sCal.code == def) {
                            defIndex = subscribedCalList.indexOf(sCal)
                            foundDefault = true
                        }
                    } else {
                        break
                    }
                }
                adapter = AcadCalTabAdapter(supportFragmentManager, applicationContext, subscribedCalList)
                initViewPager(defIndex)
            } else {
                // When no calendars are subscribed, this hides the spinner, pager and refresh
                // indicator and shows the error panel with its refresh button.
                swipeRefresh.isRefreshing = false
                progressbar.visibility = View.GONE
                viewPager.visibility = View.GONE
                errorWrapper.visibility = View.VISIBLE
            }
        }
        generalHandler.post(mRunnable)
    }

    private fun fetchSubscription(cRole: String?) {
        subscriptionService = SubscriptionService()

        // "GUEST" lowercased is "guest", so only a role stored exactly as that lowercase string
        // takes the guest endpoint.
        if ("GUEST".lowercase(Locale.getDefault()) == cRole) {
            compositeDisposable.add(
                viewModel.fetchSubscriptionGuest()
                    .subscribe({ subscriptions ->
                        if (subscriptions.isNotEmpty() && SubscriptionRepo.saveSubscriptionList(
                                subscriptions
                            )
                        ) {
                            saveSubscribedCalendar(subscriptions)
                        }
                        fetchAcademicCalendarList()
                    }, {
                        fetchAcademicCalendarList()
                    })
            )
        } else {
            try {
                compositeDisposable.add(
                    viewModel.fetchSubscription(applicationContext)
                        .subscribe({ subscriptions ->
                            if (subscriptions.isNotEmpty() && SubscriptionRepo.saveSubscriptionList(
                                    subscriptions
                                )
                            ) {
                                saveSubscribedCalendar(subscriptions)
                            }
                            fetchAcademicCalendarList()
                        }, {
                            fetchAcademicCalendarList()
                        })
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun saveSubscribedCalendar(subscriptionList: List<Subscription>) {
        val subscribedCalList = mutableListOf<SubscribedCalendar>()

        subscriptionList.forEach { r ->
            if ("academicCalendar" == r.parentCode) {
                val sCal = SubscribedCalendar()
                sCal.name = r.moduleName
                sCal.code = r.code
                sCal.ordering = r.defaultOrdering.toInt()
                subscribedCalList.add(sCal)
            }
        }
        // Called even when no entry matched, in which case it receives an empty list.
        SubscribedCalendarRepo.saveSubscribedCalendarList(subscribedCalList)
    }

    private fun fetchAcademicCalendarList() {
        compositeDisposable.add(
            viewModel.fetchAlmanac(applicationContext, role)
                .subscribe({ acadCal ->
                    if (acadCal != null) {
                        // The default calendar code is stored before the list is saved, so
                        // fetchData can find its tab when it rebuilds.
                        val defCal = acadCal.defaultCalendar
                        val sharedPrefs =
                            applicationContext.getSharedPreferences("def_cal_prefs", Context.MODE_PRIVATE)
                        sharedPrefs.edit().let { edit ->
                            edit.putString("def_cal_val", defCal)
                            edit.apply()
                        }
                        mRunnable = Runnable {
                            val calList = acadCal.calendarList
                            // Old calendars are deleted before the new list is saved, and a null
                            // list leaves the store empty.
                            AcademicCalendarRepo.deleteAllAcademicCalendar()
                            AcademicCalendarRepo.saveAcademicCalendarList(calList ?: emptyList())
                            handlerCallback.onFetchedAll()
                        }
                        generalHandler.post(mRunnable)
                    } else {
                        // A null result, like an error, still ends in fetchData, which rebuilds
                        // the tabs from whatever is stored.
                        handlerCallback.onFetchedAll()
                    }
                }, {
                    handlerCallback.onFetchedAll()
                })
        )
    }

    interface CallbackInterface {
        fun onFetchedAll()
        fun onReady()
    }

    override fun onFragmentInteraction(pos: Int) {

    }

    override fun onStart() {
        super.onStart()
        // A fetch cancelled in onStop before it ran is posted again when the activity returns.
        if (::mRunnable.isInitialized && adapter == null) {
            // Removing first keeps the same step from being queued twice.
            generalHandler.removeCallbacks(mRunnable)
            generalHandler.post(mRunnable)
        }
    }

    override fun onStop() {
        try {
            // Same lateinit guard as the refresh button: a step still queued when the activity
            // stops is dropped here.
            generalHandler.removeCallbacks(mRunnable)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }


    override fun onBackPressed() {
        // When started with a command type, back opens BottomNavActivity instead, bringing an
        // existing instance to the front and tagging it fromGcm, then finishes this activity.
        if (cmdType != null) {
            val intent = Intent(this, BottomNavActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("tag", "fromGcm")
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
