/*
 * Converts a SearchCondition to and from an Android Parcel under Parceler's ParcelWrapper
 * contract, and uses the same scheme for the nested sale price, release and option flags. One
 * IdentityCollection is shared across a whole write or read and gives each object an integer key,
 * so an instance met twice is written once and later referred to by its key. read must take values
 * in exactly the order write puts them: identity, q, sale price, release, media format name, page,
 * flag count and flags, order name.
 */
package jp.co.sydeza.shopping.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchCondition$$Parcelable implements Parcelable, ParcelWrapper<SearchCondition> {

    private SearchCondition searchCondition;

    /**
     * Each unparcel starts with a new IdentityCollection, so back-references never cross separate
     * parcels.
     */
    public static final Parcelable.Creator<SearchCondition$$Parcelable> CREATOR = new Parcelable.Creator<SearchCondition$$Parcelable>() {
        @Override
        public SearchCondition$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchCondition$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchCondition$$Parcelable[] newArray(int size) {
            return new SearchCondition$$Parcelable[size];
        }
    };

    public SearchCondition$$Parcelable(SearchCondition wrapped) {
        super();
        searchCondition = wrapped;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(searchCondition, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchCondition searchCondition, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(searchCondition);
        // A key other than -1 means this object was already written in this pass, so only its key
        // goes out.
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key, which is written ahead of the
            // fields so read can register the instance before nested objects refer to it.
            parcel.writeInt(identityCollection.put(searchCondition));
            parcel.writeString(searchCondition.getQ());
            // getSalePrice, getRelease, getMediaFormat and getOrder store a default on the wrapped
            // condition when a field is unset, so writing can change the source object.
            SearchSalePrice$$Parcelable.write(searchCondition.getSalePrice(), parcel, flags, identityCollection);
            SearchRelease$$Parcelable.write(searchCondition.getRelease(), parcel, flags, identityCollection);
            SearchMediaFormat mediaFormat = searchCondition.getMediaFormat();
            String mediaFormatName = mediaFormat == null ? (null) : mediaFormat.name();
            parcel.writeString(mediaFormatName);
            parcel.writeInt(searchCondition.getPage());
            // A count of -1 stands for a null list and 0 for an empty one; read turns any negative
            // count back into null.
            if (searchCondition.getOptionFlags() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(searchCondition.getOptionFlags().size());
                for (SearchOptionFlag optionFlag : searchCondition.getOptionFlags()) {
                    SearchOptionFlag$$Parcelable.write(optionFlag, parcel, flags, identityCollection);
                }
            }
            SearchOrder order = searchCondition.getOrder();
            parcel.writeString(order != null ? order.name() : null);
        }
    }

    public SearchCondition getParcel() {
        return searchCondition;
    }

    public static SearchCondition read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A reserved key belongs to an object still being built higher up the call stack, so
        // resolving it here would form a cycle and Parceler stops.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SearchCondition) identityCollection.get(identity));
        }
        // The key is reserved and the empty object stored before any field is read, so nested
        // reads that point back to it get this same instance.
        int key = identityCollection.reserve();
        SearchCondition searchCondition = new SearchCondition();
        identityCollection.put(key, searchCondition);
        searchCondition.setQ(parcel.readString());
        searchCondition.setSalePrice(SearchSalePrice$$Parcelable.read(parcel, identityCollection));
        searchCondition.setRelease(SearchRelease$$Parcelable.read(parcel, identityCollection));
        String mediaFormatName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no SearchMediaFormat
        // constant.
        searchCondition.setMediaFormat(mediaFormatName == null ? (null) : Enum.valueOf(SearchMediaFormat.class, mediaFormatName));
        searchCondition.setPage(parcel.readInt());
        List<SearchOptionFlag> list;
        int size;
        int i;
        size = parcel.readInt();
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<SearchOptionFlag>(size);
            for (i = 0; i < size; i++) {
                SearchOptionFlag searchOptionFlag = SearchOptionFlag$$Parcelable.read(parcel, identityCollection);
                list.add(searchOptionFlag);
            }
        }
        searchCondition.setOptionFlags(list);
        String orderName = parcel.readString();
        searchCondition.setOrder(orderName != null ? Enum.valueOf(SearchOrder.class, orderName) : null);
        // Stores the finished object under the identity read from the stream, which later
        // back-references in this parcel use.
        identityCollection.put(identity, searchCondition);
        return searchCondition;
    }

}
