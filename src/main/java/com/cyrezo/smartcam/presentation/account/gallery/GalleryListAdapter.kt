/*
 * Shows a mixed list of date separator rows and media thumbnails in a RecyclerView, with an
 * optional selection mode. The class of each galleryData entry decides its view type, which picks
 * the holder created and bound. Photo holders toggle isSelect on the shared items themselves, and
 * getSelectedData later reads those flags back. Assigning galleryData or isSelectionMode redraws
 * every row.
 */
package com.cyrezo.smartcam.presentation.account.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.GalleryItem
import com.cyrezo.smartcam.common.domain.model.Item
import com.cyrezo.smartcam.common.utils.ItemDate
import com.cyrezo.smartcam.databinding.ItemDateSeparatorBinding
import com.cyrezo.smartcam.databinding.ItemGalleryBinding

class GalleryListAdapter(
    private val isVideo: Boolean,
    private val longClickListener: () -> Unit,
    private val itemClickListener: (GalleryItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, every photo bound in selection mode is marked selected; any single checkbox or
     * row toggle clears it so the user's change is not undone on the next rebind.
     */
    private var isSelectAll = false

    /**
     * Rebinding all rows is what shows or hides each checkbox, since its visibility is only set in
     * PhotoViewHolder.bind.
     */
    var isSelectionMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigning a new list triggers a full refresh; adding to the existing list in place does not
     * notify the adapter.
     */
    var galleryData = arrayListOf<Item>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every entry that is not an ItemDate becomes a photo row and is later cast to GalleryItem, so
     * the list must hold only those two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (galleryData[position]) {
            is ItemDate -> TYPE_DATE
            else -> TYPE_PHOTO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE -> {
                val binding = ItemDateSeparatorBinding.inflate(inflater, parent, false)
                DateViewHolder(binding)
            }
            else -> {
                val binding = ItemGalleryBinding.inflate(inflater, parent, false)
                PhotoViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_DATE -> {
                holder as DateViewHolder
                holder.bind(position)
            }
            TYPE_PHOTO -> {
                holder as PhotoViewHolder
                holder.bind(position)
            }
        }
    }

    override fun getItemCount(): Int = galleryData.size

    /**
     * Date rows are reset to unselected after the bulk pass, so only photo entries keep the flag.
     */
    fun selectAllData(selectAll: Boolean) {
        isSelectAll = selectAll
        galleryData.forEach {
            it.isSelect = selectAll
        }
        galleryData.filterIsInstance<ItemDate>().forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new list in galleryData order, so callers can change it without touching the
     * adapter's data.
     */
    fun getSelectedData(): ArrayList<GalleryItem> = arrayListOf<GalleryItem>().apply {
        addAll(
            galleryData.filterIsInstance<GalleryItem>()
                .filter { it.isSelect }
        )
    }

    inner class PhotoViewHolder(val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = galleryData[position] as GalleryItem

            binding.imgPhoto.setImageBitmap(item.image)
            binding.cbSelect.setOnClickListener {

                // Leaving select-all here keeps bind from re-checking this item when
                // notifyItemChanged rebinds it.
                if (isSelectAll) {
                    isSelectAll = false
                }

                item.isSelect = !item.isSelect
                binding.cbSelect.isChecked = item.isSelect
                notifyItemChanged(position)
            }

            binding.root.setOnClickListener {
                // Outside selection mode a tap hands the item to the callback; inside it, a tap
                // toggles selection just like the checkbox.
                if (!isSelectionMode) {
                    itemClickListener(item)
                    notifyItemChanged(position)
                } else {
                    if (isSelectAll) {
                        isSelectAll = false
                    }

                    item.isSelect = !item.isSelect
                    binding.cbSelect.isChecked = item.isSelect
                    notifyItemChanged(position)
                }
            }

            binding.root.setOnLongClickListener {
                longClickListener()
                // Returning true consumes the long press so the normal click listener does not
                // also fire.
                true
            }

            binding.groupDuration.visibility = if (isVideo) View.VISIBLE else View.GONE
            binding.tvDuration.text = item.duration

            // Checkbox state is set from the item's flag on every bind, so a recycled holder shows
            // the state of its new item.
            if (!isSelectionMode) {
                binding.cbSelect.visibility = View.GONE
            } else {
                // This is where select-all reaches items as they bind, on top of the flags set by
                // selectAllData.
                if (isSelectAll) {
                    item.isSelect = true
                }

                binding.cbSelect.visibility = View.VISIBLE
                binding.cbSelect.isChecked = item.isSelect
            }
        }
    }

    inner class DateViewHolder(val binding: ItemDateSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = galleryData[position] as ItemDate

            // Today and yesterday get fixed labels; any other date is joined as "dayName, day
            // month year" from the ItemDate fields.
            val text = if (item.isToday) {
                "Hari Ini"
            } else if (item.isYesterday) {
                "Kemarin"
            } else {
                "${item.dayName}, ${item.day} ${item.month} ${item.year}"
            }

            binding.tvNotifDate.text = text
        }
    }

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val TYPE_DATE = 1
        const val TYPE_PHOTO = 2
    }
}
