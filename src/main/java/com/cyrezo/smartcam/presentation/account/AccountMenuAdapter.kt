/*
 * Binds the account menu list to rows of icon, label and optional divider. A tap on a row hands
 * that item's destination to the callback given in the constructor, and the callback decides what
 * to open. Replacing the list redraws every row.
 */
package com.cyrezo.smartcam.presentation.account

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.databinding.ItemMenuAccountBinding

class AccountMenuAdapter(private val onClick: (Class<*>?) -> Unit) :
    RecyclerView.Adapter<AccountMenuAdapter.ViewHolder>() {

    /**
     * The setter always calls notifyDataSetChanged with no diffing, so any assignment rebinds all
     * rows, even an identical list.
     */
    var accountMenu: List<AccountMenuItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(private val binding: ItemMenuAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(menu: AccountMenuItem) {
            binding.apply {
                ivIcon.setImageResource(menu.icon)
                tvMenu.text = menu.menu
                divider.visibility = if (menu.isDividerActive) View.VISIBLE else View.GONE
                // The listener is set again on each bind, so a recycled holder reports the current
                // item's destination rather than an earlier one.
                root.setOnClickListener { onClick(menu.destination) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMenuAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is always in range because getItemCount returns the list size.
        holder.bind(accountMenu[position])
    }

    override fun getItemCount(): Int = accountMenu.size
}
