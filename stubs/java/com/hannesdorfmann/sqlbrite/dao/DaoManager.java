/*
 * Stand-in for the sqlbrite DAO library (com.hannesdorfmann.sqlbrite:dao), which no registry
 * serves: opens one database for its DAOs through the served sqlbrite.
 */
package com.hannesdorfmann.sqlbrite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class DaoManager {
  final Context context;
  String databaseName;
  int version = 1;
  boolean logging;
  final List<Dao> daos = new ArrayList<>();

  DaoManager(Context context) {
    this.context = context;
  }

  public static DaoManager with(Context context) {
    return new DaoManager(context);
  }

  public DaoManager databaseName(String databaseName) {
    this.databaseName = databaseName;
    return this;
  }

  public DaoManager version(int version) {
    this.version = version;
    return this;
  }

  public DaoManager add(Dao dao) {
    daos.add(dao);
    return this;
  }

  public DaoManager logging(boolean logging) {
    this.logging = logging;
    return this;
  }

  /**
   * Each DAO creates its tables when the database is first made, and is handed the database.
   */
  public BriteDatabase build() {
    SQLiteOpenHelper helper = new SQLiteOpenHelper(context, databaseName, null, version) {
      @Override public void onCreate(SQLiteDatabase database) {
        for (Dao dao : daos) {
          dao.createTable(database);
        }
      }

      @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (Dao dao : daos) {
          dao.onUpgrade(database, oldVersion, newVersion);
        }
      }
    };
    BriteDatabase db = SqlBrite.create().wrapDatabaseHelper(helper, Schedulers.io());
    db.setLoggingEnabled(logging);
    for (Dao dao : daos) {
      dao.setSqlBriteDb(db);
    }
    return db;
  }
}
