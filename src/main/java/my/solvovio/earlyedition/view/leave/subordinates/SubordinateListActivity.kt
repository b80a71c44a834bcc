/*
 * Shows a manager's subordinates, split into an away tab and an available tab, with a count for
 * each at the top. onCreate binds the views and wires two view model observers: one refills the
 * adapter when subordinateList changes, and one opens a detail screen when selectedId is set. It
 * then starts fetchSummaryData, which zips the summary request and the list request on io threads.
 * When both have emitted, sortColleagueList splits the list into the view model's away and
 * available lists and shows the away list first. After that, changeList swaps the adapter between
 * the two lists on each tab tap.
 */
package my.solvovio.earlyedition.view.leave.subordinates

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivitySubordinateListBinding
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate
import my.solvovio.earlyedition.dto.leave.SubordinatesSummary
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel

class SubordinateListActivity : AppCompatActivity() {

    private lateinit var rvSubs: RecyclerView
    private lateinit var subViewModel: LeaveAppViewModel
    private lateinit var adapter: SubordinateListAdapter
    private val compositeDisposable = CompositeDisposable()
    private lateinit var binding: ActivitySubordinateListBinding
    private lateinit var spinKit: SpinKitView
    private lateinit var spinKitavailable: SpinKitView
    private lateinit var spinKitAway: SpinKitView
    private lateinit var availableWrapper: CardView
    private lateinit var awayWrapper: CardView
    private lateinit var availableIndicator: View
    private lateinit var awayIndicator: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubordinateListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This handler is set process-wide, so it replaces any earlier global Rx handler. It only
        // acts on UndeliverableException, which wraps errors that arrive after a stream has
        // already ended or been disposed. It may run off the main thread, so it moves the view
        // changes onto the UI thread.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                runOnUiThread {
                    spinKit.visibility = View.GONE
                    binding.txtErrSubList.visibility = View.VISIBLE
                    binding.txtErrSubList.text = "Something went wrong, unable to load list"
                }

            }
        }

        // set the status bar color
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.leave_dashboard_status_bar_color)

        rvSubs = findViewById(R.id.rv_subordinates)
        spinKit = findViewById(R.id.spinkit_subordinates)
        spinKitavailable = findViewById(R.id.spinkit_available_loader)
        spinKitAway = findViewById(R.id.spinkit_away_loader)
        availableWrapper = findViewById(R.id.sub_available_wrapper)
        awayWrapper = findViewById(R.id.sub_away_wrapper)
        availableIndicator = findViewById(R.id.view_available_indicator)
        awayIndicator = findViewById(R.id.view_away_indicator)
        rvSubs.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The view model is scoped to this activity, and the same instance is handed to the
        // adapter, so selectedId below reacts to whatever sets it there.
        subViewModel = ViewModelProviders.of(this).get(LeaveAppViewModel::class.java)
        adapter = SubordinateListAdapter(subViewModel)
        rvSubs.adapter = adapter

        // late loading subordinate list
        subViewModel.subordinateList.observe(this, Observer {
            if (it != null) {
                updateList(it)
            }
        })

        // A non-null employee id opens that subordinate's detail screen.
        subViewModel.selectedId.observe(this, Observer {
            if (it != null) {
                goToSubDetail(it)
            }
        })

        fetchSummaryData()

        awayWrapper.setOnClickListener {
            changeList("away")
        }

        availableWrapper.setOnClickListener {
            changeList("available")
        }
    }

    /*
    * This method will fetch subordinate data from respective view model
    * */
    private fun fetchSummaryData() {
        spinKit.visibility = View.VISIBLE
        // The onErrorReturn here and the one on the list request turn a failed request into zero
        // counts or an empty list, so zip still emits and the subscriber's error branch never sees
        // a request failure.
        val obsOne = subViewModel.getSubSummary().toObservable()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { handleErrorOne() }

        val obsTwo = subViewModel.getSubordinateList().toObservable()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { handleErrorTwo() }

        // zip pairs the first summary with the first list. The combiner runs on whichever io
        // thread emitted last, because observeOn only affects what comes after it, so every view
        // change inside is posted with runOnUiThread.
        val zip = Observable.zip(obsOne, obsTwo) { summary: SubordinatesSummary, colleagues: List<LeaveSubordinate> ->
            runOnUiThread {
                spinKitavailable.visibility = View.GONE
                spinKitAway.visibility = View.GONE
                binding.txtAvailableSubVal.visibility = View.VISIBLE
                binding.txtAwaySubVal.visibility = View.VISIBLE
                binding.txtAvailableSubVal.text = "${summary.available}"
                binding.txtAwaySubVal.text = "${summary.onLeave}"
            }

            // An empty list, including the fallback after a failed request, shows the error view
            // with whatever text it already holds.
            if (colleagues.isNotEmpty()) {
                sortColleagueList(colleagues)
            } else {
                Log.i("list", " empty list")
                runOnUiThread {
                    binding.txtErrSubList.visibility = View.VISIBLE
                    spinKit.visibility = View.GONE
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())

        // All work happens in the combiner, so onNext is empty. The subscription is kept so
        // onDestroy can cancel it.
        compositeDisposable.add(zip.subscribe({

        }, {
            // This branch is reached only when the combiner itself throws.
            Log.e("err :", it.localizedMessage ?: it.toString())
            runOnUiThread {
                spinKit.visibility = View.GONE
                binding.txtErrSubList.visibility = View.VISIBLE
                binding.txtErrSubList.text = it.localizedMessage
            }
        }))
    }

    /*
    * This method will sort the recieved colleague list
    * */
    private fun sortColleagueList(colleagues: List<LeaveSubordinate>) {
        // A null onLeave counts as available. The view model's lists outlive a recreated screen,
        // so they are emptied before each sort.
        subViewModel.colleagueAwayList.clear()
        subViewModel.colleagueAvailableList.clear()
        // map is used only for its side effects, and its result is dropped. For example, three
        // colleagues with onLeave true, null and false give one away and two available.
        colleagues.map {
            if (it.onLeave ?: false) {
                subViewModel.colleagueAwayList.add(it)
            } else {
                subViewModel.colleagueAvailableList.add(it)
            }
        }

        runOnUiThread {
            binding.txtErrSubList.visibility = View.GONE
            spinKit.visibility = View.GONE

            // After loading, the away list is shown by default, and an empty away list gets its
            // own message.
            if (subViewModel.colleagueAwayList.isEmpty()) {
                binding.txtErrSubList.visibility = View.VISIBLE
                binding.txtErrSubList.text = "No subordinates are away currently"
            } else {
                binding.txtErrSubList.visibility = View.GONE
            }
            rvSubs.visibility = View.VISIBLE
            adapter.addItems(subViewModel.colleagueAwayList)
            adapter.notifyDataSetChanged()
        }
    }

    /*
    * This method will switch the recyclerview type on user interaction
    * */
    private fun changeList(listType: String) {
        // Any value other than "away" selects the available list.
        val isAway = listType == "away"
        if (isAway) {
            awayIndicator.visibility = View.VISIBLE
            availableIndicator.visibility = View.INVISIBLE
            adapter.notifyItemRangeRemoved(0, adapter.itemCount + 1)
            adapter.addItems(subViewModel.colleagueAwayList)

            if (subViewModel.colleagueAwayList.isNotEmpty()) {
                binding.txtErrSubList.visibility = View.GONE
            } else {
                binding.txtErrSubList.visibility = View.VISIBLE
            }

        } else {
            awayIndicator.visibility = View.INVISIBLE
            availableIndicator.visibility = View.VISIBLE
            adapter.notifyItemRangeRemoved(0, adapter.itemCount + 1)
            adapter.addItems(subViewModel.colleagueAvailableList)

            if (subViewModel.colleagueAvailableList.isNotEmpty()) {
                binding.txtErrSubList.visibility = View.GONE
            } else {
                binding.txtErrSubList.visibility = View.VISIBLE
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Fallback for a failed list request, giving an empty list that sends fetchSummaryData down
     * its empty branch.
     */
    private fun handleErrorTwo(): MutableList<LeaveSubordinate> {
        return mutableListOf()
    }

    /**
     * Fallback for a failed summary request. Both counts are shown as 0.
     */
    private fun handleErrorOne(): SubordinatesSummary? {
        return SubordinatesSummary(0, 0)
    }

    private fun goToSubDetail(it: String) {
        val intent = Intent(this, SubordinateDetailActivity::class.java)
        // The selected id travels to the detail screen under the extra key "emplId".
        intent.putExtra("emplId", it)
        startActivity(intent)
    }

    /**
     * This observer and sortColleagueList both fill the adapter, so whichever of them runs later
     * decides which rows are on screen.
     */
    private fun updateList(it: List<LeaveSubordinate>) {
        adapter.addItems(it)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // clear disposes any pending zip, so the combiner cannot touch the views after the
        // activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
