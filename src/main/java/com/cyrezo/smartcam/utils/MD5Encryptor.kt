/*
 * Hashes text to lowercase hex, either as a plain call or as a String extension.
 */
package com.cyrezo.smartcam.utils

import java.security.MessageDigest

/**
 * MD5 of the text as 32 lowercase hex digits, the form in which sharing-account passwords are
 * sent.
 */
fun MD5Encryptor(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Both functions would compile to the same static JVM signature; this name keeps them apart.
 */
@JvmName("md5Of")
fun String.MD5Encryptor(): String? = MD5Encryptor(this)
