/*
 * Keeps the shop master and the user's own shop selection in two SQLite tables. shops holds each
 * shop with its display order and optional parent and is seeded from a bundled SQL asset when the
 * tables are first created; my_shops holds only shop ids in the user's order. myShops joins the
 * two, so a selected id missing from shops is not returned. Both replace methods clear and refill
 * their table inside one transaction, so a failure leaves the old rows in place.
 */
package jp.co.sydeza.shopping.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hannesdorfmann.sqlbrite.dao.Dao;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import jp.co.sydeza.shopping.model.MyShopMapper;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.ShopMapper;
import jp.co.sydeza.shopping.util.tools.AssetHelper;

import rx.Observable;

public class ShopDao extends Dao {
  /**
   * Used only to read the preset asset in createTable.
   */
  public final Context context;

  public ShopDao(Context context) {
    this.context = context;
  }

  @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
  }

  @Override public void createTable(SQLiteDatabase database) {
    CREATE_TABLE("shops",
        "shop_id TEXT PRIMARY KEY NOT NULL",
        "name TEXT NOT NULL",
        "order_id INTEGER NOT NULL",
        "parent_id TEXT"
    ).execute(database);

    // Writes preset data for first setup.
    database.execSQL(AssetHelper.fromAsset(context, "shop_master_preset_1_0_0.sql"));

    CREATE_TABLE("my_shops",
        "shop_id TEXT PRIMARY KEY NOT NULL",
        "order_id INTEGER NOT NULL"
    ).execute(database);
  }

  public Observable<List<Shop>> allShops() {
    return query(SELECT("shop_id", "name", "order_id", "parent_id")
        .FROM("shops")
        .ORDER_BY("order_id")
    ).run().mapToList(ShopMapper.MAPPER);
  }

  public Observable<List<Shop>> subShops(String parentId) {
    return query(SELECT("shop_id", "name", "order_id", "parent_id")
        .FROM("shops")
        .WHERE("parent_id = ? ")
        .ORDER_BY("order_id")
    ).args(parentId).run().mapToList(ShopMapper.MAPPER);
  }

  /**
   * Replacing shops leaves my_shops untouched; ids that vanish from shops drop out of myShops
   * through the join. A null list throws inside the try and the transaction rolls back.
   */
  public void replaceAllShops(List<Shop> shops) {
    BriteDatabase.Transaction transaction = db.newTransaction();
    try {
      db.delete("shops", null);
      for (Shop shop : shops) {
        ContentValues cv = ShopMapper.contentValues()
            .shopId(shop.shopId)
            .name(shop.name)
            .order(shop.order)
            .parentId(shop.parentId)
            .build();
        db.insert("shops", cv);
      }
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }
  }

  /**
   * Rows come back in the user's order from my_shops, while name, order_id and parent_id are read
   * from shops.
   */
  public Observable<List<Shop>> myShops() {
    return query(SELECT("shops.shop_id", "shops.name", "shops.order_id",
        "shops.parent_id")
        .FROM("my_shops")
        .INNER_JOIN("shops")
        .ON("my_shops.shop_id = shops.shop_id")
        .ORDER_BY("my_shops.order_id")
    ).run().mapToList(ShopMapper.MAPPER);
  }

  /**
   * Only each shop's id and its list index are stored, so [B, A] saves B with order 0 and A with
   * order 1, and myShops returns B first.
   */
  public void replaceMyShops(List<Shop> myShops) {
    BriteDatabase.Transaction transaction = db.newTransaction();
    try {
      db.delete("my_shops", null);
      int size = myShops.size();
      for (int i = 0; i < size; i++) {
        Shop shop = myShops.get(i);
        ContentValues cv = MyShopMapper.contentValues()
            .shopId(shop.shopId)
            .order(i)
            .build();
        db.insert("my_shops", cv);
      }
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }

  }
}
