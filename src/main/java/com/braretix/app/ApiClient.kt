package com.braretix.app

import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Thin HTTP client for the licensing backend: JSON in, {ok,...} JSON out,
 * Bearer token for authenticated calls.
 */
class ApiClient(private val base: String = API_BASE) {
    private val http = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun login(
        username: String,
        password: String,
        deviceId: String,
        appVersion: String,
        deviceName: String,
    ): AppStatus {
        val body = JSONObject()
            .put("username", username.trim())
            .put("password", password)
            .put("device_id", deviceId)
            .put("platform", "android")
            .put("app_version", appVersion)
            .put("device_name", deviceName)
        val req = Request.Builder()
            .url("$base/api/app/login")
            .post(body.toString().toRequestBody(JSON))
            .build()
        val data = execute(req)
        return parseStatus(data, keepToken = true)
    }

    fun status(token: String): AppStatus {
        val req = Request.Builder()
            .url("$base/api/app/status")
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        val data = execute(req)
        // Any token in the status reply is ignored; the caller's token is carried forward.
        return parseStatus(data, keepToken = false).copy(token = token)
    }

    fun logout(token: String) {
        // Every failure, network errors included, is swallowed, so logout never throws.
        try {
            val req = Request.Builder()
                .url("$base/api/app/logout")
                .header("Authorization", "Bearer $token")
                .post("{}".toRequestBody(JSON))
                .build()
            execute(req)
        } catch (_: Exception) { }
    }

    /** Unauthenticated: latest Android release + min supported version. */
    fun publicReleases(): Pair<ReleaseInfo?, String?> {
        val req = Request.Builder().url("$base/api/public/releases").get().build()
        val data = execute(req)
        val android = data.optJSONObject("android")?.let {
            ReleaseInfo(it.optString("version", ""), it.optString("url", ""))
        }
        // A missing min_app_version yields null rather than an empty string.
        return android to data.optString("min_app_version", null)
    }

    /* ---------------- internals ---------------- */

    private fun execute(req: Request): JSONObject {
        http.newCall(req).execute().use { resp ->
            val raw = resp.body?.string().orEmpty()
            // A blank body becomes an empty object, which lacks ok and so fails with the HTTP code
            // in the message.
            val data = try { JSONObject(raw.ifBlank { "{}" }) } catch (_: Exception) {
                JSONObject().put("ok", false).put("error", "Bad response from server")
            }
            // Only an explicit ok=true counts as success, so a 2xx reply without it still throws.
            if (!data.optBoolean("ok", false)) {
                val msg = data.optString("error", "Request failed (${resp.code})")
                throw ApiException(msg, resp.code)
            }
            return data
        }
    }

    private fun parseStatus(data: JSONObject, keepToken: Boolean): AppStatus {
        val acc = data.optJSONObject("account")
        val google = data.optJSONObject("google_account")
        val releases = data.optJSONObject("releases")
        val androidRel = releases?.optJSONObject("android")
        // A missing allowed flag counts as allowed; min_app_version under releases wins over the
        // top-level one.
        return AppStatus(
            allowed = data.optBoolean("allowed", true),
            token = if (keepToken) data.optString("token", null) else null,
            account = acc?.let {
                // days_remaining is null when absent or JSON null, never 0 by default.
                AccountInfo(
                    username = it.optString("username", ""),
                    displayName = it.optString("display_name", null),
                    status = it.optString("status", null),
                    daysRemaining = if (it.has("days_remaining") && !it.isNull("days_remaining"))
                        it.optInt("days_remaining") else null,
                    expiresAt = it.optString("expires_at", null),
                )
            },
            google = google?.takeIf { it.optString("email").isNotBlank() }?.let {
                // A Google account is built only when its email is non-blank.
                GoogleAccount(
                    email = it.optString("email"),
                    password = it.optString("password", ""),
                    secret = it.optString("secret", ""),
                )
            },
            androidRelease = androidRel?.let {
                ReleaseInfo(it.optString("version", ""), it.optString("url", ""))
            },
            minAppVersion = releases?.optString("min_app_version", null)
                ?: data.optString("min_app_version", null),
        )
    }

    companion object {
        const val API_BASE = "https://licensing.backend.example"
        private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
