/*
 * Holds a view and an animation listener; when run, it sets the view's layer type to none, so the
 * view stops drawing through a separate hardware or software layer.
 */
package my.solvovio.earlyedition.view.search;

import android.view.View;
import android.view.animation.Animation;

class ResetLayerTypeRunnable implements Runnable {

    final Animation.AnimationListener owner;
  final View view;

    ResetLayerTypeRunnable( final Animation.AnimationListener owner,final View view )
    {
      this.owner = owner;
      this.view = view;
    }

    public void run()
    {
       this.view.setLayerType( View.LAYER_TYPE_NONE , null );
    }
}
