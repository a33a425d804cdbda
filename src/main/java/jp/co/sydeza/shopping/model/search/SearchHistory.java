/*
 * Keeps one search history entry as a keyword plus a numeric media format id, the form held in
 * internal storage. The enum is resolved from the id on first request and cached, and equality and
 * hashing use only the keyword and the id.
 */
package jp.co.sydeza.shopping.model.search;

import jp.co.sydeza.shopping.util.tools.StringUtils;

/**
 * 検索履歴の内部ストレージ上の表現
 */
public class SearchHistory {

    public int mediaFormatId;
    public String keyword;

    /**
     * mediaFormat must be non-null, because its id is read here.
     */
    public SearchHistory(String keyword, SearchMediaFormat mediaFormat) {
        this.keyword = keyword;
        this.mediaFormat = mediaFormat;
        this.mediaFormatId = mediaFormat.getId();
    }

    private SearchMediaFormat mediaFormat; // resolved lazily from mediaFormatId

    public SearchMediaFormat getMediaFormat() {
        if (this.mediaFormat == null) {
            this.mediaFormat = SearchMediaFormat.from(this.mediaFormatId);
        }
        return this.mediaFormat;
    }

    /**
     * SearchHistoryMapper uses this constructor and then fills the public fields from a cursor
     * row.
     */
    public SearchHistory() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SearchHistory))
            return false;

        SearchHistory history = (SearchHistory) o;

        return StringUtils.equals(history.keyword, this.keyword) &&
                history.mediaFormatId == this.mediaFormatId;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (keyword == null ? 0 : keyword.hashCode());
        hash = 31 * hash + mediaFormatId;
        return hash;
    }
}
