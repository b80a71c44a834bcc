/*
 * Loads virtual ID data for a username and hands it to a FetchCallback. fetchAllId reuses
 * AccountRepo's cold Single, while fetchDetail builds its own client for the person-details
 * endpoint with the same base URL and stored Basic credentials. Both go through deliver, which
 * runs the request on an IO thread and calls back on the main thread.
 */
package my.solvovio.earlyedition.repository.remote.virtualid;

import android.content.Context;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import my.solvovio.earlyedition.dto.virtualid.PersonDetail;
import my.solvovio.earlyedition.repository.remote.AccountRepo;
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Virtual IDs from the account server, with the stored Basic credentials: a user's ID cards and the
 * person details shown on a virtual profile. Callbacks run on the main thread.
 */
public class VirtualIdService {

    public interface PersonDetailApi {
        @GET("person-details")
        Single<List<PersonDetail>> fetchDetail(@Query("username") String username);
    }

    public void fetchAllId(String username, Context context, FetchCallback callback) {
        deliver(new AccountRepo().fetchAllIds(context, username), callback);
    }

    public void fetchDetail(String username, Context context, FetchCallback callback) {
        RetrofitApi retrofitApi = RetrofitApi.getInstance();
        deliver(retrofitApi.buildRetrofitWithJackson(retrofitApi.buildHeader(context).build(), "https://api.example/api/v4/")
                .create(PersonDetailApi.class)
                .fetchDetail(username), callback);
    }

    private void deliver(Single<List<PersonDetail>> single, FetchCallback callback) {
        // An error with no message reaches onFailedFetch as the text "null", since String.valueOf
        // turns the null into that string.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onFetched, e -> callback.onFailedFetch(String.valueOf(e.getMessage())));
    }
}
