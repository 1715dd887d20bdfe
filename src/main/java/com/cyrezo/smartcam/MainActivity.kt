/*
 * Runs the app's main screen. It keeps the splash screen up while MainViewModel loads, then reacts
 * to two one-shot LiveData flags: one opens LoginActivity and finishes this activity, the other
 * adds MainFragment to the container. Each flag is reset in the view model before it is acted on.
 * Intents arriving at creation or through onNewIntent go to checkIntent, which either logs out,
 * opens a web page, or passes device requests to the view model.
 */
package com.cyrezo.smartcam

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.databinding.ActivityMainBinding
import com.cyrezo.smartcam.presentation.account.AccountViewModel
import com.cyrezo.smartcam.presentation.login.LoginActivity
import com.cyrezo.smartcam.presentation.main.MainFragment
import com.cyrezo.smartcam.presentation.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.net.URI

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the binding is inflated, so the layout is built with day resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The splash screen stays up while isLoadingSplash is true.
        installSplashScreen().setKeepOnScreenCondition { viewModel.isLoadingSplash }
        setContentView(binding.root)

        // Drawing is held back until the user is known to be logged in
        findViewById<View>(android.R.id.content)!!.viewTreeObserver.addOnPreDrawListener {
            // Returning false cancels the draw pass. This listener is never removed, so the check
            // runs before every frame.
            return@addOnPreDrawListener viewModel.isLoggedIn
        }

        viewModel.navigateToLogin.observe(this) {
            if (it) {
                // The flag is reset first because LiveData redelivers its last value to a
                // recreated activity, which would otherwise open LoginActivity again.
                viewModel.onNavigatedToLogin()
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

        viewModel.attachMainFragment.observe(this) {
            if (it) {
                // Without this reset, a recreated activity would receive true again and stack a
                // second MainFragment on the container.
                viewModel.onMainFragmentAttached()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, MainFragment())
                    .commit()
            }
        }

        checkIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running instance gets later deep links here; the new intent is passed directly rather
        // than read from getIntent.
        checkIntent(intent)
    }

    // Handles deep links with the "sooltan" host: logout, web page, live view and Tuya device add
    private fun checkIntent(i: Intent?) {
        i?.let { intent ->
            intent.data?.let {
                if (it.host == "sooltan") {
                    // The branches are tested in order, so a link with both a logout segment and a
                    // url parameter only logs out.
                    if (it.pathSegments.contains("logout")) {
                        forcedLogout()
                    } else if (it.getQueryParameter("url") != null) {
                        // Only pages of the app's own site, where Help's pages are, open in its web
                        // view; any other address is ignored.
                        val url = runCatching { URI(it.getQueryParameter("url")) }.getOrNull()
                        // A URI that fails to parse becomes null, so this test is false. The host
                        // must match the domain exactly or end with a dot plus the domain.
                        if (url?.scheme in listOf("http", "https") && url?.host?.let { host -> host == "vendor.example" || host.endsWith(".vendor.example") } == true)
                            startWebView(url.toString())
                    } else if (it.pathSegments.contains("live") && it.getQueryParameter("serial") != null && it.getQueryParameter("brand") != null) {
                        Timber.d("live: ${it.pathSegments} | ${it.getQueryParameter("serial")}")
                        // The non-null assertions rely on the condition above, which checked both
                        // parameters.
                        viewModel.openDeviceViaDeeplink(it.getQueryParameter("serial")!!, it.getQueryParameter("brand")!!)
                    } else if (it.pathSegments.contains("add") && it.pathSegments.contains("tuya")) {
                        Timber.d("add: ${it.pathSegments}")
                        // Both segments may appear anywhere in the path, in any order.
                        viewModel.addTuyaViaDeeplink()
                    }
                }
            }
        }
    }

    private fun forcedLogout() {
        // As the Account tab's logout does, the Tuya session ends too.
        startService(Intent().setClassName(packageName, "com.cyrezo.tuya.TuyaService").putExtra("logoutTuya", true))
        accountViewModel.onLogout()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The web view gets an empty title.
        intent.putExtra(Constants.EXTRA_WEB_TITLE, "")
        intent.putExtra(Constants.EXTRA_WEB_URL, url)
        startActivity(intent)
    }

}
