/*
 * Callback contract that delivers either a list of event cards or a failure message.
 */
package my.solvovio.earlyedition.repository.local.upcoming;

import java.util.List;

import my.solvovio.earlyedition.dto.EventCard;

public interface FetchCallback {
    public void onFetched(List<EventCard> cardList);
    public void onFailedFetch(String message);
}
