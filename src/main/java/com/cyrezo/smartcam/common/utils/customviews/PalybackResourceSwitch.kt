/*
 * Provides a two-choice toggle between the CLOUD and SD_CARD playback sources. It inflates its own
 * layout, takes the two image views from it and keeps the current choice in selectedResource,
 * starting at CLOUD. Both clicks and setSelectedResource write that field and then call
 * updateViews to restyle both images, but only clicks that change the choice notify the listener.
 */
package com.cyrezo.smartcam.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.cyrezo.smartcam.common.R
import com.cyrezo.smartcam.common.utils.PlaybackResource

class PalybackResourceSwitch
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // init does not call updateViews, so the images show the layout's own drawables until the
    // first change.
    private var selectedResource: PlaybackResource = PlaybackResource.CLOUD

    private var onResourceChangedListener: ((PlaybackResource) -> Unit)? = null

    private lateinit var resourceCloud: AppCompatImageView
    private lateinit var resourceSdCard: AppCompatImageView

    init {
        val rootView = View.inflate(context, R.layout.view_palyback_resource, this)

        // If either id is missing from the inflated layout, the !! throws during construction.
        resourceCloud = rootView.findViewById(R.id.resource_cloud)!!
        resourceSdCard = rootView.findViewById(R.id.resource_sd_card)!!

        resourceCloud.setOnClickListener {
            // A click on the image that is already selected does nothing, so the listener sees
            // only real changes.
            if (selectedResource != PlaybackResource.CLOUD) {
                selectedResource = PlaybackResource.CLOUD
                updateViews()
                // Redraws and remeasures the view after its drawables are swapped.
                this.invalidate()
                this.requestLayout()
                onResourceChangedListener?.invoke(selectedResource)
            }
        }

        resourceSdCard.setOnClickListener {
            if (selectedResource != PlaybackResource.SD_CARD) {
                selectedResource = PlaybackResource.SD_CARD
                updateViews()
                this.invalidate()
                this.requestLayout()
                onResourceChangedListener?.invoke(selectedResource)
            }

        }
    }

    // Gives the selected image the active background and icon, and gives the other image a
    // transparent background and its inactive icon. For example, with SD_CARD selected the cloud
    // image gets ic_cloud_inactive, and the SD card image gets bg_playback_resource_active and
    // ic_sd_card_active.
    private fun updateViews() {
        resourceCloud.apply {
            background = ContextCompat.getDrawable(
                context,
                if (selectedResource == PlaybackResource.CLOUD) {
                    R.drawable.bg_playback_resource_active
                } else {
                    android.R.color.transparent
                }
            )
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (selectedResource == PlaybackResource.CLOUD) {
                        R.drawable.ic_cloud_active
                    } else {
                        R.drawable.ic_cloud_inactive
                    }
                )
            )
        }

        resourceSdCard.apply {
            background = ContextCompat.getDrawable(
                context,
                if (selectedResource == PlaybackResource.SD_CARD) {
                    R.drawable.bg_playback_resource_active
                } else {
                    android.R.color.transparent
                }
            )
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (selectedResource == PlaybackResource.SD_CARD) {
                        R.drawable.ic_sd_card_active
                    } else {
                        R.drawable.ic_sd_card_inactive
                    }
                )
            )
        }
    }

    // Refreshes even when the value is unchanged, but never calls the listener, so code that sets
    // the choice does not get its own change back.
    fun setSelectedResource(resource: PlaybackResource) {
        selectedResource = resource
        updateViews()
        this.invalidate()
        this.requestLayout()
    }

    fun getSelectedResource(): PlaybackResource = selectedResource

    // Replaces any earlier listener, since only one is kept.
    fun setOnResourceChangedListener(listener: (PlaybackResource) -> Unit) {
        onResourceChangedListener = listener
    }
}
