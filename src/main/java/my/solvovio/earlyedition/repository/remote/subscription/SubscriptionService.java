/*
 * Fetches subscription lists from the cloud API. Signed-in users go through the header-building
 * client and Jackson converter, and guests go through a plain Gson-based Retrofit instance. Both
 * requests send platform ANDROID and build number 160 and pass the page's content list to a
 * SubscriptionCallback. A missing body is not reported as a failure, because onFetched receives
 * null instead, and only transport failures reach onFailedFetched.
 */
package my.solvovio.earlyedition.repository.remote.subscription;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import my.solvovio.earlyedition.dto.PageWrapper;
import my.solvovio.earlyedition.dto.Subscription;
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubscriptionService {

    private RetrofitApi retrofitApi;

    /**
     * Connect and read timeout in milliseconds, so 5000 means 5 seconds, and only the signed-in
     * request applies it.
     */
    private int timeOut = 5000;

    public void fetchSubscriptionInfo(Context context, final SubscriptionCallback callback) {
        retrofitApi = RetrofitApi.getInstance();

        OkHttpClient.Builder httpClient = retrofitApi.buildHeader(context);
        httpClient.connectTimeout(timeOut, TimeUnit.MILLISECONDS).readTimeout(timeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = httpClient.build();
        retrofitApi.buildRetrofitWithJackson(okHttpClient, "https://cloud.campus.example/api/v5/").create(SubscriptionApi.class).fetchSubs("ANDROID", 160).enqueue(new Callback<PageWrapper<Subscription>>() {
            @Override
            public void onResponse(Call<PageWrapper<Subscription>> call, Response<PageWrapper<Subscription>> response) {
                // Starts as null so the catch block passes null when the body is missing, or
                // passes the list itself if onFetched threw.
                List<Subscription> subs = null;
                try {
                    // response.body() is null for non-2xx replies, so this line throws and control
                    // moves to the catch block.
                    subs = response.body().getContent();
                    callback.onFetched(subs);
                } catch (Exception e) {
                    // With a null callback the call above is what threw, so only the stack trace
                    // is printed.
                    if (null != callback) {
                        callback.onFetched(subs);
                    } else {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PageWrapper<Subscription>> call, Throwable t) {
                // Passes the throwable's message as is, and that message may be null.
                callback.onFailedFetched(t.getMessage());
            }
        });
    }

    public void fetchSubscriptionForGuest(Context context, final SubscriptionCallback callback) {
        retrofitApi = RetrofitApi.getInstance();

        // Builds a new Retrofit with a default OkHttp client, so the guest call uses neither
        // buildHeader nor the timeout field.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cloud.campus.example/api/v5/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit.create(SubscriptionApi.class).fetchSubsGuest("ANDROID", 160).enqueue(new Callback<PageWrapper<Subscription>>() {
            @Override
            public void onResponse(Call<PageWrapper<Subscription>> call, Response<PageWrapper<Subscription>> response) {
                List<Subscription> subs = null;
                try {
                    subs = response.body().getContent();
                    callback.onFetched(subs);
                } catch (Exception e) {
                    // Without a null check on callback, a missing body delivers null to onFetched
                    // here.
                    callback.onFetched(subs);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PageWrapper<Subscription>> call, Throwable t) {
                callback.onFailedFetched(t.getMessage());
            }
        });
    }
}
