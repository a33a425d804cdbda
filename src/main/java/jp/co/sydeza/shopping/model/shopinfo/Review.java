/*
 * Shop content item holding review text, a review title and a rate, together with the image,
 * title, artist and url of the entry the review points to.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class Review implements ShopContentItem, Navigatable {
    public String review;
    public String reviewTitle;
    public int rate;
    public String image;
    public String title;
    public String artist;
    public String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(review)) {
            throw new InvalidDataException("review is empty");
        }
        if (StringUtils.isEmpty(reviewTitle)) {
            throw new InvalidDataException("reviewTitle is empty");
        }
        if (image == null) {
            throw new InvalidDataException("image is null");
        }
        if (StringUtils.isEmpty(title)) {
            throw new InvalidDataException("title is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
