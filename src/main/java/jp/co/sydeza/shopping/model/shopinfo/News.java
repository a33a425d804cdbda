/*
 * Shop content item for a dated headline with a link target, and all three fields must be
 * non-empty to pass validation.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class News implements ShopContentItem, Navigatable {
    public String date;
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
        if (StringUtils.isEmpty(title)) {
            throw new InvalidDataException("title is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
