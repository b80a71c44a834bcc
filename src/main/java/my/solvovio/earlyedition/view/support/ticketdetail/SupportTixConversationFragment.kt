package my.solvovio.earlyedition.view.support.ticketdetail

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.ObjectMapper
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.sql.Timestamp
import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.util.helpdesk.MessageRefresherRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportMessageOptionRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportMessageResendRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportScrollRxBus
import my.solvovio.earlyedition.viewmodel.support.SupportMessageViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportMessageViewModelFactory
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

import org.jetbrains.anko.bundleOf

class SupportTixConversationFragment : Fragment() {

    companion object {
        /**
         * Bundle key for the ticket id, read back in onCreateView.
         */
        val ticketId = "ticketId"

        fun newInstance(tixId: Int?): SupportTixConversationFragment {
            return SupportTixConversationFragment().apply {
                arguments = bundleOf(ticketId to tixId
                )
            }
        }
    }

    /**
     * Recyclerview customization
     */
    private val VISIBLE_THRESHOLD = 1//how many items should left to call load more

    //Current page number for pagination
    var pageNumber = 0
    //itemPosHolder is used to keep the member list's previous pagination's last item.
    //This will help us user to be able to see the next page according to the previous page's data.
    var itemPosHolder: Int = 0
    //Position and count of the list items, updated when scrolling stops.
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0

    //Flag to indicate that the list is loading for the first time
    var firstLoad = false
    var progressLoaded = false
    //Flag to indicate the list is loading a new page.
    var loading = false
    //This is used for flowable subscription
    private val paginator = PublishProcessor.create<Int>()

    //Disposable for sending the message.
    lateinit var sendMsg: Disposable

    lateinit var messageDisposable: Disposable


    lateinit var resendDisposable: Disposable

    /**
     * Lower bound for loading older pages. After each merge it is set to tempList[0].dateCreated.
     */
    var oldestItemDate: Timestamp? = null

    var lastItemDate: Timestamp? = null

    var oldTotalItemCount = 0

    //View references
    lateinit var conversationRv: RecyclerView
    lateinit var spinKitView: SpinKitView
    lateinit var loadMoreProgress: SpinKitView
    lateinit var notificationWrapper: LinearLayout
    lateinit var txtNotificationDetail: TextView
    lateinit var txtRetry: TextView
    lateinit var adapter: SupportConversationAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var supportMessageViewModel: SupportMessageViewModel
    lateinit var parentLayout: CoordinatorLayout
    private var isKeyboardShowing = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var tixId = -1

    lateinit var popupWindow: PopupWindow
    lateinit var popupView: View
    lateinit var popupBtnResend: Button
    lateinit var popupBtnDelete: Button
    lateinit var popupBtnCancel: Button

    /**
     * BottomSheet configuration
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_support_tix_conversation, container, false)
        conversationRv = view.findViewById(R.id.support_conversation_rv)
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        conversationRv.layoutManager = linearLayoutManager
        parentLayout = view.findViewById(R.id.support_conversation_wrapper)
        notificationWrapper = view.findViewById(R.id.conversation_notify_wrapper)
        txtNotificationDetail = view.findViewById(R.id.txt_conversation_notify)
        txtRetry = view.findViewById(R.id.txt_conversation_retry)
        popupView = layoutInflater.inflate(R.layout.support_msg_option_popup, null)
        spinKitView = view.findViewById(R.id.support_detail_conversation_progress)
        loadMoreProgress = view.findViewById(R.id.progress_converse_load_more)
        popupBtnResend = popupView.findViewById(R.id.popup_resend_msg)
        popupBtnDelete = popupView.findViewById(R.id.popup_delete_msg)
        popupBtnCancel = popupView.findViewById(R.id.popup_cancel_msg)
        // Get the ticketModel's id
        tixId = arguments?.getInt(ticketId, -1) ?: -1

        //Inject the ticketModel's id into view model constructor. This will enable us to access this particular ticketModel's data.
        // Setup recyclerview
        adapter = SupportConversationAdapter(requireContext().applicationContext)
        conversationRv.adapter = adapter
        setUpLoadMoreListener()
        //Ensure tixId is not -1(not available)
        if (tixId > -1) {
            // The factory passes tixId into the view model. ViewModelProvider(this) scopes it to
            // this fragment.
            val supportMessageViewModelFactory =
                SupportMessageViewModelFactory(tixId)
            supportMessageViewModel = ViewModelProvider(
                this,
                supportMessageViewModelFactory
            ).get(SupportMessageViewModel::class.java)
            getMessageFromServer(tixId)
        } else {
            // Without a valid id the view model is never created and no load starts.
            Toast.makeText(
                App.instance.applicationContext,
                "Id not available",
                Toast.LENGTH_SHORT
            ).show()
        }

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            parentLayout.getWindowVisibleDisplayFrame(r)

            // This is the screen space below the visible frame. Example: root height 2000 and
            // r.bottom 1400 give 600, which is above 2000 × 0.15 = 300, so the keyboard is treated
            // as open.
            val heightDiff = parentLayout.rootView.height - r.bottom

            //if heightDiff is more that 15percent of layout height(ie : activity root view) then the keyboard is opened

            if (heightDiff > parentLayout.rootView.height.toDouble() * 0.15) {

                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                }
            } else {

                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                }
            }
        }
        parentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)




        // Listen to the RxBus event carrying a newly created message and send it.
        messageDisposable = MessageRefresherRxBus.toObservable()
            .subscribe {
                it?.let {
                    sendNewMessage(it as TicketMessage)
                }
            }
        // These subscriptions go into SupportTixSingleton.compositeDisposable, not the fragment's
        // own compositeDisposable. They live until that shared container is cleared.
        SupportTixSingleton.compositeDisposable.add(messageDisposable)

        resendDisposable = SupportMessageResendRxBus.toObservable()
            .subscribe {
                resendMessage(it as TicketMessage)
            }
        SupportTixSingleton.compositeDisposable.add(resendDisposable)

        val optionDisposable =
            SupportMessageOptionRxBus
                .toObservable()
                .subscribe {
                    showOptionForMessage(it as TicketMessage)
                }
        SupportTixSingleton.compositeDisposable.add(optionDisposable)

        setupPopupWindow()


        // Retry reloads from the local database, not from the server.
        txtRetry.setOnClickListener {
            notificationWrapper.visibility = View.INVISIBLE
            spinKitView.visibility = View.VISIBLE
            getMessageFromDb(tixId)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetLayout = view.findViewById<LinearLayout>(R.id.tix_msg_bottomsheet)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        sheetBehavior.isHideable = true
        // The bottom sheet starts hidden. Its three buttons only hide it again.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        view.findViewById<Button>(R.id.btnsheet_resend_msg).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        view.findViewById<Button>(R.id.btnsheet_delete_msg).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        view.findViewById<Button>(R.id.btnsheet_cancel_msg).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onDestroyView() {
        // The view is detached by now, so its own observer is a fresh one; the listener was merged
        // into the window's observer when the view was attached.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    private fun setupPopupWindow() {
        // Non-focusable WRAP_CONTENT popup that closes on outside touches. showOptionForMessage
        // later replaces it.
        popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
    }

    private fun deleteMessageFromLocal(ticketMessage: TicketMessage){
        // The index is looked up once the asynchronous delete succeeds. If the message is
        // missing (-1), removeAt throws and the catch ignores it.
        // Only FAILED messages can be removed locally. Any other status only shows a toast.
        if(ticketMessage.ticketMessageStatus == "FAILED") {
            val deletionDisposable = supportMessageViewModel.deleteFailedMessageByDate(ticketMessage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        val itemIndex = tempList.indexOf(ticketMessage)
                        tempList.removeAt(itemIndex)
                        adapter.notifyItemRemoved(itemIndex)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    Toast.makeText(
                        App.instance.applicationContext,
                        "Delete failed",
                        Toast.LENGTH_SHORT
                    ).show()
                })
            SupportTixSingleton.compositeDisposable.add(deletionDisposable)
        } else {
            Toast.makeText(App.instance.applicationContext, "Cannot delete already sent message", Toast.LENGTH_SHORT).show()
        }

    }

    private fun showOptionForMessage(ticketMessage: TicketMessage){
        // A new focusable MATCH_PARENT popup replaces the one from setupPopupWindow on each call.
        // The button listeners are rebound each time, so they act on the message passed here.
        popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        popupBtnResend.setOnClickListener {
            resendMessage(ticketMessage)
            popupWindow.dismiss()
        }

        popupBtnDelete.setOnClickListener {
            deleteMessageFromLocal(ticketMessage)
            popupWindow.dismiss()
        }

        popupBtnCancel.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    private fun resendMessage(message: TicketMessage){
        // Only FAILED messages are resent. The status changes to SENDING right away, so a second
        // resend tap on the same message shows "Message sent" instead.
        if(message.ticketMessageStatus == "FAILED") {
            // Find the message index
            try{
                // indexOf returns -1 when the message is not in tempList. tempList.get then throws
                // and the catch skips the UI update, but the delete-and-send below still runs.
                val ind = tempList.indexOf(message)
                // Get the message object given by the index
                val msg = tempList.get(ind)
                // Update the TicketMessageStatus
                msg.ticketMessageStatus = "SENDING"
                // Update UI
                Handler().post {
                    val i = tempList.indexOf(msg)
                    if (i >= 0) adapter.notifyItemChanged(i)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // The old failed copy is deleted first. The draft is reset and the message sent again
            // only after the delete succeeds.
            val deletionDisposable = supportMessageViewModel.deleteFailedMessageByDate(message).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try{
                        resetTicketMessageSingleton()
                        sendMessage(message)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }, {
                    Toast.makeText(App.instance.applicationContext, "Unable to send, try again", Toast.LENGTH_SHORT).show()
                })
            SupportTixSingleton.compositeDisposable.add(deletionDisposable)
        } else {
            Toast.makeText(App.instance.applicationContext, "Message sent", Toast.LENGTH_SHORT).show()
        }
    }

    lateinit var firstPullDisposable: Disposable
    /**
     * Method to get the ticket's conversation from server.
     */
    private fun getMessageFromServer(tixId: Int) {
        // doFinally disposes firstPullDisposable, which is shared with getMessageFromDb. Work runs
        // on io and results are delivered through the main thread, so doFinally runs after this
        // assignment has finished and the lateinit is already set.
        firstPullDisposable = supportMessageViewModel.getTicketMessageById(tixId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { //Releases resources to avoid memory leaks.
                firstPullDisposable.dispose()
            }.subscribe({
                if (it.isNotEmpty()) {
                    tempList.addAll(it)
                    if (tempList.size > 1) {
                        // Sorting by dateCreated ascending keeps index 0 as the oldest message,
                        // which oldestItemDate relies on, and the last index as the newest.
                        tempList.sortBy { it.dateCreated }
                    }

                    oldestItemDate = tempList[0].dateCreated
                    adapter.addItems(tempList)
                    adapter.notifyDataSetChanged()
                    val currentListCount = adapter.itemCount
                    loading = false
                    spinKitView.visibility = View.GONE
                    conversationRv.visibility = View.VISIBLE
                    loadMoreProgress.visibility = View.GONE

                    if (pageNumber == 0) {
                        //This will expand our parent's appbar view.
                        SupportScrollRxBus.send("expand")
                        //Scroll to the bottom as soon as data arrives.
                        conversationRv.smoothScrollToPosition(adapter.itemCount)
                    } else {
                        // Scroll target is the fetched batch size plus one. For example, 15
                        // fetched messages scroll to position 21? No: 15 fetched messages scroll
                        // to position 16.
                        itemPosHolder = it.size + 1
                        conversationRv.smoothScrollToPosition(itemPosHolder)//Set the itemPosHolder to previous page's end.
                    }

                    subscribeForData(tixId) //First listen to data from db

                    // The stream starts after the newest message already shown, so messages
                    // already in the list are not requested again.
                    getTicketMessageStream(tixId, tempList[tempList.lastIndex].dateCreated)    //Listen for stream data from server
                } else {
                    notificationWrapper.visibility = View.VISIBLE
                    txtNotificationDetail.text = getString(R.string.no_ticket)
                    spinKitView.visibility = View.GONE
                    conversationRv.visibility = View.INVISIBLE
                }
            }, {
                //Error from server
                val errorMsg = it.localizedMessage
                    ?: it.message ?: "Unable to fetch ticket list, please try again"
                notificationWrapper.visibility = View.VISIBLE
                txtNotificationDetail.text = errorMsg
                txtRetry.visibility = View.VISIBLE
                spinKitView.visibility = View.GONE
                conversationRv.visibility = View.INVISIBLE
                //Listen for stream data from server
                getTicketMessageStream(tixId)
                Log.e("res", errorMsg)
            })
    }

    private fun getMessageFromDb(tixId: Int) {
        firstPullDisposable = supportMessageViewModel.getLocalTicketMessagesById(tixId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { //Releases resources to avoid memory leaks.
                firstPullDisposable.dispose()
            }.subscribe({
                if (it.isNotEmpty()) {
                    tempList.addAll(it)
                    if (tempList.size > 1) {
                        tempList.sortBy { it.dateCreated }
                    }

                    oldestItemDate = tempList[0].dateCreated
                    adapter.addItems(tempList)
                    adapter.notifyDataSetChanged()
                    val currentListCount = adapter.itemCount
                    loading = false
                    spinKitView.visibility = View.GONE
                    conversationRv.visibility = View.VISIBLE
                    loadMoreProgress.visibility = View.GONE

                    if (pageNumber == 0) {
                        //This will expand our parent's appbar view.
                        SupportScrollRxBus.send("expand")
                        //Scroll to the bottom as soon as data arrives.
                        conversationRv.smoothScrollToPosition(adapter.itemCount)
                    } else {
                        itemPosHolder = it.size + 1
                        conversationRv.smoothScrollToPosition(itemPosHolder)//Set the itemPosHolder to previous page's end.
                    }

                    subscribeForData(tixId) //First listen to data from db

                    getTicketMessageStream(tixId, tempList[tempList.lastIndex].dateCreated)    //Listen for stream data from server
                } else {
                    notificationWrapper.visibility = View.VISIBLE
                    txtNotificationDetail.text = getString(R.string.no_ticket)
                    spinKitView.visibility = View.GONE
                    conversationRv.visibility = View.INVISIBLE
                    //Listen for stream data from server
                    getTicketMessageStream(tixId)
                }
            }, {
                //Error while fetching the messages
                val errorMsg = it.localizedMessage
                    ?: it.message ?: "Unable to fetch ticket list, please try again"
                // A local read error shows the retry text but starts no stream.
                notificationWrapper.visibility = View.VISIBLE
                txtNotificationDetail.text = errorMsg
                txtRetry.visibility = View.VISIBLE
                spinKitView.visibility = View.GONE
                conversationRv.visibility = View.INVISIBLE
                Log.e("res", it.localizedMessage ?: it.toString())
            })
    }

    lateinit var streamDisposable: Disposable

    val mapper = ObjectMapper()

    /**
     * Shared message list for every source (server, local database, stream, sends). Each merge
     * re-sorts it by dateCreated.
     */
    var tempList = mutableListOf<TicketMessage>()
    /**
     * Method that listen for stream data from helpdesk server.
     * Once getting the data, we add it to our list and notify the adapter.
     */
    private fun getTicketMessageStream(ticketId: Int, lastMessageEpochDate: Timestamp? = null) {
        if (::streamDisposable.isInitialized) streamDisposable.dispose()
        streamDisposable =
            supportMessageViewModel.getTicketMessageStream(ticketId, lastMessageEpochDate)
                .subscribeOn(Schedulers.io())
                .doFinally {
                    streamDisposable.dispose()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { t -> System.err.println("The error message is: ${t.message}") }
                .subscribe({ event ->
                    handleStreamResponse(event.data)
                }, { t: Throwable? ->
                    t?.printStackTrace()
                }, {
                    System.out.println("onComplete should never be printed!")
                })
        SupportTixSingleton.compositeDisposable.add(streamDisposable)
    }

    private fun getTicketMessageStream1(ticketId: Int, lastMessageEpochDate: Timestamp? = null) {
        supportMessageViewModel.getTicketMessageLiveData(ticketId, lastMessageEpochDate).observe(
            viewLifecycleOwner,
            Observer { event ->
                handleStreamResponse(event.data)
            })
    }

    fun handleStreamResponse(dataJson: String) {
        var arrayList: MutableList<TicketMessage>?
        try {
            val array = mapper.readValue(dataJson, Array<TicketMessage>::class.java)
            arrayList = array?.toMutableList()
        } catch (e: Exception) {
            arrayList = mutableListOf()
            val er = e.message
            System.out.println(er)
        }
        // The suffix is removed from the stored name so it matches the bare authorUsername values
        // from the stream.
        var sName = SupportTixSingleton.sName ?: ""
        if (sName.contains("@campus.example")) {
            sName = sName.replace("@campus.example", "")
        }
        arrayList?.forEach { message ->
            val authUser = message.authorUsername ?: "no username from server"
            // Every message from the stream is marked SENT. Its type is 1 for the current user
            // (case-insensitive match), 2 for "support", and 0 otherwise.
            message.ticketMessageStatus = "SENT"
            if (authUser.equals(sName, true)) {
                message.type = 1
            } else {
                if ("support" == authUser) {
                    message.type = 2
                } else {
                    message.type = 0
                }
            }
        }
        if (arrayList != null && arrayList.size > 0) {
            tempList.addAll(arrayList)
            if (tempList.size > 1) {
                tempList.sortBy { it.dateCreated }
            }
            oldestItemDate = tempList[0].dateCreated
            adapter.addItems(tempList)
            adapter.notifyDataSetChanged()
            val currentListCount = adapter.itemCount
            loading = false
            spinKitView.visibility = View.GONE
            conversationRv.visibility = View.VISIBLE
            loadMoreProgress.visibility = View.GONE
            txtNotificationDetail.visibility = View.GONE
            txtRetry.visibility = View.GONE
            notificationWrapper.visibility = View.GONE

            if (pageNumber == 0) {
                //This will expand our parent's appbar view.
                SupportScrollRxBus.send("expand")
                //Scroll to the bottom as soon as data arrives.
                conversationRv.smoothScrollToPosition(adapter.itemCount)
            } else {
                itemPosHolder = arrayList.size + 1
                conversationRv.smoothScrollToPosition(itemPosHolder)//Set the itemPosHolder to previous page's end.
            }
        }
    }

    /**
     * Method to handle sending new message.
     * Once a new message is sent, we will append it to the end of our recyclerview list and
     * send it to the backend.
     */
    private fun sendNewMessage(newMsgTix: TicketMessage) {
        // The list and adapter change on the UI thread. If the activity is null the message is not
        // added locally, but it is still sent below.
        activity?.let {
            it.runOnUiThread {
                tempList.add(newMsgTix)
                // Setting firstScroll makes the scroll listener skip the state change caused by
                // the smooth scroll below.
                firstScroll = true
                adapter.addItems(tempList)
                adapter.notifyItemInserted(tempList.size-1)
                conversationRv.smoothScrollToPosition(adapter.itemCount)
            }
        }

        // The shared draft is cleared before sending, so the next draft does not reuse this
        // message object.
        resetTicketMessageSingleton()
        sendMessage(newMsgTix)
    }
    /**
     * Method to send the message
     * @param newMsgTix is ticket message object.
     */
    private fun sendMessage(newMsgTix: TicketMessage) {
        // Perform Post operation to server, once success, update UI.
        lateinit var send: Disposable
        send = supportMessageViewModel.sendNewTicketMessage(newMsgTix).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the local copy is taken out of tempList and the adapter is given the
                // list without it. A send that failed was stored as FAILED and stays, so its
                // resend option shows.
                if (newMsgTix.ticketMessageStatus != "FAILED") tempList.remove(newMsgTix)
                adapter.addItems(tempList)
                adapter.notifyDataSetChanged()
            }, {
                send.dispose()
                Log.e("send error", it.localizedMessage ?: it.toString())
            })
        sendMsg = send
    }

    /**
     * Reset SupportTixSingleton shared ticket message to empty draft.
     */
    private fun resetTicketMessageSingleton() {
        // The fresh draft carries only SupportTixSingleton.sName. All other fields are null.
        SupportTixSingleton.draftTicketMessage = TicketMessage(
            null, null,
            null, null,
            null, SupportTixSingleton.sName,
            null, null
        )
    }

    var firstScroll = true

    private fun setUpLoadMoreListener() {
        conversationRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of 0 counts as upward. This includes the onScrolled(0, 0) that RecyclerView
                // sends after a layout pass.
                if (dy > 0) {
                    Log.i("scroll", "down")
                    scroller = 0
                } else {
                    Log.i("scroll", "up")
                    scroller = 1
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Skips the first scroll-state change after firstScroll is set. The smooth scroll
                // that follows a newly sent message then cannot trigger a page load.
                if(!firstScroll) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollStop = true
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        val localFirstItem = linearLayoutManager.findFirstVisibleItemPosition()
                        totalItemCount = linearLayoutManager.itemCount
                        //Load earlier messages only when scrolling up
                        if (!loading && localFirstItem < VISIBLE_THRESHOLD && scroller > 0) {
                            //We want to paginate only when usr scroll up
                            pageNumber += 1
                            // Each emitted page number starts one older-page load in
                            // subscribeForData.
                            paginator.onNext(pageNumber)
                            loading = true
                        } else {
                            Log.i("loading", "false")
                        }
                    } else {
                        //newState is not idle, the list is scrolling
                        scrollStop = false
                    }
                }
                firstScroll = false
            }

        })
    }

    var scrollStop = false
    var scroller = 0 // 0 is scroll down and 1 is scroll up

    var compositeDisposable = CompositeDisposable()
    private fun subscribeForData(tId: Int) {
        // onBackpressureDrop discards page numbers that arrive while concatMapSingle is still
        // querying, so only one older-page query runs at a time.
        val disposable = paginator
            .onBackpressureDrop()
            .doOnNext {
                // The progress indicator appears only for pages after the first. Page 0 is the
                // initial load.
                loading = true
                if (it > 0) {
                    loadMoreProgress.visibility = View.VISIBLE
                }
            }
            .delay(1, TimeUnit.SECONDS)
            .concatMapSingle { page ->
                //Load local db messages older than the oldest item.
                    supportMessageViewModel.getLocalTicketMessagesById(tId, oldestItemDate)
                        .subscribeOn(Schedulers.io())
                        .doOnError { }
                        .onErrorReturn {
                            // A failed query becomes an empty page. The paginator subscription
                            // stays alive and loading is still reset below.
                            return@onErrorReturn ArrayList()
                        }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isNotEmpty()) {
                    tempList.addAll(it)
                    if (tempList.size > 1) {
                        tempList.sortBy { it.dateCreated }
                    }
                    oldestItemDate = tempList[0].dateCreated
                    adapter.addItems(tempList)
                    adapter.notifyDataSetChanged()

                    if (pageNumber == 0) {
                        SupportScrollRxBus.send("expand")
                        conversationRv.smoothScrollToPosition(adapter.itemCount)
                    } else {
                        // Example: a page of 20 older messages is inserted at the top, so the
                        // scroll target is position 21, just after the new block.
                        itemPosHolder = it.size + 1
                        //keep scroll on previous position
                        conversationRv.smoothScrollToPosition(itemPosHolder)
                    }
                }
                loading = false
                spinKitView.visibility = View.GONE
                conversationRv.visibility = View.VISIBLE
                loadMoreProgress.visibility = View.GONE
            }
        SupportTixSingleton.compositeDisposable.add(disposable)
    }
}
