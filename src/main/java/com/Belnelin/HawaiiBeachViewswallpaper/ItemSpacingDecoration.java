package com.Belnelin.HawaiiBeachViewswallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces the items of a RecyclerView by a gap given in dp: half of it on each side of an item. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfGap;

    public ItemSpacingDecoration(Context context, float dp) {
        halfGap = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfGap, halfGap, halfGap, halfGap);
    }
}
