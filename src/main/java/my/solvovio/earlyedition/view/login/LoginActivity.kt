/*
 * Runs the staff login screen. It blurs the login card, and it asks for the phone-state permission
 * until a stored flag records that it was granted. It hides the secondary links while the soft
 * keyboard is up. Pressing login shows a progress panel and fetches a Firebase messaging token,
 * then builds a device serial and a registration id and passes them with the credentials to
 * RegistrationViewModel. On success, non-guest credentials are saved to shared preferences and
 * SyncRepo syncs data for the stored role before BottomNavActivity replaces this screen. All async
 * steps share one CompositeDisposable that onDestroy clears.
 */
package my.solvovio.earlyedition.view.login

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders

import eightbitlab.com.blurview.BlurView

import com.google.firebase.iid.FirebaseInstanceId

import com.scottyab.aescrypt.AESCrypt

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.remote.main.SyncRepo
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.FontManager
import my.solvovio.earlyedition.util.FontView
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.view.main.BottomNavActivity
import my.solvovio.earlyedition.view.main.RegActivity
import my.solvovio.earlyedition.viewmodel.RegistrationViewModel

/**
 * Each login attempt runs initiateLogin, then registerUserAndFcm, registerUser, initiateApp,
 * fetchData and finally startApplication, and the progress and detail panels are swapped back when
 * a step fails.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var registrationViewModel: RegistrationViewModel
    /**
     * Holds the last keyboard state the layout listener saw, so onKeyboardVisibilityChanged fires
     * only on a change and not on every layout pass.
     */
    var isKeyboardShowing = false
    /**
     * Assigned only in saveSerialInSharedPreferences; as a lateinit property, reading it before
     * that assignment throws.
     */
    private lateinit var serialPrefs: SharedPreferences
    /**
     * The permission rationale dialog built in onCreate; showPermissionHandler shows it, and it is
     * shown again after a denied phone-state request.
     */
    private var permDialog: android.app.AlertDialog? = null
    /**
     * Collects the token, registration and sync subscriptions so onDestroy can cancel them
     * together.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Holds the most recent failure or sync dialog; only the notify methods assign it.
     */
    lateinit var builder : android.app.AlertDialog

    /**
     * Key under which storeRegistrationId writes the token or the fallback id.
     */
    val PROPERTY_REG_ID = "registration_id"

    val PROPERTY_BACKEND_REG_ID = "backend_registration_id"
    /**
     * Key for the app version that is stored next to the registration id.
     */
    private val PROPERTY_APP_VERSION = "appVersion"
    /**
     * These request codes let onRequestPermissionsResult tell the phone-state and call-phone
     * requests apart; any other code goes to the superclass.
     */
    private val RC_HANDLE_PHONE_STATE_PERM = 199
    val RC_HANDLE_CALL_PHONE_PERM = 333
    /**
     * Produces the device serial in registerUser, where the literal "no_serial" aborts the login.
     */
    private var generator = GenerateDeviceId()
    /**
     * Blur radius passed to the BlurView in onCreate.
     */
    private val blurRadius = 10f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fonts are loaded from the XML resource before setContentView inflates the layout that
        // holds FontView widgets.
        FontManager.getInstance().initialize(App.instance.applicationContext, R.xml.fonts)
        setContentView(R.layout.activity_login)
        val view = window.decorView
        // The window background becomes the blur's frame-clear drawable, so the area under the
        // blur is filled with it before blurring.
        val windowBackground = view.background

        val rootView = view.findViewById<ViewGroup>(android.R.id.content)
        // Blurs the activity's content root behind the login card; the fixed transformation matrix
        // tells the library the card does not move or scale.
        findViewById<BlurView>(R.id.login_blurview).setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(blurRadius)
                .setHasFixedTransformationMatrix(true)

        // The view model is scoped to this activity and survives configuration changes.
        registrationViewModel = ViewModelProviders.of(this).get(RegistrationViewModel::class.java)

        // Built once with an empty title. Its Okay button requests the permission, or, if it is
        // already granted, records the flag so the dialog stops appearing.
        val diaBuilder = DialogService().generatePermissionDialog(this, "", this.resources.getString(R.string.permission_rationale))
        diaBuilder.setPositiveButton("Okay") { dialog, _ ->
            if (ActivityCompat.checkSelfPermission(App.instance,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // If dismissing the rationale dialog throws, the clicked dialog is dismissed
                // instead, and the request still runs.
                try {
                    permDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    dialog.dismiss()
                }
                requestDeviceIdPermission()
            }else {
                savePermissionFlagSharedPref()
                dialog.dismiss()
            }
        }
        // Created here but shown only by showPermissionHandler at the end of onCreate, so it
        // exists before any permission callback refers to it.
        permDialog = diaBuilder.create()

        findViewById<Button>(R.id.login_btn).setOnClickListener {
            // Input is trimmed, so an id or password made only of spaces counts as blank in
            // initiateLogin.
            val staffId = findViewById<EditText>(R.id.staff_id).text.toString().trim()
            val password = findViewById<EditText>(R.id.staff_pwd).text.toString().trim()
            initiateLogin(staffId, password)
            hideKeyboard()
        }
        findViewById<TextView>(R.id.btn_guest).setOnClickListener {
        }
        findViewById<TextView>(R.id.btn_forgot_pwd).setOnClickListener {
            // On devices without telephony the tap does nothing.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // With the permission, ACTION_CALL dials at once. Without it, only the request is
                // made, and granting it does not place the call, so the user must tap again.
                if (ActivityCompat.checkSelfPermission(App.instance,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                    val callIntent = Intent(Intent.ACTION_CALL)
                    callIntent.data = Uri.parse("tel:+6000000000")
                    startActivity(callIntent)
                }else {
                    requestCallPhonePermission()
                }
            }
        }

        // Runs after permDialog is assigned; showing it earlier would find null and skip the
        // prompt.
        showPermissionHandler()
        // Runs on every layout pass and infers the keyboard by comparing the bottom of the visible
        // frame with the root view height.
        findViewById<FrameLayout>(R.id.login_frame_parent).viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            findViewById<FrameLayout>(R.id.login_frame_parent).getWindowVisibleDisplayFrame(r)
            // Example: with a root height of 2000 px and a visible bottom of 1200 px, the
            // difference is 800, above the 300 px threshold, so the keyboard counts as shown.
            val heightDiff = findViewById<FrameLayout>(R.id.login_frame_parent).rootView.height - r.bottom
            if (heightDiff > findViewById<FrameLayout>(R.id.login_frame_parent).rootView.height * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(isKeyboardShowing)
                }
            } else if (isKeyboardShowing) {
                isKeyboardShowing = false
                onKeyboardVisibilityChanged(isKeyboardShowing)
            }
        }
    }

    /**
     * Removes the title and both links while typing to free vertical space; GONE also releases
     * their layout space, unlike INVISIBLE.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean){
        if (visible) {
            findViewById<FontView>(R.id.txt_login_text).visibility = View.GONE
            findViewById<TextView>(R.id.btn_guest).visibility = View.GONE
            findViewById<TextView>(R.id.btn_forgot_pwd).visibility = View.GONE
        }else {
            findViewById<FontView>(R.id.txt_login_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_guest).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_forgot_pwd).visibility = View.VISIBLE
        }
    }

    private fun checkPermissionFirst() {
        if (ActivityCompat.checkSelfPermission(App.instance,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestDeviceIdPermission()
        }else {
            savePermissionFlagSharedPref()
        }
    }

    private fun requestDeviceIdPermission() {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

        // Both branches ask for the same permission, and the answer arrives in
        // onRequestPermissionsResult under this request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, RC_HANDLE_PHONE_STATE_PERM)
        }else {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_PHONE_STATE_PERM)
        }
    }

    private fun requestCallPhonePermission() {
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, RC_HANDLE_CALL_PHONE_PERM)
        }else {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CALL_PHONE_PERM)
        }
    }

    /**
     * Shows the rationale until savePermissionFlagSharedPref stores permisi_flag as true; a
     * missing key reads as false.
     */
    private fun showPermissionHandler() {
        val sharedPrefs = App.instance.permissionPrefs
        val permisiFlag = sharedPrefs.getBoolean("permisi_flag", false)

        if (!permisiFlag) {
            if (permDialog != null) {
                permDialog!!.show()
            }
        }
    }

    /**
     * Results for codes this activity did not issue go to the superclass untouched.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != RC_HANDLE_CALL_PHONE_PERM && requestCode != RC_HANDLE_PHONE_STATE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        if (requestCode == RC_HANDLE_CALL_PHONE_PERM){
            // An empty result array, as from an interrupted request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return
            }

            // The notice is skipped while the activity is finishing, so no dialog is attached to a
            // closing window.
            if (!isFinishing) {
                val dlg = android.app.AlertDialog.Builder(this)
                dlg.setTitle("Campus App Feature")
                        .setMessage("No permission to make phone call, please try again and allow permission.")
                        .setPositiveButton("Ok", null)
                        .show()
            }
        }

        // A denial loops back: the notice's OK button shows the rationale again, whose button
        // requests the permission again, until it is granted.
        if (requestCode == RC_HANDLE_PHONE_STATE_PERM) {
            //return when permission is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is saved only while the rationale dialog exists, and that dialog is
                // then dismissed.
                if (permDialog != null) {
                    savePermissionFlagSharedPref()
                    permDialog?.dismiss()
                }
                return
            }

            if (!isFinishing) {
                val dlg = android.app.AlertDialog.Builder(this)
                dlg.setTitle("Campus App")
                        .setMessage("Please allow needed permission to use this app.")
                        .setPositiveButton("Ok") { _, _ ->
                            if (permDialog != null) {
                                permDialog!!.show()
                            }
                        }
                        .show()
            }
        }
    }

    /**
     * Returns false without saving when regId has one character or fewer, or when the repository
     * throws; otherwise it returns what AccountRepo.saveUserAccount reports.
     */
    fun storeLoginDetail(username: String, regId: String): Boolean {
        try {
            if (regId.length > 1) {
                return AccountRepo.saveUserAccount(username,regId)
            }
        }catch (e:Exception){
            Log.e("Error regid to db :",e.toString())
        }

        return false
    }

    /**
     * apply writes to disk in the background, but the next getBoolean already sees true.
     */
    private fun savePermissionFlagSharedPref() {
        val sharedPrefs = App.instance.permissionPrefs
        val editor = sharedPrefs.edit()
        editor.putBoolean("permisi_flag", true)
        editor.apply()
    }

    /**
     * Avoids repeating the maker when the model already starts with it, and the check is
     * case-sensitive. Example: maker "abc" with model "X1" gives "Abc X1", and model "abc X1" also
     * gives "Abc X1".
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * returns an empty string.
     */
    private fun capitalize(string: String?): String {
        if (string == null || string.isEmpty()) {
            return ""
        }
        val charArray = string.toCharArray()
        var first = charArray[0]
        return if (Character.isUpperCase(first)) {
            string
        } else {
            first = Character.toUpperCase(first)
            first.toString() + string.substring(1)

        }

    }

    /**
     * Shows the progress panel before validating, then swaps it back and shows a dialog if either
     * field is blank.
     */
    private fun initiateLogin(regNumber: String, password: String) {
        findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.INVISIBLE
        if (regNumber.isNotBlank() && password.isNotBlank()) {
            var regNumberTmp = regNumber
            // The email-style domain suffix is removed, so only the id part is registered.
            if (regNumber.contains("@university.example")) regNumberTmp = regNumber.replace("@university.example","")
            registerUserAndFcm(regNumberTmp, password)
        }else {
            findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.VISIBLE
            android.app.AlertDialog.Builder(this).setMessage("Please make sure all fields are complete")
                    .setPositiveButton("Okay") { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    /**
     * Wraps the Firebase instance-id task in a Single: the task's failure becomes onError and its
     * token becomes onSuccess.
     */
    private fun registerFCM(): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            FirebaseInstanceId.getInstance().instanceId
                    .addOnFailureListener { e -> emitter.onError(e) }
                    .addOnSuccessListener { instanceIdResult ->
                        emitter.onSuccess(instanceIdResult.token)
                    }
        }
    }

    /**
     * A successful token is delayed three seconds before registerUser runs on the main thread. A
     * token failure does not stop the login: registerUser still runs, with a null token.
     */
    private fun registerUserAndFcm(regNumberTmp: String, password: String) {
        compositeDisposable.add(
                registerFCM().subscribeOn(Schedulers.io())
                        .delay(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe ({
                            if (it != null && it.isNotEmpty()) {
                                registerUser(regNumberTmp,password, it)
                            }else {
                                registerUser(regNumberTmp,password, it)
                            }
                        }, {
                            registerUser(regNumberTmp,password, null)
                        })
        )
    }

    private fun registerUser(regNumberTmp: String, password: String, token: String?) {
        // A serial of "no_serial" ends the attempt: the form comes back and a dialog offers a
        // retry or exit.
        val serialNumber = generator.generateSerial(App.instance.applicationContext)
        if ("no_serial" == serialNumber) {
            try {
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.VISIBLE
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            notifySerialNotFound()
        } else {
            //store serial no to shared prefs
            saveSerialInSharedPreferences(serialNumber)

            val brand = getDeviceName()
            val apiVersionSdk = Build.VERSION.SDK_INT.toString()
            val dpi = resources.displayMetrics.densityDpi.toString()
            // A non-empty token becomes the registration id. Otherwise the id joins the login id,
            // the serial and the trimmed device name; for example, "s123", "SER9" and "Abc X1"
            // give "s123SER9Abc X1".
            val regId = if (token != null && token.isNotEmpty()) token else regNumberTmp + serialNumber + brand.trim()
            val role = 106
            // No observer scheduler is set on this subscription, so the failure branches post
            // their UI changes through runOnUiThread.
            compositeDisposable.add (
                    registrationViewModel.registerAccount(regId,serialNumber,brand,
                            apiVersionSdk,dpi, role,regNumberTmp,password)
                            .subscribe({ status ->
                                if (status) {
                                    // The guest account skips saving the password and username and
                                    // goes straight to storing the id and syncing.
                                    if ("guest" == regNumberTmp) {
                                        storeRegistrationId(regId)
                                        initiateApp()
                                    } else {
                                        try {
                                            // If encryption or the write throws, the error is
                                            // logged and the login continues without a stored
                                            // password.
                                            val encryptedPassword = AESCrypt.encrypt("AES_SEED_PLACEHOLDER", password)
                                            val prefs = App.instance.userDetailPrefs
                                            val editor = prefs.edit()
                                            editor.putString("ENCRYPTED_PWD",encryptedPassword)
                                            editor.apply()
                                        }catch (e:Exception){
                                            Log.e("Encryptionsharedpref :",e.toString())
                                        }
                                        // The username goes to its own preferences file, separate
                                        // from userDetailPrefs.
                                        val prefs = App.instance.applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE)
                                        val editor = prefs.edit()
                                        editor.putString("username",regNumberTmp)
                                        editor.apply()

                                        storeRegistrationId(regId)
                                        initiateApp()
                                    }
                                } else {
                                    // A false status is shown through the same failure dialog as
                                    // an error, with a fixed message.
                                    runOnUiThread {
                                        findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.GONE
                                        findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.VISIBLE
                                        notifyRegistrationFailure(Throwable("Unable to save account at the moment, please try again later. If the problem persist, please contact our ICT Service Desk."))
                                    }
                                }
                            }, { error ->
                                runOnUiThread {
                                    findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.GONE
                                    findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.VISIBLE
                                    notifyRegistrationFailure(error)
                                }
                            })
            )
        }
    }



    /**
     * Sync runs only when role_tag holds a role; if it is absent, no sync or navigation follows
     * and the progress panel stays on screen.
     */
    internal fun initiateApp() {
        val role = App.instance.rolePreferences.getString("role_tag",null)
        if (role != null) {
            fetchData(role)
        }
    }

    /**
     * Both a complete and a partial sync open the main screen. On error, the form is restored,
     * today's date is saved as the last sync date, and a dialog lets the user continue. The
     * substituted "failed" value never reaches doAfterSuccess, because that operator sits above
     * onErrorReturn.
     */
    private fun fetchData(role: String) {
        compositeDisposable.add(SyncRepo.syncAll(role)
                .doAfterSuccess {
                    if (it != null) {
                        if ("complete" == it) {
                            startApplication()
                        } else {
                            Log.i("sync", "partial")
                            startApplication()
                        }
                    }
                }
                .onErrorReturn {
                    runOnUiThread {
                        findViewById<LinearLayout>(R.id.login_progress_wrapper).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.login_detail_wrapper).visibility = View.VISIBLE
                    }
                    DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                    notifyCompleteWithoutSync()
                    "failed"
                }
                .subscribe())
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes pending delays, registration and sync, so their
        // callbacks do not run against a destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * finish removes the login screen, so Back from the main screen does not return here.
     */
    private fun startApplication() {
        startActivity(Intent(this,BottomNavActivity::class.java))
        finish()
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = currentFocus
        view?.let {
            val imm =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The preferences file is named after RegActivity, and the current app version is stored with
     * the id.
     */
    internal fun storeRegistrationId(token: String) {
        val prefs = App.instance.applicationContext.getSharedPreferences(
                RegActivity::class.java.simpleName, Context.MODE_PRIVATE)
        val appVersion = getAppVersion()
        val editor = prefs.edit()
        editor.putString(PROPERTY_REG_ID, token)
        editor.putInt(PROPERTY_APP_VERSION, appVersion)
        editor.apply()
    }

    /**
     * Any exception while getting or writing the preferences is logged and swallowed, so the login
     * goes on.
     */
    private fun saveSerialInSharedPreferences(serialNumber: String) {
        try {
            serialPrefs = App.instance.serialPrefs
            val editor = serialPrefs.edit()
            editor.putString("device_serial", serialNumber)
            editor.apply()
        }catch (e:Exception){
            Log.e("serialprefs :",e.toString())
        }
    }

    /**
     * Try Again only closes the dialog, since the form is already visible for another press; Exit
     * finishes the activity unless it is already finishing.
     */
    private fun notifySerialNotFound() {
        if (!this@LoginActivity.isFinishing) {
            builder = android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_fail).setTitle("Login failed")
                    .setMessage("Unable to determine device's id. Please try again or contact ICT Service Desk for more information if the problem persists.")
                    .setCancelable(false)
                    .setPositiveButton("Try Again"){ diaLog, _ ->
                        diaLog.cancel()
                    }.setNegativeButton("Exit") { _, _ ->
                        if (!this@LoginActivity.isFinishing) {
                            finish()
                        }
                    }.show()
        }
    }

    /**
     * On API 28 and later the long version code is truncated to Int, and older releases read
     * versionCode; a NameNotFoundException for the app's own package is rethrown as a
     * RuntimeException.
     */
    private fun getAppVersion(): Int {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName,0)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
        }catch (e:PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: " + e)
        }
    }

    /**
     * A null or blank error message is replaced by a generic one. The dialog cannot be cancelled,
     * so the user must pick Try Again or Exit.
     */
    internal fun notifyRegistrationFailure(error: Throwable) {
        val retry = "Try Again"
        var message = error.localizedMessage
        if (message == null || message.isBlank()) {
            message = "Unable to login user, please try again. If the problem persist, please contact our ICT Service Desk."
        }
        if (!this@LoginActivity.isFinishing) {
            builder = android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_fail).setTitle("Login failed").setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(retry) { diaLog, _ ->
                        diaLog.cancel()
                    }.setNegativeButton("Exit") { _, _ ->
                        if (!this@LoginActivity.isFinishing) {
                            finish()
                        }
                    }.show()
        }
    }

    internal fun notifyCompleteWithoutSync() {
        try {
            // Only the Okay button opens the main screen; it starts BottomNavActivity before
            // dismissing the dialog.
            builder = android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_success).setTitle("Sync Data")
                    .setMessage("Failed to sync content. Please try again manually in the app later.")
                    .setNegativeButton("Okay") { diaLog, _ ->
                        startApplication()
                        diaLog.dismiss()
                    }.show()
        }catch (ex:Exception){
            // Any failure while building or showing the dialog is printed and then rethrown,
            // wrapped in a new Exception.
            ex.printStackTrace()
            throw Exception(ex)
        }
    }
}
