/*
 * Displays a web page full-screen in a WebView built in code, with the title and URL taken from
 * the intent.
 */
package com.cyrezo.smartcam.presentation.webview

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.smartcam.common.utils.Constants

/**
 * Shows the page of EXTRA_WEB_URL inside the app, titled EXTRA_WEB_TITLE.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Null when the title extra is missing.
        title = intent.getStringExtra(Constants.EXTRA_WEB_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Links open in this view rather than in a browser.
        webView.webViewClient = WebViewClient()
        // A missing URL extra becomes an empty string here rather than null.
        webView.loadUrl(intent.getStringExtra(Constants.EXTRA_WEB_URL).orEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow acts as Back.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
