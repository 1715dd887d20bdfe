/*
 * Shows a help screen with two entries, FAQ and live chat, and each one opens WebViewActivity with
 * a page title and a URL passed as intent extras. The action bar's up arrow is routed through
 * onOptionsItemSelected to the back press. finish is overridden so that every exit plays the
 * slide_in_left and slide_out_right animations instead of the default transition.
 */
package com.cyrezo.smartcam.presentation.account.help

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.databinding.ActivityHelpBinding
import com.cyrezo.smartcam.presentation.webview.WebViewActivity

class HelpActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.help_title_help)
        // The up arrow enabled here reaches onOptionsItemSelected with the id android.R.id.home.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        with(binding) {
            vFaq.setOnClickListener {
                Intent(
                    this@HelpActivity,
                    WebViewActivity::class.java
                ).also { faqIntent ->
                    faqIntent.putExtra(Constants.EXTRA_WEB_TITLE, "FAQ")
                    // WebViewActivity gets the title and URL under the Constants.EXTRA_WEB_TITLE
                    // and Constants.EXTRA_WEB_URL keys, and the live chat entry uses the same
                    // keys, so only the values differ.
                    faqIntent.putExtra(
                        Constants.EXTRA_WEB_URL,
                        "https://help.vendor.example/id/article/about-camera/"
                    )
                    startActivity(faqIntent)
                }
            }

            vLiveChat.setOnClickListener {
                Intent(
                    this@HelpActivity,
                    WebViewActivity::class.java
                ).also { liveChatIntent ->
                    liveChatIntent.putExtra(
                        Constants.EXTRA_WEB_TITLE,
                        "Bantuan Via Chat"
                    )
                    liveChatIntent.putExtra(
                        Constants.EXTRA_WEB_URL,
                        "http://vendor.example/camera.html"
                    )
                    startActivity(liveChatIntent)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is mapped to onBackPressed so it leaves the screen the same way the system
        // back does, and the event is still passed to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // This is called right after super.finish so this exit uses these animations, including
        // when a back press ends in finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
