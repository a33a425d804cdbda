/*
 * Connects ItemTouchHelper's drag gestures to a list adapter and to the row views: vertical drags
 * report each move to the adapter, and rows that implement the view-holder interface are told when
 * a drag starts and when it ends. Swiping is turned off by passing no swipe directions.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down; a drop over another row moves the dragged one there. Rows
 * are not swiped away.
 */
public class ReorderItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface ItemTouchHelperAdapter {
        /**
         * Returns whether the move was made; ItemTouchHelper only treats the move as done when
         * this is true.
         */
        boolean onItemMoved(int fromPosition, int toPosition);
    }

    public interface ItemTouchHelperViewHolder {
        /**
         * Called when a drag or swipe picks the row up.
         */
        void onItemSelected();

        /**
         * Called once the row is let go and its view is reset.
         */
        void onItemClear();
    }

    public final ItemTouchHelperAdapter adapter;

    public ReorderItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero swipe flags mean onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Uses adapter positions, and is called again each time the dragged row passes another
        // one.
        return adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is reported when the gesture ends, so only an active state notifies;
        // instanceof is also false for a null view holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the row's view first, then the row is told it was cleared.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
