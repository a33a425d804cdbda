/*
 * Carries the cart count from an API response; validate accepts zero or any positive number and
 * throws InvalidDataException on a negative one.
 */
package jp.co.sydeza.shopping.data.api.response;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;

public class CartNumberResponse implements Validatable {
  public int cartNum;

  @Override public boolean validate() throws InvalidDataException {
    if (cartNum < 0) {
      throw new InvalidDataException("cartNum must not be negative number");
    }
    return true;
  }
}
