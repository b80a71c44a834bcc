/*
 * Loads and shows a user's carry-forward history. fetchData hides the list, shows a spinner and
 * starts two separate view-model streams, one for the summary and one for the list. Each stream
 * does its work on the io scheduler and delivers on the main thread, and both subscriptions go
 * into one CompositeDisposable that is disposed in onDestroy. A summary result animates the two
 * totals counting up from zero, and a list result installs a new adapter. A failure in either
 * stream shows an error panel, and its retry button runs fetchData again.
 */
package my.solvovio.earlyedition.view.leave.carryforward

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityCarryForwardHistoryBinding
import my.solvovio.earlyedition.dto.leave.CarryForward
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary
import my.solvovio.earlyedition.viewmodel.leave.CarryForwardViewModel

class CarryForwardHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCarryForwardHistoryBinding
    private lateinit var spinKitView: SpinKitView
    private lateinit var viewModel: CarryForwardViewModel
    private lateinit var rvCarryFwd: RecyclerView
    private lateinit var adapter: CarryForwardAdapter
    private lateinit var errorWrapper: ConstraintLayout
    private lateinit var btnCfwdRetry: Button
    private lateinit var txtCfwdErrorMsg: TextView
    /**
     * Holds every subscription that fetchData creates. It is disposed in onDestroy so callbacks
     * cannot touch views after the activity is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarryForwardHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //Window props
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar colour set next only takes effect when system bar backgrounds are drawn
        // and the translucent status flag is cleared, so these two lines must come before it.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.leave_dashboard_status_bar_color)
        spinKitView = findViewById(R.id.spinkit_carry_fwd)
        errorWrapper = findViewById(R.id.cfwd_error_wrapper)
        btnCfwdRetry = findViewById(R.id.btn_cfwd_retry)
        txtCfwdErrorMsg = findViewById(R.id.txt_cfwd_error_msg)
        viewModel = ViewModelProviders.of(this).get(CarryForwardViewModel::class.java)
        rvCarryFwd = findViewById(R.id.rv_carry_fwd)
        rvCarryFwd.layoutManager = LinearLayoutManager(this)
        btnCfwdRetry.setOnClickListener {
            fetchData()
        }
        fetchData()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun fetchData() {
        // INVISIBLE rather than GONE keeps the list's layout space while loading, so the screen
        // does not shift when results arrive.
        rvCarryFwd.visibility = INVISIBLE
        spinKitView.visibility = VISIBLE
        errorWrapper.visibility = GONE
        // The two requests are independent. Whichever succeeds first hides the spinner and shows
        // the list, so the list may appear before the summary totals, or the other way round.
        compositeDisposable.add(viewModel.getCarryForwardSummary()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { res ->
                            updateSummaryUi(res!!)
                        },
                        { t -> showError(t) }))
        compositeDisposable.add(viewModel.getCarryForwardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { res ->
                            updateList(res)
                        },
                        { t -> showError(t) }))
    }

    private fun showError(throwable: Throwable?) {
        runOnUiThread{
            spinKitView.visibility = GONE
            rvCarryFwd.visibility = GONE
            errorWrapper.visibility = VISIBLE
            // A null throwable gives an empty message. A throwable with a null or empty
            // localizedMessage gets the fixed fallback text, and otherwise its own message is
            // shown.
            val msg = throwable?.run {
                if(!localizedMessage.isNullOrEmpty()) {
                    localizedMessage
                } else {
                    "Unable to load data. Please try again."
                }
            } ?: ""
            txtCfwdErrorMsg.text = msg
        }
    }

    private fun updateList(list: List<CarryForward>?) {
        runOnUiThread{
            spinKitView.visibility = GONE
            rvCarryFwd.visibility = VISIBLE
            // A null list still hides the spinner and shows the list view, keeping whatever
            // adapter it had before.
            list?.let {
                adapter = CarryForwardAdapter(it)
                rvCarryFwd.adapter = adapter
            }
        }
    }

    /**
     * Counts the text from initialVal to finalVal over 1000 ms. "%.0f" rounds each frame to a
     * whole number, so a frame value of 12.6 shows as "13", and animating 0 to 5 ends on "5".
     */
    private fun startCountAnimation(initialVal: Float, finalVal: Float, textView: TextView) {
        val animator = ValueAnimator.ofFloat(initialVal, finalVal)
        animator.duration = 1000
        animator.addUpdateListener {
            textView.text = String.format("%.0f", animator.animatedValue)
        }
        animator.start()
    }

    private fun updateSummaryUi(response: CarryForwardSummary) {
        runOnUiThread{
            spinKitView.visibility = GONE
            rvCarryFwd.visibility = VISIBLE
            // Each total animates only when its value is non-null. A null value leaves that
            // TextView with its current text.
            response.lastCarryForward?.let {
                val end = it.toFloat()
                startCountAnimation(0f, end, binding.txtCfTotal)
            }
            response.totalGoldenHandshake?.let {
                val end = it.toFloat()
                startCountAnimation(0f, end, binding.txtGhsTotal)
            }
        }
    }
}
