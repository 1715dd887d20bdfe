package com.cyrezo.smartcam.common.data.source.remote.response

/** The public-IP lookup's answer: {"ip": "..."}. */
data class PublicIPResponse(val ip: String)
