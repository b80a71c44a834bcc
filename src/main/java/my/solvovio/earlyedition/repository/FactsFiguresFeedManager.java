/*
 * Keeps one lazily created instance holding a Jackson mapper, a JSON factory and the application
 * context. Its facts-and-figures query returns a new empty list on every call.
 */
package my.solvovio.earlyedition.repository;

import android.content.Context;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.dto.FactsFigures;

public class FactsFiguresFeedManager {
    private static FactsFiguresFeedManager instance;
    private ObjectMapper objectMapper = null;
    private JsonFactory jsonFactory = null;
    private JsonParser jp = null;
    private Context context;

    private FactsFiguresFeedManager(Context context) {

        objectMapper = new ObjectMapper();
        jsonFactory = new JsonFactory();
        this.context = context;

    }

    public synchronized static FactsFiguresFeedManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context instead of the caller's, so the shared instance does
            // not hold on to an activity; contexts passed to later calls are ignored.
            instance = new FactsFiguresFeedManager(context.getApplicationContext());
        }
        return instance;
    }


    public List<FactsFigures> getFactsFiguresList() {

        return new ArrayList<FactsFigures>();
    }

}
