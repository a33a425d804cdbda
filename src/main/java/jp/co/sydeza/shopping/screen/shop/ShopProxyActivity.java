/*
 * Starts ShopActivity with the same shop id and closes itself, or closes at once when the id is
 * null or empty. runOnUiThread runs the Runnable immediately here, because onCreate is already on
 * the UI thread.
 */
package jp.co.sydeza.shopping.screen.shop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

/**
 * Trampoline that only forwards a non-empty shopId to ShopActivity, then closes.
 */
public class ShopProxyActivity extends AppCompatActivity {

    @AutoBundleField public String shopId;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AutoBundle.bind(this);

        if (TextUtils.isEmpty(shopId)) {
            finish();
        } else {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // The builder stores the id under "shopId", the extra ShopActivity reads on
                    // create.
                    startActivity(ShopActivityAutoBundle.createIntentBuilder(shopId).build(ShopProxyActivity.this));
                    finish();
                }
            });
        }
    }
}
