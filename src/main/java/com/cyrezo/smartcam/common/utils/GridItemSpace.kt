package com.cyrezo.smartcam.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [space] px between the cells of a grid of [spanCount] columns, none on the outer
 * edges.
 */
class GridItemSpace(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = space * column / spanCount
        outRect.right = space - space * (column + 1) / spanCount
        if (position >= spanCount) outRect.top = space
    }
}
