package jp.co.sydeza.shopping.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that lays out one screen height beyond the visible rows, so the
 * next contents are ready (and their images loading) before they scroll in.
 */
public class PreloadLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public PreloadLayoutManager(Context context) {
        super(context);
        extraSpace = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraSpace;
    }
}
