/*
 * Moves initialUrl between WebActivity and Intents or Bundles under the key "initialUrl".
 * IntentBuilder puts the URL into the extras of an intent aimed at WebActivity, bind reads it back
 * into the field, and pack writes the field into a bundle.
 */
package jp.co.sydeza.shopping.screen.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class WebActivityAutoBundle {
    public static IntentBuilder createIntentBuilder(String initialUrl) {
        return new IntentBuilder(initialUrl);
    }

    public static void bind(WebActivity target, Intent intent) {
        // An intent with no extras leaves initialUrl unchanged, while extras that lack the key
        // throw.
        if (intent.getExtras() != null) bind(target, intent.getExtras());
    }

    public static void bind(WebActivity target, Bundle bundle) {
        // Only the key's presence is checked, so a key stored with a null value passes and sets
        // initialUrl to null.
        if (!bundle.containsKey("initialUrl")) {
            throw new IllegalStateException("initialUrl is required, but not found in the bundle.");
        }
        target.initialUrl = bundle.getString("initialUrl");
    }

    public static void pack(WebActivity source, Bundle state) {
        // pack rejects a null field, even though bind can store one.
        if (source.initialUrl == null) {
            throw new IllegalStateException("initialUrl must not be null.");
        }
        state.putString("initialUrl", source.initialUrl);
    }

    public static final class IntentBuilder {
        public final Bundle args = new Bundle();

        public IntentBuilder(String initialUrl) {
            args.putString("initialUrl", initialUrl);
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(args);
            return intent;
        }
    }
}
