/*
 * Carries one alarm entry with every field non-null, keeping ids, device serial, channel, picture
 * links, time and type as plain strings.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class ItemAlarm(
    val alarmId: String,
    val userId: String,
    val deviceSerial: String,
    val channelName: String,
    val crypt: String,
    val picture_shortUrl : String,
    val picture_url: String,
    val picture_id: String,
    val alarmTime: String,
    val alarmType: String,
    val describe: String,
    val message: String,
    val isread : Int
)
