/*
 * Moves a SearchCondition into and out of Bundles for the result activity, always under the key
 * "searchCondition" and always wrapped and unwrapped by ParcelerConverter. IntentBuilder packs the
 * condition into launch extras, bind reads it back into the activity's field, and pack writes that
 * field into a Bundle such as saved state.
 */
package jp.co.sydeza.shopping.screen.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

public final class SearchResultActivityAutoBundle {
    public static IntentBuilder createIntentBuilder(SearchCondition searchCondition) {
        return new IntentBuilder(searchCondition);
    }

    /**
     * With no extras on the intent nothing is bound and the field keeps its current value;
     * otherwise the Bundle overload runs.
     */
    public static void bind(SearchResultActivity target, Intent intent) {
        if (intent.getExtras() != null) {
            bind(target, intent.getExtras());
        }
    }

    /**
     * Throws when the key is absent; the value found is unwrapped by the converter that wrapped it
     * in IntentBuilder.
     */
    public static void bind(SearchResultActivity target, Bundle state) {
        if (!state.containsKey("searchCondition")) {
            throw new IllegalStateException("searchCondition is required, but not found in the bundle.");
        }
        target.searchCondition = (SearchCondition) new ParcelerConverter().original(state.getParcelable("searchCondition"));
    }

    /**
     * A null condition is refused, so the field must be bound before packing.
     */
    public static void pack(SearchResultActivity source, Bundle state) {
        if (source.searchCondition == null) {
            throw new IllegalStateException("searchCondition must not be null.");
        }
        state.putParcelable("searchCondition", new ParcelerConverter().convert(source.searchCondition));
    }

    public static final class IntentBuilder {
        public final Bundle args = new Bundle();

        public IntentBuilder(SearchCondition searchCondition) {
            args.putParcelable("searchCondition", new ParcelerConverter().convert(searchCondition));
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtras(args);
            return intent;
        }
    }
}
