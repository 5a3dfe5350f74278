package com.quiz.results.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Backed by one private preferences file; every write goes through the single editor created
 * below.
 */
class SessionManager(context: Context) {
    
    companion object {
        private const val PREF_NAME = "Mati99Session"
        private const val KEY_IS_LOGGED_IN = "isLoggedIn"
        private const val KEY_LOGIN_TIME = "loginTime"
        private const val KEY_USER_DATA = "userData"
        private const val KEY_REMEMBER_LOGIN = "rememberLogin"
        private const val KEY_SESSION_TOKEN = "sessionToken"
    }
    
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * This one editor is reused for all writes, so each apply() commits whatever changes it holds
     * at that moment.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()
    
    /**
     * Create a new login session
     */
    fun createLoginSession(rememberLogin: Boolean = true, sessionData: String = "") {
        editor.apply {
            putBoolean(KEY_IS_LOGGED_IN, true)
            putLong(KEY_LOGIN_TIME, System.currentTimeMillis())
            putBoolean(KEY_REMEMBER_LOGIN, rememberLogin)
            // An empty sessionData keeps any user data stored earlier instead of erasing it.
            if (sessionData.isNotEmpty()) {
                putString(KEY_USER_DATA, sessionData)
            }
            apply()
        }
    }
    
    /**
     * Check if user is logged in
     */
    fun isLoggedIn(): Boolean {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false)
    }
    
    /**
     * Check if remember me is enabled
     */
    fun shouldRememberLogin(): Boolean {
        return prefs.getBoolean(KEY_REMEMBER_LOGIN, false)
    }
    
    /**
     * Get login time
     */
    fun getLoginTime(): Long {
        // Returns 0 when no login has been recorded.
        return prefs.getLong(KEY_LOGIN_TIME, 0)
    }
    
    /**
     * Get user session data
     */
    fun getUserData(): String {
        return prefs.getString(KEY_USER_DATA, "") ?: ""
    }
    
    /**
     * Save session token
     */
    fun saveSessionToken(token: String) {
        editor.putString(KEY_SESSION_TOKEN, token).apply()
    }
    
    /**
     * Get session token
     */
    fun getSessionToken(): String {
        return prefs.getString(KEY_SESSION_TOKEN, "") ?: ""
    }
    
    /**
     * Logout user and clear session
     */
    fun logoutUser() {
        // Removes every key in this file, including the session token and user data.
        editor.clear().apply()
    }
    
    /**
     * Check if session is still valid
     */
    fun isSessionValid(): Boolean {
        // A login without remember-me does not count as valid here.
        return isLoggedIn() && shouldRememberLogin()
    }
    
    /**
     * Mark the user as logged out and disable remember me
     */
    fun markAsLoggedOut() {
        // Unlike logoutUser, this keeps the token, user data and login time.
        editor.apply {
            putBoolean(KEY_IS_LOGGED_IN, false)
            putBoolean(KEY_REMEMBER_LOGIN, false)
            apply()
        }
    }
    
    /**
     * Update session data
     */
    fun updateSessionData(data: String) {
        editor.putString(KEY_USER_DATA, data).apply()
    }
    
    /**
     * Get session details
     */
    fun getSessionDetails(): Map<String, Any> {
        return mapOf(
            "isLoggedIn" to isLoggedIn(),
            "loginTime" to getLoginTime(),
            "userData" to getUserData(),
            "rememberLogin" to shouldRememberLogin(),
            "sessionToken" to getSessionToken()
        )
    }
}
