/*
 * Feeds DeviceData lists into a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one. Every row is a CameraItemViewHolder, and clicks pass the bound item to
 * onItemClick.
 */
package com.cyrezo.smartcam.presentation.camera_list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.DeviceData

class CameraListAdapter(
    private val onItemClick: (DeviceData) -> Unit
) : ListAdapter<DeviceData, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DeviceData>() {
    /**
     * Items with the same serialNumber count as one item, so it is updated in place instead of
     * removed and re-added.
     */
    override fun areItemsTheSame(oldItem: DeviceData, newItem: DeviceData): Boolean =
        oldItem.serialNumber == newItem.serialNumber

    override fun areContentsTheSame(oldItem: DeviceData, newItem: DeviceData): Boolean =
        oldItem == newItem
}) {
    // Only onBindViewHolder reads this, so changing it affects rows bound afterwards, not rows
    // already shown.
    var isGridLayout: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CameraItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as CameraItemViewHolder).onBind(it, isGridLayout)
            // The listener is set again on every bind, so a reused view reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { _ -> onItemClick(it) }
        }
    }
}
