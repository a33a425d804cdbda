/*
 * Carousel pager adapter for pickup entries, where each page is an inflated card with a
 * Glide-loaded image and a caption. getView stores the card's image view in the page tag so that
 * onDestroyView can find it again and cancel its load. The loop value is passed unchanged to the
 * CarouselPagerAdapter base.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Pickup;
import jp.co.sydeza.shopping.view.adapter.base.CarouselPagerAdapter;

public class PickupPagerAdapter extends CarouselPagerAdapter<Pickup> {

    public PickupPagerAdapter(Context context, int loop) {
        super(context, loop);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated with no parent, so the root layout's XML layout params are not applied here.
        View view = View.inflate(context, R.layout.list_item_special_pickup, null);
        Pickup item = getItem(position);
        ImageView thumbnail = view.findViewById(R.id.pickup_image);
        Glide.clear(thumbnail);
        Glide.with(context)
                .load(item.image)
                .fitCenter()
                .placeholder(R.drawable.loading02)
                .error(R.drawable.no_image02)
                .dontAnimate()
                .into(thumbnail);
        // Keeps the image view on the page so onDestroyView can clear it without searching the
        // page again.
        view.setTag(thumbnail);
        TextView captionView = view.findViewById(R.id.pickup_caption);
        captionView.setText(item.title);
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        // Reads back the image view stored in getView and cancels its pending Glide request.
        View thumbnail = (View) view.getTag();
        Glide.clear(thumbnail);
    }

}
