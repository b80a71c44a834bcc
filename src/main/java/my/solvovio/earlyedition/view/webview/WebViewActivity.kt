/*
 * Shows a web page in a WebView, chosen from the launch extras: either a subscription code whose
 * stored parameters give the URL and login flags, or a raw link taken from a message. onCreate
 * reads the extras, runs a data resync through RxJava first when the command is RESYNC, and then
 * reports the result through a HandlerCallbackInterface. Its onReady schedules startLoading, and
 * its onParamEmpty hides the loader and shows a toast. The fields url, needAuth, needToken,
 * username and password are state shared between those steps, startLoading and retrySpeed, so they
 * must be set before any load starts. A WebViewClient switches the loading, blanket and error
 * views as pages load or fail, and the back key steps through page history before leaving.
 */
package my.solvovio.earlyedition.view.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import com.scottyab.aescrypt.AESCrypt
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.SubscriptionParam
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo
import my.solvovio.earlyedition.util.Crypto
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.view.main.BottomNavActivity

class WebViewActivity: AppCompatActivity() {
    private lateinit var webView : WebView
    private lateinit var viewModel: WebViewModel
    private lateinit var errorText: TextView
    private lateinit var errorWrapper: ConstraintLayout
    private lateinit var blanket: FrameLayout
    private lateinit var btnRetry: Button
    private lateinit var txtLoading : ShimmerTextView
    private lateinit var loadingWrapper: ConstraintLayout
    /**
     * Started in onCreate and retrySpeed, and cancelled once a page finishes or an error panel is
     * shown.
     */
    private val shimmer = Shimmer()
    private lateinit var fadeOut : Animation
    private lateinit var syncManager: SyncManager
    /**
     * Holds the resync subscription so that onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Non-null only when the launch intent carried a cmdType extra; onKeyDown uses it to decide
     * whether to return to BottomNavActivity.
     */
    var cmdType: String? = null
    lateinit var username: String
    lateinit var password: String
    /**
     * String form of the companion_arg extra; when the extra is absent, toString on null makes
     * this the text "null".
     */
    lateinit var gCode : String
    private var needSerial = false
    /**
     * Set only by the first parameter scan in onCreate; makes startLoading append the access token
     * to the URL unless needAuth is also true.
     */
    private var needToken = false
    lateinit var url : String
    /**
     * When true, startLoading sends a Basic Authorization header; this check takes priority over
     * needToken.
     */
    var needAuth = false
    var mHandler: Handler? = null
    /**
     * Assigned in onCreate before any posted runnable or resync result can call it.
     */
    lateinit var callback : HandlerCallbackInterface
    /**
     * Assigned only when a subscription code is present; onStop's removeCallbacks is wrapped in a
     * try block for the case where it never was.
     */
    lateinit var mRunnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        syncManager = SyncManager(application)
        viewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        webView = findViewById(R.id.speed_webview)
        errorText = findViewById(R.id.txt_web_error)
        errorWrapper = findViewById(R.id.error_wrapper)
        blanket = findViewById(R.id.blanket)
        btnRetry = findViewById(R.id.btn_web_retry)
        txtLoading = findViewById(R.id.txt_loading)
        fadeOut = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out_slow)
        loadingWrapper = findViewById(R.id.loading_wrapper)

        // Pages loaded here get JavaScript, DOM storage, database and file/content access, and may
        // open windows from script.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.databaseEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically  = true

        shimmer.start(txtLoading)

        // Created on the main thread during onCreate, so the runnables posted to it run on the
        // main looper after onCreate returns.
        mHandler = Handler()
        val code = intent.extras?.get("companion_arg")
        val urlMsg = intent.extras?.get("urlMessage")
        cmdType = intent.extras?.getString("cmdType")
        val contentId = intent.extras?.getString("contentId")
        gCode = code.toString()

        if(contentId != null){
            // Posted rather than called directly, so the notification is marked read after
            // onCreate finishes; any failure is only printed.
            Handler().post {
                try {
                    viewModel.setNotificationAlreadyRead(contentId.toString())
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        // This first scan reads url, needDeviceSerial and urlNeedToken. The runnables below scan
        // again for url and urlNeedAuth. If a parameter name appears more than once, the last
        // value wins.
        if(code != null){
            val mSubscriptionParamList = SubscriptionParamRepo.getSubscriptionParamList(code.toString());
            if(mSubscriptionParamList.isNotEmpty()){
                for(item: SubscriptionParam in mSubscriptionParamList){
                    when(item.name){
                        "url" -> {
                            url = item.value.toString()
                        }
                        "needDeviceSerial" -> {
                            needSerial = item.value?.toBoolean() == true
                        }
                        "urlNeedToken" ->{
                            needToken = item.value?.toBoolean() == true
                        }
                    }
                }
            }
        }

        callback = object  :HandlerCallbackInterface{
            override fun onReady(){
                val handler = Handler()
                // Waits 500 ms before loading; username and password must already be assigned by
                // the runnable that calls onReady.
                handler.postDelayed({
                    startLoading(username, password)
                }, 500)
            }

            override fun onParamEmpty() {
                // No page is loaded on this path, so the blanket stays as it was and only the
                // loading views are hidden.
                txtLoading.visibility = View.GONE
                loadingWrapper.visibility = View.GONE
                Toast.makeText(applicationContext, "invalid url", Toast.LENGTH_SHORT).show()
            }
        }


        if(NotificationCommandType.RESYNC.value == cmdType){
            val role = intent.extras?.getString("role");
            // onErrorReturnItem turns any sync failure into COMPLETED, so the page below still
            // loads after a failed resync.
            disposables.add(resyncAll(role ?: "",contentId)
                .onErrorReturnItem(WorkStatus.COMPLETED)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                // Same three-way choice as the non-resync branch, except that the fixed bizcard
                // case is absent.
                if (code != null) {
                    mRunnable = Runnable {
                        password = App.instance.getUserDetailPrefs().getString("ENCRYPTED_PWD", null).toString()
                        // Decryption is tried with Crypto first; if that throws, it falls back to
                        // AESCrypt with the other seed.
                        password = try {
                            Crypto.decrypt("CRYPTO_SEED_PLACEHOLDER", password)!!
                        } catch (e: Exception) {
                            AESCrypt.decrypt("AES_SEED_PLACEHOLDER", password)!!
                        }
                        username =getSharedPreferences("username_tag",Context.MODE_PRIVATE).getString("username", null).toString()

                        val mSubscriptionParamList = SubscriptionParamRepo.getSubscriptionParamList(code.toString());
                        // onReady fires only when the code has stored parameters; an empty list
                        // goes to onParamEmpty instead.
                        if(mSubscriptionParamList.isNotEmpty()){
                            for(item: SubscriptionParam in mSubscriptionParamList){
                                when(item.name){
                                    "url" -> {
                                        url = item.value.toString()
                                    }
                                    "urlNeedAuth" ->{
                                        needAuth = item.value?.toBoolean() == true
                                    }
                                }
                            }
                            callback.onReady()

                        }else{
                            callback.onParamEmpty()
                        }
                    }
                    mHandler?.post(mRunnable)
                } else if (urlMsg != null) {
                    // text after " @" is not part of the link
                    if(urlMsg.toString().contains(" @")){
                        url = urlMsg.toString().substringBefore(" ").trim()
                    }else{
                        url = urlMsg.toString()
                    }

                    // Only http or https links that match WEB_URL are loaded, always without
                    // credentials.
                    if(!checkUrl(url)){
                        callback.onParamEmpty()
                    }else{
                        needAuth = false
                        startLoading("", "")
                    }
                } else {
                    callback.onParamEmpty()
                }
            }))
        }else{
            if (code != null) {
                mRunnable = Runnable {
                    password = App.instance.getUserDetailPrefs().getString("ENCRYPTED_PWD", null).toString()
                    password = try {
                        Crypto.decrypt("CRYPTO_SEED_PLACEHOLDER", password)!!
                    } catch (e: Exception) {
                        AESCrypt.decrypt("AES_SEED_PLACEHOLDER", password)!!
                    }
                    username =getSharedPreferences("username_tag",Context.MODE_PRIVATE).getString("username", null).toString()
                    // The bizcard code skips the repository lookup and loads a fixed URL with
                    // Basic auth.
                    if(code == "bizcard"){
                        url = "https://bizcard.university.example/profile/edit"
                        needAuth = true
                        callback.onReady()
                    }else{
                        val mSubscriptionParamList = SubscriptionParamRepo.getSubscriptionParamList(code.toString());
                        if(mSubscriptionParamList.isNotEmpty()){
                            for(item: SubscriptionParam in mSubscriptionParamList){
                                when(item.name){
                                    "url" -> {
                                        url = item.value.toString()
                                    }
                                    "urlNeedAuth" ->{
                                        needAuth = item.value?.toBoolean() == true
                                    }
                                }
                            }

                            callback.onReady()

                        }else{
                            callback.onParamEmpty()
                        }
                    }
                }
                mHandler?.post(mRunnable)
            } else if (urlMsg != null) {
                // text after " @" is not part of the link
                if(urlMsg.toString().contains(" @")){
                    url = urlMsg.toString().substringBefore(" ").trim()
                }else{
                    url = urlMsg.toString()
                }

                if(!checkUrl(url)){
                    callback.onParamEmpty()
                }else{
                    needAuth = false
                    startLoading("", "")
                }
            } else {
                callback.onParamEmpty()
            }
        }

        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Each page start shows the loading overlay again, including navigations inside
                // the WebView.
                loadingWrapper.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                shimmer.cancel()
                loadingWrapper.startAnimation(fadeOut)
                // fadeOut is started, but visibility is set to GONE straight afterwards.
                loadingWrapper.visibility = View.GONE
                blanket.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failures of subresources such as images or scripts are ignored. A null request
                // yields null, not false, so that case still shows the error.
                if (request?.isForMainFrame == false) return
                blanket.visibility = View.VISIBLE
                // WebResourceError.description needs API 23, so it is only logged from Marshmallow
                // upward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("error :", error?.description.toString())
                }
                showError("Disconnected from network. Please check internet connection and try again.")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any SSL error leads to the error panel, which hides the WebView.
                blanket.visibility = View.VISIBLE
                showError("SSL Error. Unable to load page. Please contact our Support Team.")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true for this exact address means the WebView does not load it and
                // nothing else happens.
                if (url == "http://speed.university.example/dashboard/campus_now.php") {
                    return true
                }

                // Any URL containing "bizcard" is handed to an external app through ACTION_VIEW.
                // When no app can resolve it, nothing opens, but the WebView still does not load
                // it.
                if (url != null && url.contains("bizcard")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                    return true

                }
                // Returning false lets the WebView load every other URL itself.
                return false
            }
        })

        btnRetry.setOnClickListener {
            retrySpeed()
        }

    }
    interface HandlerCallbackInterface {
        fun onReady()
        fun onParamEmpty()
    }

    /**
     * Merges the notification, travel claim, almanac and event syncs and logs each success. The
     * first error fails the returned Single. Completion of all four emits COMPLETED, and it also
     * marks the notification read. If no sync date was stored, the fixed start date is used.
     */
    private fun resyncAll(role: String, contentId: Any?): Single<WorkStatus> {
        val lastSyncDate = DateTimeManager.getLastSyncDate()
        val dateAt = if (lastSyncDate == null) {
            "2021-05-30T00:00:00"
        } else {
            lastSyncDate
        }

        return Single.create { emitter ->
            emitter.setDisposable(Single.merge(
                syncManager.syncNotification(
                    dateAt
                ),
                syncManager.syncTravelClaim(role),
                syncManager.syncAlmanac(role),
                syncManager.syncEvent(
                    "http://news.university.example/index.php?option=com_newstack&format=json&task=bydaterange",
                    dateAt
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ t -> Log.i("response tok: ", t.toString()) }, { e ->
                    Log.v(
                        "TAG",
                        e.localizedMessage ?: e.toString()
                    )
                    emitter.onError(e)
                }, {
                    Log.v("TAG", "Chains Completed")
                    // The stored sync date moves forward only when the event fetch succeeded, so a
                    // failed event range is requested again next time.
                    if (!syncManager.eventFetchFailed) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())

                    try {
                        // A null contentId reaches the view model as the text "null".
                        viewModel.setNotificationAlreadyRead(contentId.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    emitter.onSuccess(WorkStatus.COMPLETED)

                }))
        }
    }

    /**
     * Picks one of three ways to load url, with needAuth first, then needToken, then a plain load.
     * For example, "user" and "pw" become "user:pw", which encodes to "dXNlcjpwdw==" and is sent
     * as "Basic dXNlcjpwdw==".
     */
    fun startLoading(username: String, pwd: String) {
        if (needAuth) {
            val data = "$username:$pwd"
            val auth = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)
            webView.loadUrl(url, getHeaders(auth))
        }else if(needToken){
            val tk = viewModel.tokenLocal
            var tokenUrl = url
            if (tk != null) {
                // The token is appended with no separator, so the stored url must end where the
                // token belongs, for example "...?token=". With no local token, the URL is loaded
                // unchanged.
                tokenUrl += tk.accessToken
            }
            webView.loadUrl(tokenUrl)
        }else {
            webView.loadUrl(url)
        }
    }

    private fun getHeaders(auth: String): Map<String, String> {
        val header = HashMap<String, String>()
        header["Authorization"] = "Basic $auth"
        return header
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // For the covid19 code (any letter case), history is skipped and back always
                // leaves the screen.
                KeyEvent.KEYCODE_BACK -> if (webView.canGoBack() && gCode.toString().toLowerCase() != "covid19") {
                    webView.goBack()
                } else {
                    if(this.cmdType != null){
                        // When launched with a command (for example from a notification), leaving
                        // brings BottomNavActivity to the front, tagged fromGcm, instead of only
                        // closing.
                        startActivity(Intent(this, BottomNavActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("tag","fromGcm"))
                        finish()
                    }else{
                        finish()
                    }
                }
                else -> {
                    return super.onKeyDown(keyCode, event)
                }
            }
            // The back key-down is consumed here; other key actions fall through to super below.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showError(msg: String) {
        // Hides the WebView and the loading views and shows the error panel with msg.
        webView.visibility = View.GONE
        shimmer.cancel()
        loadingWrapper.visibility = View.GONE
        errorWrapper.visibility = View.VISIBLE
        blanket.visibility = View.GONE
        errorText.text = msg
    }

    /**
     * Restores the WebView and loading overlay, then reloads with the stored credentials. If the
     * runnable never set them, empty strings are used, so with needAuth the header becomes "Basic
     * Og==", the encoding of ":".
     */
    private fun retrySpeed() {
        webView.visibility = View.VISIBLE
        blanket.visibility = View.VISIBLE
        loadingWrapper.visibility = View.VISIBLE
        shimmer.start(txtLoading)
        errorWrapper.visibility = View.GONE
        startLoading(if (::username.isInitialized) username else "", if (::password.isInitialized) password else "")
    }

    override fun onStop() {
        super.onStop()
        // Passing true clears the disk cache as well as the memory cache each time the screen
        // stops.
        webView.clearCache(true)
        try{
            // Removes a runnable that is still pending, so it does not run after the screen has
            // stopped.
            mHandler?.removeCallbacks(mRunnable)
        }catch(e: Exception){
            System.out.print(e.toString());
        }
    }

    override fun onDestroy() {
        // Disposes the resync chain so its result cannot touch views after the activity is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

    fun checkUrl(intentResult:String): Boolean {
        if(!intentResult.startsWith("http://") && !intentResult.startsWith("https://")){
            return  false
        }

        return Patterns.WEB_URL.matcher(intentResult).matches()
    }


}
