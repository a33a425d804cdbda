/*
 * Link entry whose url doubles as a marker: the values "1" and "2" make it a header rather than a
 * navigable link, which GroupedLink.group uses to split lists.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class RelationLink implements ShopContentItem, Navigatable {
    public String title;
    public String url;

    /**
     * The literals are the receivers, so a null url simply counts as not a header.
     */
    public boolean isHeader() {
        return "1".equals(url) || "2".equals(url);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(title)) {
            throw new InvalidDataException("title is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
