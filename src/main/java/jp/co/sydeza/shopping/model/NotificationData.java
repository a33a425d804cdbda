/*
 * Carries a notification's id, message and URL, with value equality over all three fields and a
 * check that rejects missing data. The @Parcel annotation and public fields let
 * NotificationData$$Parcelable rebuild it by creating an empty instance and setting the fields
 * directly.
 */
package jp.co.sydeza.shopping.model;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.util.tools.StringUtils;

import org.parceler.Parcel;

@Parcel
public class NotificationData implements Validatable {

    public static NotificationData create(int notificationId, String message, String url) {
        return new NotificationData(notificationId, message, url);
    }

    public int notificationId;
    public String message;
    public String url;

    public NotificationData(int notificationId, String message, String url) {
        this.notificationId = notificationId;
        this.message = message;
        this.url = url;
    }
    /**
     * Used by the parcel reader, which creates an empty instance and fills the fields afterwards.
     */
    public NotificationData() { }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof NotificationData)) {
            return false;
        }
        NotificationData other = (NotificationData) object;
        // message and url are compared by calling equals on the other object's values, so those
        // must be non-null; hashCode uses the same three fields, keeping it consistent with
        // equals.
        return !(
                other.notificationId != this.notificationId ||
                !other.message.equals(this.message) ||
                !other.url.equals(this.url) );
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + notificationId;
        result = 31 * result + message.hashCode();
        result = 31 * result + url.hashCode();
        return result;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (notificationId == 0) {
            throw new InvalidDataException("notificationId is invalid");
        }
        if (StringUtils.isEmpty(message)) {
            throw new InvalidDataException("message is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        return true;
    }
}
