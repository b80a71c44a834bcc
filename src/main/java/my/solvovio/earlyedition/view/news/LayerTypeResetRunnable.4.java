package my.solvovio.earlyedition.view.news;

import android.view.View;

/**
 * Returns the view to no layer once the animation-time hardware layer is finished.
 */
class LayerTypeResetRunnable implements Runnable {

    final Object outer;
    final View view;

    LayerTypeResetRunnable(final Object outer, final View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
