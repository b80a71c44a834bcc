package my.solvovio.earlyedition.util.leave

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.view.tapao.SwipeControllerActions

/**
 * Swipe control of the pending-approval list. A row swiped right past the button width stays open
 * on a red "Reject" button at its left, a row swiped left on a green "Approve" button at its right;
 * no swipe ever completes. The next tap on the list closes the row, and a tap on the button also
 * calls actions.onLeftClicked / onRightClicked with the row's adapter position. The buttons are
 * drawn by onDraw, which the list calls from an ItemDecoration, so they show where the row
 * uncovers the list.
 */
class ApprovalSwipeControllerV2(private val actions: SwipeControllerActions?) : ItemTouchHelper.Callback() {

    private enum class ButtonsState { GONE, LEFT_VISIBLE, RIGHT_VISIBLE }

    private val density = Resources.getSystem().displayMetrics.density
    private val buttonWidth = 100 * density
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
    }

    /** True while the row just let go must not complete its swipe (and while a row is open). */
    private var swipeBack = false
    private var buttonShowedState = ButtonsState.GONE
    private var buttonInstance: RectF? = null
    private var currentItemViewHolder: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            swipeBack = buttonShowedState != ButtonsState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState != ButtonsState.GONE) {
                // An open row is held at least a button width aside while it springs back.
                val x = if (buttonShowedState == ButtonsState.LEFT_VISIBLE) maxOf(dX, buttonWidth) else minOf(dX, -buttonWidth)
                super.onChildDraw(c, recyclerView, viewHolder, x, dY, actionState, isCurrentlyActive)
            } else {
                setTouchListener(recyclerView, viewHolder, dX)
            }
        }
        if (buttonShowedState == ButtonsState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
        currentItemViewHolder = viewHolder
    }

    /** Keeps an open row where it is; it is put back by the tap that closes it. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (buttonShowedState == ButtonsState.GONE) super.clearView(recyclerView, viewHolder)
    }

    /** On letting go of a swipe, opens the row if it was dragged past the button width. */
    private fun setTouchListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float) {
        recyclerView.setOnTouchListener { _, event ->
            swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (swipeBack) {
                if (dX < -buttonWidth) buttonShowedState = ButtonsState.RIGHT_VISIBLE
                else if (dX > buttonWidth) buttonShowedState = ButtonsState.LEFT_VISIBLE
                if (buttonShowedState != ButtonsState.GONE) setTouchDownListener(recyclerView, viewHolder)
            }
            false
        }
    }

    private fun setTouchDownListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) setTouchUpListener(recyclerView, viewHolder)
            false
        }
    }

    /** The tap after a row opened closes it, and runs the button's action when it lands on it. */
    private fun setTouchUpListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val shown = buttonShowedState
                buttonShowedState = ButtonsState.GONE
                super.clearView(recyclerView, viewHolder)
                recyclerView.setOnTouchListener(null)
                swipeBack = false
                val position = viewHolder.adapterPosition
                if (actions != null && position != RecyclerView.NO_POSITION && buttonInstance?.contains(event.x, event.y) == true) {
                    if (shown == ButtonsState.LEFT_VISIBLE) actions.onLeftClicked(position)
                    else if (shown == ButtonsState.RIGHT_VISIBLE) actions.onRightClicked(position)
                }
                buttonInstance = null
                currentItemViewHolder = null
                recyclerView.invalidate()
            }
            false
        }
    }

    private fun drawButtons(c: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val item = viewHolder.itemView
        val top = item.top.toFloat()
        val bottom = item.bottom.toFloat()
        val leftButton = RectF(item.left.toFloat(), top, item.left + buttonWidth, bottom)
        val rightButton = RectF(item.right - buttonWidth, top, item.right.toFloat(), bottom)
        drawButton(c, leftButton, Color.parseColor("#E53935"), "Reject")
        drawButton(c, rightButton, Color.parseColor("#43A047"), "Approve")
        buttonInstance = when (buttonShowedState) {
            ButtonsState.LEFT_VISIBLE -> leftButton
            ButtonsState.RIGHT_VISIBLE -> rightButton
            ButtonsState.GONE -> null
        }
    }

    private fun drawButton(c: Canvas, rect: RectF, color: Int, label: String) {
        buttonPaint.color = color
        c.drawRect(rect, buttonPaint)
        val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        c.drawText(label, rect.centerX(), textY, textPaint)
    }

    /** Draws the buttons of the row being swiped or held open (only while it is moved aside). */
    fun onDraw(c: Canvas) {
        currentItemViewHolder?.takeIf { it.itemView.translationX != 0f }?.let { drawButtons(c, it) }
    }
}
