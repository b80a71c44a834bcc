/*
 * Declares a multipart PUT to the avatar path that sends an auth token, client app code, serial
 * and username as text parts beside the image part, emitting the raw Response once through an
 * Observable.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part

interface SupportImageUploadService {

    @Multipart
    @PUT("avatar")
    fun uploadImage(
        @Part("authToken") authToken: RequestBody,
        @Part("clientAppCode") clientAppCode: RequestBody,
        @Part imageFile: MultipartBody.Part,
        @Part("serial") serial: RequestBody,
        @Part("username") username: RequestBody
    ): Observable<Response<ResponseBody>>
}
