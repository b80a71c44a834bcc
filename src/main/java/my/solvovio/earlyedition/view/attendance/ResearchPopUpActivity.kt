/*
 * Shows a full-screen pop-up listing up to five label and value rows, taken from a ResearchContent
 * extra in the starting intent, under a caption that has a default. onCreate binds the views and
 * fills the rows, and after 300 ms makes the frame visible and slides it in from the bottom. The
 * dismiss button calls finish, which plays a slide-out transition.
 */
package my.solvovio.earlyedition.view.attendance

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.Disposable
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.attendance.ResearchContent

class ResearchPopUpActivity : AppCompatActivity() {

    lateinit var disposable: Disposable
    lateinit var txtResearchLbl1: TextView
    lateinit var txtResearchVal1: TextView
    lateinit var txtResearchLbl2: TextView
    lateinit var txtResearchVal2: TextView
    lateinit var txtResearchLbl3: TextView
    lateinit var txtResearchVal3: TextView
    lateinit var txtResearchLbl4: TextView
    lateinit var txtResearchVal4: TextView
    lateinit var txtResearchLbl5: TextView
    lateinit var txtResearchVal5: TextView
    lateinit var content1Wrapper: ConstraintLayout
    lateinit var content2Wrapper: ConstraintLayout
    lateinit var content3Wrapper: ConstraintLayout
    lateinit var content4Wrapper: ConstraintLayout
    lateinit var content5Wrapper: ConstraintLayout
    lateinit var frame: ConstraintLayout
    lateinit var btnRxDismiss: Button
    lateinit var txtRxTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        // Android accepts window features only before content is set, so this runs ahead of
        // super.onCreate and setContentView; a failure is printed and the screen still opens.
        try {
            requestWindowFeature((Window.FEATURE_NO_TITLE))
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_research_popup_v2)



        // The views are looked up only after setContentView, since findViewById searches the
        // inflated layout.
        txtRxTitle = findViewById<TextView>(R.id.txt_rx_title)
        txtResearchLbl1 = findViewById<TextView>(R.id.research_lbl_1)
        txtResearchLbl2 = findViewById<TextView>(R.id.research_lbl_2)
        txtResearchLbl3 = findViewById<TextView>(R.id.research_lbl_3)
        txtResearchLbl4 = findViewById<TextView>(R.id.research_lbl_4)
        txtResearchLbl5 = findViewById<TextView>(R.id.research_lbl_5)
        txtResearchVal1 = findViewById<TextView>(R.id.research_val_1)
        txtResearchVal2 = findViewById<TextView>(R.id.research_val_2)
        txtResearchVal3 = findViewById<TextView>(R.id.research_val_3)
        txtResearchVal4 = findViewById<TextView>(R.id.research_val_4)
        txtResearchVal5 = findViewById<TextView>(R.id.research_val_5)

        content1Wrapper = findViewById<ConstraintLayout>(R.id.content_1_wrapper)
        content2Wrapper = findViewById<ConstraintLayout>(R.id.content_2_wrapper)
        content3Wrapper = findViewById<ConstraintLayout>(R.id.content_3_wrapper)
        content4Wrapper = findViewById<ConstraintLayout>(R.id.content_4_wrapper)
        content5Wrapper = findViewById<ConstraintLayout>(R.id.content_5_wrapper)
        frame = findViewById<ConstraintLayout>(R.id.frame)
        btnRxDismiss = findViewById<Button>(R.id.btn_rx_dismiss)



        // A transparent background with both sizes at MATCH_PARENT lets the window fill the screen
        // while whatever lies below it shows through wherever the layout draws nothing.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_from_bottom)






        // Without the research_summary extra, data is null, so every label and value below is
        // null, the title takes its default text and no row is made visible.
        val data : ResearchContent? = intent.getParcelableExtra("research_summary") as ResearchContent?
       var caption = data?.caption ;
        // Each value is formatted by convertToCurrency on the same ResearchContent before display.
        var l1 = data?.label1 ;   var v1 = data?.convertToCurrency(data?.value1)
        var l2 = data?.label2 ;   var v2 = data?.convertToCurrency(data?.value2)
        var l3 = data?.label3 ;   var v3 = data?.convertToCurrency(data?.value3)
        var l4 = data?.label4  ;  var v4 = data?.convertToCurrency(data?.value4)
        var l5 = data?.label5 ;   var v5 = data?.convertToCurrency(data?.value5)

        txtRxTitle.text = caption ?: "Your Research Statistics for This Year"

        try{
        // A row is shown only when its label is non-null, and its value is set even when null. A
        // row without a label keeps whatever visibility the layout gives it. Any exception while
        // filling the rows is printed and stops the remaining rows from being filled.
        if( l1 != null ){
            txtResearchLbl1.text = l1
            txtResearchVal1.text = v1
            content1Wrapper.visibility = View.VISIBLE
        }
        if( l2 != null ){
            txtResearchLbl2.text = l2
            txtResearchVal2.text = v2
            content2Wrapper.visibility = View.VISIBLE
        }
        if( l3 != null ){
            txtResearchLbl3.text = l3
            txtResearchVal3.text = v3
            content3Wrapper.visibility = View.VISIBLE
        }
        if( l4 != null ){
            txtResearchLbl4.text = l4
            txtResearchVal4.text = v4
            content4Wrapper.visibility = View.VISIBLE
        }
        if( l5 != null ){
            txtResearchLbl5.text = l5
            txtResearchVal5.text = v5
            content5Wrapper.visibility = View.VISIBLE
        } }catch ( ex: Exception){ ex.printStackTrace() }

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the runnable touches the views on that thread 300 ms later.
        val handler = Handler()

        val runnable = Runnable{
            frame.visibility = View.VISIBLE
            frame.startAnimation(animation)
        }
        handler.postDelayed(runnable, 300)



        btnRxDismiss.setOnClickListener { finish() }
    }



    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Every finish, including the dismiss button's, sets the transition after super.finish() so it
     * applies to this activity closing. The same slide-out-top animation is given for both the
     * entering and the exiting side.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.abc_slide_out_top, R.anim.abc_slide_out_top)
    }
}
