package my.solvovio.earlyedition.view.news;

import android.view.View;

/**
 * Returns a view to LAYER_TYPE_NONE, ending a temporary hardware layer.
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
