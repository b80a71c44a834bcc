/*
 * Shows one academic calendar entry opened from screen arguments or from a notification. onCreate
 * works out the id from the intent extras, sometimes runs a full resync first, and then passes the
 * id to fetchData. fetchData posts a Runnable that marks the notification read, loads the entry
 * from the repository and fills the views. The wrapper stays hidden until every field is set, so a
 * missing entry leaves the screen blank. The disposable is set only when a resync starts, and
 * onDestroy disposes it.
 */
package my.solvovio.earlyedition.view.almanac

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.AcademicCalendarDetails
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.SyncManager

class DetailCalendarActivity : AppCompatActivity() {
    private lateinit var viewModel: AlmanacViewModel
    // JVM getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    lateinit var title: TextView
    lateinit var lblDaysToGo: TextView
    lateinit var wrapper: ConstraintLayout
    lateinit var mRunnable: Runnable
    private lateinit var syncManager: SyncManager
    lateinit var disposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_calendar)
        syncManager = SyncManager(application)
        viewModel = ViewModelProvider(this).get(AlmanacViewModel::class.java)
        title = findViewById<TextView>(R.id.txt_cal_title)
        lblDaysToGo = findViewById<TextView>(R.id.lbl_days_to_go)
        wrapper = findViewById<ConstraintLayout>(R.id.cal_detail_wrapper)
        // getInt gives -1 when the key is absent, and the whole expression is null when there are
        // no extras. A value of -1 makes the else branch fall back to contentId.
        var id: Int? = intent.extras?.getInt("cal_detail_args", -1)
        val contentId = intent.extras?.getString("contentId", null)
        val cmdType = intent.extras?.getString("cmdType", null)
        if (NotificationCommandType.RESYNC.value == cmdType) {
            val sharedPref = getSharedPreferences("role_prefs", MODE_PRIVATE)
            val roleTag: String? = sharedPref.getString("role_tag", null)
            val resyncObs = syncManager.syncAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            // Success and error both parse contentId the same way, so a failed sync still shows
            // the stored entry. toIntOrNull turns a non-numeric id into null, which fetchData
            // rejects. observeOn delivers both callbacks on the main thread.
            disposable = resyncObs.subscribe({ status ->
                Log.i("result :", status.toString())
                id = contentId?.toIntOrNull()
                fetchData(id)
            }, { e ->
                // a failed sync shows the stored entry
                Log.e("err :", "$e")
                id = contentId?.toIntOrNull()
                fetchData(id)
            })
        } else {
            // For example, extras with contentId "42" and no cal_detail_args give -1 and then 42.
            // A non-numeric contentId throws here and is logged, so id stays -1 and fetchData logs
            // failure.
            try {
                if (id == -1) {
                    id = contentId?.toInt()
                }
            } catch (e: Exception) {
                Log.e("err :", "$e")
            }
            fetchData(id)
        }
    }

    fun fetchData(id: Int?) {
        // Only ids of 0 or more are looked up. A null id or -1 only logs failure, and the screen
        // stays hidden.
        if (id != null && id > -1) {
            mRunnable = Runnable {
                try {
                    viewModel.setNotificationAlreadyRead(id.toString())
                } catch (e: Exception) {
                    Log.e("error", "read stat error")
                }
                val data: AcademicCalendarDetails? =
                    AcademicCalendarRepo.getAcademicCalendarDetails(id)
                try {
                    // If the repository returns null, the !! throws and the catch below logs it,
                    // so the wrapper stays hidden.
                    title.text = data!!.title
                    val daysToGoView = findViewById<TextView>(R.id.txt_days_to_go)
                    // An entry due today gets its value shown at 24sp and the days-to-go label
                    // removed.
                    if ("today" == data.dayToGo.lowercase(Locale.getDefault())) {
                        daysToGoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                        lblDaysToGo.visibility = View.GONE
                    }
                    daysToGoView.text = data.dayToGo
                    findViewById<TextView>(R.id.txt_date_from).text =
                        AppConstant.DATE_SHORT_FORMATTER.format(data.startDate)
                    findViewById<TextView>(R.id.txt_date_until).text =
                        AppConstant.DATE_SHORT_FORMATTER.format(data.endDate)
                    val postedOn = findViewById<TextView>(R.id.txt_posted_on)
                    postedOn.text = data.postDate
                    wrapper.visibility = View.VISIBLE
                } catch (e: Exception) {
                    Log.e("error", "id not valid")
                }
            }
            // Handler() binds to the calling thread's looper. Both callers run on the main thread,
            // so the Runnable runs there after the current message finishes.
            Handler().post(mRunnable)
            Log.i("result :", "success")
        } else {
            Log.i("result :", "failure")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposable is assigned only on the resync path. Otherwise reading it throws, and the
        // empty catch absorbs that.
        try {
            disposable.dispose()
        } catch (e: Exception) {
        }
    }
}
