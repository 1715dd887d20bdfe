/*
 * Shows a list of camera live-stream players, of which at most one is selected, and keeps that
 * selection consistent across rebinds. Setting players resets the selection and rebinds every row.
 * Binding initializes each player once against its row's video view and makes the row its status
 * listener. Tapping an unselected player selects it, deselects the previous one and winds down its
 * audio, talk, snapshot and recording. It then rebinds everything so backgrounds update and
 * onPlayerSelected fires. selectedPositions is the state shared between the setter, bind and the
 * tap handler, with -1 meaning no position.
 */
package com.cyrezo.tuya.presentation.player.multiview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemTuyaMultiviewPlayerBinding
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback

/**
 * These are keys into selectedPositions in MultiviewAdapter.
 */
const val CURR_SELECTED_POSITION = "currSelectedPosition"

/**
 * Filled from the current position just before the old player is deselected on a tap.
 */
const val PREV_SELECTED_POSITION = "prevSelectedPosition"

class MultiviewAdapter(
    private val onPlayerSelected: (TuyaMultiviewPlayer) -> Unit
) : RecyclerView.Adapter<MultiviewAdapter.ViewHolder>() {

    var players: List<TuyaMultiviewPlayer> = listOf()
        set(value) {
            field = value
            // Indexes from the old list mean nothing in the new one, so the current position is
            // cleared; bind sets it again for any player whose isSelected is already true.
            selectedPositions[CURR_SELECTED_POSITION] = -1
            notifyDataSetChanged()
        }

    private val selectedPositions = hashMapOf(
        CURR_SELECTED_POSITION to -1,
        PREV_SELECTED_POSITION to -1
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTuyaMultiviewPlayerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is handed over so a selected player can record its index as the current
        // selection.
        holder.bind(players[position], position)
    }

    override fun getItemCount(): Int = players.size

    // Each player draws into and reports to the holder it was first bound to, so a refresh
    // must hand every position back its own holder.
    init {
        setHasStableIds(true)
    }

    /**
     * Ids are plain positions, so a row keeps its id only while the item at that index stays the
     * same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(private val binding: ItemTuyaMultiviewPlayerBinding)
        : RecyclerView.ViewHolder(binding.root),
            TuyaMultiviewPlayer.PlayerListener {

        // Runs on every notifyDataSetChanged, so player setup is guarded by isInitialized while
        // the click callbacks are simply replaced each time.
        fun bind(player: TuyaMultiviewPlayer, position: Int) {
            // Prepare player
            if (!player.isInitialized) {
                player.setPlayerListener(this)
                player.initPlayer(binding.liveStreamPlayer)
            }

            if (player.isSelected) {
                selectedPositions[CURR_SELECTED_POSITION] = position
                // Fires on every bind of the selected player, including the full rebind after each
                // tap, not only once per tap.
                onPlayerSelected(player)
            }

            // Setup view
            binding.liveStreamPlayer.setViewCallback(object : AbsVideoViewCallback() {
                override fun videoViewClick() {
                    super.videoViewClick()
                    // Tapping the player that is already selected changes nothing and skips the
                    // rebind.
                    if (player.isSelected) {
                        return
                    }

                    player.isSelected = true
                    // Example: with position 2 selected, tapping position 0 sets previous to 2 and
                    // deselects player 2. Current becomes 0 only when the rebind below binds
                    // player 0 as selected.
                    selectedPositions[PREV_SELECTED_POSITION] = selectedPositions[CURR_SELECTED_POSITION] ?: -1

                    // Deselect the previously selected player and stop its mic, talk, snapshot and recording
                    selectedPositions[PREV_SELECTED_POSITION]?.let { prevSelectedPosition ->
                        if (prevSelectedPosition != -1) {
                            val prevPlayer = players[prevSelectedPosition]
                            prevPlayer.isSelected = false

                            val isMuted = players[prevSelectedPosition].isMuted.value
                            // mute() is called only when isMuted holds 0; a null or any other
                            // value leaves the player alone.
                            if (isMuted != null && isMuted == 0) {
                                players[prevSelectedPosition].mute()
                            }

                            if (players[prevSelectedPosition].isOnTalk.value == true) {
                                players[prevSelectedPosition].onTalk(false)
                            }

                            val showSnapshot = players[prevSelectedPosition].showSnapshot.value
                            if (showSnapshot != null && showSnapshot.isNotEmpty()) {
                                // Posting an empty map clears the old player's snapshot state.
                                players[prevSelectedPosition].showSnapshot.value = hashMapOf()
                            }

                            if (players[prevSelectedPosition].isOnRecording.value == true) {
                                // localRecord() is called only while isOnRecording is true.
                                players[prevSelectedPosition].localRecord()
                            }
                        }
                    }

                    // The full rebind redraws every background and stores the new current position
                    // through bind.
                    notifyDataSetChanged()
                }
            })

            binding.ivRefresh.setOnClickListener {
                // The result shows up through the listener callbacks below, starting with
                // onConnecting.
                player.connect()
            }

            // A resource id of 0 removes the background from unselected rows.
            binding.root.setBackgroundResource(
                if (player.isSelected) R.drawable.bg_multiview_player_selected else 0
            )
        }

        override fun onConnecting() {
            binding.pbPlayerLoading.visible()
            binding.llError.gone()
            binding.liveStreamPlayer.visible()
            binding.playerFrame.setBackgroundResource(android.R.color.transparent)
        }

        override fun onLiveStreamSuccess() {
            binding.pbPlayerLoading.gone()
        }

        override fun onLiveStreamFailed(errorCode: Int) {
            binding.pbPlayerLoading.gone()
            binding.liveStreamPlayer.gone()
            binding.llError.visible()
            binding.playerFrame.setBackgroundResource(R.color.black)

            val context = binding.root.context
            // Known codes map to fixed messages; any other code is put into the generic message as
            // a number.
            val errorMessage = when (errorCode) {
                Constants.LINK_CLOSED_BY_DEVICE -> context.getString(R.string.tuya_player_text_error_link_closed)
                Constants.CONNECTION_CANCELED -> context.getString(R.string.tuya_player_text_error_connection_canceled)
                Constants.CONNECTION_TIME_OUT -> context.getString(R.string.tuya_player_text_error_time_out)
                Constants.DEVICE_OFFLINE -> context.getString(R.string.tuya_player_text_error_device_offline)
                else -> context.getString(R.string.tuya_player_text_error_unknown_error, errorCode.toString())
            }
            binding.tvErrorMessage.text = errorMessage
        }
    }
}
