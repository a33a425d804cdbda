/*
 * Stores search keywords with their media format in one SQLite table, listed newest first by
 * rowid. Saving keeps one row per keyword and format pair, moves a repeated search to the newest
 * position and trims the table to twenty rows.
 */
package jp.co.sydeza.shopping.data.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.hannesdorfmann.sqlbrite.dao.Dao;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchHistoryMapper;

import rx.Observable;

public class SearchHistoryDao extends Dao {
  @Override public void createTable(SQLiteDatabase database) {
    CREATE_TABLE("search_histories",
        "keyword TEXT",
        "search_media_format INTEGER NOT NULL"
    ).execute(database);
  }

  /**
   * Does nothing, so a version change leaves this table and its rows as they are.
   */
  @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

  }

  public Observable<List<SearchHistory>> searchHistories() {
    return query(SELECT("keyword", "search_media_format")
        .FROM("search_histories")
        .ORDER_BY(" rowid DESC ")
    ).run().mapToList(SearchHistoryMapper.MAPPER);
  }

  public void saveSearchHistory(SearchHistory searchHistory) {
    BriteDatabase.Transaction transaction = db.newTransaction();
    try {
      db.delete("search_histories",
          "keyword = ? AND search_media_format = ? ",
          searchHistory.keyword, String.valueOf(searchHistory.mediaFormatId));

      ContentValues cv = SearchHistoryMapper.contentValues()
          .keyword(searchHistory.keyword)
          .mediaFormatId(searchHistory.mediaFormatId)
          .build();
      // The new row gets the highest rowid. The trim below finds the rowid of the 21st newest row
      // and deletes it and all older rows: with rowids 1 to 25 that is rowid 5, leaving 6 to 25;
      // with 20 rows or fewer the subquery gives NULL and nothing is deleted.
      db.insert("search_histories", cv);
      // Keeps only the 20 newest histories.
      db.delete("search_histories", "rowid <= ( SELECT rowid FROM search_histories" +
              " ORDER BY rowid DESC LIMIT ? OFFSET ?) ",
          String.valueOf(1),
          String.valueOf(20));
      transaction.markSuccessful();
    } finally {
      // Without markSuccessful, ending the transaction rolls back the delete and insert together.
      transaction.end();
    }
  }
}
