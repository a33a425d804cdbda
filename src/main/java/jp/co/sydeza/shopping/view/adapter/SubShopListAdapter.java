/*
 * Displays shops as list rows that show only each shop's name. The base adapter inflates the
 * sub-shop row layout, and each row is wrapped in a holder whose name view is bound once when the
 * holder is created. Each later bind writes the shop's name into that view.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SimpleModelListAdapter;

public class SubShopListAdapter extends SimpleModelListAdapter<Shop, SubShopListAdapter.ViewHolder> {

    public static final class ViewHolder extends SimpleModelListAdapter.ViewHolder {

        @BindView(R.id.sub_shop_name)
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            // Binding once here, when the holder is created, lets onBindViewHolder use textView
            // directly every time the holder is reused.
            ButterKnife.bind(this, view);
        }
    }

    public SubShopListAdapter(Context context) {
        super(context, R.layout.list_item_sub_shop);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Shop item) {
        ViewUtils.setTextIfNeed(holder.textView, item.name);
    }
}
