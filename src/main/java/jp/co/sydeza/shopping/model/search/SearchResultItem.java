/*
 * Holds one search hit as plain public fields and checks it before use; getUrl exposes url for
 * navigation.
 */
package jp.co.sydeza.shopping.model.search;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

/**
 * <p>An item retrieved as the result of search.</p>
 */
public class SearchResultItem implements Navigatable, Validatable {
    public String image;
    public String artist;
    public String media;
    public String title;
    public String bonus;
    public String firstpress;
    public String assorte;
    public String limited;
    /**
     * Defaults to 0 if never set; validate does not check it.
     */
    public int discount;
    public String sale;
    public String price;
    public String release;
    public String url;

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Returns true or throws on the first missing field, checked in the order below; it never
     * returns false. image only has to be non-null, so an empty image passes, and artist, bonus,
     * firstpress, assorte, limited, sale and discount are not checked.
     */
    @Override
    public boolean validate() throws InvalidDataException {
        if (this.image == null) {
            throw new InvalidDataException("image is null");
        }
        if (StringUtils.isEmpty(this.media)) {
            throw new InvalidDataException("media is empty");
        }
        if (StringUtils.isEmpty(this.title)) {
            throw new InvalidDataException("title is empty");
        }
        if (StringUtils.isEmpty(this.price)) {
            throw new InvalidDataException("price is empty");
        }
        if (StringUtils.isEmpty(this.release)) {
            throw new InvalidDataException("release is empty");
        }
        if (StringUtils.isEmpty(this.url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
