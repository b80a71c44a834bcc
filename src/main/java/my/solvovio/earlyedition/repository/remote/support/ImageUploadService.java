/*
 * Declares a Retrofit call that uploads an image as a multipart POST; it is sent only once the
 * returned Call is executed or enqueued.
 */
package my.solvovio.earlyedition.repository.remote.support;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageUploadService {
    /**
     * The image part keeps its own headers, while the name body is sent as a part named "name".
     */
    @Multipart
    @POST("api/tickets/thumbnail/upload")
    Call<ResponseBody> postImage(@Part MultipartBody.Part image, @Part("name") RequestBody name);
}
