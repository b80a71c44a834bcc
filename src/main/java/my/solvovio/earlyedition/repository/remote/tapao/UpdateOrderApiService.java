/*
 * Declares a Retrofit POST to update-status that sends an order id and a status string as query
 * parameters.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UpdateOrderApiService {

    @POST("update-status")
    Call<ResponseBody> updateOrder(
            @Query("id") int orderId,
            @Query("status") String status);

}
