package com.quiz.results.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Forces a visible black status bar. Every call touches the window and decor view, so callers
 * belong on the main thread.
 */
object StatusBarUtil {
    
    private const val STATUS_BAR_COLOR = "#000000"
    
    private var isDebugMode = false
    
    /**
     * Order matters: hiding flags are cleared first, then the version-specific setup runs, then a
     * posted pass runs after queued layout work. On any exception the stack trace is printed, and
     * only FLAG_FULLSCREEN is cleared as a fallback.
     */
    fun configureStatusBar(activity: Activity) {
        try {
            val window = activity.window
            
            // CRITICAL: Clear ALL fullscreen flags aggressively
            clearFullscreenFlags(window)
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30+) - Modern approach
                configureAPI30Plus(activity)
            } else {
                // Below Android 11 - Legacy approach
                configureAPI23Plus(activity)
            }
            
            // Force status bar visibility as final step
            forceStatusBarVisibility(activity)
            
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback: try to clear fullscreen flags at least
            try {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }
    
    /**
     * Content stays inside the system bars, and both bars are painted black.
     */
    private fun configureAPI30Plus(activity: Activity) {
        val window = activity.window

        // Let the system fit content inside the system bars
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Set status bar color
        val statusBarColor = Color.parseColor(STATUS_BAR_COLOR)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = statusBarColor

        // Configure system bars appearance
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False asks for light icons, which stay readable on the black bar.
        insetsController?.isAppearanceLightStatusBars = false

        // A failure to show the bars is printed but does not skip the flag changes below.
        try {
            insetsController?.show(WindowInsetsCompat.Type.systemBars())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clear conflicting flags (must be before addFlags)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Allow draw system bars
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Remove translucent flags if present
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    private fun configureAPI23Plus(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        
        // Set status bar color
        window.statusBarColor = Color.parseColor(STATUS_BAR_COLOR)
        window.navigationBarColor = Color.parseColor(STATUS_BAR_COLOR)
        
        // Let the window draw system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        
        // Clear translucent status flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        
        // Reset system UI visibility flags
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    
    private fun configureAPI21Plus(activity: Activity) {
        val window = activity.window
        
        // Set status bar color
        window.statusBarColor = Color.parseColor(STATUS_BAR_COLOR)
        window.navigationBarColor = Color.parseColor(STATUS_BAR_COLOR)
        
        // Add flags for better compatibility
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        
        // Clear translucent flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
    
    private fun configureLegacy(activity: Activity) {
        val window = activity.window
        
        // Basic configuration for older Android versions
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
    
    /**
     * Helper method to clear all fullscreen flags aggressively
     */
    private fun clearFullscreenFlags(window: Window) {
        // Clear window flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Kept in its own try so a failure here does not stop the remaining clears.
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        } catch (e: Exception) {}
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The mask below removes only the hide-navigation, fullscreen and immersive bits and keeps
        // the rest. For example, HIDE_NAVIGATION or LAYOUT_STABLE becomes LAYOUT_STABLE.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        
        // Clear system UI hiding flags
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
    }
    
    /**
     * Force status bar visibility as final step
     */
    private fun forceStatusBarVisibility(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        
        // Post to main thread to ensure it runs after any layout changes
        decorView.post {
            // The mask clears only the layout-fullscreen and fullscreen bits and keeps every other
            // visibility bit. Exceptions are printed here, so none escape the posted runnable.
            try {
                // Force clear fullscreen flag one more time
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                
                // Ensure system UI is not in fullscreen
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = decorView.systemUiVisibility and
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN).inv()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // For API 30+, fetch the insets controller
                     val insetsController = WindowCompat.getInsetsController(window, decorView)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Method to explicitly show status bar if it's somehow hidden
     */
    fun ensureStatusBarVisible(activity: Activity) {
        // configureStatusBar already catches its own failures. This catch only covers reading the
        // window and the first clear.
        try {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            
            // Reapply the configuration
            configureStatusBar(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Emergency method to force status bar visibility when everything else fails
     */
    fun emergencyStatusBarFix(activity: Activity) {
        // Only the status bar is painted here, not the navigation bar. The fix is then repeated
        // over about one second.
        try {
            val window = activity.window
            val decorView = window.decorView
            
            // Nuclear approach - clear everything and force visibility
            clearAllHidingFlags(window)
            
            // Let the window draw system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            
            // Set status bar color immediately
            window.statusBarColor = Color.parseColor(STATUS_BAR_COLOR)
            
            // Ensure system UI is not hidden
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, true)
            } else {
                decorView.fitsSystemWindows = true
            }
            
            // Post multiple attempts to ensure it takes effect
            scheduleMultipleFixAttempts(activity)
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Clear all possible status bar hiding mechanisms
     */
    private fun clearAllHidingFlags(window: Window) {
        // A throw stops the remaining clears in this block; it is printed and not rethrown.
        try {
            // Window flags
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            
            // System UI visibility flags
            val decorView = window.decorView
            // Assigns the whole visibility value rather than masking it, so every other flag is
            // dropped.
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Schedule multiple attempts to fix status bar visibility
     */
    private fun scheduleMultipleFixAttempts(activity: Activity) {
        // Four passes: now, then 100, 500 and 1000 ms later on the UI thread. Each pass catches
        // its own exceptions, so one failure does not cancel the rest.
        val window = activity.window
        val decorView = window.decorView
        
        // Try immediately
        applyStatusBarFix(activity)
        
        // Try after a short delay
        decorView.postDelayed({ applyStatusBarFix(activity) }, 100)
        
        // Try after layout is complete
        decorView.postDelayed({ applyStatusBarFix(activity) }, 500)
        
        // Try after everything has settled
        decorView.postDelayed({ applyStatusBarFix(activity) }, 1000)
    }
    
    /**
     * Apply the actual status bar fix
     */
    private fun applyStatusBarFix(activity: Activity) {
        // Like clearAllHidingFlags, this replaces the full visibility value with LAYOUT_STABLE
        // instead of clearing single bits.
        try {
            val window = activity.window
            
            // Clear fullscreen flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            
            // Set status bar color 
            window.statusBarColor = Color.parseColor(STATUS_BAR_COLOR)
            
            // Let the window draw system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            
            // Force system UI visibility to default
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Enable debug mode
     */
    fun enableDebugMode() {
        isDebugMode = true
    }
    
    /**
     * Debug method to describe current status bar state
     */
    fun debugStatusBarState(activity: Activity): String {
        // Never throws; any failure comes back as a message string. Values print as raw ints, so
        // an opaque black status bar prints -16777216.
        return try {
            val window = activity.window
            val decorView = window.decorView
            
            val isFullscreenFlagSet = (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
            val systemUiVisibility = decorView.systemUiVisibility
            val isFullscreenUI = (systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
            
            """
            Status Bar Debug Info:
            - API Level: ${Build.VERSION.SDK_INT}
            - Window Fullscreen Flag: $isFullscreenFlagSet
            - System UI Fullscreen Flag: $isFullscreenUI
            - System UI Visibility: $systemUiVisibility
            - Status Bar Color: ${window.statusBarColor}
            - Fits System Windows: ${decorView.fitsSystemWindows}
            """.trimIndent()
            
        } catch (e: Exception) {
            "Debug failed: ${e.message}"
        }
    }
}
