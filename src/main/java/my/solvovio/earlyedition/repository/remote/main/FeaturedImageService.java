/*
 * Asks the wallpaper service, without authentication, whether the featured image for a given
 * checksum needs downloading. The reply's shouldDownload flag decides whether onSuccess gets the
 * image URL and SHA-256 checksum or gets false with two nulls. Only exceptions and transport
 * failures reach onFailed.
 */
package my.solvovio.earlyedition.repository.remote.main;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import my.solvovio.earlyedition.dto.ImageCheckSum;
import my.solvovio.earlyedition.repository.remote.GenericApi;
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeaturedImageService {

    RetrofitApi retrofitApi;
    /**
     * Applies to both connect and read, so 3000 means 3 seconds per phase.
     */
    public static final int socketTimeOut = 3000;

    public void checkImageDownloadStatusRetrofit(Context context, String currentCheckSum, final FeaturedImageCallback callback) {
        retrofitApi = RetrofitApi.getInstance();

        OkHttpClient.Builder httpClient = retrofitApi.buildHeaderNoAuth();
        httpClient.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS).readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = httpClient.build();

        // Uses the Jackson converter to parse the ImageCheckSum reply.
        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient, "https://cloud.campus.example/clientutil/wallpaper/");
        retrofit.create(GenericApi.class).getImageCheckSum(currentCheckSum).enqueue(new Callback<ImageCheckSum>() {
            @Override
            public void onResponse(Call<ImageCheckSum> call, Response<ImageCheckSum> response) {
                // A non-2xx reply counts as nothing to download rather than as an error.
                if (response.isSuccessful()) {
                    try {
                        if (null != response.body()) {
                            ImageCheckSum image = response.body();
                            String url = image.getUrl();

                            String checkSum = image.getSha256sum();
                            boolean shouldDownload = image.getShouldDownload();
                            // When a download is needed, the server's URL and checksum are passed
                            // on, and otherwise both are null.
                            if (shouldDownload) {
                                callback.onSuccess(shouldDownload, url, checkSum);
                            }else{
                                callback.onSuccess(false,null,null);
                            }
                        } else {
                            // An empty body also means nothing to download.
                            callback.onSuccess(false,null,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reports the exception message, or Unknown Error when that message is
                        // null.
                        callback.onFailed((null == e.getMessage()) ? "Unknown Error" : e.getMessage());
                    }
                }else {
                    callback.onSuccess(false,null,null);
                }
            }

            @Override
            public void onFailure(Call<ImageCheckSum> call, Throwable t) {
                // Uses the message first, then the localized message, and sends Unknown Error only
                // when both are null.
                if (null == t.getMessage() && null == t.getLocalizedMessage()) {
                    callback.onFailed("Unknown Error");
                } else {
                    callback.onFailed((null == t.getMessage()) ? t.getLocalizedMessage() : t.getMessage());
                }

            }
        });
    }
}
