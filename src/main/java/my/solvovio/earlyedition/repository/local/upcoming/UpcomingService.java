/*
 * Loads one page of upcoming event cards from the local event repository on a background thread
 * and reports the outcome to a FetchCallback. The query runs in doInBackground, and onPostExecute
 * runs on the main thread and picks which callback method to call.
 */
package my.solvovio.earlyedition.repository.local.upcoming;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;

public class UpcomingService {

    /**
     * Holds the most recently started task, and each call to fetchUpcomingList replaces it.
     */
    AsyncTask dbAsyncTask;

    public void fetchUpcomingList(final Context context, final int defaultLimit, final Date lastCardDateCreated, final Date lastCardEventDate, final FetchCallback callback) {
        try {
            dbAsyncTask = new AsyncTask<Void, Void, List<EventCard>>() {
                @Override
                protected List<EventCard> doInBackground(Void... voids) {
                    return EventRepo.INSTANCE.getUpcoming(defaultLimit, lastCardDateCreated, lastCardEventDate);
                }

                @Override
                protected void onPostExecute(List<EventCard> cardList) {
                    super.onPostExecute(cardList);
                    // A null list from the repository is reported as a failure, while an empty
                    // list still counts as fetched.
                    if (null != cardList) {
                        callback.onFetched(cardList);
                    } else {
                        callback.onFailedFetch("content is null");
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Catches only errors thrown while creating or starting the task, because exceptions
            // inside doInBackground happen on another thread.
            callback.onFailedFetch(e.getMessage());
        }
    }

}
