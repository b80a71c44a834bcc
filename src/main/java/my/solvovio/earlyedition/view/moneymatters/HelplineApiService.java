/*
 * Retrofit contract that fetches the "helplines" resource and decodes it as a HelplinesWrapper.
 */
package my.solvovio.earlyedition.view.moneymatters;

import retrofit2.Call;
import retrofit2.http.GET;

interface HelplineApiService {

    @GET("helplines")
    public Call<HelplinesWrapper> getHelplinesNumber();
}
