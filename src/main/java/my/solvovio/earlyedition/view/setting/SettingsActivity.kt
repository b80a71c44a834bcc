/*
 * Shows the user's notification subscriptions from SettingItemListViewModel, lets them be toggled,
 * and sends the edited list back when Done is pressed. fetchSetting fills settingItemList and a
 * baseline, defaultList; comparing their subscribed flags pair by pair decides whether Done saves
 * and whether Back asks for confirmation. Two Rx buses edit the shared list from outside the
 * adapter: MutePrefRxBus sets every item at once, SettingRxBus flips items matching a
 * notificationTypeCode, and both then refresh the adapter. Every subscription goes into
 * compositeDisposable, which onDestroy clears and disposes.
 */
package my.solvovio.earlyedition.view.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.remote.setting.SettingItem
import my.solvovio.earlyedition.repository.remote.setting.SettingItemListViewModel
import my.solvovio.earlyedition.util.MutePrefRxBus
import my.solvovio.earlyedition.util.SettingRxBus
import my.solvovio.earlyedition.util.dialog.DialogService

class SettingsActivity : AppCompatActivity() {

    lateinit var recyclerview : RecyclerView
    lateinit var snackbar : Snackbar

    lateinit var viewModel : SettingItemListViewModel

    private lateinit var settLoadingWrapper : LinearLayout
    private lateinit var settErrWrapper : LinearLayout
    private lateinit var txtLoadingDesc : TextView
    private lateinit var btnSettDone : Button
    private lateinit var btnSettRetry : Button
    private lateinit var txtSettErr : TextView
    private lateinit var txtCheckAll : TextView

    /**
     * Null until the first successful fetch, so the bus handlers reach it through ?. and do
     * nothing before data arrives.
     */
    var adapter : SettingRecyclerviewAdapter? = null
    /**
     * The working list; the same object is handed to the adapter, so bus handlers that edit it
     * change what the list shows after notifyDataSetChanged.
     */
    var settingItemList : List<SettingItem>? = null
    lateinit var progressBar : ProgressBar

    val compositeDisposable = CompositeDisposable()
    /**
     * Baseline of the fetched states, rebuilt from copy() of each item on every successful fetch,
     * and compared against settingItemList by subscribed.
     */
    var defaultList : MutableList<SettingItem> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_settings)

        settLoadingWrapper = findViewById(R.id.sett_loading_wrapper)
        settErrWrapper = findViewById(R.id.setting_err_wrapper)
        txtLoadingDesc = findViewById(R.id.txt_loading_desc)
        btnSettDone = findViewById(R.id.btn_sett_done)
        btnSettRetry = findViewById(R.id.btn_sett_retry)
        txtSettErr = findViewById(R.id.txt_setting_err)
        txtCheckAll = findViewById(R.id.txt_check_all)
        recyclerview = findViewById(R.id.recyclerview_setting)
        progressBar = findViewById(R.id.setting_progressbar)

        progressBar.apply {
            visibility = View.VISIBLE
        }

        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.setHasFixedSize(true)

        viewModel = ViewModelProviders.of(this).get(SettingItemListViewModel::class.java)

        fetchSetting(viewModel)


        // A "mute" event marks every item unsubscribed; any other String marks every item
        // subscribed.
        compositeDisposable.add(MutePrefRxBus.toObservable().subscribe {

            settLoadingWrapper.apply { visibility = View.VISIBLE }
            txtLoadingDesc.text = "Working.."

            val event = it as String

            if ("mute" == it) {

                settingItemList?.forEach {
                    it.apply { subscribed = false }
                }


            } else {

                settingItemList?.forEach {
                    it.apply { subscribed = true }
                }
            }


            adapter?.notifyDataSetChanged()
            settLoadingWrapper.visibility = View.GONE


        })


        // The event carries a notificationTypeCode; each item with that code has its subscribed
        // flag inverted, e.g. a matching item at true becomes false and a second event turns it
        // back to true.
        compositeDisposable.add(SettingRxBus.toObservable().subscribe {
            progressBar.visibility = View.VISIBLE

            val event = it as String
            settingItemList?.forEach { it ->
                if (event == it.notificationTypeCode) {
                    when {
                        it.subscribed -> {
                            it.subscribed = false
                        }
                        !it.subscribed -> {
                            it.subscribed = true
                        }
                    }
                }
            }

            adapter?.notifyDataSetChanged()
            progressBar.visibility = View.GONE

        })



        // Nothing visible happens when no flag differs from the baseline; otherwise the list is
        // hidden and the save starts.
        btnSettDone.setOnClickListener {
            var isChanged = false
            try {
                if (settingItemList != null) {

                    // The comparison runs in a block posted to this thread's looper, so the
                    // surrounding try only covers posting, and isChanged is read inside the same
                    // block.
                    Handler().post {

                        // zip pairs items by position and stops at the shorter list; e.g. fetched
                        // [A:true, B:false] with B toggled gives the pair (B:true, B:false), which
                        // sets isChanged.
                        settingItemList?.zip(defaultList)?.forEach {
                            if (it.first.subscribed != it.second.subscribed) {
                                isChanged = true
                            }
                        }

                        if (isChanged) {


                            txtLoadingDesc.text = "Saving your settings, please wait.."
                            progressBar.visibility = View.VISIBLE
                            settLoadingWrapper.visibility = View.VISIBLE
                            // Hides the list and Done so nothing can be toggled or saved twice
                            // while the request runs.
                            hideUi()


                            sendSetting(viewModel)


                        }
                    }


                }
            } catch (e: Exception) {
                e.printStackTrace()

            }


        }

        txtCheckAll.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, SettingPopUpActivity::class.java))

        }

        // Re-fetches after an error; fetchSetting's callbacks hide the loading wrapper again when
        // the result arrives.
        btnSettRetry.setOnClickListener {
            fetchSetting(viewModel)
            settLoadingWrapper.visibility = View.VISIBLE
            txtLoadingDesc.text = "Fetching subscriptions.."
            settErrWrapper.visibility = View.GONE
        }
    }

    /**
     * Runs the upload on the io scheduler and handles the result on the main thread. COMPLETED
     * leads to the success dialog; any other WorkStatus or an error shows a snackbar whose Retry
     * calls this method again.
     */
    private fun sendSetting(viewModel : SettingItemListViewModel) {

        val single = viewModel.sendSettingItemList(settingItemList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(single.subscribe({
            if (WorkStatus.COMPLETED == it) {
                Log.i("res :", "COMPLETED")

                showSuccessDialog()


            } else {
                settLoadingWrapper.visibility = View.GONE
                progressBar.visibility = View.GONE
                hideUi()
                // hideUi hides the error wrapper, so it is made visible only after that call.
                settErrWrapper.visibility = View.VISIBLE
                showSnackbar("Unable to save your setting. Please make sure your connection is stable and try again.")
                Log.i("res :", "FAILED")
            }

        }, {

            when {
                // Matched after lowercasing, so a message such as "Unable to resolve host ..." in
                // any letter case takes this branch.
                it?.localizedMessage?.lowercase()?.contains("unable to resolve host") == true -> {
                    showSnackbar("Unable to connect to server. Please make sure your connection is stable and try again.")
                }
                else -> {
                    showSnackbar(
                        it.localizedMessage ?: it.message ?: "An error occured, please try again")
                }
            }

            Log.e("err :", it.localizedMessage ?: "")
            settLoadingWrapper.visibility = View.GONE
            progressBar.visibility = View.GONE
        }))


    }

    /**
     * The dialog cannot be cancelled; Okay calls finish(), which leaves without passing through
     * the unsaved-changes check in onBackPressed.
     */
    private fun showSuccessDialog() {

        DialogService().let {
            it.genericDialog(this,
                "Notification",
                "Subscription's setting successfully saved!").setCancelable(false)
                .setPositiveButton("Okay") { _, _ ->
                    finish()

                }
        }.show()
    }

    private fun fetchSetting(viewModel : SettingItemListViewModel) {


        // No schedulers are set here, so the threads the callbacks run on come from the view
        // model's stream.
        compositeDisposable.add(viewModel.settingItemList.subscribe({ it ->


            if (it != null) {
                // toMutableList makes a new list, which is why the later casts to MutableList
                // hold.
                settingItemList = it.toMutableList()
                defaultList.clear()
                (settingItemList as MutableList<SettingItem>).forEach {
                    defaultList.add(it.copy())
                }
                initRecyclerview(settingItemList as MutableList<SettingItem>)
                showUi()


            } else {
                // A null list is treated like a failed fetch: the list stays hidden and the error
                // wrapper is shown.
                txtSettErr.text = "Unable to retrieve subscription list, please try again."
                hideUi()
                settLoadingWrapper.visibility = View.GONE
                settErrWrapper.visibility = View.VISIBLE


            }

        }, {
            settLoadingWrapper.visibility = View.GONE

            when {
                it?.localizedMessage?.lowercase()?.contains("unable to resolve host") == true -> {
                    txtSettErr.text = "Unable to connect to server. Please make sure your connection is stable and try again."

                    hideUi()
                }
                else -> {
                    txtSettErr.text =
                        it.localizedMessage ?: it.message ?: "An error occured, please try again"
                    hideUi()
                }
            }
            // after hideUi, which hides the error wrapper too
            settErrWrapper.visibility = View.VISIBLE

        }))

    }

    private fun showSnackbar(msg : String) {

        // LENGTH_INDEFINITE keeps the bar up until Retry is pressed, which dismisses it and starts
        // another save.
        snackbar = Snackbar.make(findViewById(R.id.setting_framelayout),
            msg,
            Snackbar.LENGTH_INDEFINITE).setAction("Retry") {

            try {
                snackbar.dismiss()
                hideUi()
                progressBar.visibility = View.VISIBLE
                txtLoadingDesc.text = "Saving your settings, please wait.."
                settLoadingWrapper.visibility = View.VISIBLE

                sendSetting(viewModel)


            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.vid_red))
        val snackbarText = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        val snackbarBtnAction = snackbarView.findViewById<TextView>(R.id.snackbar_action)

        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.snackbar_textsize2))

        snackbarText.apply {
            setTextColor(ContextCompat.getColor(this@SettingsActivity, R.color.white))
            maxLines = 4
        }

        snackbarBtnAction.setTextColor(ContextCompat.getColor(this, R.color.white))

        // The cast assumes the snackbar view sits in a FrameLayout parent; any other layout params
        // type makes it throw.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams

        params.apply {
            // Adds 8 px on each side and 16 px at the bottom to the existing margins.
            setMargins(leftMargin + 8, topMargin, rightMargin + 8, bottomMargin + 16)
            snackbarView.layoutParams = this
        }

        snackbar.show()
    }

    /**
     * A new adapter is created on each successful fetch, bound to the same list object the bus
     * handlers edit.
     */
    private fun initRecyclerview(list : MutableList<SettingItem> ) {

        settLoadingWrapper.visibility = View.GONE
        adapter = SettingRecyclerviewAdapter(list)
        recyclerview.adapter = adapter



    }

    /**
     * txtCheckAll is not hidden here, while showUi does make it visible.
     */
    private fun hideUi() {
        settErrWrapper.visibility = View.GONE
        btnSettDone.visibility = View.GONE
        recyclerview.visibility = View.GONE
    }

    private fun showUi() {
        txtCheckAll.visibility = View.VISIBLE
        btnSettDone.visibility = View.VISIBLE
        recyclerview.visibility = View.VISIBLE
    }

    /**
     * Leaves at once when nothing was fetched; otherwise the same pairwise comparison as Done
     * decides between the confirm dialog and the default back action, inside a posted block.
     */
    override fun onBackPressed() {


        var isChanged = false
        try {
            if (settingItemList != null) {

                Handler().post {

                    settingItemList?.zip(defaultList)?.forEach {
                        if (it.first.subscribed != it.second.subscribed) {
                            isChanged = true
                        }
                    }

                    if (isChanged) {
                        showConfirmDialog()
                    } else {
                        super.onBackPressed()
                    }
                }


            } else {
                super.onBackPressed()
            }
        } catch (e : Exception) {
            e.printStackTrace()
            // Falls back to the default back action if posting the check throws.
            super.onBackPressed()
        }


    }

    /**
     * Yes calls the default back action directly, skipping the change check; Cancel only dismisses
     * and keeps the unsaved edits.
     */
    private fun showConfirmDialog() {
        DialogService().let { it ->
            it.genericDialog(this,
                "",
                "You have unsaved changes. Are you sure you want to exit?").setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    super.onBackPressed()
                }.setNegativeButton("Cancel") { it, _ ->
                    it.dismiss()
                }
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions, and dispose also makes the container dispose
        // anything added later.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}
