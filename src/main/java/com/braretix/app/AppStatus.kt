package com.braretix.app

/** Parsed response from /api/app/login or /api/app/status */
data class AppStatus(
    val allowed: Boolean,
    val token: String?,
    val account: AccountInfo?,
    val google: GoogleAccount?,
    val androidRelease: ReleaseInfo?,
    val minAppVersion: String?,
)
