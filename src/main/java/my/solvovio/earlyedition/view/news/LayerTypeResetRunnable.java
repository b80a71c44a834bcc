package my.solvovio.earlyedition.view.news;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the given view's layer type back to none when run; owner (or outer) is stored but unused.
 */
class LayerTypeResetRunnable implements Runnable {

    final View view;
    final Animation.AnimationListener owner;
    final Object outer;

    LayerTypeResetRunnable(final View view) {
        this.view = view;
        this.owner = null;
        this.outer = null;
    }

    LayerTypeResetRunnable(final Animation.AnimationListener owner, final View view) {
        super();
        this.owner = owner;
        this.outer = owner;
        this.view = view;
    }

    LayerTypeResetRunnable(final Object outer, final View view) {
        this.owner = null;
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
