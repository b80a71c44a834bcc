/*
 * Shows one subordinate's leave details: an avatar, a name, a leave list, annual and sick leave
 * totals, and a bar chart of leave counts per weekday. onCreate reads the "emplId" extra, sets up
 * observers on the shared LeaveAppViewModel's LiveData, and then starts two Rx requests. The first
 * request posts the avatar URL and the list back into that LiveData, and the observers then redraw
 * the screen. Both subscriptions live in one CompositeDisposable, which is cleared in onDestroy.
 * Errors from either request appear in a dialog, while statistic errors replace the chart title.
 */
package my.solvovio.earlyedition.view.leave.subordinates

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivitySubordinateDetailBinding
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel

class SubordinateDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySubordinateDetailBinding
    private val compositeDisposable = CompositeDisposable()
    /**
     * Replaced on each list emission, never reused.
     */
    private lateinit var adapter: SubordinateLeaveListAdapter
    private lateinit var subViewModel: LeaveAppViewModel
    /**
     * Assigned only at the end of onCreate; updateList depends on it, and Rx results are delivered
     * through the main-thread scheduler, so they arrive only after onCreate has returned.
     */
    private lateinit var rvSubDetail: RecyclerView
    private lateinit var spinKitView: SpinKitView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any view is touched, because every update method
        // below reads views through it.
        binding = ActivitySubordinateDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        spinKitView = binding.spinkitChartProgress

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(
                this@SubordinateDetailActivity,
                R.color.leave_dashboard_status_bar_color
            )
        }

        // Scoped to this activity, so it and its LiveData outlive configuration changes.
        subViewModel = ViewModelProviders.of(this).get(LeaveAppViewModel::class.java)
        // A missing extra becomes "", which the blank check below treats as having no id.
        val staffId = this.intent.getStringExtra("emplId") ?: ""
        // Observers are registered before the fetch starts, so no posted value is missed; LiveData
        // also replays the last value after a recreation.
        subViewModel.subordinateLeaveListDetail.observe(this) { leaveDetail ->
            leaveDetail?.let {
                updateList(leaveDetail)
            }
        }
        subViewModel.subordinateImageUrl.observe(this) {
            it?.let {
                updateImageAvatar(it)
            }
        }

        subViewModel.subordinateLeaveDayStatistic.observe(this) {
            it?.let {
                updateStatisticalData(it)
            }
        }

        subViewModel.statisticError.observe(this) {
            it?.let {
                showStatisticError(it)
            }
        }

        subViewModel.subordinateLeaveSummary.observe(this) {
            it?.let {
                updateLeaveSummary(it)
            }
        }

        // With a blank id only the toast appears, no request is made, and every view keeps its
        // layout default.
        if (staffId.isBlank()) {
            Toast.makeText(this, "Error : Id is impossibly null", Toast.LENGTH_SHORT).show()
        } else {
            fetchSubsData(staffId)
            fetchOtherSubsDetail(staffId)
        }

        rvSubDetail = findViewById(R.id.rv_subordinate_leave_data)
        rvSubDetail.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Hides the spinner and shows the message in place of the chart title; the bar values stay as
     * they were.
     */
    private fun showStatisticError(it: String) {
        spinKitView.visibility = View.GONE
        binding.txtStatisticTitle.text = it
    }

    private fun updateLeaveSummary(leaveSummary: LeaveSummary) {
        // A null count shows as 0; for example, 3 taken out of 14 gives "3/14".
        val annualLeaveFraction =
            "${leaveSummary.annualLeaveTakenCount ?: 0}/${leaveSummary.annualLeaveTotalCount ?: 0}"
        binding.txtAnnualLeaveVal.text = annualLeaveFraction
        binding.txtSickLeaveVal.text = "${leaveSummary.medicalLeaveTakenCount ?: 0}"
    }

    private fun updateImageAvatar(imgPath: String) {
        // Loads with the application context, crops to a circle, cross-fades over 500 ms and shows
        // no_image if the load fails.
        Glide.with(applicationContext)
            .load(imgPath)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .error(R.drawable.no_image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its default handling, so the error
                    // drawable is still applied.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the drawable into the ImageView itself.
                    return false
                }
            })
            .into(
                binding.imgSubAvatar
            )
    }

    private fun updateList(list: List<StaffLeaveDetail>) {
        // A new adapter is built for each list, so the whole list is redrawn rather than diffed.
        adapter = SubordinateLeaveListAdapter(list)
        rvSubDetail.adapter = adapter
    }

    private fun fetchSubsData(emplId: String) {
        // Work runs on the io scheduler and both callbacks run on the main thread.
        val subDetail = subViewModel.getSubordinateDetail(emplId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        compositeDisposable.add(
            subDetail.subscribe({ leaveList ->
                if (leaveList.isNotEmpty()) {
                    // Only the first entry supplies the avatar and the name shown for the whole
                    // screen.
                    val imageUrl = leaveList[0].applicantImageUrl
                    val applicantName = leaveList[0].applicantName
                    // These posts reach the observers from onCreate, which call updateImageAvatar
                    // and updateList.
                    subViewModel.subordinateImageUrl.postValue(imageUrl)
                    subViewModel.subordinateLeaveListDetail.postValue(leaveList)
                    runOnUiThread {
                        // If the name is null, a generic heading is shown instead.
                        applicantName?.let {
                            binding.txtSubDetailName.text = it
                        } ?: kotlin.run {
                            binding.txtSubDetailName.text = "Subordinate's leave Details"
                        }
                    }
                } else {
                    // With an empty list nothing is posted, so the avatar, list and name keep
                    // their defaults.
                    Log.i("list", " empty list")
                }
            }, {
                // Failures here are printed and also reported in a dialog.
                it.printStackTrace()
                // The message includes the throwable's localized message, which can be null and
                // then prints as "null".
                showGenericDialog("Subordinate details cannot be retrieved : ${it.localizedMessage}")
            })
        )
    }

    private fun fetchOtherSubsDetail(staffNo: String) {
        // The success callback ignores its value; in this class, only a failure produces something
        // visible.
        val single = subViewModel.getOtherSubordinateDetails(staffNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        compositeDisposable.add(
            single.subscribe({
            }, {
                val errMsg = "Some of the data cannot be retrieved : ${it.localizedMessage}"
                showGenericDialog(errMsg)
            })
        )
    }

    private fun showGenericDialog(msg: String) {
        // Empty title; the single Ok button only dismisses the dialog.
        DialogService().genericDialog(this, "", msg)
            .setPositiveButton("Ok") { di, i ->
                di.dismiss()
            }.show()
    }

    /**
     * Each weekday follows the same steps: it hides the spinner, shows the count (null becomes 0)
     * and sets the bar height to 10 pixels per day, so a count of 4 gives 40 px. A count of zero
     * leaves the bar at the height it already had.
     */
    private fun updateStatisticalData(res: LeaveDayStatistic?) {
        spinKitView.visibility = View.GONE
        val monCount = res?.mondayCount ?: 0
        // If the result or its title is null, the title is shown empty.
        binding.txtStatisticTitle.text = res?.statisticTitle
        binding.apply {
            txtMonVal.text = "$monCount"
            txtMonVal.visibility = View.VISIBLE
            monBarWrapper.requestLayout()
            viewMonBar.requestLayout()
        }
        if (monCount > 0) {
            binding.viewMonBar.layoutParams.height = (monCount * 10)
        }

        val tuesdayCount = res?.tuesdayCount ?: 0
        binding.apply {
            txtTueVal.text = "$tuesdayCount"
            txtTueVal.visibility = View.VISIBLE
            tueBarWrapper.requestLayout()
            viewTueBar.requestLayout()
        }
        if (tuesdayCount > 0) {
            binding.viewTueBar.layoutParams.height = (tuesdayCount * 10)
        }

        val wednesdayCount = res?.wednesdayCount ?: 0
        binding.apply {
            txtWedVal.text = "$wednesdayCount"
            txtWedVal.visibility = View.VISIBLE
            wedBarWrapper.requestLayout()
            viewWedBar.requestLayout()
        }
       if (wednesdayCount > 0) {
            binding.viewWedBar.layoutParams.height = (wednesdayCount * 10)
        }

        val thursdayCount = res?.thursdayCount ?: 0
        binding.apply {
            txtThuVal.text = "$thursdayCount"
            txtThuVal.visibility = View.VISIBLE
            thuBarWrapper.requestLayout()
            viewThuBar.requestLayout()
        }
       if (thursdayCount > 0) {
            binding.viewThuBar.layoutParams.height = (thursdayCount * 10)
        }

        val fridayCount = res?.fridayCount ?: 0
        binding.apply {
            txtFriVal.text = "$fridayCount"
            txtFriVal.visibility = View.VISIBLE
            friBarWrapper.requestLayout()
            viewFriBar.requestLayout()
        }
       if (fridayCount > 0) {
            binding.viewFriBar.layoutParams.height = (fridayCount * 10)
        }

        val saturdayCount = res?.saturdayCount ?: 0
        binding.apply {
            txtSatVal.text = "$saturdayCount"
            txtSatVal.visibility = View.VISIBLE
            satBarWrapper.requestLayout()
            viewSatBar.requestLayout()
        }
       if (saturdayCount > 0) {
            binding.viewSatBar.layoutParams.height = (saturdayCount * 10)
        }

        val sundayCount = res?.sundayCount ?: 0
        binding.apply {
            txtSunVal.text = "$sundayCount"
            txtSunVal.visibility = View.VISIBLE
            sunBarWrapper.requestLayout()
            viewSunBar.requestLayout()
        }
       if (sundayCount > 0) {
            binding.viewSunBar.layoutParams.height = (sundayCount * 10)
        }
    }

    override fun onBackPressed() {
       super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing disposes both subscriptions, so no callback reaches this activity's views after
        // it is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
