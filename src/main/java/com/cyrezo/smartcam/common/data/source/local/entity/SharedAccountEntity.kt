package com.cyrezo.smartcam.common.data.source.local.entity

/**
 * deleteSharing removes rows by id; cameraShared is null when not given.
 */
data class SharedAccountEntity(
    var id:Int,
    var username: String,
    var relationName: String,
    val cameraShared: String? = null
)
