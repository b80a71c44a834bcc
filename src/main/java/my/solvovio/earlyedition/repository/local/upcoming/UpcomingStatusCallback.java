/*
 * Callback that passes on the list position and event GUID picked for detail.
 */
package my.solvovio.earlyedition.repository.local.upcoming;

public interface UpcomingStatusCallback {
    public void onDetailSelect(int position,String eventGUID);
}
