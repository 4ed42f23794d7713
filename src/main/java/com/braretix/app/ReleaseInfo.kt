package com.braretix.app

/**
 * A published Android release; version and url fall back to empty.
 */
data class ReleaseInfo(
    val version: String,
    val url: String,
)
