/*
 * Holds one related-search entry as a display name and a link, exposes the link through
 * Navigatable, and rejects an entry that lacks either value.
 */
package jp.co.sydeza.shopping.model.search;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

/**
 * This is a model of related search store items.
 */
public class RelateSearchItem implements Navigatable, Validatable {

    public String name;
    public String url;

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Throws InvalidDataException for name first, then url, whichever StringUtils.isEmpty flags
     * first; otherwise returns true, so it never returns false.
     */
    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(name)) {
            throw new InvalidDataException("name is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
