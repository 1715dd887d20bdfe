/*
 * Room row for the shared_accounts table, keyed by an integer id that LocalDataSource uses to
 * delete sharings in batches.
 */
package com.cyrezo.smartcam.common.data.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shared_accounts")
data class SharedAccountEntity(
    @PrimaryKey var id:Int,
    var username: String,
    var relationName: String,
    val cameraShared: String? = null,
    val disableNotificationStatus: Boolean = false
)
