/*
 * PagerAdapter for a guide walkthrough, with one page per drawable resource id in the given list.
 * instantiateItem builds a page through getView and adds it to the container. The page view itself
 * is the key object, which isViewFromObject compares by identity and destroyItem removes. Each
 * page shows its image and an indicator, only the last page shows the finish button, and the close
 * and finish buttons both report to the one listener passed in.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.NWPageControl;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Drawable ids in page order; its size is the page count.
     */
    public final List<Integer> imageResIds;
    public final LayoutInflater layoutInflater;
    public final View.OnClickListener listener;

    public GuidePagerAdapter(Context context,
                             List<Integer> imageResIds,
                             View.OnClickListener listener) {
        this.imageResIds = imageResIds;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        // Returning the view itself makes it the key that isViewFromObject and destroyItem receive
        // later.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; a destroyed page is simply removed and a later instantiateItem
        // inflates a new one.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object data) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == data;
    }


    public final View getView(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.pager_item_guide, container, false);
        GuidePagerAdapter.ViewHolder holder = new GuidePagerAdapter.ViewHolder(view, listener);
        int res = imageResIds.get(position);
        // With 4 images, only position 3 shows the finish button; with a single image, its one
        // page shows it.
        boolean isLastPage = position == imageResIds.size() - 1;
        holder.finishButton.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
        holder.guideImage.setImageResource(res);
        // Each page carries its own indicator, given the total page count and this page's index.
        holder.pageControl.setViewsCount(imageResIds.size(), position);

        return view;
    }

    public static final class ViewHolder {
        @BindView(R.id.guide_image)
        public ImageView guideImage;
        @BindView(R.id.guide_finish)
        public ImageView finishButton;
        @BindView(R.id.guide_close)
        public ImageView closeButton;
        @BindView(R.id.page_control)
        public NWPageControl pageControl;

        /**
         * ButterKnife.bind must run before the listeners are set, since until then the button
         * fields are null.
         */
        public ViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            closeButton.setOnClickListener(listener);
            finishButton.setOnClickListener(listener);
        }
    }
}
