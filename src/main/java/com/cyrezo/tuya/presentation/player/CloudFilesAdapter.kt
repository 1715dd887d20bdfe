/*
 * Lists cloud recordings after two fixed rows: position 0 opens all files, position 1 shows the
 * remaining active period, and each later position shows one recording's thumbnail and time. The
 * view type depends only on position. onBindViewHolder casts each holder to the class that
 * onCreateViewHolder made for that type. Clicks go back through the three constructor callbacks.
 */
package com.cyrezo.tuya.presentation.player

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.databinding.ItemAllCloudFilesBinding
import com.cyrezo.tuya.databinding.ItemCloudActivePeriodBinding
import com.cyrezo.tuya.databinding.ItemCloudFileBinding
import com.cyrezo.tuya.utils.ImageUtils

/**
 * getItemViewType assigns these codes by position alone.
 */
private const val TYPE_ALL = 0

private const val TYPE_CLOUD_ACTIVE_PERIOD = 1

private const val TYPE_SINGLE = 2

class CloudFilesAdapter(
    private val onItemAllClick: () -> Unit,
    private val onItemCloudActivePeriodClick: () -> Unit,
    private val onSingleItemClick: (CloudVideoData) -> Unit
) : ListAdapter<CloudVideoData, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<CloudVideoData>() {
        /**
         * Identity is the id alone, so an entry whose id stays the same but whose fields change is
         * updated in place, not removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: CloudVideoData,
            newItem: CloudVideoData
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CloudVideoData, newItem: CloudVideoData) =
            oldItem == newItem

    }
) {
    // Read only when position 1 binds. Setting it does not notify the adapter, so a new value
    // appears after that row is next rebound.
    var activePeriod: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ALL -> {
                val binding = ItemAllCloudFilesBinding.inflate(inflater, parent, false)
                AllFilesViewHolder(binding)
            }
            TYPE_CLOUD_ACTIVE_PERIOD -> {
                val binding = ItemCloudActivePeriodBinding.inflate(inflater, parent, false)
                CloudActivePeriodViewHolder(binding)
            }
            else -> {
                val binding = ItemCloudFileBinding.inflate(inflater, parent, false)
                SingleFileViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_ALL -> (holder as AllFilesViewHolder).bind()
            TYPE_CLOUD_ACTIVE_PERIOD -> (holder as CloudActivePeriodViewHolder).bind()
            else -> (holder as SingleFileViewHolder).bind(position)
        }
    }

    // With a five-item list the types are ALL, CLOUD_ACTIVE_PERIOD, SINGLE, SINGLE, SINGLE. The
    // item count is the list size, so the first two items fill the fixed rows and their data is
    // never read.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_ALL
            1 -> TYPE_CLOUD_ACTIVE_PERIOD
            else -> TYPE_SINGLE
        }
    }

    inner class SingleFileViewHolder(private val binding: ItemCloudFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The adapter position is used directly as the list index. Index 2 is therefore the
            // first recording shown.
            val data = getItem(position)
            // A null imageUrl is passed as an empty string.
            binding.imgPhoto.controller = ImageUtils.decrypt(data.imageUrl ?: "")
            binding.tvTime.text = data.time
            binding.root.setOnClickListener {
                onSingleItemClick(data)
            }
        }
    }

    inner class AllFilesViewHolder(private val binding: ItemAllCloudFilesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnClickListener {
                onItemAllClick()
            }
        }
    }

    inner class CloudActivePeriodViewHolder(private val binding: ItemCloudActivePeriodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.tvActivePeriod.text = "Masa Aktif $activePeriod Hari Lagi"
            binding.root.setOnClickListener {
                onItemCloudActivePeriodClick()
            }
        }
    }
}
