/*
 * Moves search history between database rows and objects. MAPPER reads the search_media_format and
 * keyword columns of the cursor's current row into a new SearchHistory, and the builder writes
 * values under the same two column names into ContentValues.
 */
package jp.co.sydeza.shopping.model.search;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class SearchHistoryMapper {

    public static final Func1<Cursor, SearchHistory> MAPPER = new Func1<Cursor, SearchHistory>() {
        @Override
        public SearchHistory call(Cursor cursor) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // the cursor's query must select both columns.
            int mediaFormatIdColIdx = cursor.getColumnIndexOrThrow(
                    "search_media_format");
            int keywordColIdx = cursor.getColumnIndexOrThrow("keyword");

            SearchHistory entity = new SearchHistory();
            if(mediaFormatIdColIdx >= 0) {
                entity.mediaFormatId = cursor.getInt(mediaFormatIdColIdx);
            }
            if(keywordColIdx >= 0) {
                entity.keyword = cursor.getString(keywordColIdx);
            }

            return entity;
        }
    };

    /**
     * Available only through contentValues(). build hands back the same ContentValues instance, so
     * later builder calls still change it.
     */
    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public ContentValues build() {
            return this.contentValues;
        }

        public ContentValuesBuilder mediaFormatId(int val) {
            this.contentValues.put("search_media_format", val);
            return this;
        }

        public ContentValuesBuilder keyword(String keyword) {
            this.contentValues.put("keyword", keyword);
            return this;
        }
    }

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }
}
