package jp.co.sydeza.shopping.screen.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * AutoBundle for ShopProxyActivity
 */

public final class ShopProxyActivityAutoBundle {

    /**
     * Create an intent builder
     *
     * @param shopId shopId
     */
    public static IntentBuilder createIntentBuilder(String shopId) {
        return new IntentBuilder(shopId);
    }

    /**
     * Bind ShopProxyActivity to Bundle
     *
     * @param target ShopProxyActivity instance
     * @param intent intent containing the bundle
     */
    public static void bind(ShopProxyActivity target, Intent intent) {
        // An intent without extras leaves shopId untouched, so the proxy sees it as null and
        // finishes.
        if (intent.getExtras() != null) {
            bind(target, intent.getExtras());
        }
    }

    /**
     * Bind ShopProxyActivity to Bundle
     *
     * @param target ShopProxyActivity instance
     * @param state bundle
     */
    @SuppressWarnings("ResourceType")
    public static void bind(ShopProxyActivity target, Bundle state) {
        // A missing key throws. A present key with a null value passes, and the proxy then treats
        // null as empty.
        if (!state.containsKey("shopId")) {
            throw new IllegalStateException("shopId is required, but not found in the bundle.");
        }
        target.shopId = state.getString("shopId");
    }

    /**
     * Pack ShopProxyActivity to Bundle
     *
     * @param target ShopProxyActivity instance
     * @param state bundle
     */
    @SuppressWarnings("ResourceType")
    public static void pack(ShopProxyActivity target, Bundle state) {
        // Pack rejects a null shopId even though the builder accepts one.
        if (target.shopId == null) {
            throw new IllegalStateException("shopId must not be null.");
        }
        state.putString("shopId", target.shopId);
    }

    public static final class IntentBuilder {
        public final Bundle args = new Bundle();

        /**
         * Constructor
         *
         * @param shopId shopId
         */
        public IntentBuilder(String shopId) {
            // Always writes the key, so bind never throws for intents built here.
            args.putString("shopId", shopId);
        }

        public Intent build(Context context) {
            // Targets the proxy, not ShopActivity; the proxy checks the id and launches
            // ShopActivity itself.
            Intent intent = new Intent(context, ShopProxyActivity.class);
            intent.putExtras(args);
            return intent;
        }
    }
}
