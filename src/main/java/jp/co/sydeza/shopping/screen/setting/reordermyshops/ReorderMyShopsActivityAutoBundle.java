/*
 * Carries the activity's shops list through a Bundle under the key "shops", converting it to and
 * from a parcelable list with ParcelerArrayListConverter. Pack and both bind overloads use the
 * same key, so a list packed into saved state is read back by bind.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.view.converter.ParcelerArrayListConverter;

public final class ReorderMyShopsActivityAutoBundle {

    public static IntentBuilder createIntentBuilder() {
        return new IntentBuilder();
    }

    public static void bind(ReorderMyShopsActivity target, Intent intent) {
        // With no extras there is nothing to read, and the shops field keeps its current value.
        if (intent.getExtras() == null) {
            return;
        }

        bind(target, intent.getExtras());
    }

    public static void bind(ReorderMyShopsActivity target, Bundle state) {
        if (state.containsKey("shops")) {
            target.shops = (List<Shop>) new
                    ParcelerArrayListConverter().original(state.getParcelableArrayList
                    ("shops"));
        }
    }

    public static void pack(ReorderMyShopsActivity source, Bundle outState) {
        if (source.shops != null) {
            outState.putParcelableArrayList("shops", new ParcelerArrayListConverter().convert
                    (source.shops));
        }
    }

    public static final class IntentBuilder {
        public final Bundle args = new Bundle();
    }
}
