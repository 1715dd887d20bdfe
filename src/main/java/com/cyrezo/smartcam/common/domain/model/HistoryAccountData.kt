/*
 * Plain record of one account history entry, with its message kept as text.
 */
package com.cyrezo.smartcam.common.domain.model

data class HistoryAccountData(
    val id: Int,
    val userId: String,
    val message: String,
    val historyType: String,
    val createdAt: String,
) {
    /**
     * Every field is nullable and defaults to null, so any subset can be supplied.
     */
    data class MessageItem(
        val deviceUser: String? = null,
        val device: String? = null,
        val location: String? = null,
        val time: String? = null,
        val ipUser: String? = null,
        val username: String? = null,
        val timestamp: Long? = null,
        val message: String? = null
    )
}
