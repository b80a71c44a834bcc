/*
 * Runnable that sets the held view's layer type back to none when run, as onAnimationEnd in
 * EventFragment does directly.
 */
package my.solvovio.earlyedition.view.news;

import android.view.View;
import android.view.animation.Animation;

class LayerResetRunnable implements Runnable {
    final Animation.AnimationListener owner;
    final View view;

    LayerResetRunnable(final Animation.AnimationListener owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
