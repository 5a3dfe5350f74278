/*
 * Shows an offline screen whose retry button checks the network after a short pause; once a
 * network is up, it restarts SplashActivity and closes itself.
 */
package com.quiz.results

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quiz.results.databinding.ActivityNoInternetBinding
import com.quiz.results.utils.NetworkUtil

class NoInternetActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoInternetBinding

    companion object {
        private const val RETRY_DELAY = 1500L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRetry.setOnClickListener { retryConnection() }
    }

    private fun retryConnection() {
        binding.connectingLayout.visibility = View.VISIBLE
        // The connecting view shows for 1500 ms. If the device is still offline, the view hides
        // again and the user may retry.
        Handler(Looper.getMainLooper()).postDelayed({
            if (NetworkUtil.isNetworkAvailable(this)) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            } else {
                binding.connectingLayout.visibility = View.GONE
            }
        }, RETRY_DELAY)
    }
}
