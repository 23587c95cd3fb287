package com.ralnoren.khb.adapter.find;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each item an offset of space pixels on the sides that getItemSidesIsHaveOffsets marks,
 * in the order left, top, right, bottom. By default every side gets it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Which sides of the item at this adapter position get the offset: left, top, right, bottom.
     */
    public boolean[] getItemSidesIsHaveOffsets(int position) {
        return new boolean[]{true, true, true, true};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.left = sides[0] ? space : 0;
        outRect.top = sides[1] ? space : 0;
        outRect.right = sides[2] ? space : 0;
        outRect.bottom = sides[3] ? space : 0;
    }
}
