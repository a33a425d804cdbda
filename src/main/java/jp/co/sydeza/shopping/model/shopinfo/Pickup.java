/*
 * Shop content item showing an image and a title that link to a url, and all three must be
 * non-empty to validate.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class Pickup implements ShopContentItem, Navigatable {
    public String image;
    public String title;
    public String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean validate() throws InvalidDataException {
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
