/*
 * Supplies pages for a gallery pager where each page is one grid container showing up to three
 * products from a single list held by the adapter. setProducts and removeAllItems replace or empty
 * that list and refresh the pager. getView inflates an empty container, and bindView then passes
 * it the current content type and fills its slots from the list. Slots past the end of the list
 * are cleared rather than bound.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;
import jp.co.sydeza.shopping.view.ProductGridContainerLayout;
import jp.co.sydeza.shopping.view.adapter.base.GalleryPagerAdapter;

/**
 * 商品リストのGalleryPagerAdapter
 */
public class ProductGridPagerAdapter extends GalleryPagerAdapter {
    public LayoutInflater layoutInflater;
    public List<Product> products;
    public ShopContentType contentType;

    public ProductGridPagerAdapter(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setContentType(ShopContentType type) {
        contentType = type;
    }

    public void removeAllItems() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given products into the adapter's own list, so later changes to the caller's list
     * are not seen here; a null argument leaves the list empty.
     */
    public void setProducts(List<Product> newProducts) {
        products.clear();
        if (newProducts != null) {
            products.addAll(newProducts);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int pageIndex, final ViewGroup parent) {
        return layoutInflater.inflate(R.layout.layout_product_grid_container, parent, false);
    }

    @Override
    public void bindView(final int pageIndex, final View view) {
        final ProductGridContainerLayout container = (ProductGridContainerLayout) view;
        container.setType(contentType);

        // Page p covers list indexes p*3 to p*3+2. With 7 products, page 2 starts at index 6: slot
        // 0 binds product 6, and slots 1 and 2 are cleared.
        final int pageStartItemIndex = pageIndex * getPageItemCount();
        final int allItemCount = getAllItemCount();
        final int pageItemCount = getPageItemCount();
        for (int i = 0; i < pageItemCount; i++) {
            final int itemIndex = i + pageStartItemIndex;
            if (itemIndex < allItemCount) {
                container.bindItem(itemIndex, i, getItem(itemIndex));
            } else {
                container.clearItem(i);
            }
        }
    }

    @Override
    public void destroyItem(final ViewGroup parent, final int position, final Object item) {
        super.destroyItem(parent, position, item);
    }

    public Product getItem(int index) {
        return products.get(index);
    }

    @Override
    public int getPageItemCount() {
        // Fixed page size; bindView uses it both to find a page's first index and to decide how
        // many slots to fill.
        return 3;
    }

    @Override
    public int getAllItemCount() {
        return products.size();
    }
}
