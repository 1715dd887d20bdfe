package com.cyrezo.tuya.data

import kotlin.collections.listOf

const val DAY_ON = '1'
/**
 * Seven DAY_ON characters, one per entry in DAYS.
 */
const val EVERYDAY_LOOPS = "1111111"
const val DEVICE_FOUND = "device_find"
const val DEVICE_BIND_SUCCESS = "device_bind_success"

/**
 * Seven entries; position order is fixed, so reordering changes which day each index means.
 */
val DAYS = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

private const val GET_ACTIVATION_ERROR_CODE = 111
private const val TUYA_LOGIN_ERROR_CODE = 112
private const val TUYA_HOME_ERROR_CODE = 113

private const val DEFAULT_HOME = "IHSmartHome"
private const val DEFAULT_COUNTRY_CODE = "62"
private const val INSTALLATION_TIMEOUT = 100L
