package com.braretix.app

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.braretix.app.databinding.ActivityMainBinding
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = MockWebServer()
    private var minVersion = "1.0"

    @Before
    fun setUp() {
        // Every login or status reply is a refusal: the licence check stays in force.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/public/releases" -> MockResponse().setBody(
                    """{"ok":true,"android":{"version":"9.9","url":"https://example.org/app.apk"},"min_app_version":"$minVersion"}""")
                else -> MockResponse().setResponseCode(403).setBody("""{"ok":false,"error":"Licence refused"}""")
            }
        }
        System.setProperty("api.base", server.url("").toString().trimEnd('/'))
    }

    @After
    fun tearDown() {
        System.clearProperty("api.base")
        server.shutdown()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun binding(activity: MainActivity) = ActivityMainBinding.bind(activity.findViewById<View>(R.id.root)!!)

    /** Waits for the background calls to come back, idling the main looper meanwhile. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)

    @Test
    fun theScreenOpensOnTheLoginOverlayAndBindFailsOnAMissingView() {
        val b = binding(start())
        assertEquals(View.VISIBLE, b.loginOverlay.visibility)
        assertEquals(View.GONE, b.appShell.visibility)
        assertEquals(View.GONE, b.loggingSplash.visibility)

        (b.btnLogin.parent as ViewGroup).removeView(b.btnLogin)
        try {
            ActivityMainBinding.bind(b.root)
            throw AssertionError("bind passed without btnLogin")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: com.braretix.app:id/btnLogin", e.message)
        }
    }

    @Test
    fun aRefusedSignInKeepsTheOverlayAndShowsWhy() {
        val b = binding(start())
        b.inputUser.setText("ann")
        b.inputPass.setText("pw")
        b.btnLogin.performClick()
        assertEquals(View.VISIBLE, b.loggingSplash.visibility)

        waitFor { b.loginError.text.isNotEmpty() }
        assertEquals("Licence refused", b.loginError.text.toString())
        assertEquals(View.VISIBLE, b.loginOverlay.visibility)
        assertEquals(View.GONE, b.appShell.visibility)
        assertTrue(server.requestCount >= 1)
    }

    @Test
    fun aKeptTokenThatStatusRefusesIsForgotten() {
        prefs().edit().putString("token", "old").commit()

        val b = binding(start())

        waitFor { b.loginError.text.isNotEmpty() }
        assertEquals("Licence refused", b.loginError.text.toString())
        assertEquals(View.VISIBLE, b.loginOverlay.visibility)
        assertNull(prefs().getString("token", null))
        assertNull("no update asked at the minimum version", ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun anOlderVersionThanTheMinimumAsksForAnUpdate() {
        minVersion = "1.10"
        start()

        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Update required", dialog.title.toString())
        assertTrue(dialog.message.toString().contains("9.9"))
    }
}
