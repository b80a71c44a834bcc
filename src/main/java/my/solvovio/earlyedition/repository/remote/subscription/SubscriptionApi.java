/*
 * Retrofit declarations for fetching paged subscription lists, a signed-in endpoint and a public
 * guest endpoint, each filtered by platform and client build number.
 */
package my.solvovio.earlyedition.repository.remote.subscription;

import my.solvovio.earlyedition.dto.PageWrapper;
import my.solvovio.earlyedition.dto.Subscription;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubscriptionApi {
    @GET("subscriptions")
    Call<PageWrapper<Subscription>> fetchSubs(@Query("platform") String platform, @Query("client-build-no") int buildNumber);


    @GET("subscriptions/public")
    Call<PageWrapper<Subscription>> fetchSubsGuest(@Query("platform") String platform, @Query("client-build-no") int buildNumber);
}
