@file:JvmName("MultiviewAdapterKt")

package com.cyrezo.tuya.presentation.player.multiview

/**
 * These are keys into selectedPositions in MultiviewAdapter.
 */
const val CURR_SELECTED_POSITION = "currSelectedPosition"

const val PREV_SELECTED_POSITION = "prevSelectedPosition"
