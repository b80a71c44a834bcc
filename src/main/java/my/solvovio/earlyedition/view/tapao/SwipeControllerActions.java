/*
 * No-op per-position swipe and tap hooks; subclasses override only those they need.
 */
package my.solvovio.earlyedition.view.tapao;

public abstract class SwipeControllerActions {
    public void onLeftClicked(int position){}
    public void onRightClicked(int position){}
    public void onSwipe(int position){}
}
