/*
 * Lets the user reorder shops by dragging the icon on each row. The touch listener on the icon
 * asks the optional OnStartDragListener to begin a drag as soon as the icon is pressed. As rows
 * are dragged past each other, the touch callback calls onItemMoved, which reorders the adapter's
 * own list. The holder changes its background while it is being dragged. getShops returns a
 * snapshot of the resulting order.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderItemTouchHelperCallback;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

public class ShopReorderAdapter extends RecyclerView.Adapter<ShopReorderAdapter.ViewHolder> implements ReorderItemTouchHelperCallback.ItemTouchHelperAdapter {
    public final Context context;
    /**
     * May be null. In that case pressing the icon starts no drag.
     */
    public final OnStartDragListener onStartDragListener;
    public List<Shop> shops;

    public interface OnStartDragListener {
        void onStartDrag(ViewHolder viewHolder);
    }

    public ShopReorderAdapter(@NonNull Context context, @Nullable OnStartDragListener dragListener) {
        super();
        this.context = context;
        this.shops = new ArrayList<>();
        this.onStartDragListener = dragListener;
    }

    @UiThread
    public void setShops(List<Shop> shops) {
        this.shops.clear();
        // Copies the given shops into the adapter's own list, so the caller's list is never
        // reordered by drags.
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    public List<Shop> getShops() {
        // Returns a copy, so callers cannot change the adapter's order without notifying it.
        return new ArrayList<>(shops);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_reorder, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders are recycled, so the listener from an earlier binding is removed first. The new
        // listener below captures this holder.
        holder.iconView.setOnTouchListener(null);

        final Shop shop = shops.get(position);
        ViewUtils.setTextIfNeed(holder.nameView, shop.name);

        holder.iconView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    // Starting the drag on press, without waiting for a long press, makes the icon
                    // act as a drag handle.
                    case MotionEvent.ACTION_DOWN:
                        if (onStartDragListener != null) {
                            onStartDragListener.onStartDrag(holder);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Reports the release as a click, which the ClickableViewAccessibility
                        // suppressions relate to.
                        v.performClick();
                        break;
                }
                // Returning false leaves the event unconsumed, so other handling of the touch on
                // the icon continues.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        // Swaps the two entries and reports the move. For example, moving from 2 to 3 exchanges
        // the shops at 2 and 3. Returning true accepts the move.
        Collections.swap(shops, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements ReorderItemTouchHelperCallback.ItemTouchHelperViewHolder {

        @BindView(R.id.reorder_shop_name) public TextView nameView;
        @BindView(R.id.reorder_icon) public ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            // Gives the row a gray background while it is picked up. onItemClear resets it.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.appGray));
        }

        @Override
        public void onItemClear() {
            // Transparent removes the drag highlight.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
