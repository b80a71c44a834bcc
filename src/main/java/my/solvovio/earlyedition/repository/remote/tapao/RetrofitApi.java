package my.solvovio.earlyedition.repository.remote.tapao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.scottyab.aescrypt.AESCrypt;

import java.util.concurrent.Executor;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.dto.OAuthData;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the HTTP clients of the app's servers. Each buildHeader* call gives a fresh
 * OkHttpClient.Builder (callers set their own timeouts) with the headers that server wants.
 */
public class RetrofitApi {

    public static RetrofitApi instance = new RetrofitApi();

    /** Call callbacks run on the main thread, where the callers update their screens. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static RetrofitApi getInstance() {
        return instance;
    }

    /** No header at all. */
    public OkHttpClient.Builder buildHeaderNoAuthNoContentType() {
        return new OkHttpClient.Builder();
    }

    /** JSON in and out, no Authorization. */
    public OkHttpClient.Builder buildHeaderNoAuth() {
        return withHeaders(null);
    }

    /** JSON, and Basic credentials of the signed-in user (stored name and decrypted password). */
    public OkHttpClient.Builder buildHeader(Context context) {
        return withHeaders(storedCredential(context));
    }

    /** JSON, and the stored OAuth access token as Bearer; Basic credentials when there is none. */
    public OkHttpClient.Builder buildHeaderSolvovio(Context context) {
        String token = null;
        try {
            String stored = App.instance.tokenDetailPrefs.getString("tokenStrTag", null);
            if (stored != null) token = new Gson().fromJson(stored, OAuthData.class).getAccessToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return withHeaders(token != null ? "Bearer " + token : storedCredential(context));
    }

    public OkHttpClient.Builder buildHeaderWithCredential(String username, String password) {
        return withHeaders(Credentials.basic(username, password));
    }

    /** authValue is a whole Authorization value ("Basic ..."). */
    public OkHttpClient.Builder buildHeaderV2(String authValue) {
        return withHeaders(authValue);
    }

    /** authValue goes as it is when it names its scheme, else as a Bearer token. */
    public OkHttpClient.Builder buildHeaderBearer(String authValue) {
        return withHeaders(authValue != null && !authValue.contains(" ") ? "Bearer " + authValue : authValue);
    }

    public Retrofit buildRetrofitWithJackson(OkHttpClient client, String baseUrl) {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    public Retrofit buildRetrofitWithGson(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    private OkHttpClient.Builder withHeaders(String authorization) {
        return new OkHttpClient.Builder().addInterceptor((Interceptor.Chain chain) -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("Accept", "application/json");
            if (chain.request().header("Content-Type") == null) request.header("Content-Type", "application/json");
            if (authorization != null) request.header("Authorization", authorization);
            return chain.proceed(request.build());
        });
    }

    /** "Basic ..." of the stored user name and password; null when no password is stored. */
    private String storedCredential(Context context) {
        try {
            String username = context.getSharedPreferences("username_tag", Context.MODE_PRIVATE).getString("username", null);
            String encrypted = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null);
            if (username == null || encrypted == null) return null;
            return Credentials.basic(username, AESCrypt.decrypt("AES_SEED_PLACEHOLDER", encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
