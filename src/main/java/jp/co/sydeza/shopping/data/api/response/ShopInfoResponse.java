/*
 * Holds the content sections that ShopInfoJsonDeserializer builds and validates one by one;
 * validate here throws InvalidDataException only for a null list, so a response with no sections
 * passes.
 */
package jp.co.sydeza.shopping.data.api.response;

import java.util.List;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentItem;

public class ShopInfoResponse implements Validatable {
  public List<ShopContent<? extends ShopContentItem>> contents;

  public ShopInfoResponse(List<ShopContent<? extends ShopContentItem>> contents) {
    this.contents = contents;
  }

  @Override public boolean validate() throws InvalidDataException {
    if (contents == null) {
      throw new InvalidDataException("contents is null");
    }
    return true;
  }
}
