/*
 * Retrofit POST to create that sends a PreOrder as the request body and hands back the raw,
 * unparsed response body.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import my.solvovio.earlyedition.dto.tapao.PreOrder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PreOrderApiService {

    @POST("create")
    Call<ResponseBody> sendPreOrder(@Body PreOrder preOrder);
}
