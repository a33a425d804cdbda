/*
 * Kinds of shop content section, each tied to an integer code, with rules on which kinds need a
 * header or a "more" url.
 */
package jp.co.sydeza.shopping.model.shopinfo;

public enum ShopContentType {
    Unknown(0),
    Pickup(1),
    News(2),
    Feature(3),
    Ranking(4),
    MovieRanking(5),
    AudioRanking(6),
    ProductGallery(7),
    RecentChecked(8),
    Banner(9),
    Review(10),
    SubShops(11),
    RelationLink(12),
    NotificationBanner(13);

    private int type;

    ShopContentType(int type) {
        this.type = type;
    }

    /**
     * Linear scan over values; an unmatched code such as 14 or -1 maps to Unknown.
     */
    public static ShopContentType byType(int value) {
        for (ShopContentType cur: values()) {
            if (cur.type == value) {
                return cur;
            }
        }
        return Unknown;
    }

    public boolean isRanking() {
        return equals(Ranking) || equals(MovieRanking) || equals(AudioRanking);
    }

    public int getType() {
        return type;
    }

    /**
     * True for every kind except Banner, RelationLink and NotificationBanner, and that includes
     * Unknown.
     */
    public boolean shouldHasHeader() {
        return !(equals(Banner) || equals(RelationLink) || equals(NotificationBanner));
    }

    public boolean shouldHasMoreUrl() {
        return equals(News) || equals(Feature) || equals(Review);
    }
}
