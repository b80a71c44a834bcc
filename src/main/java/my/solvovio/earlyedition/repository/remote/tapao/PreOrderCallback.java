/*
 * Callback that receives any number of results of type T, or a failure message.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

public interface PreOrderCallback<T> {
    void onPreOrder(T... t);
    void onFailedPreOrder(String message);
}
