package com.quiz.results.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionLastsAcrossInstances() {
        SessionManager(context).apply {
            createLoginSession(rememberLogin = true, sessionData = "user-1")
            saveSessionToken("token-1")
        }
        val later = SessionManager(context)
        assertTrue(later.isLoggedIn() && later.isSessionValid())
        assertEquals("user-1", later.getUserData())
        assertEquals("token-1", later.getSessionToken())

        later.createLoginSession(rememberLogin = false)
        assertEquals("user-1", SessionManager(context).getUserData())
        assertFalse(SessionManager(context).isSessionValid())

        later.markAsLoggedOut()
        assertFalse(SessionManager(context).isLoggedIn())
        assertEquals("token-1", SessionManager(context).getSessionToken())
        later.logoutUser()
        assertEquals("", SessionManager(context).getSessionToken())
    }
}
