/*
 * Provides the client side of a food ordering and payment backend: featured items, item details,
 * search, merchant lists, pre-orders and their cancellation, pickup checks and confirmations, and
 * item purchases. Some calls go through Volley, as JsonObjectRequest objects that carry an HTTP
 * Basic Authorization header from BuildCredential, a tag and a retry policy, and are put on the
 * shared VolleySingleton queue. Others go through Retrofit, on an OkHttp client built from
 * RetrofitApi.buildHeader(context) with a Gson or Jackson converter. Every public method returns
 * at once, and its outcome arrives later through the callback it was given. The objectMapper,
 * volleySingleton and retrofitApi fields are reassigned on every call, and every method shares
 * socketTimeOut. Pickup confirmation and purchase first check the entered PIN against a locally
 * stored encrypted password, and send nothing when that check fails.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.scottyab.aescrypt.AESCrypt;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.dto.PageWrapper;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;
import my.solvovio.earlyedition.dto.tapao.PreOrder;
import my.solvovio.earlyedition.dto.tapao.SearchItem;
import my.solvovio.earlyedition.dto.tapao.Shop;
import my.solvovio.earlyedition.dto.unimaspay.WalletPayment;
import my.solvovio.earlyedition.repository.VolleySingleton;
import my.solvovio.earlyedition.repository.remote.unimaspay.PaymentCallback;
import my.solvovio.earlyedition.repository.remote.unimaspay.SolvovioPayApi;
import my.solvovio.earlyedition.util.BuildCredential;
import my.solvovio.earlyedition.util.Crypto;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * One instance can serve many calls, since each method builds its own request from its arguments
 * and keeps no per-request data in fields past the point of sending.
 */
public class TapaoService {
    /**
     * Set from VolleySingleton.getInstance(context) in each Volley method just before the request
     * is queued, so it is always assigned before it is used.
     */
    private VolleySingleton volleySingleton;
    /**
     * Null until the first Volley response arrives, and replaced by a new ObjectMapper inside each
     * response handler, so no mapper configuration carries over from one parse to the next.
     */
    private ObjectMapper objectMapper = null;
    /**
     * Timeout in milliseconds (10 s). Volley uses it as the first-attempt timeout, and OkHttp uses
     * it for connect and read, and also for write in purchaseRetrofit.
     */
    private int socketTimeOut = 10000;
    /**
     * Points to the RetrofitApi singleton, fetched again at the start of every Retrofit method.
     */
    private RetrofitApi retrofitApi;

    /**
     * The sort type is concatenated into the query string without encoding, so the caller must
     * pass a value that is already valid in a URL query.
     */
    public void fetchFeaturedFood(String type, final String requestTag, final Context context, final FetchCallback<FeaturedFood> callback){
        String url = "https://acsa.solvovio.my/shopcloud/api/item/featured?sortType=" + type;

        // Request a json response from the provided URL
        JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                Log.i("volley :", "got response...");
                // A fresh mapper is built for each response, and the TypeReference keeps the
                // generic element type so the content comes back as FeaturedFood objects and not
                // as maps.
                objectMapper = new ObjectMapper();
                try {
                    //convert returned Json object to list of pojo
                    PageWrapper<FeaturedFood> pageWrapper =
                            objectMapper.readValue(
                                    jsonResponse.toString(),
                                    new TypeReference<PageWrapper<FeaturedFood>>(){});

                    // Copies the page's content list into an array of the same size. For example,
                    // a page holding 3 items gives an array of length 3, and an empty page gives
                    // an empty array.
                    FeaturedFood[] result = pageWrapper
                            .getContent()
                            .toArray(new FeaturedFood[pageWrapper.getContent().size()]);

                    //pass result to callback
                    callback.onFetched(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Fetch Json error :", error.toString());
                // The error text passed on is VolleyError.toString(), which holds the error class
                // name and any message, not the server's response body.
                callback.onFailedFetch(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when the request is sent, so the Basic credential is
                // built from the context at send time, not when the request object is created.
                BuildCredential credential = BuildCredential.getInstance();

                // Create credentials in the App
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", credential.buildHttpBasicCredential(context));

                return params;
            }
        };

        // With a 10000 ms timeout, 1 retry and a backoff multiplier of 1.0, the first attempt
        // waits 10 s, and the single retry waits 10000 + 10000 × 1.0 = 20000 ms before the error
        // listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 1, 1.0f));

        volleySingleton = VolleySingleton.getInstance(context);

        // The tag lets the caller cancel every request queued under it as a group, for example
        // when the screen that started it goes away.
        jsonObjReq.setTag(requestTag);

        // Add the request to the RequestQueue.
        volleySingleton.addToRequestQueue(jsonObjReq);
    }

    /**
     * The sort (newest dateCreated first) and the page size of 50 are fixed, so callers get at
     * most the 50 most recent pre-orders. The username goes into the query without encoding.
     */
    public void fetchPreOrderList(String username, final String requestTag, final Context context, final FetchCallback<OrderedFood> callback) {
        String url = "https://acsa.solvovio.my/shopcloud/api/preorder/buyer?buyer="+ username + "&sort=dateCreated,desc&size=50";

        // Request a json response from the provided URL
        JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                objectMapper = new ObjectMapper();
                try {
                    //convert returned Json object to list of pojo
                    PageWrapper<OrderedFood> pageWrapper =
                            objectMapper.readValue(
                                    jsonResponse.toString(),
                                    new TypeReference<PageWrapper<OrderedFood>>(){});

                    OrderedFood[] result = pageWrapper
                            .getContent()
                            .toArray(new OrderedFood[pageWrapper.getContent().size()]);

                    //pass result to callback
                    callback.onFetched(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Unlike the featured-items fetch, this error path does not log. It only forwards
                // VolleyError.toString() to the callback.
                callback.onFailedFetch(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                BuildCredential credential = BuildCredential.getInstance();

                // Create credentials in the App
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", credential.buildHttpBasicCredential(context));
                // A Content-Type header is added here even though the request is a GET with no
                // body.
                params.put("Content-Type","application/json;charset=UTF-8");

                return params;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 1, 1.0f));

        volleySingleton = VolleySingleton.getInstance(context);

        jsonObjReq.setTag(requestTag);

        // Add the request to the RequestQueue.
        volleySingleton.addToRequestQueue(jsonObjReq);
    }

    /**
     * Sends a status update for one pre-order through a Gson-based Retrofit client. The raw
     * retrofit2 Response is handed to the caller for every HTTP status, so the callback must check
     * isSuccessful() and the status code itself.
     */
    public void cancelPreOrder(int orderId, String status, String requestTag, Context context, final CancelOrderCallback<retrofit2.Response<ResponseBody>> callback) {

        retrofitApi = RetrofitApi.getInstance();
        // buildHeader supplies the starting client builder, and the timeouts are layered onto it
        // before build(), so they apply to this call only.
        OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
        okHttpBuilder
                .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttp = okHttpBuilder.build();
        String baseUrl = "https://acsa.solvovio.my/shopcloud/api/preorder/";
        UpdateOrderApiService updateOrderApiService =
                retrofitApi.buildRetrofitWithGson(okHttp, baseUrl).create(UpdateOrderApiService.class);

        // The base URL ends with a slash so that Retrofit can resolve the interface's relative
        // paths against it.
        updateOrderApiService.updateOrder(orderId,status)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        // Retrofit calls onResponse for 4xx and 5xx statuses as well as 2xx, so a
                        // failed cancellation also arrives through onUpdatePreOrder.
                        callback.onUpdatePreOrder(response);
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        // Only transport-level failures reach this point, such as a timeout or no
                        // connection, and their message may be null.
                        callback.onFailUpdatePreOrder(t.getMessage());
                    }

                });
    }

    /**
     * Searches items through a Jackson-based Retrofit client. Note that it changes the caller's
     * SearchItem: any price below 1, or a missing price, is set to null on that object before the
     * call.
     */
    public void searchFood(SearchItem searchItem, Context context, final SearchCallback callback) {

        Integer lowestPrice = null, highestPrice = null;
        String type = null;
        Long merchantId = null;

        //change price = 0 to null instead
        if (searchItem.getPrice() == null || searchItem.getPrice() < 1) {
            searchItem.setPrice(null);
        }

        // The merchant id is widened to long. When it is null, merchantId stays null and no merchant
        // is passed.
        if (searchItem.getMerchantId() != null)
        merchantId = (long) searchItem.getMerchantId();

        // Client setup follows the same steps as cancelPreOrder, but with a Jackson converter so
        // that the generic PageWrapper<FeaturedFood> body can be deserialized.
        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
        okHttpBuilder
                .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);
        OkHttpClient okHttp = okHttpBuilder.build();
        String baseUrl = "https://acsa.solvovio.my/shopcloud/api/item/";
        SearchApiService searchApiService =
                retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl).create(SearchApiService.class);

        // Keyword, merchant, the chosen food types and the price ceiling are sent; location and
        // isDiscounted are left out.
        searchApiService.searchItem(
                searchItem.getKeyword(),merchantId,
                searchItem.getType(),searchItem.getPrice(),null,null)
                .enqueue(new Callback<PageWrapper<FeaturedFood>>() {
                    @Override
                    public void onResponse(Call<PageWrapper<FeaturedFood>> call, retrofit2.Response<PageWrapper<FeaturedFood>> response) {
                        // A non-2xx status or an empty body ends the call here with "code :
                        // message", for example "404 : Not Found", and onFetchSearchResult is not
                        // called.
                        if (!response.isSuccessful() || response.body() == null) { callback.onFailedSearch(response.code() + " : " + response.message()); return; }
                        // The page's content list goes to the callback as it is, with no copy into
                        // an array as in the Volley fetches.
                        List<FeaturedFood> resultList =response.body().getContent();
                        callback.onFetchSearchResult(resultList);
                    }

                    @Override
                    public void onFailure(Call<PageWrapper<FeaturedFood>> call, Throwable t) {
                        callback.onFailedSearch(t.getMessage());
                    }
                });
    }

    /**
     * Uses a plain new OkHttpClient and not the builder from buildHeader, so this call gets the
     * library's default timeouts and none of the settings buildHeader applies.
     */
    public void fetchMerchantList(final MerchantListCallback callback) {

        retrofitApi = RetrofitApi.getInstance();

        OkHttpClient okHttp = new OkHttpClient();

        String baseUrl = "https://acsa.solvovio.my/shopcloud/api/shop/";
        ListMerchantApiService listMerchantApiService =
                retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl).create(ListMerchantApiService.class);

        listMerchantApiService.listMerchant()
                .enqueue(new Callback<List<Shop>>() {
                    @Override
                    public void onResponse(Call<List<Shop>> call, retrofit2.Response<List<Shop>> response) {
                        // For a non-2xx status Retrofit's body() is null, so onFetched can receive
                        // null, and the caller must handle that.
                        callback.onFetched(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<Shop>> call, Throwable t) {

                        // Only transport failures reach onFailedFetch. An HTTP error status goes
                        // through onFetched as described above.
                        callback.onFailedFetch(t.getMessage());
                    }
                });
    }

    /**
     * Passes the PreOrder object to sendPreOrder on a Gson-based Retrofit client. As in
     * cancelPreOrder, the raw response is forwarded for every HTTP status, and both outcomes are
     * logged first.
     */
    public void preOrderFoodRetrofit(PreOrder preOrder, String requestTag, Context context, final PreOrderCallback<retrofit2.Response<ResponseBody>> callback) {

        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
        okHttpBuilder
                .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttp = okHttpBuilder.build();
        String baseUrl = "https://acsa.solvovio.my/shopcloud/api/preorder/";
        PreOrderApiService purchaseApiService =
                retrofitApi.buildRetrofitWithGson(okHttp, baseUrl).create(PreOrderApiService.class);

        purchaseApiService.sendPreOrder(preOrder)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        Log.i("response : ", response.toString());

                        callback.onPreOrder(response);
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        Log.i("response : ", t.toString());

                        callback.onFailedPreOrder(t.getMessage());
                    }

                });

    }

    /**
     * Looks up the caller's pre-orders that match a QR code through a Jackson-based Retrofit
     * client, and returns them as an array through the FetchCallback.
     */
    public void checkPreorderForPickupRetrofit(String qrcode, String username, Context context, final FetchCallback<OrderedFood> callback) {
        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
        okHttpBuilder
                .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttp = okHttpBuilder.build();

        String baseUrl = "https://acsa.solvovio.my/shopcloud/api/preorder/";
        SolvovioPayApi solvovioPayApi =
                retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl).create(SolvovioPayApi.class);

        // The last three arguments are fixed values passed the same way on every call. Only
        // username and qrcode vary.
        solvovioPayApi.checkPreOrder(
                username, qrcode,"2","dateCreated","100")
                .enqueue(new Callback<PageWrapper<OrderedFood>>() {
            @Override
            public void onResponse(Call<PageWrapper<OrderedFood>> call, retrofit2.Response<PageWrapper<OrderedFood>> response) {
                if (response.isSuccessful()) {

                    try {
                        // When the status is 2xx but the body is empty, pageWrapper is null and
                        // the next line throws. The catch below turns that, and a null content
                        // list, into "Content is null".
                        PageWrapper<OrderedFood> pageWrapper = response.body();

                        OrderedFood[] result = pageWrapper
                                .getContent()
                                .toArray(new OrderedFood[pageWrapper.getContent().size()]);

                        //pass result to callback
                        callback.onFetched(result);
                    } catch (Exception e) {
                        callback.onFailedFetch("Content is null");
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response is reported as "code : message", for example "403 :
                    // Forbidden". The generic text is used only when the code is not positive or
                    // the message is null.
                    if (response.code() > 0 && response.message()!= null) {
                        callback.onFailedFetch(response.code() + " : " + response.message());
                    } else {
                        callback.onFailedFetch("Response was unsuccessful");
                    }
                }
            }
            @Override
            public void onFailure(Call<PageWrapper<OrderedFood>> call, Throwable t) {
                try {
                    // The localized message is preferred, and getMessage is used only when the
                    // localized message is null. Any exception thrown while reporting falls back
                    // to a fixed network-error text.
                    if (t.getLocalizedMessage() == null) {
                        callback.onFailedFetch(t.getMessage());
                    } else {
                        callback.onFailedFetch(t.getLocalizedMessage());
                    }
                } catch (Exception e) {
                    callback.onFailedFetch("Unknown network error");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Confirms a pickup. The PIN is checked only locally, against the stored password. The request
     * itself carries whatever buildHeader(context) adds, and it is sent with the QR code and
     * username.
     */
    public void confirmPreOrderPickupRetrofit(String qrcode, String username,String decryptedPin,Context context, final PaymentCallback callback) {
        // When the PIN check fails, the callback runs synchronously, before this method returns,
        // and no request is sent.
        if (!isPasswordCorrect( decryptedPin, context)) {
            callback.onPaymentFailed("Wrong password");
        } else {
            retrofitApi = RetrofitApi.getInstance();
            OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
            okHttpBuilder
                    .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

            OkHttpClient okHttp = okHttpBuilder.build();

            String baseUrl = "https://acsa.solvovio.my/shopcloud/api/preorder/";
            SolvovioPayApi solvovioPayApi =
                    retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl).create(SolvovioPayApi.class);
            solvovioPayApi.confirmOrder(qrcode,username)
                    .enqueue(new Callback<WalletPayment>() {
                @Override
                public void onResponse(Call<WalletPayment> call, retrofit2.Response<WalletPayment> response) {

                    if (response.isSuccessful()) {
                        WalletPayment payment = response.body();
                        // Success requires a non-null body whose transaction status code equals
                        // "TX_SUCCESS". Putting the constant first makes a null code count as not
                        // successful.
                        if (payment != null && "TX_SUCCESS".equals(payment.getTxStatus().getCode())) {
                            callback.onPaymentSuccess(payment);
                        } else {
                            try {
                                // When payment is null, getTxMessage throws, and the catch reports
                                // "Unknown error" together with the same null payment.
                                callback.onPaymentFailedWithError(payment.getTxMessage(), payment);
                            } catch (Exception e) {
                                callback.onPaymentFailedWithError("Unknown error", payment);
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A 401 status is mapped to the same "Wrong password" text as a failed
                        // local check, so the user sees one message for both.
                        if (response.code() == 401) {
                            callback.onPaymentFailed("Wrong password");
                        } else { // other failure response
                            String errMsg = "";
                            // Builds "code : message". For example, 503 with "Service Unavailable"
                            // gives "503 : Service Unavailable", and a non-positive code gives "No
                            // response code : …".
                            errMsg += ((response.code() > 0) ? response.code() : "No response code");
                            errMsg += " : ";
                            errMsg += ((response.message() != null) ? response.message() : "Unknown error");
                            callback.onPaymentFailed(errMsg);
                        }
                    }
                }
                @Override
                public void onFailure(Call<WalletPayment> call, Throwable t) {
                    try {
                        // Prefers the localized message, falls back to getMessage, and uses a
                        // fixed text only when reporting itself throws.
                        if (t.getLocalizedMessage() != null) {
                        callback.onPaymentFailed(t.getLocalizedMessage());
                        } else {
                            callback.onPaymentFailed(t.getMessage());
                        }
                    } catch (Exception e) {
                        callback.onPaymentFailed("Unable to connect to server, unidentified network error");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Volley version of pickup confirmation: a POST with no body, where the QR code and buyer name
     * go unencoded into the query string. It runs only after the local PIN check passes.
     */
    public void confirmPreOrderPickup(String qrcode, final String username,
                                      final String decryptedPin, String requestTag,
                                      final Context context, final PaymentCallback callback) {

        String url = "https://acsa.solvovio.my/shopcloud/api/preorder/confirm?merchantCode="+qrcode+"&buyer="+username;

        if (!isPasswordCorrect( decryptedPin, context)) {
            callback.onPaymentFailed("Wrong password");
        } else {
            // Request a json response from the provided URL
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {
                        // The POST response is parsed into one WalletPayment object. A parse
                        // failure goes to onPaymentFailed with the exception's localized message.
                        objectMapper = new ObjectMapper();
                        try {
                            WalletPayment payment =
                                    objectMapper.readValue(
                                            jsonResponse.toString(),
                                            new TypeReference<WalletPayment>() {
                                            });

                            // Uses the same success rule as the Retrofit version: a non-null
                            // payment whose status code is "TX_SUCCESS".
                            if (payment != null && "TX_SUCCESS".equals(payment.getTxStatus().getCode())) {
                                callback.onPaymentSuccess(payment);
                            } else {
                                callback.onPaymentFailedWithError(payment.getTxMessage(), payment);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onPaymentFailed(e.getLocalizedMessage());
                        }
                    }
                },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Fetch Json error :", error.toString());
                            String errMsg = error.toString();
                            NetworkResponse response = error.networkResponse;
                            // A 401 that comes with response data is shown as "Wrong password".
                            // Every other error, including a timeout with no network response,
                            // passes VolleyError.toString().
                            if (response != null && response.data != null && response.statusCode == 401) {
                                errMsg = "Wrong password";
                            }
                            callback.onPaymentFailed(errMsg);
                        }
                    })
                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        BuildCredential credential = BuildCredential.getInstance();

                        // Create credentials in the App
                        Map<String, String>  params = new HashMap<String, String>();
                        // Here the Basic credential is built from the username and the entered
                        // PIN, not from the context as in the fetch methods, so the server checks
                        // the PIN as well.
                        params.put("Authorization", credential.buildHttpBasicCredential(username, decryptedPin));
                        params.put("Content-Type","application/json;charset=UTF-8");

                        return params;
                    }
                };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 1, 1.0f));

            volleySingleton = VolleySingleton.getInstance(context);

            jsonObjReq.setTag(requestTag);

            // Add the request to the RequestQueue.
            volleySingleton.addToRequestQueue(jsonObjReq);
        }
    }

    /**
     * Compares a candidate PIN with the password stored encrypted under ENCRYPTED_PWD. The
     * preferences come from App.instance, not from the context argument. Returns true only on an
     * exact, case-sensitive match with a successfully decrypted value.
     */
    private boolean isPasswordCorrect(String passwordToCheck, Context context) {
        // Starts as true and is set to false by the single check below, so the result depends only
        // on that condition.
        boolean result = true;
        //get save password
        String decryptedSavedPassword;
        SharedPreferences prefs = App.instance.userDetailPrefs;
        final String encryptedPassword = prefs.getString("ENCRYPTED_PWD", null);
        try {
            // Tries the current Crypto format first, with a fixed seed. Any exception moves on to
            // the second format.
            decryptedSavedPassword = Crypto.decrypt("<CRYPTO_SEED>", encryptedPassword);
        } catch (Exception e) {
            try {
                //decryption failed, try the older AESCrypt format
                decryptedSavedPassword = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", encryptedPassword);
            } catch (GeneralSecurityException ex) {
                decryptedSavedPassword = null;
                ex.printStackTrace();
            }
            // The first exception's trace is printed only after the fallback has been tried,
            // whatever its result.
            e.printStackTrace();
        }
        // A null or empty candidate is always rejected. For example, a stored "1234" with
        // candidate "1234" gives true, while "" or "12345" gives false.
        if (passwordToCheck == null || passwordToCheck.length() <= 0
                || !passwordToCheck.equals(decryptedSavedPassword))
            result = false;
        return result;
    }

    //retrofit
    public void fetchItemDetailRetrofit(String itemId, Context context, final FetchCallback<FeaturedFood> callback) {
        // Retrofit version of the item-detail fetch. It returns one FeaturedFood and reports
        // non-2xx statuses and transport failures as text through onFailedFetch.
        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
        okHttpBuilder
                .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttp = okHttpBuilder.build();
        // This uses the research.solvovio.my host. fetchItemDetail uses acsa.solvovio.my for the same
        // item path.
        String baseUrl = "https://research.solvovio.my/shopcloud/api/item/";
        SolvovioPayApi solvovioPayApi =
                retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl).create(SolvovioPayApi.class);

        solvovioPayApi.getItemDetail( itemId)
                .enqueue(new Callback<FeaturedFood>() {
                    @Override
                    public void onResponse(Call<FeaturedFood> call, retrofit2.Response<FeaturedFood> response) {
                        // On a 2xx status the body goes to onFetched as it is, and it may be null
                        // if the server sent no content.
                        if (response.isSuccessful()) {
                            FeaturedFood result = response.body();
                            //pass result to callback
                            callback.onFetched(result);
                        } else {
                            String errMsg = "";
                            // Same "code : message" format as the payment paths, for example "404
                            // : Not Found".
                            errMsg += ((response.code() > 0) ? response.code() : "No response code");
                            errMsg += " : ";
                            errMsg += ((response.message() != null) ? response.message() : "Unknown error");
                            callback.onFailedFetch(errMsg);
                        }
                    }
                    @Override
                    public void onFailure(Call<FeaturedFood> call, Throwable t) {
                        try {
                            // Starts from a fixed message and replaces it with the localized
                            // message, or failing that the plain message, so the callback never
                            // receives null from this path.
                            String errMsg = "Unable to connect to server, unidentified network error";
                            if (t.getLocalizedMessage() != null) {
                                errMsg = t.getLocalizedMessage();
                            } else if (t.getMessage() != null) {
                                errMsg = t.getMessage();
                            }
                            callback.onFailedFetch(errMsg);
                        } catch (Exception e) {
                            callback.onFailedFetch("Unable to connect to server, unidentified network error");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The item id is appended to the path without encoding, and the response is parsed as a single
     * FeaturedFood, not as a page.
     */
    public void fetchItemDetail(String itemId, String requestTag, final Context context, final FetchCallback<FeaturedFood> callback) {
        String url = "https://acsa.solvovio.my/shopcloud/api/item/" + itemId;

        // Request a json response from the provided URL
        JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                Log.i("volley :", "got response...");
                // As in the other Volley handlers, a parse failure is only printed, and neither
                // callback method is called.
                objectMapper = new ObjectMapper();
                try {
                    //convert returned Json object to pojo
                    FeaturedFood result =
                            objectMapper.readValue(
                                    jsonResponse.toString(),
                                    new TypeReference<FeaturedFood>(){});

                    //pass result to callback
                    callback.onFetched(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Fetch Json error :", error.toString());
                callback.onFailedFetch(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                BuildCredential credential = BuildCredential.getInstance();

                // Create credentials in the App
                Map<String, String>  params = new HashMap<String, String>();
                // The Basic credential comes from the context, as in the other fetch methods, so
                // no PIN is involved.
                params.put("Authorization", credential.buildHttpBasicCredential(context));

                return params;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 1, 1.0f));
        volleySingleton = VolleySingleton.getInstance(context);
        jsonObjReq.setTag(requestTag);

        // Add the request to the RequestQueue.
        volleySingleton.addToRequestQueue(jsonObjReq);
    }

    /**
     * Buys an item through Retrofit after the local PIN check. It is the only method that also
     * sets a write timeout, so connect, write and read each get 10 s.
     */
    public void purchaseRetrofit(String qrcode, String username,int quantity,String decryptedPin, Context context, final PaymentCallback callback) {

        if (!isPasswordCorrect( decryptedPin, context)) {
            // A failed local check here gives a longer message than the 401 branch below, which
            // says only "Wrong password".
            callback.onPaymentFailed("Wrong password. For security reason, this transaction will not proceed.");
        } else {
            retrofitApi = RetrofitApi.getInstance();
            OkHttpClient.Builder okHttpBuilder = retrofitApi.buildHeader(context);
            okHttpBuilder
                    .connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(socketTimeOut, TimeUnit.MILLISECONDS)
            ;

            OkHttpClient okHttp = okHttpBuilder.build();

            // Sales go to research.solvovio.my, the same host as the Volley purchase URL.
            String baseUrl = "https://research.solvovio.my/shopcloud/api/sale/";
            // The base URL is required to build the Retrofit instance, but the call below is given
            // a full URL.
            Retrofit retrofit = retrofitApi.buildRetrofitWithJackson(okHttp, baseUrl);
            SolvovioPayApi solvovioPayApi = retrofit.create(SolvovioPayApi.class);

            // Query values go in without encoding. For example, qrcode "Q1", username "user1" and
            // quantity 2 give "create-sale?qrcode=Q1&username=user1&quantity=2".
            String purchasePath =
                    "https://research.solvovio.my/shopcloud/api/sale/create-sale?qrcode="+qrcode+
                    "&username="+username+ "&quantity="+quantity;

            solvovioPayApi.purchaseItemByPath(purchasePath)
                    .enqueue(new Callback<WalletPayment>() {
                            @Override
                            public void onResponse(Call<WalletPayment> call, retrofit2.Response<WalletPayment> response) {

                                if (response.isSuccessful()) {
                                    WalletPayment payment = response.body();
                                    // A non-null payment with status code "TX_SUCCESS" is the only
                                    // success case.
                                    if (payment != null  && "TX_SUCCESS".equals(payment.getTxStatus().getCode())) {
                                        callback.onPaymentSuccess(payment);
                                    } else { // TX_FAILED
                                        // Falls back to "Payment unsuccessful" when the payment or
                                        // its message is null, and still passes the payment
                                        // (possibly null) to onPaymentFailedWithError.
                                        String errMsg = "Payment unsuccessful";
                                        if (payment != null && payment.getTxMessage() != null) {
                                            errMsg = payment.getTxMessage();
                                        }
                                        callback.onPaymentFailedWithError(errMsg, payment);
                                    }
                                } else {
                                    // A server 401 is reported as "Wrong password", the same text
                                    // the Volley purchase uses.
                                    if (response.code() == 401) {
                                        callback.onPaymentFailed("Wrong password");
                                    } else { // other failure response
                                        String errMsg = "";
                                        errMsg += ((response.code() > 0) ? response.code() : "No response code");
                                        errMsg += " : ";
                                        errMsg += ((response.message() != null) ? response.message() : "Unknown error");
                                        callback.onPaymentFailed(errMsg);
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<WalletPayment> call, Throwable t) {
                                try {
                                    // Localized message first, then plain message, then this fixed
                                    // text, so onPaymentFailed always gets a non-null message from
                                    // this path.
                                    String errMsg = "Unable to connect to server, unidentified network error";
                                    if (t.getLocalizedMessage() != null) {
                                        errMsg = t.getLocalizedMessage();
                                    } else if (t.getMessage() != null) {
                                        errMsg = t.getMessage();
                                    }
                                    callback.onPaymentFailed(errMsg);
                                } catch (Exception e) {
                                    callback.onPaymentFailed("Unable to connect to server, unidentified network error");
                                    e.printStackTrace();
                                }
                            }
                        });
        }
    }

    /**
     * Volley version of purchase: a POST with no body to the same create-sale query as
     * purchaseRetrofit, authenticated with the username and PIN, and sent only after the local PIN
     * check passes.
     */
    public void purchase(String qrcode, final String username, int quantity, final String decryptedPin, String requestTag, final Context context, final PaymentCallback callback) {

        String url = "https://research.solvovio.my/shopcloud/api/sale/create-sale?qrcode="+qrcode+
                "&username="+username+ "&quantity="+quantity;

        // On a failed check the callback runs at once and nothing is queued, so no request tag is
        // registered.
        if (!isPasswordCorrect( decryptedPin, context)) {

            callback.onPaymentFailed("Wrong password");
        } else {

            // Request a json response from the provided URL
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {

                            // Parses the response into one WalletPayment. IOException during
                            // parsing is reported through onPaymentFailed with its localized
                            // message.
                            objectMapper = new ObjectMapper();
                            try {
                                WalletPayment payment =
                                        objectMapper.readValue(
                                                jsonResponse.toString(),
                                                new TypeReference<WalletPayment>() {
                                                });

                                // Uses the same success rule as the other payment paths: a
                                // non-null payment whose status code is "TX_SUCCESS".
                                if (payment != null && "TX_SUCCESS".equals(payment.getTxStatus().getCode())) {
                                    callback.onPaymentSuccess(payment);
                                } else {
                                    // Any other status passes the server's transaction message and
                                    // the payment to onPaymentFailedWithError.
                                    callback.onPaymentFailedWithError(payment.getTxMessage(), payment);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.onPaymentFailed(e.getLocalizedMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Fetch Json error :", error.toString());
                            String errMsg = error.toString();
                            NetworkResponse response = error.networkResponse;
                            // Only a 401 that carries response data becomes "Wrong password".
                            // Other errors, including timeouts, forward VolleyError.toString().
                            if (response != null && response.data != null && response.statusCode == 401) {
                                errMsg = "Wrong password";
                            }
                            callback.onPaymentFailed(errMsg);
                        }
                    })
                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        BuildCredential credential = BuildCredential.getInstance();

                        // Create credentials in the App
                        Map<String, String>  params = new HashMap<String, String>();
                        // The credential is built from username and PIN, so the server sees the
                        // same PIN that the local check accepted.
                        params.put("Authorization", credential.buildHttpBasicCredential(username, decryptedPin));
                        params.put("Content-Type","application/json;charset=UTF-8");

                        return params;
                    }
                };

            // With the same 10 s timeout, one retry and 1.0 backoff, the retry of this POST waits
            // 20 s, and the retry sends the purchase request a second time.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 1, 1.0f));

            volleySingleton = VolleySingleton.getInstance(context);

            jsonObjReq.setTag(requestTag);

            // Add the request to the RequestQueue.
            volleySingleton.addToRequestQueue(jsonObjReq);
        }
    }

}
