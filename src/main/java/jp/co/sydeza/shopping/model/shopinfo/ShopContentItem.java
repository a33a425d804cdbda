/*
 * Marker type for items a ShopContent list may hold; it adds nothing to Validatable.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.model.Validatable;

public interface ShopContentItem extends Validatable {
}
