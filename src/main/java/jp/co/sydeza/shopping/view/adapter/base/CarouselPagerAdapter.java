package jp.co.sydeza.shopping.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.navigation.NavigationBus;

/**
 * Pager adapter for a carousel: one item a page, at most loop pages. A tap on a page posts its
 * item's URL to NavigationBus.
 */
public abstract class CarouselPagerAdapter<T extends Navigatable> extends PagerAdapter {
    public final Context context;
    public final int loop;
    public final List<T> items = new ArrayList<>();

    public CarouselPagerAdapter(Context context, int loop) {
        this.context = context;
        this.loop = loop;
    }

    public abstract View getView(ViewGroup container, int position);

    /**
     * Called with a page's view once the pager has removed it.
     */
    public abstract void onDestroyView(View view);

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(items.size(), loop);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt when the items change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        final T item = getItem(position);
        view.setOnClickListener(v -> NavigationBus.get().post(item.getUrl()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        onDestroyView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
