/*
 * Generic callback that receives the fetched items as varargs, or a failure message.
 */
package my.solvovio.earlyedition.repository.remote.attendance;

public interface FetchCallback<T> {

    public abstract void onFetch(T... data);
    public abstract void onFailedFetch(String message);

}
