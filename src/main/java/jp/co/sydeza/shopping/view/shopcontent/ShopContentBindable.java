/*
 * Contract for a view that fills itself from one ShopContent and reacts to a page index.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import jp.co.sydeza.shopping.model.shopinfo.ShopContent;

public interface ShopContentBindable<T extends ShopContent> {
    void bindContent(T shopContent);
    void bindItemPage(int pageIndex);
}
