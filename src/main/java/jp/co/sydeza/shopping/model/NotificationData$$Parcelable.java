/*
 * Wraps a NotificationData so it can pass through an Android Parcel, writing and reading its three
 * fields in one fixed order. write keeps an IdentityCollection so an object met again in the same
 * call is written as its key only, and read returns the instance already built for such a key.
 * Each writeToParcel and createFromParcel starts with a fresh IdentityCollection, so sharing spans
 * one call only.
 */
package jp.co.sydeza.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationData$$Parcelable implements Parcelable, ParcelWrapper<jp.co.sydeza.shopping.model.NotificationData> {

	/**
	 * Android calls CREATOR to rebuild the wrapper from a parcel; each rebuild starts with an
	 * empty IdentityCollection.
	 */
	public static final Parcelable.Creator<jp.co.sydeza.shopping.model.NotificationData$$Parcelable> CREATOR = new Creator<jp.co.sydeza.shopping.model.NotificationData$$Parcelable>() {
		public jp.co.sydeza.shopping.model.NotificationData$$Parcelable createFromParcel(Parcel parcel) {
			return new jp.co.sydeza.shopping.model.NotificationData$$Parcelable(jp.co.sydeza.shopping.model.NotificationData$$Parcelable.read(parcel, new IdentityCollection()));
		}

		public jp.co.sydeza.shopping.model.NotificationData$$Parcelable[] newArray(int size) {
			return new jp.co.sydeza.shopping.model.NotificationData$$Parcelable[size];
		}
	};
	private jp.co.sydeza.shopping.model.NotificationData notificationData$$0;

	public NotificationData$$Parcelable(jp.co.sydeza.shopping.model.NotificationData notificationData$$2) {
		notificationData$$0 = notificationData$$2;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(notificationData$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(jp.co.sydeza.shopping.model.NotificationData notificationData$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey returns -1 for an object not yet written, the only case that writes the full
		// fields.
		int identity = identityMap.getKey(notificationData$$1);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put returns the new key, written first so read can register the object under it; the
			// fields follow as int id, message, url.
			parcel.writeInt(identityMap.put(notificationData$$1));
			parcel.writeInt(notificationData$$1.notificationId);
			parcel.writeString(notificationData$$1.message);
			parcel.writeString(notificationData$$1.url);
		}
	}

	public jp.co.sydeza.shopping.model.NotificationData getParcel() {
		return notificationData$$0;
	}

	public static jp.co.sydeza.shopping.model.NotificationData read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		jp.co.sydeza.shopping.model.NotificationData notificationData$$3;
		// A known key yields the shared instance without reading fields, mirroring the key-only
		// write above; a key still reserved is treated as a loop and throws.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (jp.co.sydeza.shopping.model.NotificationData) identityMap.get(identity);
			}
		}
		int key$$0 = identityMap.reserve();
		notificationData$$3 = new jp.co.sydeza.shopping.model.NotificationData();
		identityMap.put(key$$0, notificationData$$3);
		// Reads must follow the write order exactly: notificationId, then message, then url.
		notificationData$$3.notificationId = parcel.readInt();
		notificationData$$3.message = parcel.readString();
		notificationData$$3.url = parcel.readString();
		identityMap.put(identity, notificationData$$3);
		return notificationData$$3;
	}
}
