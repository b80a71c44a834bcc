package my.solvovio.earlyedition.view.tapao;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to cancel it. While the row slides, a red "Cancel" button shows in the
 * space it uncovers on the right (drawn by onDraw, which the list calls from its item decoration).
 * Letting go past the swipe threshold counts as pressing that button: the row slides back and
 * actions.onRightClicked(position) is called. A shorter swipe just slides back.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private static final String BUTTON_TEXT = "Cancel";
    private static final float TEXT_SIZE_SP = 16;

    private final SwipeControllerActions actions;
    private RecyclerView recyclerView;
    private View swipedView;
    private float swipedDx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeController(SwipeControllerActions actions) {
        this.actions = actions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        this.recyclerView = recyclerView;
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        swipedView = null;
        swipedDx = 0;
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        actions.onSwipe(position);
        // The row is not removed: rebinding it brings it back into place.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        actions.onRightClicked(position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipedView = viewHolder.itemView;
            swipedDx = dX;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder.itemView == swipedView) {
            swipedView = null;
            swipedDx = 0;
        }
    }

    /** Draws the "Cancel" button behind the row being swiped; nothing when no row is swiped. */
    public void onDraw(Canvas c) {
        if (swipedView == null || swipedDx >= 0) {
            return;
        }
        View row = swipedView;
        RectF button = new RectF(row.getRight() + swipedDx, row.getTop(), row.getRight(), row.getBottom());

        paint.setColor(ContextCompat.getColor(row.getContext(), android.R.color.holo_red_light));
        c.drawRect(button, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(TEXT_SIZE_SP * row.getResources().getDisplayMetrics().scaledDensity);
        float textWidth = paint.measureText(BUTTON_TEXT);
        // Centred in the uncovered space, but never wider than it.
        if (textWidth < button.width()) {
            float x = button.centerX() - textWidth / 2;
            float y = button.centerY() - (paint.descent() + paint.ascent()) / 2;
            c.drawText(BUTTON_TEXT, x, y, paint);
        }
    }
}
