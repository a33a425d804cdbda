/*
 * List adapter for feature articles, built on SimpleModelListAdapter with list_item_feature as the
 * row layout. onCreateViewHolder wraps a new row in a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder then copies an item's date and title into those views and starts a Glide
 * thumbnail load.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Feature;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SimpleModelListAdapter;

public class FeatureAdapter extends SimpleModelListAdapter<Feature, FeatureAdapter.ViewHolder> {

    public FeatureAdapter(Context context) {
        super(context, R.layout.list_item_feature);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, Feature item) {
        ViewUtils.setTextIfNeed(viewHolder.dateView, item.date);
        ViewUtils.setTextIfNeed(viewHolder.titleView, item.title);
        // Clearing first cancels a request left over from the item this recycled row showed
        // before, so an old image cannot land on this row; the placeholder shows while loading and
        // the error image shows on failure.
        Glide.clear(viewHolder.thumbnail);
        Glide.with(context).load(item.image)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image)
                .dontAnimate().into(viewHolder.thumbnail);
    }

    /**
     * Fields are filled by ButterKnife in the constructor, so they are ready before any bind.
     */
    public static final class ViewHolder extends SimpleModelListAdapter.ViewHolder {

        @BindView(R.id.article_thumbnail)
        public ImageView thumbnail;
        @BindView(R.id.article_date)
        public TextView dateView;
        @BindView(R.id.article_title)
        public TextView titleView;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

}
