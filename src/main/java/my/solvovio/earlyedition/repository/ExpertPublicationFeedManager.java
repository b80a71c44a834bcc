/*
 * Downloads a staff member's publications, research projects and consultancies from a public
 * research API and maps each JSON reply onto a ResultWrapper of the matching type with one shared
 * Jackson ObjectMapper. Each list method builds its URL from the staff number, fetches the body
 * through getJsonHttpUrlConn and returns the wrapper's content. getJsonHttpUrlConn turns every
 * connection, status or read failure into DownloadException. JSON mapping errors are printed, and
 * the list methods then return what they had so far. One instance is shared through getInstance.
 */
package my.solvovio.earlyedition.repository;

import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.dto.ResultWrapper;
import my.solvovio.earlyedition.dto.expert.Consultancy.Consultancy;
import my.solvovio.earlyedition.dto.expert.Expert;
import my.solvovio.earlyedition.dto.expert.Publication.Publication;
import my.solvovio.earlyedition.dto.expert.research.Research;
import my.solvovio.earlyedition.util.exception.DownloadException;

public class ExpertPublicationFeedManager {
    private static ExpertPublicationFeedManager instance;
    private ObjectMapper objectMapper = null;
    private JsonFactory jsonFactory = null;
    private JsonParser jp = null;
    private ArrayList<Expert> experts = null;
    private EventDetails mRecipes = null;

    private ExpertPublicationFeedManager() {

        objectMapper = new ObjectMapper();

    }

    /**
     * Lazily creates the single instance; synchronized so two threads making the first call at
     * once cannot build two.
     */
    public synchronized static ExpertPublicationFeedManager getInstance() {
        if (instance == null) {
            instance = new ExpertPublicationFeedManager();
        }
        return instance;
    }

    /**
     * Merges three feeds in a fixed order: articles, then books, then proceedings. If the book
     * reply fails to map, for example, the articles already added are still returned and the
     * proceedings request is never made.
     */
    public List<Publication> getPublicationList(String staffNum) throws DownloadException {
        List<Publication> result = new ArrayList<Publication>();
        List<ResultWrapper<Publication>> wrappers = new ArrayList<>();
        ResultWrapper<Publication> resultWrapper = new ResultWrapper<>();

        try {

            String jsonContent = getJsonHttpUrlConn("https://research.university.example/iris7/api/public/article/list?staffNo=" + staffNum);
            resultWrapper = objectMapper.readValue(jsonContent, new TypeReference<ResultWrapper<Publication>>() {
            });
            for (Publication publication : resultWrapper.getContent()) {
                try {
                    // Only article entries get a type here; books and proceedings keep whatever
                    // type their JSON carried.
                    publication.setType("Journal/Article");
                    result.add(publication);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonContent = getJsonHttpUrlConn("https://research.university.example/iris7/api/public/book/list?staffNo=" + staffNum);
            resultWrapper = objectMapper.readValue(jsonContent, new TypeReference<ResultWrapper<Publication>>() {
            });
            result.addAll(resultWrapper.getContent());

            jsonContent = getJsonHttpUrlConn("https://research.university.example/iris7/api/public/proceeding/list?staffNo=" + staffNum);
            resultWrapper = objectMapper.readValue(jsonContent, new TypeReference<ResultWrapper<Publication>>() {
            });
            result.addAll(resultWrapper.getContent());


        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Returns an empty list when the reply reports zero total elements; otherwise returns the
     * wrapper's own content list, not a copy.
     */
    public List<Research> getResearchList(String staffNum, String staffEmail) throws DownloadException {
        List<Research> result = new ArrayList<>();
        ResultWrapper<Research> resultWrapper;


        try {
            // staffNum and staffEmail are placed into the query string exactly as given.
            String jsonContent = getJsonHttpUrlConn("https://research.university.example/iris7/api/public/research/list?staffNo=" + staffNum + "&email=" + staffEmail);
            resultWrapper = objectMapper.readValue(jsonContent, new TypeReference<ResultWrapper<Research>>() {
            });

            if (resultWrapper.getTotalElements() == 0) {
                Log.i("expert research : ", "no content");
            } else
                result = resultWrapper.getContent();


        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same flow as getResearchList, against the consultancy endpoint and with the same log tag.
     */
    public List<Consultancy> getConsultancyList(String staffNum) throws DownloadException {
        List<Consultancy> result = new ArrayList<Consultancy>();
        ResultWrapper<Consultancy> resultWrapper;


        try {
            String jsonContent = getJsonHttpUrlConn("https://research.university.example/iris7/api/public/consultancy/list?staffNo=" + staffNum);
            resultWrapper = objectMapper.readValue(jsonContent, new TypeReference<ResultWrapper<Consultancy>>() {
            });

            if (resultWrapper.getTotalElements() == 0) {
                Log.i("expert research : ", "no content");
            } else
                result = resultWrapper.getContent();


        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Fetches a URL with GET and returns the body, waiting up to 30 seconds each to connect and to
     * read.
     */
    public String getJsonHttpUrlConn(String url) throws DownloadException, IOException {
        StringBuilder builder = new StringBuilder();
        try {

            URL u = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);


            Log.i("INFO", "fetching json from url :" + url);

            int HttpResult = conn.getResponseCode();
            // Any status other than 200 closes the connection and fails, so other success codes
            // such as 204 count as failures too.
            if (HttpResult == HttpURLConnection.HTTP_OK) {

                InputStream is = conn.getInputStream();

                try (BufferedReader in = new BufferedReader(new InputStreamReader(is))) {

                    String line = null;

                    while ((line = in.readLine()) != null) {
                        // readLine strips line endings, so lines are joined with no separator;
                        // JSON parsing does not depend on the lost whitespace between tokens.
                        builder.append(line);
                    }
                } finally {
                    // try-with-resources closes the reader first, then the connection is released.
                    conn.disconnect();
                }

            } else {

                conn.disconnect();
                Log.e(ExpertPublicationFeedManager.class.toString(), "Failed to download file");
                throw new DownloadException();
            }
        } catch (Exception e) {

            // This catch also receives the DownloadException thrown above and replaces it with a
            // new one, so callers get DownloadException for every failure here and never an
            // IOException.
            Log.e("Errors :", e.toString());
            throw new DownloadException();
        }
        return builder.toString();
    }


}
