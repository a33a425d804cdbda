/*
 * Lists the selectable media formats, each with a numeric id, a display string resource and the
 * value sent under the term.media_format query key. SearchHistory stores the id and turns it back
 * into a constant through from, so existing ids must keep their meaning.
 */
package jp.co.sydeza.shopping.model.search;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.PickerSelectable;

public enum SearchMediaFormat implements PickerSelectable, SearchQuery {

    /**
     * All sends an empty value, and SearchCondition leaves All out of its queries, so it applies
     * no format filter.
     */
    All(0, R.string.search_media_format_all, ""),
    AllCD(1, R.string.search_media_format_all_cd, "cd"),
    CDAlbum(2, R.string.search_media_format_cd_album, "cdnomaxi"),
    CDMaxi(3, R.string.search_media_format_cd_maxi, "cdmaxi"),
    Vinyl(4, R.string.search_media_format_vinyl, "vinyl"),
    Video(5, R.string.search_media_format_video, "video"),
    DVD(6, R.string.search_media_format_dvd, "dvd"),
    Bluray(7, R.string.search_media_format_bluray, "bluray"),
    Collectible(8, R.string.search_media_format_collectible, "goods"),
    Game(9, R.string.search_media_format_game, "game"),
    Book(10, R.string.search_media_format_book, "book"),
    Apparel(11, R.string.search_media_format_apparel, "apparel");

    private int id;
    private int nameResId;
    private String queryValue;

    private SearchMediaFormat(int id, int nameResId, String queryValue) {
        this.id = id;
        this.nameResId = nameResId;
        this.queryValue = queryValue;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getNameResId() {
        return this.nameResId;
    }

    @Override
    public String getQueryKey() {
        return "term.media_format";
    }

    @Override
    public String getQueryValue() {
        return this.queryValue;
    }

    /**
     * Scans the constants in order; an id with no match, such as 12 or -1, falls back to All.
     */
    public static SearchMediaFormat from(int id) {
        for (SearchMediaFormat format : SearchMediaFormat.values()) {
            if (format.getId() == id) {
                return format;
            }
        }

        return SearchMediaFormat.All;
    }
}
