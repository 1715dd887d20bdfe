package com.cyrezo.tuya.presentation.adddevice.installation

/**
 * Argument keys. The ID value becomes the serial handed to the player.
 */
const val INSTALLED_DEVICE_ID = "INSTALLED_DEVICE_ID"

const val INSTALLED_DEVICE_NAME = "INSTALLED_DEVICE_NAME"

const val INSTALLED_DEVICE_TIMEZONE = "INSTALLED_DEVICE_TIMEZONE"

const val INSTALLED_DEVICE_IMAGE = "INSTALLED_DEVICE_IMAGE"
