/*
 * Splits a flat item list into pages for a view pager. Subclasses give the total item count and
 * the number of items per page. Each page view is built by getView, added to the container and
 * then filled by bindView.
 */
package jp.co.sydeza.shopping.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that shows {@link #getPageItemCount()} items per page.
 */
public abstract class GalleryPagerAdapter extends PagerAdapter {

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages after a data
        // change, so no stale page content stays on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, container);
        container.addView(view, 0);
        bindView(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        int itemCount = getAllItemCount();
        if (itemCount == 0) {
            // no items, no pages
            return 0;
        }

        // items per page
        int pageItemCount = getPageItemCount();

        // Add 1 page if there are some item can display on next page
        int renderPageCount = (itemCount % pageItemCount != 0) ? 1 : 0;
        // Rounds up, so a partly filled last page still counts: 7 items at 3 per page gives 7 / 3
        // = 2 full pages plus 1, so 3 pages. getPageItemCount must return a positive number.
        return itemCount / pageItemCount + renderPageCount;
    }

    protected abstract int getAllItemCount();
    protected abstract int getPageItemCount();
    protected abstract View getView(int position, ViewGroup container);
    protected abstract void bindView(int position, View view);
}
