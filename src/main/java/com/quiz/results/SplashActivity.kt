/*
 * Shows a fading splash, checks connectivity, then reads the "app_config" node from Firebase
 * Realtime Database once. The snapshot fills shared GlobalVar fields, with the device's country
 * child layered over the root values, and builds an AppConfig. If both GlobalVar URLs end up
 * non-empty, the notification rule decides whether to request permission, show a settings dialog,
 * or open EnhancedMainActivity. A database cancellation or no network opens NoInternetActivity
 * instead. Each navigation finishes this activity, and back presses are consumed while it is
 * shown.
 */
package com.quiz.results

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quiz.results.databinding.ActivitySplashBinding
import com.quiz.results.utils.NetworkUtil
import com.quiz.results.utils.SessionManager
import java.util.Locale

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    /**
     * Set from the root snapshot in fetchRemoteConfig and read by the permission callback: a
     * denial shows the settings dialog only when this is true, otherwise the activity stays where
     * it is.
     */
    var forceNotification = false

    /**
     * Parsed from the root of app_config only; each default applies when its key is missing.
     */
    data class AppConfig(
        val latestVersionCode: Int = 1,
        val forceUpdateRequired: Boolean = false,
        val forceEnableNotifications: Boolean = false,
        val updateUrl: String = ""
    )

    companion object {
        /**
         * Delay in milliseconds, 2.5 seconds.
         */
        private const val SPLASH_DELAY = 2500L



    }
    private lateinit var sessionManager: SessionManager

    /**
     * Holds the config once both URLs pass the non-empty check.
     */
    private var currentConfig: AppConfig? = null

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. A grant continues to the login check.
     */
    private val requestNotificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                checkLoginStateAndProceed()
            } else {
                if (forceNotification) {
                    showNotificationSettingsDialog()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A condition that returns false lets the system splash leave on the first frame, so the
        // layout's own fade animation is what the user sees.
        installSplashScreen().setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager(this)

        setupUI()
        setupBackButton()

        // Starts the chain of network check, config fetch and navigation.
        checkNetworkAndProceed()
    }

    private fun fetchRemoteConfig() {
        val database = FirebaseDatabase.getInstance()
        val ref = database.getReference("app_config")

        val locale = Locale.getDefault()
        val languageCode = locale.language
        // For a locale such as en_IN this is "IN", which selects the child node "IN".
        val locationCode = locale.country
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
              // The root is applied first and the country child second. For example, an
              // "IN/amount" value replaces the root "amount", while keys absent from the child
              // keep the root value, because initGlobalVar falls back to the current value.
              initGlobalVar(snapshot)
                // Country-specific values override the global ones
                if(snapshot.child(locationCode).exists()){
                    initGlobalVar( snapshot.child(locationCode))
                }
                // Only root keys feed AppConfig, so the country child never changes these four
                // values.
                val config = AppConfig(
                    latestVersionCode = snapshot.child("latest_version_code")
                        .getValue(Int::class.java) ?: 1,
                    forceUpdateRequired = snapshot.child("force_update_required")
                        .getValue(Boolean::class.java) ?: false,
                    forceEnableNotifications = snapshot.child("force_enable_notifications")
                        .getValue(Boolean::class.java) ?: false,
                    updateUrl = snapshot.child("update_url")
                        .getValue(String::class.java) ?: ""
                )

                forceNotification = snapshot.child("force_enable_notifications")
                    .getValue(Boolean::class.java) ?: false

                // Each of these falls back to the GlobalVar value already held when its key is
                // missing.
                GlobalVar.websiteUrl = snapshot.child("website_url_alex")
                    .getValue(String::class.java)?: GlobalVar.websiteUrl


                GlobalVar.baseUrl = snapshot.child("base_url")
                    .getValue(String::class.java)?: GlobalVar.baseUrl
                GlobalVar.contact = snapshot.child("contact")
                    .getValue(String::class.java)?: GlobalVar.contact

                // When either URL is empty, nothing further runs: the splash stays up and the back
                // button is disabled.
                if (GlobalVar.websiteUrl.isNotEmpty() && GlobalVar.baseUrl.isNotEmpty()) {
                    currentConfig = config
                    checkNotificationRequirement(config)
                }
            }

            // A cancellation, such as access refused by database rules, is handled like having no
            // connectivity.
            override fun onCancelled(error: DatabaseError) {
                Log.e("SplashActivity", "Firebase Error: ${error.message}")
                proceedToNoInternetActivity()
            }
        })
    }

    /**
     * Reads four payment keys from the given snapshot, and each missing key keeps the existing
     * GlobalVar value. Calling it twice therefore layers the second snapshot over the first.
     */
    private fun initGlobalVar(snapshot: DataSnapshot) {
        GlobalVar.paymentMode = snapshot.child("payment_mode")
            .getValue(Int::class.java) ?: GlobalVar.paymentMode
        GlobalVar.showGPay = snapshot.child("showGpay")
            .getValue(Boolean::class.java) ?: GlobalVar.showGPay
        GlobalVar.amount = snapshot.child("amount")
            .getValue(String::class.java) ?: GlobalVar.amount
        GlobalVar.merchantId = snapshot.child("merchantId")
            .getValue(String::class.java) ?: GlobalVar.merchantId
    }
    /**
     * With the flag off, it always proceeds. On Android 13 and later, POST_NOTIFICATIONS is a
     * runtime permission, so it proceeds if granted and otherwise asks through the launcher.
     */
    private fun checkNotificationRequirement(config: AppConfig) {
        if (config.forceEnableNotifications) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        checkLoginStateAndProceed()
                    }
                    else -> {
                        requestNotificationPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                }
            } else {
                // Before Android 13 there is no runtime prompt, so only the user's system setting
                // for the app can block notifications.
                val notificationManager = NotificationManagerCompat.from(this)
                if (notificationManager.areNotificationsEnabled()) {
                    checkLoginStateAndProceed()
                } else {
                    showNotificationSettingsDialog()
                }
            }
        } else {
            checkLoginStateAndProceed()
        }
    }

    /**
     * The logo fades in over 1000 ms. The text starts 500 ms later, so both are fully visible at
     * 1500 ms.
     */
    private fun setupUI() {
        binding.tvWelcome.text = getString(R.string.splash_welcome)

        binding.ivLogo.alpha = 0f
        binding.ivLogo.animate().alpha(1f).setDuration(1000).start()

        binding.tvWelcome.alpha = 0f
        binding.tvWelcome.animate().alpha(1f).setDuration(1000).setStartDelay(500).start()
    }

    private fun startSplashTimer() {
        Handler(Looper.getMainLooper()).postDelayed({
            checkNetworkAndProceed()
        }, SPLASH_DELAY)
    }

    private fun checkNetworkAndProceed() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            fetchRemoteConfig()
        } else {
            proceedToNoInternetActivity()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Exit finishes the activity without
     * opening any other screen.
     */
    private fun showNotificationSettingsDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Notifications Required")
            .setMessage("This app requires notifications to function. Please enable them in settings.")
            .setCancelable(false)
            .setPositiveButton("Open Settings") { _, _ ->
                openNotificationSettings()
            }
            .setNegativeButton("Exit") { _, _ ->
                finish()
            }
            .show()
    }

    /**
     * On API 26 and later this opens the app's notification page, and on older versions the app
     * details page. Finishing means that returning from settings does not resume the splash, so
     * the app must be launched again.
     */
    private fun openNotificationSettings() {
        val intent = Intent().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:$packageName")
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Both branches open EnhancedMainActivity, so session state does not change the destination.
     */
    private fun checkLoginStateAndProceed() {
        if (sessionManager.isLoggedIn() && sessionManager.isSessionValid()) {
            proceedToMainActivity()
        } else {
            proceedToMainActivity()
        }
    }

    /**
     * Uses fade transitions, and finish removes the splash from the back stack.
     */
    private fun proceedToMainActivity() {
        val intent = Intent(this, EnhancedMainActivity::class.java)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        startActivity(intent, options.toBundle())
        finish()
    }

    private fun proceedToNoInternetActivity() {
        val intent = Intent(this, NoInternetActivity::class.java)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        startActivity(intent, options.toBundle())
        finish()
    }

    /**
     * The empty handler consumes every back press while the splash is showing.
     */
    private fun setupBackButton() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }
}
