/*
 * Callback that delivers a subscription list on success or an error message on failure.
 */
package my.solvovio.earlyedition.repository.remote.subscription;

import java.util.List;

import my.solvovio.earlyedition.dto.Subscription;

public interface SubscriptionCallback {
        public void onFetched(List<Subscription> subscriptionList);
        public void onFailedFetched(String errorMessage);
}
