package jp.co.sydeza.shopping.view.converter;

import android.os.Parcelable;

import com.zalnevex.autobundle.AutoBundleConverter;

import org.parceler.Parcels;

/*
 * Single object converter using Parceler.
 * Converts an object to a Parcelable with Parcels#wrap() and
 * back to the original object with Parcels#unwrap().
 */
public final class ParcelerConverter implements AutoBundleConverter<Object, Parcelable> {

    @Override
    public Parcelable convert(Object src) {
        return Parcels.wrap(src);
    }

    @Override
    public Object original(Parcelable src) {
        return Parcels.unwrap(src);
    }
}
