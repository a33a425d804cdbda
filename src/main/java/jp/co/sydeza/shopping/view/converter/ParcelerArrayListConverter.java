package jp.co.sydeza.shopping.view.converter;

import android.os.Parcelable;

import com.zalnevex.autobundle.AutoBundleConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/*
 * ArrayList converter using Parceler.
 * Converts each object to a Parcelable with Parcels#wrap() and
 * back to the original object with Parcels#unwrap().
 */
public final class ParcelerArrayListConverter implements AutoBundleConverter<List<?>, ArrayList<Parcelable>> {

    @Override
    public ArrayList<Parcelable> convert(List<?> src) {
        // Presized to the source size. An empty list gives an empty list. A null src throws
        // NullPointerException at size().
        ArrayList<Parcelable> tmp = new ArrayList<>(src.size());
        for (Object obj : src) {
            tmp.add(Parcels.wrap(obj));
        }
        return tmp;
    }

    @Override
    public List<?> original(ArrayList<Parcelable> src) {
        // A raw List accepts whatever unwrap returns. The result keeps the order and size of src.
        List tmp = new ArrayList<>(src.size());
        for (Parcelable parcel : src) {
            tmp.add(Parcels.unwrap(parcel));
        }
        return tmp;
    }

}
