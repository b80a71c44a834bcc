/*
 * Full-screen transparent activity that stays open until READ_PHONE_STATE is granted. Pressing OK
 * or back runs the same check. If the permission is already granted, it stores permisi_flag as
 * true in App's permission preferences and closes; otherwise it asks the system. The result
 * callback stores the same flag and closes only on a grant, so a denial leaves the screen open for
 * another try. App.instance must already be set, since both paths write through it.
 */
package my.solvovio.earlyedition

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class LoginPermissionActivity : AppCompatActivity() {

    private lateinit var btnOk: Button

    /**
     * Request code that ties the permission request to its result callback.
     */
    val HANDLE_PERM: Int = 199


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_login_permission)

        btnOk = findViewById(R.id.btn_ok_permisi)

        //set the layout window focus size
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        btnOk.setOnClickListener {
            startRequestPermission()
        }
    }

    private fun startRequestPermission() {

        //checking is read phone state granted
        val permisCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)

        if (permisCheck == PackageManager.PERMISSION_GRANTED) {

            val editor = App.instance.permissionPrefs.edit()
            editor.putBoolean("permisi_flag", true)
            editor.apply()

            this.finish()

        } else {
            requestDevicePermission()
        }
    }

    private fun requestDevicePermission() {

        val permisExtra = arrayOf(Manifest.permission.READ_PHONE_STATE)

        ActivityCompat.requestPermissions(this, permisExtra, HANDLE_PERM)
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        when (requestCode) {
            HANDLE_PERM -> {
                // An empty result array means the request was interrupted, so it is handled like a
                // denial and the screen stays open.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.i("res :", "start login")

                    val editor = App.instance.permissionPrefs.edit()
                    editor.putBoolean("permisi_flag", true)
                    editor.apply()

                    this.finish()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // Back does not dismiss the screen; it re-runs the permission check instead.
        startRequestPermission()
    }

}
