/*
 * Shows sharing accounts in a RecyclerView through ListAdapter, which diffs each submitted list on
 * a background thread and updates only the rows that changed.
 */
package com.cyrezo.smartcam.presentation.shared_account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.databinding.ItemSharingBinding

/**
 * One row per sharing account; a tap hands the account to onItemClick.
 */
class SharedAccountAdapter(
    private val onItemClick: (SharedAccountData) -> Unit
) : ListAdapter<SharedAccountData, SharedAccountAdapter.ViewHolder>(object : DiffUtil.ItemCallback<SharedAccountData>() {
    /**
     * Rows are the same account when their ids match, so a renamed account is animated as a change
     * rather than as a remove and an insert.
     */
    override fun areItemsTheSame(oldItem: SharedAccountData, newItem: SharedAccountData) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SharedAccountData, newItem: SharedAccountData) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSharingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Username, then the relation in brackets: user1 with Family shows as "user1 (Family)".
        holder.binding.tvNameAccount.text = "${item.username} (${item.relationName})"
        // The listener is set on every bind, so it always hands over the item this row shows now.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(val binding: ItemSharingBinding) : RecyclerView.ViewHolder(binding.root)
}
