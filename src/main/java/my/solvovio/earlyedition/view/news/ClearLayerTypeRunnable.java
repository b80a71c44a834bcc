/*
 * Runnable that, when run, sets the given view's layer type back to none, removing any hardware or
 * software layer set on it earlier.
 */
package my.solvovio.earlyedition.view.news;

import android.view.View;
import android.view.animation.Animation;

class ClearLayerTypeRunnable implements Runnable {

    final View view;

    ClearLayerTypeRunnable(Animation anim, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
