/*
 * Offers injection for the application object and exposes the application Context.
 */
package jp.co.sydeza.shopping.di.component;

import android.content.Context;

import jp.co.sydeza.shopping.SydezaApplication;

public interface AppComponent {

    void inject(SydezaApplication app);

    Context context();

}
