/*
 * Binds the guide pager from the source view into the activity and clears it on unbind.
 */
package jp.co.sydeza.shopping.screen.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class GuideActivity_ViewBinding implements Unbinder {

    public GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with the guide pager id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // The first unbind nulls the target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }

}
