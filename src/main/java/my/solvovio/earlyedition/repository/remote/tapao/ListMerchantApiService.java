/*
 * Retrofit GET to list-of-shop, resolved against the base URL, whose response is parsed into a
 * list of Shop.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import java.util.List;

import my.solvovio.earlyedition.dto.tapao.Shop;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ListMerchantApiService {

    @GET("list-of-shop")
    Call<List<Shop>> listMerchant();
}
