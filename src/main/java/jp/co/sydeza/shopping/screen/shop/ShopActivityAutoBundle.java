package jp.co.sydeza.shopping.screen.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * AutoBundle for ShopActivity
 */

public final class ShopActivityAutoBundle {

    /**
     * Create an intent builder
     *
     * @param shopId shopId
     */
    public static IntentBuilder createIntentBuilder(String shopId) {
        return new IntentBuilder(shopId);
    }

    /**
     * Bind ShopActivity to Bundle
     *
     * @param target ShopActivity instance
     * @param intent intent containing the bundle
     */
    public static void bind(ShopActivity target, Intent intent) {
        // With no extras at all, target.shopId is left as it was and nothing throws.
        if (intent.getExtras() != null) {
            bind(target, intent.getExtras());
        }
    }

    /**
     * Bind ShopActivity to Bundle
     *
     * @param target ShopActivity instance
     * @param state bundle
     */
    @SuppressWarnings("ResourceType")
    public static void bind(ShopActivity target, Bundle state) {
        // Only the key has to exist. A key stored with a null value passes and sets shopId to
        // null.
        if (!state.containsKey("shopId")) {
            throw new IllegalStateException("shopId is required, but not found in the bundle.");
        }
        target.shopId = state.getString("shopId");
    }

    /**
     * Pack ShopActivity to Bundle
     *
     * @param target ShopActivity instance
     * @param state bundle
     */
    @SuppressWarnings("ResourceType")
    public static void pack(ShopActivity target, Bundle state) {
        // Unlike bind, pack refuses a null shopId.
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
            // The key is always written, even for a null shopId, so bind's key check will pass.
            args.putString("shopId", shopId);
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, ShopActivity.class);
            intent.putExtras(args);
            return intent;
        }
    }
}
