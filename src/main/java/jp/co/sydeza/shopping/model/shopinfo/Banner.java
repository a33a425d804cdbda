/*
 * Shop content item pairing an image with a navigation target, usable wherever a ShopContentItem
 * or Navigatable is expected.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class Banner implements ShopContentItem, Navigatable {
    public String image;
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
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
