/*
 * Callback that receives any number of results of type T, or a failure message.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

public interface CancelOrderCallback<T> {
    void onUpdatePreOrder(T... t);
    void onFailUpdatePreOrder(String message);
}
