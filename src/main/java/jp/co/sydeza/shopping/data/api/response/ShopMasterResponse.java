/*
 * Carries the shop master list and its last-update string; validate requires only a non-null shops
 * list and leaves lastUpdatedAt unchecked, possibly null.
 */
package jp.co.sydeza.shopping.data.api.response;

import java.util.List;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.Validatable;

public class ShopMasterResponse implements Validatable {
  public String lastUpdatedAt;
  public List<Shop> shops;

  @Override public boolean validate() throws InvalidDataException {
    if (shops == null) {
      throw new InvalidDataException("shops must not be null");
    }
    return true;
  }
}
