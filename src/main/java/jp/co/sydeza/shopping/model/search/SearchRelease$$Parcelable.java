/*
 * Copies a SearchRelease into an Android Parcel and back, tracking instances in an
 * IdentityCollection so each object is written once and any later mention becomes a bare identity
 * int. write and read must agree on field order: identity, month name, year, month, then the
 * type's constant name. writeToParcel and CREATOR each start a fresh IdentityCollection, while the
 * static methods accept one so it can be shared across objects written into one parcel.
 */
package jp.co.sydeza.shopping.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchRelease$$Parcelable
    implements Parcelable, ParcelWrapper<jp.co.sydeza.shopping.model.search.SearchRelease>
{
    private jp.co.sydeza.shopping.model.search.SearchRelease searchRelease$$0;

    public SearchRelease$$Parcelable(jp.co.sydeza.shopping.model.search.SearchRelease searchRelease$$2) {
        searchRelease$$0 = searchRelease$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(searchRelease$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(jp.co.sydeza.shopping.model.search.SearchRelease searchRelease$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means this instance is already in this parcel, so only its identity
        // is written and read hands back the earlier object.
        int identity$$0 = identityMap$$0 . getKey (searchRelease$$1);
        if (identity$$0 != - 1) {
            parcel$$1 . writeInt(identity$$0);
        }
        else {
            identity$$0 = identityMap$$0 . put (searchRelease$$1);
            parcel$$1 . writeInt(identity$$0);
            parcel$$1 . writeString(searchRelease$$1.termReleaseMonthName);
            parcel$$1 . writeInt(searchRelease$$1.termReleaseYear);
            parcel$$1 . writeInt(searchRelease$$1.termReleaseMonth);
            jp.co.sydeza.shopping.model.search.SearchRelease.ReleaseType type = searchRelease$$1.type;
            // The enum travels by constant name, so renaming a ReleaseType constant breaks reading
            // older parcels; a null type is written as a null string.
            parcel$$1 . writeString(type == null ? null : type.name());
        }
    }

    @Override
    public jp.co.sydeza.shopping.model.search.SearchRelease getParcel() {
        return searchRelease$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static jp.co.sydeza.shopping.model.search.SearchRelease read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 . readInt();
        // A reserved identity belongs to an object that is still being filled in, so it is treated
        // as a loop instead of being returned half built.
        if (identityMap$$1 . containsKey(identity$$1)) {
            if (identityMap$$1 . isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((jp.co.sydeza.shopping.model.search.SearchRelease) identityMap$$1 . get(identity$$1));
        }
        // The empty instance is registered under a reserved key before any field is read, so
        // back-references met while it is being filled can be caught.
        int key = identityMap$$1 . reserve ();
        jp.co.sydeza.shopping.model.search.SearchRelease searchRelease$$3 = new jp.co.sydeza.shopping.model.search.SearchRelease();
        identityMap$$1 . put (key, searchRelease$$3);
        searchRelease$$3.termReleaseMonthName = parcel$$2 . readString();
        searchRelease$$3.termReleaseYear = parcel$$2 . readInt();
        searchRelease$$3.termReleaseMonth = parcel$$2 . readInt();
        String string$$0 = parcel$$2 . readString();
        // A null string restores a null type; an unknown name makes Enum.valueOf throw
        // IllegalArgumentException.
        searchRelease$$3.type = (string$$0 == null ? null : Enum.valueOf(jp.co.sydeza.shopping.model.search.SearchRelease.ReleaseType.class, string$$0));
        identityMap$$1 . put(identity$$1, searchRelease$$3);
        return searchRelease$$3;
    }

    public static final Parcelable.Creator<SearchRelease$$Parcelable> CREATOR = new Parcelable.Creator<SearchRelease$$Parcelable>() {
        @Override
        public SearchRelease$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SearchRelease$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public SearchRelease$$Parcelable[] newArray(int size) {
            return new SearchRelease$$Parcelable[size];
        }
    };
}
