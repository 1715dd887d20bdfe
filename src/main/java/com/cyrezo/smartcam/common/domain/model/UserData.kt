/*
 * Holds a user's record; userId, username and userToken are required, and every other field
 * defaults to null.
 */
package com.cyrezo.smartcam.common.domain.model

data class UserData(
    val id: Int? = null,
    val userId: String,
    val fullName: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
    val profilePicture: String? = null,
    val username: String,
    val relationName: String? = null,
    val userToken: String
)
