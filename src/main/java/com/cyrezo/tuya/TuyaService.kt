package com.cyrezo.tuya

/**
 * Broadcast action names shared across this module by senders and receivers.
 */
internal const val ACTION_GOT_HOME_BEAN = "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN"
internal const val ACTION_GOT_NEW_DEVICES = "com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES"
internal const val ACTION_UPDATE_INFO = "com.cyrezo.tuya.ACTION_UPDATE_INFO"
internal const val ACTION_GOT_FORMAT_SD_CARD_PROGRESS ="com.cyrezo.tuya.ACTION_GOT_FORMAT_SD_CARD_PROGRESS"
/**
 * File-private, so it does not clash with the DEFAULT_HOME in com.cyrezo.tuya.data.
 */
private const val DEFAULT_HOME = "My Home"
private const val DEFAULT_COUNTRY_CODE = "62"
