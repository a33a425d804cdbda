/*
 * Carries the activity's restoreShops list through a Bundle under the key "restoreShops",
 * converting it to and from a parcelable list with ParcelerArrayListConverter. Pack and both bind
 * overloads share that key, so what pack stores in saved state is what bind reads back.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.view.converter.ParcelerArrayListConverter;

public final class SelectMyShopsActivityAutoBundle {

    public static IntentBuilder createIntentBuilder() {
        return new IntentBuilder();
    }

    public static void bind(SelectMyShopsActivity target, Intent intent) {
        // With no extras there is nothing to read, and restoreShops keeps its current value.
        if (intent.getExtras() == null) {
            return;
        }

        bind(target, intent.getExtras());
    }

    public static void bind(SelectMyShopsActivity target, Bundle state) {
        if (state.containsKey("restoreShops")) {
            target.restoreShops = (List<Shop>) new
                    ParcelerArrayListConverter().original(state.getParcelableArrayList
                    ("restoreShops"));
        }
    }

    public static void pack(SelectMyShopsActivity source, Bundle outState) {
        if (source.restoreShops != null) {
            outState.putParcelableArrayList("restoreShops", new ParcelerArrayListConverter()
                    .convert(source.restoreShops));
        }
    }

    public static final class IntentBuilder {
        public final Bundle args = new Bundle();
    }
}
