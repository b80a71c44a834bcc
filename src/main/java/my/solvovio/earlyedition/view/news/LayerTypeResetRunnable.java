package my.solvovio.earlyedition.view.news;

import android.view.View;

/**
 * Returns the view to no layer, for running after an animation ends.
 */
class LayerTypeResetRunnable implements Runnable {

    final View view;

    LayerTypeResetRunnable(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
