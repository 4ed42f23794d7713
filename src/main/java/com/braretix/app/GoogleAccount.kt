package com.braretix.app

/**
 * Built only when the server's email is non-blank; password and secret fall back to empty.
 */
data class GoogleAccount(
    val email: String,
    val password: String,
    val secret: String,
)
