package jp.co.sydeza.shopping.view.common;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.sydeza.shopping.view.ShopContentPagerData;
import jp.co.sydeza.shopping.view.ShopContentPagerDataBus;
import jp.co.sydeza.shopping.view.adapter.ShopContentAdapter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * While resumed, stores the page each content row of the list shows, so a recycled row comes back
 * on the same page.
 */
public class ShopContentPagerDelegate {
    public final RecyclerView recyclerView;
    public final ShopContentAdapter adapter;
    public Subscription subscription;

    public ShopContentPagerDelegate(RecyclerView recyclerView, ShopContentAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void onResume() {
        onPause();
        subscription = ShopContentPagerDataBus.get().toObservable().subscribe(new Action1<ShopContentPagerData>() {
            @Override
            public void call(ShopContentPagerData data) {
                // Pages of rows in other lists are not this list's.
                if (data.view.getParent() == recyclerView) {
                    adapter.putShopContentPage(recyclerView.getChildAdapterPosition(data.view), data.position);
                }
            }
        });
    }

    public void onPause() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
