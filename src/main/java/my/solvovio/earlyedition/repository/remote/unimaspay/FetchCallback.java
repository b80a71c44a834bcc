/*
 * Hands back the result of an asynchronous fetch as varargs items, or as a failure message.
 */
package my.solvovio.earlyedition.repository.remote.unimaspay;

public interface FetchCallback<T> {
    void onFetched(T ...items);
    void onFailedFetch(String message);
}
