/*
 * Shop content item carrying a date, image, title and target url, and validation requires all four
 * to be non-empty.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class Feature implements ShopContentItem, Navigatable {
    public String date;
    public String image;
    public String title;
    public String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(date)) {
            throw new InvalidDataException("date is empty");
        }
        if (StringUtils.isEmpty(image)) {
            throw new InvalidDataException("image is empty");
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
