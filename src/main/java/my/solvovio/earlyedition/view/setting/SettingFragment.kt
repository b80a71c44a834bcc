/*
 * Shows a dialog titled "Notification Settings" with a multi-choice list and Save and Cancel
 * buttons, built from a dialog fragment. The item entries come from the resource id held in
 * multichoice, and their starting check marks come from checked. onCreate also prepares an
 * indeterminate progress spinner for the fragment's activity.
 */
package my.solvovio.earlyedition.view.setting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import my.solvovio.earlyedition.App

/**
 * A simple [Fragment] subclass.
 */
class SettingFragment : DialogFragment() {

    var multichoice :Int =0
    /**
     * Seven starting states, all unchecked; AlertDialog reads this array for the initial check
     * marks of its multi-choice rows.
     */
    internal val checked = booleanArrayOf(false, false, false, false, false, false, false)
    lateinit var mSpinnerProgress: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If building the spinner throws, the exception is only logged and the lateinit field
            // stays unset, so it must not be read afterwards.
            mSpinnerProgress = ProgressBar(activity)
            mSpinnerProgress.isIndeterminate = true
        } catch (e: Exception) {
            Log.e("mSpinnerProgress :", e.toString())
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {



        return AlertDialog.Builder(App.instance.applicationContext)
                .setTitle("Notification Settings")
                .setMultiChoiceItems(multichoice, checked,object  : DialogInterface.OnMultiChoiceClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int, p2: Boolean) {


                    }

                } )

                .setPositiveButton("Save", object :DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {





                    }
                })
                .setNegativeButton("Cancel",object :DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Do nothing
                    }
                })
                .create()
    }



}
