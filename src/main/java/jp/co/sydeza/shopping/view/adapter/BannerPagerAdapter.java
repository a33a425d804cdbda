/*
 * Supplies carousel pages that each show one banner image loaded with Glide. getView builds a
 * fresh ImageView for a position and starts its load, and onDestroyView cancels the load of a page
 * that is being discarded. The loop value is passed unchanged to the CarouselPagerAdapter base.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.view.adapter.base.CarouselPagerAdapter;

public class BannerPagerAdapter extends CarouselPagerAdapter<Banner> {

    /**
     * One instance is shared by every page built here: full width, height taken from content.
     */
    public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public BannerPagerAdapter(Context context, int loop) {
        super(context, loop);
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        // Cancels any request already bound to the view before the new load starts; the
        // placeholder shows while loading and the error drawable shows if the load fails.
        Glide.clear(imageView);
        Glide.with(context).load(getItem(position).image)
                .fitCenter()
                .placeholder(R.drawable.loading03)
                .error(R.drawable.no_image03)
                .dontAnimate().into(imageView);
        return imageView;
    }

    @Override
    public void onDestroyView(View view) {
    	// Stops the Glide request tied to the discarded page, so it cannot finish into a detached
    	// view.
    	Glide.clear(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        super.destroyItem(container, position, view);
    }
}
