/*
 * Shows each brand's icon in a list and passes the tapped Brand to onItemClick. The list is read
 * by position and is never changed here.
 */
package com.cyrezo.smartcam.presentation.add_device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.databinding.ItemChooseBrandBinding

class BrandAdapter(
    private val layoutInflater: LayoutInflater,
    private val brandList: List<Brand>,
    private val onItemClick: (brand: Brand) -> Unit,
) : RecyclerView.Adapter<BrandAdapter.ViewHolder>() {
    /**
     * Each new holder overwrites this field, but bind uses the holder's own binding property,
     * which shadows it.
     */
    private lateinit var binding: ItemChooseBrandBinding

    override fun getItemCount(): Int {
        return brandList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        binding = ItemChooseBrandBinding.inflate(
            layoutInflater, parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemChooseBrandBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val brand = brandList[position]
            binding.brandIcon.setImageResource(brand.getIconRes())
            // The position is captured at bind time, and a recycled holder gets a new listener on
            // its next bind.
            binding.brandCard.setOnClickListener {
                onItemClick(brandList[position])
            }
        }
    }
}
