/*
 * Wraps a Shop so it can pass through an Android Parcel, writing and reading its five fields in
 * one fixed order. write records each Shop in an IdentityCollection so one seen again in the same
 * call is written as its key alone, and read hands back the instance already rebuilt for that key.
 */
package jp.co.sydeza.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Shop$$Parcelable implements Parcelable, ParcelWrapper<jp.co.sydeza.shopping.model.Shop> {

	public static final Parcelable.Creator<jp.co.sydeza.shopping.model.Shop$$Parcelable> CREATOR = new Creator<jp.co.sydeza.shopping.model.Shop$$Parcelable>() {
		public jp.co.sydeza.shopping.model.Shop$$Parcelable createFromParcel(Parcel parcel) {
			return new jp.co.sydeza.shopping.model.Shop$$Parcelable(jp.co.sydeza.shopping.model.Shop$$Parcelable.read(parcel, new IdentityCollection()));
		}

		public jp.co.sydeza.shopping.model.Shop$$Parcelable[] newArray(int size) {
			return new jp.co.sydeza.shopping.model.Shop$$Parcelable[size];
		}
	};
	private jp.co.sydeza.shopping.model.Shop shop$$0;

	public Shop$$Parcelable(jp.co.sydeza.shopping.model.Shop shop$$2) {
		shop$$0 = shop$$2;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(shop$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(jp.co.sydeza.shopping.model.Shop shop$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(shop$$1);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(shop$$1));
			// Field order is name, rank, shopId, parentId, order and must match read exactly; rank
			// is included, so a value cached by getRank travels with the Shop.
			parcel.writeString(shop$$1.name);
			parcel.writeInt(shop$$1.rank);
			parcel.writeString(shop$$1.shopId);
			parcel.writeString(shop$$1.parentId);
			parcel.writeInt(shop$$1.order);
		}
	}

	public jp.co.sydeza.shopping.model.Shop getParcel() {
		return shop$$0;
	}

	public static jp.co.sydeza.shopping.model.Shop read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		jp.co.sydeza.shopping.model.Shop shop$$3;
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (jp.co.sydeza.shopping.model.Shop) identityMap.get(identity);
			}
		}
		// The key is reserved before the instance exists; meeting a key that is still reserved is
		// treated as a loop and throws above.
		int key$$0 = identityMap.reserve();
		shop$$3 = new jp.co.sydeza.shopping.model.Shop();
		identityMap.put(key$$0, shop$$3);
		shop$$3.name = parcel.readString();
		shop$$3.rank = parcel.readInt();
		shop$$3.shopId = parcel.readString();
		shop$$3.parentId = parcel.readString();
		shop$$3.order = parcel.readInt();
		// Also registered under the key read from the parcel, so later references with that key
		// resolve to this instance.
		identityMap.put(identity, shop$$3);
		return shop$$3;
	}
}
