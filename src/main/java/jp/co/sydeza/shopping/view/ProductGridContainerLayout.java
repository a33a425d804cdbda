package jp.co.sydeza.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.RankIconDispatcher;

/**
 * One page of a product grid: each child is a product slot. Ranking contents show each product's
 * rank icon; a tap on a product posts its URL for navigation.
 */
public class ProductGridContainerLayout extends LinearLayout {
    public ShopContentType type;

    public ProductGridContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(ShopContentType type) {
        this.type = type;
    }

    /**
     * itemIndex is the product's place in the whole content, so rank 1 is item 0.
     */
    public void bindItem(int itemIndex, int slot, final Product product) {
        final View slotView = getChildAt(slot);
        slotView.setVisibility(VISIBLE);

        final ImageView rankView = slotView.findViewById(R.id.product_rank);
        final int rankIconId = type != null && type.isRanking() ? RankIconDispatcher.getRankIconId(itemIndex + 1) : 0;
        if (rankIconId != 0) {
            rankView.setImageResource(rankIconId);
            rankView.setVisibility(VISIBLE);
        } else {
            rankView.setVisibility(GONE);
        }

        final ImageView imageView = slotView.findViewById(R.id.product_image);
        Glide.clear(imageView);
        Glide.with(getContext()).load(product.image)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image)
                .dontAnimate().into(imageView);
        ((TextView) slotView.findViewById(R.id.product_title)).setText(product.title);
        ((TextView) slotView.findViewById(R.id.product_price)).setText(product.price);

        slotView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationBus.get().post(product.getUrl());
            }
        });
    }

    /**
     * An emptied slot keeps its width, so the products of a partial page stay in place.
     */
    public void clearItem(int slot) {
        final View slotView = getChildAt(slot);
        Glide.clear((View) slotView.findViewById(R.id.product_image));
        slotView.setOnClickListener(null);
        slotView.setVisibility(INVISIBLE);
    }
}
