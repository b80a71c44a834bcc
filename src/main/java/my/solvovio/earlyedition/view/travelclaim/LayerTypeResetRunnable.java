/*
 * Runnable that, when run, sets the given view's layer type back to none, dropping any hardware
 * layer.
 */
package my.solvovio.earlyedition.view.travelclaim;

import android.view.View;

class LayerTypeResetRunnable implements Runnable {

    final View view;

    LayerTypeResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
