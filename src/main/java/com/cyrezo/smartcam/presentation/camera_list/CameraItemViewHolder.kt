/*
 * Shows one camera device as a list row: its name, a status-coloured indicator and background, a
 * thumbnail loaded with Glide, and sizes that depend on grid or list mode. Holders are built only
 * through create, and RecyclerView calls onBind again each time it reuses one, so onBind sets
 * every property it touches on each call.
 */
package com.cyrezo.smartcam.presentation.camera_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.databinding.ItemCameraBinding

class CameraItemViewHolder private constructor(
    private val binding: ItemCameraBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(data: DeviceData, isGridLayout: Boolean) {
        binding.tvCameraName.text = data.deviceName

        // The tint counts only ONLINE as online, while the background at 28 counts only OFFLINE as
        // offline, so any other status value gets the offline tint with the online background.
        val onlineIconTintRes = if (data.deviceStatus == DeviceStatus.ONLINE)
            R.color.tint_camera_online
        else
            R.color.tint_camera_offline
        binding.ivOnline.backgroundTintList = ContextCompat.getColorStateList(binding.ivOnline.context, onlineIconTintRes)

        val bgOnlineRes = if (data.deviceStatus != DeviceStatus.OFFLINE)
            R.drawable.bg_item_camera_online
        else
            R.drawable.bg_item_camera_offline
        binding.bgOnline.background = ContextCompat.getDrawable(binding.bgOnline.context, bgOnlineRes)

        // Every item loads the same image path appended to Environment.minioUrl, whatever the
        // device is.
        Glide.with(binding.ivThumbnail.context)
            .load(Environment.minioUrl + "ihsmart/asset/img_camera_thumb_sooltan.png")
            .into(binding.ivThumbnail)

        // Both branches set the same three properties, so a recycled holder keeps nothing from the
        // other mode. For example, grid uses a 16:10 frame, a _16sdp indicator margin and 10sp
        // text, while list uses 16:8, _24sdp and 14sp.
        if (isGridLayout) {
            (binding.frameCamera.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "16:10"
            (binding.ivOnline.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                binding.root.context.resources.getDimension(R.dimen._16sdp).toInt()
            binding.tvCameraName.textSize = 10f
        } else {
            (binding.frameCamera.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "16:8"
            (binding.ivOnline.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                binding.root.context.resources.getDimension(R.dimen._24sdp).toInt()
            binding.tvCameraName.textSize = 14f
        }
    }

    companion object {
        fun create(parent: ViewGroup): CameraItemViewHolder {
            // Inflating with attachToRoot false lets the parent supply layout params while
            // RecyclerView attaches the view itself.
            val binding = ItemCameraBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_camera, parent, false)
            )
            return CameraItemViewHolder(binding)
        }
    }
}
