package my.solvovio.earlyedition.util.scanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a frame around each code the detector found. Boxes come in the
 * camera preview's coordinates and are scaled to this view's size.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    private final List<Rect> boxes = new ArrayList<>();
    private final Paint paint = new Paint();
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    /** The size of the frames the boxes are measured in, as the preview shows them upright. */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    /** Shows these boxes in place of the ones before; may be called from the detector's thread. */
    public void setBoxes(List<Rect> found) {
        synchronized (lock) {
            boxes.clear();
            boxes.addAll(found);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (lock) {
            boxes.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (previewWidth == 0 || previewHeight == 0) return;
            float scaleX = (float) getWidth() / previewWidth;
            float scaleY = (float) getHeight() / previewHeight;
            for (Rect box : boxes) {
                canvas.drawRect(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY, paint);
            }
        }
    }
}
