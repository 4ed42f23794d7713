package com.braretix.app

/**
 * Nullable fields are null when the server omits them; username falls back to empty.
 */
data class AccountInfo(
    val username: String,
    val displayName: String?,
    val status: String?,
    val daysRemaining: Int?,
    val expiresAt: String?,
)
