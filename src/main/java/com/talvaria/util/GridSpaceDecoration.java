/*
 * Sets item offsets so a grid gets equal gaps between its columns and rows and none on the outer
 * edges.
 */
package com.talvaria.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格列表的等间距分隔：列与列、行与行之间留 space 像素，四周不留。
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other layout manager counts as one column, which yields only the gaps between rows.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Each item is taken to fill one span, so its column is the position modulo spanCount.
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，所以各列宽度一样
        outRect.left = column * space / spanCount;
        // With space 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0, so each gap between neighbours is 30.
        outRect.right = space - (column + 1) * space / spanCount;
        // Only items below the first row get a top gap, which keeps the top edge clear.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
