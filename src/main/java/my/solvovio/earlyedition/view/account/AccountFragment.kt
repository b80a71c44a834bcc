/*
 * Shows the signed-in account's identity cards as a horizontal carousel of QR-backed entries.
 * fetchData reads the current account from local storage and asks AccountViewModel for the person
 * records. It then expands those records into card entries with createVCardPerson and
 * createBizCard. When the request fails or returns nothing, generateFromDb builds similar entries
 * from the stored account alone, and a warning snackbar offers a refresh. Both paths hand their
 * list to buildQrCode, which lets the view model prepare it off the main thread before
 * initViewPager displays it. Fetching starts from onCreateView or setUserVisibleHint while no
 * person list is cached, and every subscription is held in one CompositeDisposable that onDestroy
 * releases.
 */
package my.solvovio.earlyedition.view.account

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.Account
import my.solvovio.earlyedition.dto.virtualid.PersonDetail
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.remote.virtualid.VirtualIdService
import my.solvovio.earlyedition.util.ElectionTransformer
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt
import my.solvovio.earlyedition.view.virtualid.VirtualIdAdapterV2
import my.solvovio.earlyedition.viewmodel.AccountViewModel
import org.jetbrains.anko.bundleOf
import org.json.JSONException
import org.json.JSONObject

class AccountFragment : Fragment() {
    private lateinit var discreteScroll: DiscreteScrollView
    private var account: Account? = null
    lateinit var accountViewModel: AccountViewModel
    private lateinit var retryWrapper: LinearLayout
    private lateinit var lblRetry: TextView
    private lateinit var txtInformGuest: TextView
    lateinit var mContext: Context
    /**
     * Last result of getAllIds. A non-empty list here stops onCreateView and setUserVisibleHint
     * from fetching again, while null or an empty result keeps refetching enabled.
     */
    private var personList: List<PersonDetail>? = null

    /**
     * Holds every Rx subscription of this fragment. Once onDestroy has disposed it, any
     * subscription added later is disposed at once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var service: VirtualIdService? = null

    private var count: Int = 0
    private var qrRunnable: Runnable? = null
    private lateinit var multiIdWrapper: FrameLayout
    /**
     * Most recent warning snackbar, kept so that onStop, its own refresh action and a hidden page
     * can dismiss it.
     */
    internal var snackbar: Snackbar? = null
    lateinit var globalView: View
    private lateinit var base64Encrypt: Base64Encrypt
    private var myRunnable: Runnable? = null
    private lateinit var progressBar: SpinKitView
    private lateinit var recyclerViewPager: RecyclerViewPager
    /**
     * Shown whenever the remote fetch fails or returns no usable list and the cards are rebuilt
     * from local data instead.
     */
    internal var warnInfo: String = "Unable to connect. Info displayed may not be the latest."
    private lateinit var btnRetry: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        service = VirtualIdService()
        base64Encrypt = Base64Encrypt()
        mContext = App.getInstance().applicationContext
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        // Installs a process-wide handler that silently discards errors RxJava cannot deliver,
        // such as errors raised after a subscription here is disposed. It replaces any handler set
        // elsewhere in the app.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())
        globalView = inflater.inflate(R.layout.virtual_id_v4, container, false)

        discreteScroll = globalView.findViewById(R.id.virtual_id_viewpager) as DiscreteScrollView
        multiIdWrapper = globalView.findViewById(R.id.multi_id_wrapper) as FrameLayout
        progressBar = globalView.findViewById(R.id.progressbar_vid) as SpinKitView
        lblRetry = globalView.findViewById(R.id.lbl_retry_mainvid) as TextView
        txtInformGuest = globalView.findViewById(R.id.txt_inform_guest) as TextView
        retryWrapper = globalView.findViewById(R.id.retry_wrapper_mainvid) as LinearLayout
        btnRetry = globalView.findViewById(R.id.btn_retry_mainvid) as Button

        btnRetry.setOnClickListener { fetchData(mContext) }

        // Fetches immediately only when this page is already visible and nothing is cached;
        // otherwise setUserVisibleHint starts the fetch when the page is shown.
        if (userVisibleHint && (personList == null || personList!!.isEmpty()))
            fetchData(mContext)

        return globalView
    }


    // For each person: the person itself, an optional patron card and a vCard entry.
    private fun createVCardPerson(personList: List<PersonDetail>): List<PersonDetail> {
        val listVirtualId = ArrayList<PersonDetail>()
        for (person in personList) {
            val patronDetail = PersonDetail()
            val virtualId = PersonDetail()
            val mailtoPrimaryJsonObject = JSONObject()
            val patronJsonObject = JSONObject()

            // The vCard email is chosen by comparing the account role case-insensitively. No
            // account gives null, STAFF_GRP gives the username with the staff suffix, and GUEST
            // gives null. Any other role, including a null role, gives the student suffix; for
            // example, role "Ugrad_grp" with username "jdoe" gives jdoe plus the student suffix.
            val type = "STAFF_GRP".toLowerCase(Locale.getDefault())
            val accountType: String? = this.account?.role?.toLowerCase(Locale.getDefault())
            val accountEmailUsername = this.account?.username.plus("@students.university.example")
            val email = if (this.account == null)
                null
            else if (type == accountType)
                this.account?.username.plus("@university.example")
            else if ("GUEST".toLowerCase(Locale.getDefault()) != accountType)
                accountEmailUsername
            else null

            // Each person with a non-empty patronId overwrites patron_tag, so when several people
            // have one, the last in the list is what stays stored.
            if (person.patronId != null && person.patronId.length > 0) {
                val editor = App.getInstance().patronIdPreferences.edit()
                editor.putString("patron_tag", person.patronId);
                editor.apply()

                patronDetail.universityId = person.universityId
                patronDetail.fullName = person.fullName
                patronDetail.patronId = person.patronId
                patronDetail.setVcard(false)
                patronDetail.setPatron(true)
                patronDetail.type = person.type
            }
            // A JSONException on any put is only logged, and the entries are still added with
            // whatever fields were written before it.
            try {
                if (person.singleId != null && person.singleId.length > 0) {
                    mailtoPrimaryJsonObject.put("username", person.singleId)
                } else {
                    mailtoPrimaryJsonObject.put("username", "n/a")
                }

                if (person.fullName != null && person.fullName.length > 0) {
                    mailtoPrimaryJsonObject.put("name", person.fullName)
                }

                if (person.singleId != null && person.singleId.length > 0) {
                    patronJsonObject.put("username", person.singleId)
                }

                if (person.fullName != null && person.fullName.length > 0) {
                    patronJsonObject.put("name", person.fullName)
                }

                if (email != null) mailtoPrimaryJsonObject.put("email", email)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The vCard entry is the only one whose JSON carries the email chosen above.
            virtualId.content = mailtoPrimaryJsonObject
            virtualId.singleId = person.singleId
            virtualId.fullName = person.fullName
            virtualId.type = person.type
            virtualId.officeName = person.deptName
            virtualId.universityId = person.universityId
            virtualId.setVcard(true)
            virtualId.setPatron(false)

            // The incoming person object is mutated and reused as the first entry, so the caller's
            // list elements change as well.
            person.content = patronJsonObject
            person.setVcard(false)
            person.setPatron(false)

            // Per person the output holds the person, then the patron card when patronId is
            // non-empty, then the vCard entry. For example, two people, one of them with a patron
            // ID, yield five entries.
            listVirtualId.add(person)
            if (patronDetail.patronId != null && patronDetail.patronId.length != 0)
                listVirtualId.add(patronDetail)
            listVirtualId.add(virtualId)
        }
        return listVirtualId
    }

    /**
     * The account is re-read from local storage on each call, so createVCardPerson, createBizCard
     * and generateFromDb see the current one. A guest only gets the guest notice, and a known
     * username triggers the remote lookup. A missing account or username falls back to
     * generateFromDb without a warning.
     */
    private fun fetchData(ctx: Context) {
        retryWrapper.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        account = AccountRepo.getCurrentAccountFromSql()
        var username = account?.username?.toLowerCase(Locale.getDefault())

        val disposable: Disposable
        if ("guest" == username) {
            progressBar.visibility = View.GONE
            txtInformGuest.visibility = View.VISIBLE
        } else if (username != null) {
            disposable = accountViewModel
                    ?.getAllIds(ctx, username)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())!!
                    .subscribe(
                            { personList ->
                                this.personList = personList
                                // Several records go straight to cards. A single record also gets
                                // the business card in front when createBizCard yields one. A null
                                // or empty list, like an error, rebuilds the cards from the stored
                                // account and shows warnInfo.
                                if (personList != null) {
                                    if (personList.size > 1) {
                                        buildQrCode(createVCardPerson(personList))
                                    } else if (personList.isEmpty()) {
                                        generateFromDb()
                                        showSnackbar(warnInfo)
                                    } else {
                                        val personListAndBizCard = createVCardPerson(personList).toMutableList()
                                        createBizCard()?.let {
                                            personListAndBizCard.add(0, it)
                                        }
                                        buildQrCode(personListAndBizCard)
                                    }
                                } else {
                                    generateFromDb()
                                    showSnackbar(warnInfo)
                                }
                            },
                            {
                                generateFromDb()
                                showSnackbar(warnInfo)
                            }
                    )
            // Registered so that onDestroy can cancel it. Each retry, refresh or visibility change
            // adds another subscription.
            compositeDisposable.add(disposable)
        } else {
            progressBar.visibility = View.GONE
            generateFromDb()
        }
    }

    /**
     * Returns a business card only for an account whose role equals STAFF_GRP ignoring case, and
     * null otherwise. A present account with a null role throws at role!!. The card's detailURL
     * carries the staff email encoded through base64Encrypt.
     */
    private fun createBizCard(): PersonDetail? {
        account?.let {
            val biz = PersonDetail()
            if ("STAFF_GRP".toLowerCase(Locale.ROOT) == it.role!!.toLowerCase(Locale.ROOT)) {
                biz.apply {
                    val email = "${it.username}@university.example"
                    categoryLabel = "STAFF"
                    type = "Staff"
                    detailURL = "https://cards.university.example/profile?id=" +
                            base64Encrypt.toBase64Normal(email)
                    fullName = it.name
                    setVcard(false)
                    setPatron(false)
                    setBizCard(true)
                }
                return biz
            } else {
                return null
            }
        } ?: return null
    }

    /**
     * The view model processes the list on the io scheduler, and results come back on the main
     * thread. Success fills the carousel, while an error shows its localized message as a
     * snackbar.
     */
    private fun buildQrCode(pList: List<PersonDetail>) {
        val disposable = accountViewModel.buildQrCode(pList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())!!
                .subscribe(
                        { list -> initViewPager(list) },
                        { e -> showSnackbar(e.localizedMessage) }
                )

        compositeDisposable.add(disposable)
    }

    private fun initViewPager(personList: List<PersonDetail>) {
        progressBar.visibility = View.GONE
        val overScrollEnabled = true
        // If configuring two offscreen items throws, the same setup is repeated with one.
        try {
            discreteScroll.setOrientation(DSVOrientation.HORIZONTAL)
            discreteScroll.setOffscreenItems(2)
            discreteScroll.setOverScrollEnabled(overScrollEnabled)
        } catch (e: Exception) {
            discreteScroll.setOrientation(DSVOrientation.HORIZONTAL)
            discreteScroll.setOffscreenItems(1)
            discreteScroll.setOverScrollEnabled(overScrollEnabled)
        }

        // Neighbouring cards are scaled down to 95% and overlap by a distance of 8 through
        // ElectionTransformer.
        discreteScroll.setItemTransformer(
                ElectionTransformer.Builder()
                        .setMinScale(0.95f)
                        .setOverlapDistance(8)
                        .build()
        )

        // requireContext throws if the fragment is no longer attached when the result arrives.
        val adapter = VirtualIdAdapterV2(requireContext(), personList)
        discreteScroll.setAdapter(adapter)

        multiIdWrapper.visibility = View.VISIBLE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (personList == null || personList!!.isEmpty()) {
                // This can run before onCreateView, so mContext is filled here. fetchData then
                // touches lateinit views that are not set yet, and the catch below absorbs that
                // failure; onCreateView fetches later because userVisibleHint is already true.
                if (!::mContext.isInitialized)
                    mContext = App.getInstance().applicationContext
                try {
                    fetchData(mContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Leaving the page removes any pending warning.
            snackbar?.dismiss()
        }
    }

    // Builds the cards offline from the locally stored account.
    private fun generateFromDb() {
        account?.run {
            val persons = mutableListOf<PersonDetail>()
            // role!! below requires a non-null role; a missing role throws before any card is
            // built.
            val role = account?.role
            var emailPrimary: String? = null
            val primaryEmailInfo = PersonDetail()
            val patronMailInfo = PersonDetail()
            val sisMailInfo = PersonDetail()

            // sisMailInfo and primaryEmailInfo receive the same username, name and citizen number,
            // each copied only when non-empty.
            sisMailInfo.run {
                account?.username?.let {
                    if (it.isNotEmpty()) {
                        singleId = account?.username
                    }
                }
                account?.name?.let {
                    if (it.isNotEmpty()) {
                        fullName = account?.name
                    }
                }
                account?.citizenNo?.let {
                    if (it.isNotEmpty()) {
                        universityId = account?.citizenNo
                    }
                }
            }

            this@run.username?.let {
                if (it.isNotEmpty()) {
                    primaryEmailInfo.singleId = account?.username
                }
            }
            account?.name?.let {
                if (it.isNotEmpty()) {
                    primaryEmailInfo.fullName = account?.name
                }
            }
            account?.citizenNo?.let {
                if (it.isNotEmpty()) {
                    primaryEmailInfo.universityId = account?.citizenNo
                }
            }

            // Role mapping ignores case. STAFF_GRP gives type Staff and the staff address.
            // PGRAD_GRP and UGRAD_GRP give Postgraduate and Undergraduate, any other non-guest
            // role gives an empty type, and all non-staff cases use the student address. GUEST
            // leaves the type unset and emailPrimary null.
            if ("STAFF_GRP".toLowerCase(Locale.getDefault()) == role!!.toLowerCase(Locale.getDefault())) {
                emailPrimary = "${account?.username}@university.example"
                primaryEmailInfo.type = "Staff"
                sisMailInfo.type = "Staff"
                patronMailInfo.type = "Staff"
            } else if ("GUEST".toLowerCase() != account?.role?.toLowerCase()) {
                if ("PGRAD_GRP".toLowerCase() == account?.role?.toLowerCase()) {
                    primaryEmailInfo.type = "Postgraduate"
                    sisMailInfo.type = "Postgraduate"
                    patronMailInfo.type = "Postgraduate"
                } else if ("UGRAD_GRP".toLowerCase() == account?.role?.toLowerCase()) {
                    primaryEmailInfo.type = "Undergraduate"
                    sisMailInfo.type = "Undergraduate"
                    patronMailInfo.type = "Undergraduate"
                } else {
                    primaryEmailInfo.type = ""
                    sisMailInfo.type = ""
                    patronMailInfo.type = ""
                }
                emailPrimary = "${account?.username}@students.university.example"
            }

            // Only sisJsonObject receives the email. A missing or empty username is written as
            // unknown in both objects.
            val jsonObjectPrimary = JSONObject()
            val sisJsonObject = JSONObject()
            try {
                account?.username?.let {
                    if (it.isNotEmpty()) {
                        sisJsonObject.put("username", it)
                        jsonObjectPrimary.put("username", it)
                    } else {
                        sisJsonObject.put("username", "unknown")
                        jsonObjectPrimary.put("username", "unknown")
                    }
                } ?: run {
                    sisJsonObject.put("username", "unknown")
                    jsonObjectPrimary.put("username", "unknown")
                }

                account?.name?.let {
                    if (it.isNotEmpty()) {
                        sisJsonObject.put("name", it)
                        jsonObjectPrimary.put("name", it)
                    }
                }

                if (emailPrimary != null) {
                    sisJsonObject.put("email", emailPrimary)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // primaryEmailInfo carries the object with the email and is flagged as a vCard;
            // sisMailInfo carries the object without it and is not.
            primaryEmailInfo.apply {
                content = sisJsonObject
            }
            sisMailInfo.apply {
                content = jsonObjectPrimary
                setVcard(false)
            }
            primaryEmailInfo.run {
                setVcard(true)
            }

            // Final order is the business card for staff first, then sisMailInfo, then
            // primaryEmailInfo. For example, a staff account yields three entries and a student
            // account two.
            persons.run {
                add(sisMailInfo)
                add(primaryEmailInfo)
                createBizCard()?.let {
                    add(0, it)
                }
            }

            buildQrCode(persons)
        } ?: run {
            // With no stored account, no cards are built and the guest text view shows a re-login
            // message instead.
            txtInformGuest.visibility = View.VISIBLE
            txtInformGuest.text = "Invalid account. Try to logout and login again."
        }
    }

    /**
     * Does nothing before onCreateView has inflated globalView. The inflated layout must contain
     * R.id.main_frame as the snackbar anchor.
     */
    private fun showSnackbar(msg: String) {
        if (!::globalView.isInitialized) {
            return
        }
        snackbar = Snackbar.make(globalView.findViewById(R.id.main_frame), msg, Snackbar.LENGTH_LONG)
                .setAction("Refresh") {
                    try {
                        if (snackbar != null) {
                            snackbar!!.dismiss()
                        }
                        count = 0
                        multiIdWrapper.visibility = View.GONE
                        fetchData(mContext)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        val sbView = snackbar!!.view
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.vid_red))
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView?
        val txtAction = sbView.findViewById(R.id.snackbar_action) as TextView?

        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.snackbar_textsize2))
        textView?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        txtAction?.setTextColor(ContextCompat.getColor(mContext, R.color.white))


        // Assumes the snackbar view has FrameLayout layout params, since the cast fails otherwise.
        // Margins grow in raw pixels by 8 on each side and 100 at the bottom, so a bottom margin
        // of 0 becomes 100.
        val params = sbView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(params.leftMargin + 8,
                params.topMargin,
                params.rightMargin + 8,
                params.bottomMargin + 100)

        sbView.layoutParams = params
        snackbar!!.show()
    }

    /**
     * Dismisses any visible warning when the fragment stops; an exception from dismiss is only
     * logged.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (snackbar != null) {
                snackbar!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending load so that no callback updates views after destruction. The
        // clear that follows finds nothing left to remove.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    companion object {

        /**
         * Attaches an empty arguments bundle; nothing in this fragment reads arguments.
         */
        fun newInstance(): AccountFragment {
            val fragment = AccountFragment()
            fragment.arguments = bundleOf()
            return fragment
        }
    }
}
