/*
 * Hosts a SurfaceView that fills this view group and starts a CameraSource on its surface. Two
 * flags, one set by start() and one by the surface callbacks, gate startIfReady(), so the camera
 * opens on whichever of the two arrives last. Once started, it passes the preview size, turned to
 * match the screen orientation, to the GraphicOverlay and clears its old boxes. stop() and
 * release() forward to the camera source; release() also drops it, so a new start() call is needed
 * before a preview can show again.
 */
package my.solvovio.earlyedition.util.scanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the frames of a CameraSource on a SurfaceView that fills this view. The camera starts once
 * both start() was called and the surface exists, whichever comes last.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    /**
     * Set by start() and cleared only after a successful start, so a later surface re-creation
     * does not reopen the camera on its own.
     */
    private boolean startRequested;
    /**
     * Tracks the surface lifetime; the camera can only draw into a holder whose surface exists.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        // The surface may already exist, so try at once; otherwise surfaceCreated() finishes the
        // start.
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() {
        if (!startRequested || !surfaceAvailable || cameraSource == null) return;
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            // The camera could not be opened (in use or missing): the preview stays black.
            Log.e(TAG, "Unable to start the camera", e);
            // Dropping the source leaves cameraSource null, so later surface events skip the start
            // until start() is called with a new source.
            release();
            return;
        }
        startRequested = false;
        if (overlay != null) {
            // The preview size is the camera's (landscape); upright in portrait, it is turned.
            Size size = cameraSource.getPreviewSize();
            // A 1280x720 preview gives min 720 and max 1280, so in portrait the overlay gets
            // 720x1280 and in landscape 1280x720.
            int min = Math.min(size.getWidth(), size.getHeight());
            int max = Math.max(size.getWidth(), size.getHeight());
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            overlay.setCameraInfo(portrait ? min : max, portrait ? max : min);
            overlay.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child, the surface and anything added later, is measured exactly to this view's
        // full bounds and placed at its top-left corner.
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            getChildAt(i).layout(0, 0, width, height);
        }
    }
}
