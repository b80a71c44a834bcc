package my.solvovio.earlyedition.repository.remote.virtualid;

import java.util.List;

import my.solvovio.earlyedition.dto.virtualid.PersonDetail;

/** Receives the person details (ID cards) fetched by VirtualIdService, or why the fetch failed. */
public interface FetchCallback {
    void onFetched(List<PersonDetail> results);

    void onFailedFetch(String errorMessage);
}
