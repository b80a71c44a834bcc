/*
 * Runnable that, when run, sets the view passed to its constructor back to LAYER_TYPE_NONE, ending
 * any hardware layer set on it.
 */
package my.solvovio.earlyedition.view.almanac;

import android.view.View;
import android.view.animation.Animation;

/**
 * Resets the layer type of a view to LAYER_TYPE_NONE.
 */
class AcademicCalendarLayerResetRunnable implements Runnable {

    final View view;
    final Animation.AnimationListener outer;

    AcademicCalendarLayerResetRunnable(final Animation.AnimationListener outer, final View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
