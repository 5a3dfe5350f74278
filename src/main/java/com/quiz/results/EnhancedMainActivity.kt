package com.quiz.results

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.quiz.results.databinding.EnhancedMainActivityBinding
import com.quiz.results.utils.StatusBarUtil

class EnhancedMainActivity : AppCompatActivity() {
    private lateinit var binding: EnhancedMainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.configureStatusBar(this)
        binding = EnhancedMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWebView()
        setupBackButton()
        binding.webview.loadUrl(GlobalVar.websiteUrl)
    }

    private fun setupWebView() {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressCon.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressCon.visibility = View.GONE
            }
        }
    }

    private fun setupBackButton() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    finish()
                }
            }
        })
    }
}
