/*
 * Converts Shop objects to and from database rows: the builder fills ContentValues under shop_id,
 * parent_id, name and order_id, and MAPPER turns the cursor's current row back into a Shop using
 * the same names. rank has no column, so a mapped Shop keeps rank 0 and getRank derives it from
 * shopId.
 */
package jp.co.sydeza.shopping.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class ShopMapper {
    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Returns the builder's own ContentValues, so setters called after build still change it.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder shopId(String value) {
            contentValues.put("shop_id", value);
            return this;
        }

        public ContentValuesBuilder parentId(String value) {
            contentValues.put("parent_id", value);
            return this;
        }

        public ContentValuesBuilder name(String value) {
            contentValues.put("name", value);
            return this;
        }

        public ContentValuesBuilder order(int value) {
            contentValues.put("order_id", value);
            return this;
        }
    }

    public static final Func1<Cursor, Shop> MAPPER = new Func1<Cursor, Shop>() {
        @Override public Shop call(Cursor cursor) {

            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // cursor missing any of these four columns fails the mapping.
            final int shopIdIndex = cursor.getColumnIndexOrThrow("shop_id");
            final int parentIdIndex = cursor.getColumnIndexOrThrow("parent_id");
            final int nameIndex = cursor.getColumnIndexOrThrow("name");
            final int orderIndex = cursor.getColumnIndexOrThrow("order_id");

            Shop shop = new Shop();

            if (shopIdIndex >= 0) {
                shop.shopId = cursor.getString(shopIdIndex);
            }
            if (parentIdIndex >= 0) {
                shop.parentId = cursor.getString(parentIdIndex);
            }
            if (nameIndex >= 0) {
                shop.name = cursor.getString(nameIndex);
            }
            if (orderIndex >= 0) {
                shop.order = cursor.getInt(orderIndex);
            }
            return shop;
        }
    };
}
