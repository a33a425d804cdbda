/*
 * Stand-in for the sqlbrite DAO library (com.hannesdorfmann.sqlbrite:dao), which no registry
 * serves: the members the app's DAOs call, built on the served sqlbrite.
 */
package com.hannesdorfmann.sqlbrite.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.QueryObservable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A table's data access object. DaoManager creates its tables and hands it the database.
 */
public abstract class Dao {
  protected BriteDatabase db;

  public abstract void createTable(SQLiteDatabase database);

  public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

  void setSqlBriteDb(BriteDatabase db) {
    this.db = db;
  }

  protected Statement CREATE_TABLE(String table, String... columnDefinitions) {
    return new Statement("CREATE TABLE " + table + " (" + String.join(", ", columnDefinitions) + ")");
  }

  protected Select SELECT(String... columns) {
    return new Select("SELECT " + String.join(", ", columns));
  }

  protected Query query(Select select) {
    return new Query(select);
  }

  public static class Statement {
    final String sql;

    Statement(String sql) {
      this.sql = sql;
    }

    public void execute(SQLiteDatabase database) {
      database.execSQL(sql);
    }
  }

  /**
   * A SELECT built clause by clause. The tables it reads are kept, so the query runs again when
   * one of them changes.
   */
  public static class Select {
    final StringBuilder sql;
    final Set<String> tables = new LinkedHashSet<>();

    Select(String start) {
      sql = new StringBuilder(start);
    }

    public Select FROM(String table) {
      tables.add(table);
      return append("FROM " + table);
    }

    public Select INNER_JOIN(String table) {
      tables.add(table);
      return append("INNER JOIN " + table);
    }

    public Select ON(String condition) {
      return append("ON " + condition);
    }

    public Select WHERE(String condition) {
      return append("WHERE " + condition);
    }

    public Select ORDER_BY(String order) {
      return append("ORDER BY " + order);
    }

    Select append(String clause) {
      sql.append(' ').append(clause);
      return this;
    }
  }

  public class Query {
    final Select select;
    String[] args = new String[0];

    Query(Select select) {
      this.select = select;
    }

    public Query args(String... args) {
      this.args = args;
      return this;
    }

    public QueryObservable run() {
      return db.createQuery(select.tables, select.sql.toString(), args);
    }
  }
}
