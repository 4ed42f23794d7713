package com.braretix.app

/**
 * status holds the HTTP code; 0 when none is given.
 */
class ApiException(message: String, val status: Int = 0) : Exception(message)
