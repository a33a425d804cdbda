/*
 * Copies a SearchSalePrice into an Android Parcel and back through an IdentityCollection, writing
 * each instance once and any later reference as its identity int only. write and read must agree
 * on order: identity, then the upper and lower limits as enum constant names. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, while the static methods take one that can be
 * shared across objects in one parcel.
 */
package jp.co.sydeza.shopping.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchSalePrice$$Parcelable
    implements Parcelable, ParcelWrapper<jp.co.sydeza.shopping.model.search.SearchSalePrice>
{
    private jp.co.sydeza.shopping.model.search.SearchSalePrice searchSalePrice$$0;

    public SearchSalePrice$$Parcelable(jp.co.sydeza.shopping.model.search.SearchSalePrice searchSalePrice$$2) {
        searchSalePrice$$0 = searchSalePrice$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(searchSalePrice$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(jp.co.sydeza.shopping.model.search.SearchSalePrice searchSalePrice$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means unseen; any other key means this object is already in the parcel, so only that
        // key is written.
        int identity$$0 = identityMap$$0 . getKey (searchSalePrice$$1);
        if (identity$$0 != - 1) {
            parcel$$1 . writeInt(identity$$0);
        }
        else {
            identity$$0 = identityMap$$0 . put (searchSalePrice$$1);
            parcel$$1 . writeInt(identity$$0);
            jp.co.sydeza.shopping.model.search.SearchSalePrice.UpperValue upperValue = searchSalePrice$$1.upperValue;
            // Limits travel by constant name, so renaming an UpperValue or LowerValue constant
            // breaks reading older parcels; a null limit becomes a null string.
            parcel$$1 . writeString(upperValue == null ? null : upperValue.name());
            jp.co.sydeza.shopping.model.search.SearchSalePrice.LowerValue lowerValue = searchSalePrice$$1.lowerValue;
            parcel$$1 . writeString(lowerValue == null ? null : lowerValue.name());
        }
    }

    @Override
    public jp.co.sydeza.shopping.model.search.SearchSalePrice getParcel() {
        return searchSalePrice$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static jp.co.sydeza.shopping.model.search.SearchSalePrice read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 . readInt();
        // A seen identity returns the object already rebuilt; one that is still reserved belongs
        // to an object being filled in and is reported as a loop.
        if (identityMap$$1 . containsKey(identity$$1)) {
            if (identityMap$$1 . isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((jp.co.sydeza.shopping.model.search.SearchSalePrice) identityMap$$1 . get(identity$$1));
        }
        // Reserving a key and registering the empty instance before reading any field is what lets
        // that loop check catch a back-reference to this object.
        int key = identityMap$$1 . reserve ();
        jp.co.sydeza.shopping.model.search.SearchSalePrice searchSalePrice$$3 = new jp.co.sydeza.shopping.model.search.SearchSalePrice();
        identityMap$$1 . put (key, searchSalePrice$$3);
        String string$$0 = parcel$$2 . readString();
        // Null restores a null limit; an unknown name makes Enum.valueOf throw
        // IllegalArgumentException.
        searchSalePrice$$3.upperValue = (string$$0 == null ? null : Enum.valueOf(jp.co.sydeza.shopping.model.search.SearchSalePrice.UpperValue.class, string$$0));
        String string$$1 = parcel$$2 . readString();
        searchSalePrice$$3.lowerValue = (string$$1 == null ? null : Enum.valueOf(jp.co.sydeza.shopping.model.search.SearchSalePrice.LowerValue.class, string$$1));
        identityMap$$1 . put(identity$$1, searchSalePrice$$3);
        return searchSalePrice$$3;
    }

    public static final Parcelable.Creator<SearchSalePrice$$Parcelable> CREATOR = new Parcelable.Creator<SearchSalePrice$$Parcelable>() {
        @Override
        public SearchSalePrice$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SearchSalePrice$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public SearchSalePrice$$Parcelable[] newArray(int size) {
            return new SearchSalePrice$$Parcelable[size];
        }
    };
}
