/*
 * Storage contract for all shops, the user's own shop list and search histories: reads return
 * Observables of lists, writes return nothing.
 */
package jp.co.sydeza.shopping.data.db;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.SearchHistory;

import rx.Observable;

public interface DatabaseService {
  Observable<List<Shop>> allShops();

  void replaceAllShops(List<Shop> shops);

  Observable<List<Shop>> myShops();

  void replaceMyShops(List<Shop> shops);

  Observable<List<Shop>> subShops(String shopId);

  Observable<List<SearchHistory>> searchHistories();

  void addSearchHistory(SearchHistory history);
}
