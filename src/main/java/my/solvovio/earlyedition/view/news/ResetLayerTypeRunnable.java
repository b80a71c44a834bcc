/*
 * Runnable that, when run, sets the stored view's layer type back to none, dropping any layer the
 * view had been given.
 */
package my.solvovio.earlyedition.view.news;

import android.view.View;

class ResetLayerTypeRunnable implements Runnable {
	final VacancyFragment.AnimationListenerOwner outer;
	final View view;

	ResetLayerTypeRunnable(VacancyFragment.AnimationListenerOwner owner, View specView) {
		outer = owner;
		view = specView;
	}

	@Override
	public void run() {
		view.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
