/*
 * Carries a new-notification flag as an int; validate accepts only 0 or 1 and throws
 * InvalidDataException for any other value, such as 2 or -1.
 */
package jp.co.sydeza.shopping.data.api.response;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;

public class HasNewNotificationResponse implements Validatable {
  public int hasNewNotification;

  @Override public boolean validate() throws InvalidDataException {
    if (!(hasNewNotification == 0 || hasNewNotification == 1)) {
      throw new InvalidDataException("hasNewNotification must not be 0 or 1");
    }
    return true;
  }
}
