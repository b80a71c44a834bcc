/*
 * Callback that receives a list of FeaturedFood search results, or a message when the search
 * fails.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import java.util.List;

import my.solvovio.earlyedition.dto.tapao.FeaturedFood;

public interface SearchCallback {

    void onFetchSearchResult(List<FeaturedFood> items);
    void onFailedSearch(String message);
}
