/*
 * Maps saved-shop rows to and from MyShop: the builder stores shop_id and order_id in
 * ContentValues, and MAPPER reads the same two columns from the cursor's current row into a new
 * MyShop.
 */
package jp.co.sydeza.shopping.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class MyShopMapper {
    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder shopId(String value) {
            contentValues.put("shop_id", value);
            return this;
        }

        /**
         * The order value goes into the order_id column, the same name MAPPER reads back.
         */
        public ContentValuesBuilder order(int value) {
            contentValues.put("order_id", value);
            return this;
        }
    }

    public static final Func1<Cursor, MyShop> MAPPER = new Func1<Cursor, MyShop>() {
        @Override public MyShop call(Cursor cursor) {

            // Both lookups throw IllegalArgumentException when the cursor lacks the column, so the
            // mapping fails instead of leaving defaults.
            final int shopIdIndex = cursor.getColumnIndexOrThrow("shop_id");
            final int orderIndex = cursor.getColumnIndexOrThrow("order_id");

            MyShop shop = new MyShop();

            if (shopIdIndex >= 0) {
                shop.shopId = cursor.getString(shopIdIndex);
            }
            if (orderIndex >= 0) {
                shop.order = cursor.getInt(orderIndex);
            }
            return shop;
        }
    };
}
