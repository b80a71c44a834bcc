/*
 * Builds an indefinite error snackbar on the given view, with an IndianRed background, white text
 * that is not all caps, a size taken from a dimension resource, and wider margins. The caller
 * still has to show it and attach any action.
 */
package my.solvovio.earlyedition.util

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import my.solvovio.earlyedition.R

object MErrorSnackBarCreator {

    fun createErrorSnackBar(msgStr:String,rView:View):Snackbar{
        val customSnackbar = Snackbar.make(rView, msgStr,
            Snackbar.LENGTH_INDEFINITE)
        val sbarView = customSnackbar.view
        sbarView.setBackgroundColor(ContextCompat.getColor(rView.context, R.color.IndianRed))
        val textView = sbarView.findViewById<TextView>(R.id.snackbar_text)
        val snackbar_action = sbarView.findViewById<TextView>(R.id.snackbar_action)
        // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX or the size would be
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rView.resources.getDimension(R.dimen.snackbar_textsize2))
        snackbar_action.setTextSize(TypedValue.COMPLEX_UNIT_PX, rView.resources.getDimension(R.dimen.snackbar_textsize2))
        snackbar_action.setAllCaps(false)
        textView.setTextColor(ContextCompat.getColor(rView.context, R.color.white))
        snackbar_action.setTextColor(ContextCompat.getColor(rView.context, R.color.white))

        // The cast requires the snackbar's parent to use FrameLayout params. The added margins are
        // raw pixels, 6 on each side and 100 below, not dp.
        val params = sbarView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            params.leftMargin + 6,
            params.topMargin,
            params.rightMargin + 6,
            params.bottomMargin + 100
        )
        sbarView.setLayoutParams(params)
        return  customSnackbar



    }
}
