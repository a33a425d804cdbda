/*
 * Converts a SearchOptionFlag to and from an Android Parcel in Parceler's wrapper format, writing
 * only the option's constant name after an identity key. A shared IdentityCollection lets a flag
 * met twice in one pass be written once and read back as the same instance.
 * SearchCondition$$Parcelable calls write and read directly for each flag in its list.
 */
package jp.co.sydeza.shopping.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchOptionFlag$$Parcelable implements Parcelable, ParcelWrapper<SearchOptionFlag> {

    private SearchOptionFlag searchOptionFlag;

    public static final Parcelable.Creator<SearchOptionFlag$$Parcelable> CREATOR = new Parcelable.Creator<SearchOptionFlag$$Parcelable>() {
        @Override
        public SearchOptionFlag$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchOptionFlag$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchOptionFlag$$Parcelable[] newArray(int size) {
            return new SearchOptionFlag$$Parcelable[size];
        }
    };

    public SearchOptionFlag$$Parcelable(SearchOptionFlag wrapped) {
        super();
        searchOptionFlag = wrapped;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(searchOptionFlag, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchOptionFlag searchOptionFlag, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(searchOptionFlag);
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(searchOptionFlag));
            SearchOptionFlag.Option option = searchOptionFlag.getOption();
            // A null option is written as a null string and read back as null.
            parcel.writeString(option == null ? null : option.name());
        }
    }

    public SearchOptionFlag getParcel() {
        return searchOptionFlag;
    }

    public static SearchOptionFlag read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an object still under construction, so a reference to it
            // would be a cycle and reading stops.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SearchOptionFlag) identityCollection.get(identity));
        }
        // The option name is read before the object exists because the field is final and set only
        // through the constructor. The finished flag is then stored under both the reserved key
        // and the identity from the stream.
        int key = identityCollection.reserve();
        String optionName = parcel.readString();
        SearchOptionFlag.Option option = optionName == null ? (null) : Enum.valueOf(SearchOptionFlag.Option.class, optionName);
        SearchOptionFlag searchOptionFlag = new SearchOptionFlag(option);
        identityCollection.put(key, searchOptionFlag);
        identityCollection.put(identity, searchOptionFlag);
        return searchOptionFlag;
    }

}
