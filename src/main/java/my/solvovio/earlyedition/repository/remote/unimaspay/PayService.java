/*
 * Talks to a remote wallet server to read a user's or payee's wallet info and transaction log,
 * send transfers and redeem top-up codes, and reports each outcome through FetchCallback or
 * PaymentCallback. Five methods take the RetrofitApi singleton and build a new OkHttp client and
 * Jackson-backed Retrofit instance on every call, with a 7000 ms connect and read timeout, then
 * enqueue the call asynchronously. pay and topUp instead post through the shared Volley queue with
 * an HTTP Basic Authorization header and a caller-supplied tag. Every payment path counts as
 * success only a decoded WalletPayment whose status code is TX_SUCCESS. stop cancels tagged Volley
 * requests, so it can only act after pay or topUp has run on the same instance.
 */
package my.solvovio.earlyedition.repository.remote.unimaspay;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import my.solvovio.earlyedition.dto.PageWrapper;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.dto.unimaspay.WalletPayment;
import my.solvovio.earlyedition.dto.unimaspay.WalletTx;
import my.solvovio.earlyedition.repository.VolleySingleton;
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi;
import my.solvovio.earlyedition.util.BuildCredential;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PayService {

    /**
     * Assigned only inside pay and topUp, and read by stop to reach the queue those requests went
     * into.
     */
    private VolleySingleton volleySingleton;
    /**
     * Reassigned from the singleton at the start of each Retrofit-based method, so it holds no
     * state of its own between calls.
     */
    RetrofitApi retrofitApi;
    /**
     * Replaced with a new mapper on every Volley response before decoding, so no mapper is shared
     * across responses.
     */
    private ObjectMapper objectMapper = null;
    /**
     * Milliseconds, used as both connect and read timeout for OkHttp and as the initial Volley
     * timeout, so each request waits at most about 7 seconds per phase.
     */
    private int socketTimeOut = 7000;



    /**
     * Fetches the given user's wallet and passes exactly one WalletInfo to onFetched; a non-2xx
     * reply passes the bare status code, e.g. "404", unlike the payee variant.
     */
    public void fetchWalletInfoRetrofit(String username, final Context context, final FetchCallback<WalletInfo> callback){
        retrofitApi = RetrofitApi.getInstance(); //singleton
        OkHttpClient.Builder builder = retrofitApi.buildHeader(context);
        // Timeouts must be set on the builder before build() because the built client keeps the
        // values it was built with.
        builder.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient,"https://pay-server.example/paycloud/api/account/");

        // enqueue returns at once and runs the request in the background, so the result reaches
        // the caller only through the callback.
        final Call<WalletInfo> call = retrofit.create(SolvovioPayApi.class).getWalletInfo(username);
        call.enqueue(new Callback<WalletInfo>() {
            @Override
            public void onResponse(Call<WalletInfo> call, Response<WalletInfo> response) {
                // isSuccessful means a 2xx status; a 2xx reply with no decoded body still counts
                // as a failure, with the empty-body message.
                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        WalletInfo walletInfo = response.body();
                        callback.onFetched(walletInfo);
                    } else {
                        callback.onFailedFetch("Response body is empty");
                    }
                } else {
                    callback.onFailedFetch(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<WalletInfo> call, Throwable t) {
                // Prefers the localized message and falls back to getMessage, so a throwable with
                // neither passes null; if the first onFailedFetch call throws, it is called a
                // second time with "Unknown Error".
                try{
                    callback.onFailedFetch((t.getLocalizedMessage() == null) ?t.getMessage(): t.getLocalizedMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailedFetch("Unknown Error");
                }
            }
        });



    }

    /**
     * Sends the same getWalletInfo request as fetchWalletInfoRetrofit, but for the payee's name,
     * and prefixes HTTP errors, so a 404 becomes "Error code :404".
     */
    public void fetchPayeeInfoRetrofit(String payeeUsername, final Context context, final FetchCallback<WalletInfo> callback){
        retrofitApi = RetrofitApi.getInstance(); //singleton
        OkHttpClient.Builder builder = retrofitApi.buildHeader(context);
        builder.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient,"https://pay-server.example/paycloud/api/account/");

        final Call<WalletInfo> call = retrofit.create(SolvovioPayApi.class).getWalletInfo(payeeUsername);
        call.enqueue(new Callback<WalletInfo>() {
            @Override
            public void onResponse(Call<WalletInfo> call, Response<WalletInfo> response) {
                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        WalletInfo walletInfo = response.body();
                        callback.onFetched(walletInfo);
                    } else {
                        callback.onFailedFetch("Response body is empty");
                    }
                } else {
                    callback.onFailedFetch("Error code :"+String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<WalletInfo> call, Throwable t) {
                try{
                    callback.onFailedFetch((t.getLocalizedMessage() == null) ?t.getMessage(): t.getLocalizedMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailedFetch("Unknown Error");
                }
            }
        });

    }




    /**
     * Fetches the transaction log and unwraps the page content into an array, which it passes as
     * varargs to onFetched.
     */
    public void fetchTransLogRetrofit(String username, final Context context, final FetchCallback<WalletTx> callback){

        retrofitApi = RetrofitApi.getInstance(); //singleton
        OkHttpClient.Builder builder = retrofitApi.buildHeader(context);
        builder.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient,"https://pay-server.example/paycloud/api/tx/");

        Call<PageWrapper<WalletTx>> call = retrofit.create(SolvovioPayApi.class).getWalletTx("condensed",username,"txDate,desc","100");
        call.enqueue(new Callback<PageWrapper<WalletTx>>() {
            @Override
            public void onResponse(Call<PageWrapper<WalletTx>> call, Response<PageWrapper<WalletTx>> response) {
                if(response.isSuccessful()){
                    PageWrapper<WalletTx> walletTxPageWrapper = response.body();
                    // A null body or null content throws here and is reported as an empty list; an
                    // empty content list still calls onFetched with zero items, and an exception
                    // thrown by onFetched also lands in this catch.
                    try{
                        callback.onFetched(walletTxPageWrapper.getContent().toArray(new WalletTx[walletTxPageWrapper.getContent().size()]));
                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onFailedFetch("Response received is empty list");
                    }

                }else{
                    callback.onFailedFetch("Error code :"+String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PageWrapper<WalletTx>> call, Throwable t) {

                try{
                    // Unlike the other handlers, this one checks getMessage first and uses the
                    // localized message only when that is null.
                    callback.onFailedFetch((t.getMessage()==null)?t.getLocalizedMessage():t.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailedFetch("Unknown network error");
                }
            }
        });


    }




    /**
     * Authenticates with the sender's name and the password they typed, rather than the
     * context-based header the fetch methods use; a 2xx reply ends in success or
     * failed-with-error, anything else in failed.
     */
    public void payRetrofit(String sender, String senderInputPassword, String recipient, int amount ,final Context context, final PaymentCallback callback){

        retrofitApi = RetrofitApi.getInstance(); //singleton
        OkHttpClient.Builder builder = retrofitApi.buildHeaderWithCredential(sender, senderInputPassword);
        builder.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient,"https://pay-server.example/paycloud/api/tx/");
        Call<WalletPayment> paymentCall = retrofit.create(SolvovioPayApi.class).pay(sender, recipient ,amount);

        paymentCall.enqueue(new Callback<WalletPayment>() {
            @Override
            public void onResponse(Call<WalletPayment> call, Response<WalletPayment> response) {

                if (response.isSuccessful()){
                    WalletPayment walletPayment = null;
                    walletPayment = response.body();
                    // Success needs a body, a status object and the TX_SUCCESS code; any other 2xx
                    // body is treated as a server-side rejection.
                    if((walletPayment!=null) && (walletPayment.getTxStatus()!=null) && "TX_SUCCESS".equals(walletPayment.getTxStatus().getCode()) ) {
                        callback.onPaymentSuccess(walletPayment);
                    } else {
                        // If the body is null, getTxMessage throws and the catch sends the
                        // fallback text with a null walletPayment.
                        try{
                            callback.onPaymentFailedWithError(walletPayment.getTxMessage(),walletPayment);
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.onPaymentFailedWithError("Error message is empty",walletPayment);
                        }
                    }
                }else if(response.code()==401){
                    // Because this request carries the typed password, a 401 is reported as a
                    // likely wrong password.
                    callback.onPaymentFailed("Authorization failed. Please make sure your password is correct.");

                }else if(response.code()>0){

                    // Other HTTP codes combine code and reason phrase, e.g. 500 with "Internal
                    // Server Error" gives "500 :Internal Server Error".
                    callback.onPaymentFailed(response.code()+" :"+response.message());
                }else{
                    callback.onPaymentFailed("Unknown server error");
                }

            }

            @Override
            public void onFailure(Call<WalletPayment> call, Throwable t) {
                try{
                    callback.onPaymentFailed((t.getLocalizedMessage() == null)? t.getMessage(): t.getLocalizedMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onPaymentFailed("Unknown network error");
                }


            }
        });

    }

    /**
     * Sends the same transfer as payRetrofit through the Volley queue; the tag is what lets stop
     * cancel it later.
     */
    public void pay(final String sender, final String senderInputPassword, String recipient, String tag, int amount ,final Context context, final PaymentCallback callback) {


        // Uri.encode keeps characters like spaces or ampersands from breaking the query, e.g.
        // sender "a b" becomes "sender=a%20b"; amount is appended as a plain integer.
        String url = "https://pay-server.example/paycloud/api/tx/transfer?sender="+Uri.encode(sender)+"&recipient="+Uri.encode(recipient)+"&amount="+amount;
        // The request body is null, so sender, recipient and amount travel only in the query
        // string.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                null,

                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("volley :","got response...");
                        objectMapper = new ObjectMapper();

                        // transform JSONObject to WalletPayment
                        try {

                            // The JSONObject is turned back into text so Jackson can map it to
                            // WalletPayment; a mapping failure is an IOException and is reported
                            // as an unreadable response.
                            WalletPayment walletPayment = objectMapper.readValue(
                                    response.toString(),
                                    new TypeReference<WalletPayment>() {});

                            if((walletPayment!=null) && (walletPayment.getTxStatus()!=null) && "TX_SUCCESS".equals(walletPayment.getTxStatus().getCode()) ) {
                                callback.onPaymentSuccess(walletPayment);
                            } else {
                                callback.onPaymentFailedWithError(walletPayment.getTxMessage(),walletPayment);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onPaymentFailed("Unable to read server response");
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Fetch Json error :", error.toString());
                        String errorReport = error.toString();

                        // networkResponse is null when no HTTP reply arrived, such as on a
                        // timeout, and the raw error text is reported; only a 401 that carries
                        // data is replaced with the password message.
                        if((error.networkResponse!=null) && (error.networkResponse.data!=null)){
                            if(error.networkResponse.statusCode==401){
                                errorReport = "Wrong password";

                            }
                        }

                        callback.onPaymentFailed(errorReport);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this while building the request, so the Basic credential comes from
                // the sender and password captured when pay was called.
                BuildCredential buildCredential = BuildCredential.getInstance();
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", buildCredential.buildHttpBasicCredential(sender,senderInputPassword));
                return params;
            }
        };
        // A timed-out attempt is not sent again, so a transfer is posted only once.
        request.setRetryPolicy(new DefaultRetryPolicy(
                socketTimeOut,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Keeping the queue in the field is what lets stop cancel this request by its tag.
        volleySingleton = VolleySingleton.getInstance(context);//get volley Singleton
        // The tag must be set before the request is queued so that cancelAll with the same tag
        // matches it.
        request.setTag(tag);
        volleySingleton.addToRequestQueue(request);//enqueue a payment request

    }

    /**
     * Redeems a top-up code and reports success, a server rejection or an HTTP failure; a non-2xx
     * reply passes only the HTTP reason phrase.
     */
    public void topUpRetrofit(Context context, String username, String code, final PaymentCallback callback){

        retrofitApi = RetrofitApi.getInstance(); //singleton
        OkHttpClient.Builder builder = retrofitApi.buildHeader(context);
        builder.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient,"https://pay-server.example/paycloud/api/account/");
        Call<WalletPayment> paymentCall = retrofit.create(SolvovioPayApi.class).topUp(username, code);

        paymentCall.enqueue(new Callback<WalletPayment>() {
            @Override
            public void onResponse(Call<WalletPayment> call, Response<WalletPayment> response) {

                if (response.isSuccessful()){
                    WalletPayment walletPayment = null;
                    walletPayment = response.body();
                    if((walletPayment!=null) && (walletPayment.getTxStatus()!=null) && "TX_SUCCESS".equals(walletPayment.getTxStatus().getCode()) ) {
                        callback.onPaymentSuccess(walletPayment);
                    } else if((walletPayment!=null) && (walletPayment.getTxMessage()!=null)){
                        callback.onPaymentFailedWithError(walletPayment.getTxMessage(),walletPayment);
                    } else{
                        callback.onPaymentFailedWithError("Empty error message from server",walletPayment);
                    }
                }else{
                    callback.onPaymentFailed(response.message());
                }

            }

            @Override
            public void onFailure(Call<WalletPayment> call, Throwable t) {
                try{
                    callback.onPaymentFailed((t.getLocalizedMessage() == null)? t.getMessage(): t.getLocalizedMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onPaymentFailed("Network error, please try again.");
                }


            }
        });

    }

    /**
     * Sends the same top-up as topUpRetrofit through Volley, but takes its credential from the
     * context instead of the parameters and passes errors on without mapping 401.
     */
    public void topUp(String username, String topUpCode, String tag, final Context context, final PaymentCallback callback) {


        // Both username and code are encoded, so a code containing characters like "&" cannot add
        // extra query parameters.
        String url = "https://pay-server.example/paycloud/api/account/topup?username="+Uri.encode(username)+"&code="+Uri.encode(topUpCode);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                null,

                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("volley :","got response...");
                        objectMapper = new ObjectMapper();

                        // transform JSONObject to WalletPayment
                        try {

                            WalletPayment walletPayment = objectMapper.readValue(
                                    response.toString(),
                                    new TypeReference<WalletPayment>() {});

                            if((walletPayment!=null) && (walletPayment.getTxStatus()!=null) && "TX_SUCCESS".equals(walletPayment.getTxStatus().getCode()) ) {
                                callback.onPaymentSuccess(walletPayment);
                            } else {
                                callback.onPaymentFailedWithError(walletPayment.getTxMessage(),walletPayment);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onPaymentFailed("Unable to read server response");
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Fetch Json error :", error.toString());
                        callback.onPaymentFailed(error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                BuildCredential buildCredential = BuildCredential.getInstance();
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", buildCredential.buildHttpBasicCredential(context));
                return params;
            }
        };
        // Uses the same single-attempt policy as pay, so a top-up that times out after 7000 ms is
        // not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(
                socketTimeOut,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        volleySingleton = VolleySingleton.getInstance(context);//get volley Singleton
        request.setTag(tag);
        volleySingleton.addToRequestQueue(request);//enqueue a top-up request


    }

    /**
     * Cancels every queued Volley request carrying this tag; if neither pay nor topUp has run,
     * volleySingleton is null, and the resulting exception is caught and printed, so nothing is
     * cancelled.
     */
    public void stop(String TAG){
        try {
            if(volleySingleton.getRequestQueue()!=null){
                volleySingleton.getRequestQueue().cancelAll(TAG);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
