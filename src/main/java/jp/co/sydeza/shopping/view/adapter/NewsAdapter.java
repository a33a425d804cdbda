/*
 * List adapter for news entries, built on SimpleModelListAdapter with list_item_news as the row
 * layout. onCreateViewHolder wraps each new row in a ViewHolder bound by ButterKnife, and
 * onBindViewHolder copies an item's date and title into that holder's text views.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.News;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SimpleModelListAdapter;

public class NewsAdapter extends SimpleModelListAdapter<News, NewsAdapter.ViewHolder> {

    public NewsAdapter(Context context) {
        super(context, R.layout.list_item_news);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, News item) {
        // Both fields are written on every bind, so a recycled row never shows an earlier item's
        // text.
        ViewUtils.setTextIfNeed(viewHolder.dateView, item.date);
        ViewUtils.setTextIfNeed(viewHolder.titleView, item.title);
    }

    /**
     * ButterKnife fills the two text views in the constructor, before the first bind.
     */
    public static final class ViewHolder extends SimpleModelListAdapter.ViewHolder {

        @BindView(R.id.news_date)
        public TextView dateView;
        @BindView(R.id.news_title)
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
