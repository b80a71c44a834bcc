/*
 * Fetches the student's finance records from a web service using HTTP Basic authentication and
 * maps the JSON reply into StudentFinance objects. getStudentFinancialInfo calls getJsonString,
 * which first builds the Authorization header through buildHttpBasicCredential from the given or
 * current username and the stored, decrypted password. Network, status and JSON mapping failures
 * all reach the caller as NetworkErrorException. Each instance owns its own ObjectMapper and
 * shares no state with other instances.
 */
package my.solvovio.earlyedition.repository;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.scottyab.aescrypt.AESCrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.dto.ResultWrapper;
import my.solvovio.earlyedition.dto.StudentFinance;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.util.Crypto;

public class StudentFinanceFeedManager {
    private ObjectMapper objectMapper = null;
    private JsonFactory jsonFactory = null;
    int socketTimeOut = 5000;


    public StudentFinanceFeedManager() {

        objectMapper = new ObjectMapper();
        jsonFactory = new JsonFactory();

    }


    /**
     * This method get Json data from url and convert and
     * output a List<StudentFinance>.
     *
     * @param username input String username
     * @return List<StudentFinance> output List
     * @throws NetworkErrorException error code
     */
    public List<StudentFinance> getStudentFinancialInfo(final Context context, final String username) throws NetworkErrorException {

        List<StudentFinance> studentFinanceLines = new ArrayList<StudentFinance>();


        StudentFinance studentFinance = new StudentFinance();

        String wrapperData = getJsonString(context,username, "https://mobicloud.university.example/api/studentfinances/");
        ResultWrapper<StudentFinance> wrapper = null;

        try {

            wrapper = objectMapper.readValue(wrapperData, new TypeReference<ResultWrapper<StudentFinance>>() {
            });


        } catch (IOException e) {
            // Mapping errors are wrapped in NetworkErrorException, the same type used for
            // transport failures, so callers cannot tell the two apart by type.
            e.printStackTrace();
            throw new NetworkErrorException(e);
        }


        // Copies the parsed content into a new list that belongs to the caller.
        for (StudentFinance sf : wrapper.getContent()) {

            studentFinanceLines.add(sf);

        }

        return studentFinanceLines;


    }

    /**
     * Builds the Authorization header value: Basic followed by the Base64 of username:password.
     */
    public String buildHttpBasicCredential(Context context, String username) {
        if (username == null || username.isEmpty()) {
            // A null or empty username falls back to the account repository's current user.
            username = AccountRepo.INSTANCE.getCurrentUser(context);
        }

        // The password is stored encrypted; a missing entry yields an empty string, which still
        // goes through decryption.
        String password = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", "");


        String decrypt_password = "";
        try {
            decrypt_password = Crypto.decrypt("CRYPTO_SEED_PLACEHOLDER", password);
        } catch (Exception e) {
            // fall back to AESCrypt when Crypto cannot decrypt the stored password
            try {
                decrypt_password = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", password);
            } catch (GeneralSecurityException e1) {
                e1.printStackTrace();
                // If both decryptions fail the password is null, and the concatenation below then
                // sends the literal text null, as in user1:null.
                decrypt_password = null;
            }
            e.printStackTrace();
        }
        password = decrypt_password;

        String userCredentials = username + ":" + password;
        // NO_WRAP keeps the encoded text on one line, since a header value cannot contain line
        // breaks; getBytes uses the platform default charset.
        return "Basic " + new String(Base64.encode(userCredentials.getBytes(), Base64.NO_WRAP));
    }

    /**
     * This method get Json data from url and convert and
     * output a String StringBuilder.
     *
     * @param url input String url
     * @param username input String username
     * @return String output StringBuilder
     * @throws NetworkErrorException error code
     */
    public String getJsonString(Context context, String username,String url) throws NetworkErrorException {
        StringBuilder builder = new StringBuilder();

        // Credentials are rebuilt for every request, so each call reads and decrypts the stored
        // password again.
        String basicAuth = buildHttpBasicCredential(context,username);
        HttpURLConnection conn = null;

        try {

            URL u = new URL(url);

            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Authorization", basicAuth);
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            Log.i("INFO", "fetching json from url :" + url);

            int HttpResult = conn.getResponseCode();
            // A non-200 reply throws NetworkErrorException, which is not an IOException, so it
            // skips the catch below and leaves through finally.
            if (HttpResult == HttpURLConnection.HTTP_OK) {

                InputStream is = conn.getInputStream();

                BufferedReader in = new BufferedReader(new InputStreamReader(is));

                String line = null;

                while ((line = in.readLine()) != null) {
                    builder.append(line);
                }
                in.close();
            } else {

                Log.e("Fail dnld content", StudentFinanceFeedManager.class.toString() + "," + HttpResult);
                throw new NetworkErrorException();
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkErrorException(e);
        } finally {
            // Runs on success and on both failure paths, so the connection is released whether or
            // not a body was read.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return builder.toString();
    }


}
