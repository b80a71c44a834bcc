/*
 * Retrofit interface that fetches an ImageCheckSum, using the checksum string as the whole
 * relative path.
 */
package my.solvovio.earlyedition.repository.remote

import my.solvovio.earlyedition.dto.ImageCheckSum

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GenericApi {

    @GET("{checksum}")
    fun getImageCheckSum(@Path("checksum") checksum: String): Call<ImageCheckSum>
}
