package my.solvovio.earlyedition.view.news;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the given view's layer type back to none when run; owner is stored but unused.
 */
class LayerTypeResetRunnable implements Runnable {
    final Animation.AnimationListener owner;
    final View view;

    LayerTypeResetRunnable(final Animation.AnimationListener owner, final View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
