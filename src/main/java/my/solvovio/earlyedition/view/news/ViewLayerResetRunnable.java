/*
 * Holds a fragment and a view, and when run switches that view back to having no layer.
 */
package my.solvovio.earlyedition.view.news;

import android.view.View;

class ViewLayerResetRunnable implements Runnable {
    TenderFragment tenderFragment;
    View view;

    ViewLayerResetRunnable(final TenderFragment tenderFragment, final View view) {
        this.tenderFragment = tenderFragment;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
