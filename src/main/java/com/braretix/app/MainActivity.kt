package com.braretix.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebViewClient
import com.braretix.app.databinding.ActivityMainBinding
import kotlin.concurrent.thread

/**
 * The app's start: the sign-in screen in front of the licensing backend, and the app shell behind it.
 * Network calls run off the main thread and come back on it.
 */
class MainActivity : Activity() {
    private lateinit var binding: ActivityMainBinding
    private val api = ApiClient(System.getProperty("api.base") ?: ApiClient.API_BASE)
    private val prefs by lazy { getSharedPreferences("session", MODE_PRIVATE) }
    private val appVersion by lazy { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() }
    private var account: AccountInfo? = null
    private var updateDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.btnLogin.setOnClickListener { signIn() }
        binding.btnGemini.setOnClickListener { binding.webView.loadUrl(GEMINI_URL) }
        binding.btnFlow.setOnClickListener { binding.webView.loadUrl(FLOW_URL) }
        binding.btnMenu.setOnClickListener { showMenu() }

        // A failed releases call is ignored.
        background({ api.publicReleases() }) { it.onSuccess { (latest, min) -> checkVersion(latest, min) } }
        val token = prefs.getString(TOKEN, null)
        if (token == null) showLogin(null) else enter { api.status(token) }
    }

    private fun signIn() {
        val user = binding.inputUser.text.toString()
        val pass = binding.inputPass.text.toString()
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        enter { api.login(user, pass, deviceId, appVersion, Build.MODEL) }
    }

    /** Runs a login or status call; allowed opens the app shell, a refusal forgets the token. */
    private fun enter(call: () -> AppStatus) {
        show(binding.loggingSplash)
        background(call) { result ->
            result.onSuccess { status ->
                checkVersion(status.androidRelease, status.minAppVersion)
                if (status.allowed) {
                    prefs.edit().putString(TOKEN, status.token).apply()
                    openShell(status.account)
                } else {
                    forgetToken()
                    showLogin(status.account?.status ?: "Access denied")
                }
            }.onFailure { e ->
                if (e is ApiException) forgetToken()
                showLogin(e.message ?: e.toString())
            }
        }
    }

    private fun openShell(acc: AccountInfo?) {
        account = acc
        show(binding.appShell)
        val days = acc?.daysRemaining
        binding.daysChip.text = "$days days left"
        binding.daysChip.visibility = if (days == null) View.GONE else View.VISIBLE
        binding.webView.loadUrl(GEMINI_URL)
    }

    private fun showMenu() {
        val acc = account
        AlertDialog.Builder(this)
            .setTitle(acc?.displayName ?: acc?.username)
            .setMessage("Status: ${acc?.status}\nExpires: ${acc?.expiresAt}")
            .setPositiveButton("Log out") { _, _ -> logOut() }
            .setNegativeButton("Close", null)
            .show()
    }

    private fun logOut() {
        prefs.getString(TOKEN, null)?.let { token -> thread { api.logout(token) } }
        forgetToken()
        showLogin(null)
    }

    /** Shows "Update required" when the app's version is older than the minimum version. */
    private fun checkVersion(latest: ReleaseInfo?, min: String?) {
        if (min == null || !isOlder(appVersion, min) || updateDialog?.isShowing == true) return
        updateDialog = AlertDialog.Builder(this)
            .setTitle("Update required")
            .setMessage("Please install version ${latest?.version ?: min}.")
            .setCancelable(false)
            .setPositiveButton("Update") { _, _ ->
                latest?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) }
            }
            .show()
    }

    /** Compares the dotted parts as numbers; a missing or non-numeric part counts as 0. */
    private fun isOlder(version: String, min: String): Boolean {
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = min.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }

    private fun showLogin(error: String?) {
        show(binding.loginOverlay)
        binding.loginError.text = error
        binding.loginError.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    /** Shows one of the overlay, the splash and the app shell, and hides the others. */
    private fun show(screen: View) {
        for (view in listOf(binding.loginOverlay, binding.loggingSplash, binding.appShell)) {
            view.visibility = if (view === screen) View.VISIBLE else View.GONE
        }
    }

    private fun forgetToken() = prefs.edit().remove(TOKEN).apply()

    private fun <T> background(call: () -> T, done: (Result<T>) -> Unit) {
        thread {
            val result = runCatching(call)
            runOnUiThread { done(result) }
        }
    }

    companion object {
        private const val TOKEN = "token"
        private const val GEMINI_URL = "https://gemini.google.com/app"
        private const val FLOW_URL = "https://labs.google/fx/tools/flow"
    }
}
