package my.solvovio.earlyedition

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.multidex.MultiDex
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import my.solvovio.earlyedition.repository.local.databaseV2.DatabaseManager
import my.solvovio.earlyedition.repository.local.databaseV2.DbHelper
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class App : Application() {
    //define global object prefs
    @get:JvmName("serialPrefsProperty") lateinit var serialPrefs: SharedPreferences
    lateinit var readPrefs: SharedPreferences
    lateinit var permissionPrefs: SharedPreferences
    lateinit var imageSourcePreferences: SharedPreferences
    @get:JvmName("rolePreferencesProperty") lateinit var rolePreferences: SharedPreferences
    lateinit var patronIdPreferences: SharedPreferences
    lateinit var tokenDetailPrefs: SharedPreferences
    lateinit var keyCloakDetailPrefs: SharedPreferences
    lateinit var lastSupportTicketMessageDatePrefs: SharedPreferences
    @get:JvmName("userDetailPrefsProperty") lateinit var userDetailPrefs: SharedPreferences
    @get:JvmName("leaveCoachmarkPrefsProperty") lateinit var leaveCoachmarkPrefs: SharedPreferences


    //enable globalRole
    @get:JvmName("globalRoleProperty") var globalRole: String? = null

    //condition for filtering read status
    var hideRead = 99

    //define global var deviceId to get the device serial id
    @get:JvmName("deviceSerialProperty") var deviceSerial: String? = null

    //background photo file path
    var photoFileName: String? = null

    lateinit var sharedViewModel: LeaveDataViewModel

    //FLUTTER ENGINE CACHED
    lateinit var flutterEngine: FlutterEngine

    /**
     * This runs before onCreate, so MultiDex is installed before any class in a secondary dex
     * loads.
     */
    override fun attachBaseContext(target: Context) {
        super.attachBaseContext(target)
        //initialize for dex support
        MultiDex.install(this)
    }


    @get:JvmName("subscribeToPaymentModuleProperty") var isSubscribeToPaymentModule: Boolean = false

    // Kotlin callers also use App in Java style (App.getInstance(), getSerialPrefs()...): these
    // give that form; the properties' own getters carry other JVM names so the two don't clash.
    fun getSerialPrefs() = serialPrefs
    fun getUserDetailPrefs() = userDetailPrefs
    fun getRolePreferences() = rolePreferences
    fun getLeaveCoachmarkPrefs() = leaveCoachmarkPrefs
    fun getGlobalRole() = globalRole
    fun getDeviceSerial() = deviceSerial
    fun isSubscribeToPaymentModule() = isSubscribeToPaymentModule

    override fun onCreate() {

        // >> CODE INITIALIZE FLUTTER HERE <<<<<<<<<<<<<<<<<
        //1 BUILD FLUTTER ENGINE
        if (!FlutterEngineCache.getInstance().contains("flutter_engine")) {
            // The engine is built and cached under "flutter_engine" before super.onCreate. If the
            // cache already holds that key, flutterEngine stays unassigned and reading it throws.
            flutterEngine = FlutterEngine(this)
            // The default Dart entrypoint starts now, so the cached engine is already running when
            // it is attached by key.
            flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            FlutterEngineCache.getInstance().put("flutter_engine", flutterEngine)
        }


        // App.instance cannot be used until after this point. DatabaseManager is set up before any
        // prefs are read.
        super.onCreate()
        //assign app instance in global object
        instance = this

        //initialize singleton instance
        DatabaseManager.initializeInstance(DbHelper())

        //INITIALIZE ALL PREFS OBJECT
        readPrefs = getSharedPreferences("read_prefs", Context.MODE_PRIVATE)
        // These file names are where saved values live on disk. Renaming one starts from an empty
        // file.
        serialPrefs = getSharedPreferences("serial_prefs", Context.MODE_PRIVATE)
        permissionPrefs = getSharedPreferences("permisi_prefs", Context.MODE_PRIVATE)
        imageSourcePreferences = getSharedPreferences("bgImageName", Context.MODE_PRIVATE)
        rolePreferences = getSharedPreferences("role_prefs", Context.MODE_PRIVATE)
        patronIdPreferences = getSharedPreferences("patron_prefs", Context.MODE_PRIVATE)
        tokenDetailPrefs = getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
        keyCloakDetailPrefs = getSharedPreferences("key_cloak_token_prefs", Context.MODE_PRIVATE)
        lastSupportTicketMessageDatePrefs =
            getSharedPreferences("support_message_sync_prefs", Context.MODE_PRIVATE)


        //get current globalrole from prefs file
        globalRole = rolePreferences.getString("role_tag", null)

        // With no saved name this falls back to "000". The path becomes
        // "<filesDir>/unimasnowdir/000" whether or not that file exists.
        val getFile = imageSourcePreferences.getString("defaultFileName", "000")
        photoFileName = "${this.filesDir}/unimasnowdir/${getFile}"

        //deviceId for current session value in prefs file
        deviceSerial = serialPrefs.getString("device_serial", null)

        //read status filter
        hideRead = readPrefs.getInt("read_stat_prefs", 0)

        // These two are assigned after the reads above. Nothing earlier in onCreate may touch
        // userDetailPrefs or leaveCoachmarkPrefs.
        userDetailPrefs = getSharedPreferences("encrypted_user_detail", Context.MODE_PRIVATE)

        // shared prefs for leave module coachmark
        leaveCoachmarkPrefs = getSharedPreferences("leave_coachmark_prefs", Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceProperty") lateinit var instance: App

        @JvmStatic fun getInstance() = instance
    }


}

