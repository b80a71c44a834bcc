/*
 * Retrofit search call that returns one page of FeaturedFood, filtered by text, shop, item types,
 * maximum price, location and discount flag.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import java.util.List;

import my.solvovio.earlyedition.dto.PageWrapper;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApiService {

    /**
     * Retrofit leaves out any query value passed as null, and each element of type becomes its own
     * repeated parameter, so ["a","b"] gives itemTypes=a&itemTypes=b.
     */
    @GET("list-by-filter")
    Call<PageWrapper<FeaturedFood>> searchItem(@Query("searchText") String title,
                                               @Query("shop") Long shop,
                                               @Query("itemTypes") List<String> type,
                                               @Query("maxPrice") Integer maxPrice,
                                               @Query("location") String location,
                                               @Query("isDiscounted") Boolean isDiscounted);
}
