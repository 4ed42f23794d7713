package com.braretix.app

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class ApiClientTest {
    private val server = MockWebServer()
    private val api = ApiClient(server.url("").toString().trimEnd('/'))

    @After
    fun tearDown() = server.shutdown()

    private fun reply(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun loginSendsItsFieldsAndParsesARefusal() {
        reply("""{"ok":true,"allowed":false,"token":"t1",
            "account":{"username":"ann","status":"expired","days_remaining":null},
            "google_account":{"email":" "},
            "releases":{"min_app_version":"2.0","android":{"version":"2.1","url":"u"}},
            "min_app_version":"1.0"}""")

        val status = api.login(" ann ", "pw", "dev", "1.0", "Pixel")

        val sent = server.takeRequest()
        assertEquals("/api/app/login", sent.path)
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("ann", body.getString("username"))
        assertEquals("android", body.getString("platform"))
        assertEquals("dev", body.getString("device_id"))
        assertFalse(status.allowed)
        assertEquals("t1", status.token)
        assertNull(status.account!!.daysRemaining)
        assertNull(status.google)
        assertEquals(ReleaseInfo("2.1", "u"), status.androidRelease)
        assertEquals("2.0", status.minAppVersion)
    }

    @Test
    fun statusSendsTheBearerTokenAndKeepsTheCallersToken() {
        reply("""{"ok":true,"allowed":false,"token":"other"}""")

        val status = api.status("mine")

        assertEquals("Bearer mine", server.takeRequest().getHeader("Authorization"))
        assertEquals("mine", status.token)
    }

    @Test
    fun logoutDoesNotThrowWhenTheServerIsGone() {
        server.shutdown()
        api.logout("t")
    }

    @Test
    fun publicReleasesGivesNullForAMissingMinimum() {
        reply("""{"ok":true,"android":{"version":"1.2","url":"u"}}""")

        val (latest, min) = api.publicReleases()

        assertEquals(ReleaseInfo("1.2", "u"), latest)
        assertNull(min)
    }

    @Test
    fun onlyOkTrueSucceeds() {
        fun assertFails(body: String, code: Int, message: String) {
            reply(body, code)
            try {
                api.publicReleases()
                fail("no ApiException for $body")
            } catch (e: ApiException) {
                assertEquals(message, e.message)
                assertEquals(code, e.status)
            }
        }
        assertFails("", 500, "Request failed (500)")
        assertFails("<html>", 200, "Bad response from server")
        assertFails("""{"ok":false,"error":"Denied"}""", 403, "Denied")
        assertFails("""{"allowed":true}""", 200, "Request failed (200)")
    }
}
