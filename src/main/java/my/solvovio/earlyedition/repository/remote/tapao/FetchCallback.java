/*
 * Generic callback that gets zero or more fetched results, or a message when the fetch fails.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

public interface FetchCallback<T> {
    void onFetched(T... t);
    void onFailedFetch(String message);
}
