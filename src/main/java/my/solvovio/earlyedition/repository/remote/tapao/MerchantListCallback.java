/*
 * Callback that receives a fetched list of Shop on success, or a message on failure.
 */
package my.solvovio.earlyedition.repository.remote.tapao;

import java.util.List;

import my.solvovio.earlyedition.dto.tapao.Shop;

public interface MerchantListCallback {
    void onFetched(List<Shop> shopList);
    void onFailedFetch(String message);
}
