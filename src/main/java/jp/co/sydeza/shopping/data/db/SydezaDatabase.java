/*
 * Implements DatabaseService by forwarding each call to one of two DAOs that share one database.
 * The constructor registers both with DaoManager, whose build() opens the database with the given
 * name and version; the DAO queries depend on that database.
 */
package jp.co.sydeza.shopping.data.db;

import android.content.Context;

import com.hannesdorfmann.sqlbrite.dao.DaoManager;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.SearchHistory;

import rx.Observable;

public class SydezaDatabase implements DatabaseService {
  public final ShopDao shopDao;
  public final SearchHistoryDao searchHistoryDao;

  public SydezaDatabase(Context context, String databaseName, int version) {
    shopDao = new ShopDao(context);
    searchHistoryDao = new SearchHistoryDao();

    DaoManager.with(context)
        .databaseName(databaseName)
        .version(version)
        .add(shopDao)
        .add(searchHistoryDao)
        .logging(false)
        .build();
  }

  @Override public Observable<List<Shop>> allShops() {
    return shopDao.allShops();
  }

  @Override public void replaceAllShops(List<Shop> shops) {
    shopDao.replaceAllShops(shops);
  }

  @Override public Observable<List<Shop>> myShops() {
    return shopDao.myShops();
  }

  @Override public void replaceMyShops(List<Shop> shops) {
    shopDao.replaceMyShops(shops);
  }

  /**
   * shopId is matched against parent_id, so this returns the child shops of that shop.
   */
  @Override public Observable<List<Shop>> subShops(String shopId) {
    return shopDao.subShops(shopId);
  }

  @Override public Observable<List<SearchHistory>> searchHistories() {
    return searchHistoryDao.searchHistories();
  }

  /**
   * Saving also removes an earlier equal entry and trims the table to twenty rows.
   */
  @Override public void addSearchHistory(SearchHistory history) {
    searchHistoryDao.saveSearchHistory(history);
  }
}
