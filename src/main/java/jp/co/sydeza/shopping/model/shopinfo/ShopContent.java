/*
 * One section of shop content: a typed list of items plus a header, label and "more" url. validate
 * checks the section's own fields against rules its ShopContentType supplies and, for movie and
 * audio rankings, the ranking-specific fields of Product items.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import java.util.List;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class ShopContent<T extends ShopContentItem> implements Validatable {
    public String header;
    public String label;
    public List<T> items;
    public String moreUrl;
    public ShopContentType type;

    public ShopContent(String header, List<T> items, String moreUrl, ShopContentType type, String label) {
        this.header = header;
        this.items = items;
        this.moreUrl = moreUrl;
        this.type = type;
        this.label = label;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        // Checked first because the later calls on type would throw NullPointerException for a
        // null type.
        if (type == null || type == ShopContentType.Unknown) {
            throw new InvalidDataException("not supported type");
        }
        if (StringUtils.isEmpty(label)) {
            throw new InvalidDataException("label is empty");
        }
        // This method never calls each item's own validate; only the ranking loops below look at
        // the items.
        if (items == null) {
            throw new InvalidDataException("items is null");
        }
        if (type.shouldHasHeader() && StringUtils.isEmpty(header)) {
            throw new InvalidDataException(type.name() + "should have header");
        }
        if (type.shouldHasMoreUrl() && StringUtils.isEmpty(moreUrl)) {
            throw new InvalidDataException(type.name() + "should have moreUrl");
        }
        if (type == ShopContentType.MovieRanking) {
            for (T item: items) {
                // Non-Product items in a ranking list are skipped rather than rejected, and the
                // first Product lacking movieUrl throws out of the loop.
                if (item instanceof Product) {
                    ((Product) item).validateForMovieRanking();
                }
            }
        }
        if (type == ShopContentType.AudioRanking) {
            for (T item: items) {
                if (item instanceof Product) {
                    ((Product) item).validateForAudioRanking();
                }
            }
        }
        return true;
    }
}
