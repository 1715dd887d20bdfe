/*
 * Lists saved PTZ collection points with their name and preview image. The ListAdapter diffs
 * submitted lists by id and name, so only changed rows are rebound. An edit flag shows or hides
 * the edit and delete buttons on every row. Each of the three click callbacks receives the bean
 * bound to that row. A preview is loaded with a byte key when the bean's encryption data contains
 * a "key" member, and without one otherwise.
 */
package com.cyrezo.tuya.presentation.player.ptz.site

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.databinding.ItemTuyaSiteBinding
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean

class SiteAdapter(
    private val onSiteClick: (CollectionPointBean) -> Unit,
    private val onEditSiteClick: (CollectionPointBean) -> Unit,
    private val onDeleteSiteClick: (CollectionPointBean) -> Unit
): ListAdapter<CollectionPointBean, SiteAdapter.SiteViewHolder>(
    object : DiffUtil.ItemCallback<CollectionPointBean>() {
        override fun areItemsTheSame(oldItem: CollectionPointBean, newItem: CollectionPointBean): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only the name is compared, so an item with the same id and name but a new pic or
         * encryption is not rebound.
         */
        override fun areContentsTheSame(oldItem: CollectionPointBean, newItem: CollectionPointBean): Boolean {
            return oldItem.name == newItem.name
        }

    }
) {
    // Rebinding every row is needed here because the items are unchanged, so diffing a list would
    // not update button visibility.
    var isOnEdit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SiteViewHolder {
        val binding = ItemTuyaSiteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SiteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class SiteViewHolder(
        private val binding: ItemTuyaSiteBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The item is read from the currently submitted list at the moment of binding.
            val site = getItem(position)
            // An encrypted preview carries its decryption key under "key"
            val encryption = Gson().fromJson(site.encryption.toString(), JsonElement::class.java).asJsonObject["key"]
            binding.tvSiteName.text = site.name

            // A missing "key" member gives null, and the picture then loads without a key. Gson's
            // asJsonObject above throws if the encryption value does not parse to a JSON object.
            if (encryption == null) {
                binding.ivSitePreview.setImageURI(site.pic)
            } else {
                // Kotlin's toByteArray uses UTF-8, so the key string becomes its UTF-8 bytes.
                binding.ivSitePreview.setImageURI(site.pic, encryption.asString.toByteArray())
            }

            if (isOnEdit) {
                binding.btnEdit.visible()
                binding.btnDelete.visible()
            } else {
                binding.btnEdit.gone()
                binding.btnDelete.gone()
            }

            // Listeners are reassigned on every bind, so a recycled view always calls back with
            // the site it currently shows.
            binding.root.setOnClickListener {
                onSiteClick(site)
            }

            binding.btnEdit.setOnClickListener {
                onEditSiteClick(site)
            }

            binding.btnDelete.setOnClickListener {
                onDeleteSiteClick(site)
            }
        }
    }
}
