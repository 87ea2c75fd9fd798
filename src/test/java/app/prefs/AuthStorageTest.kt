/*
 * Checks that AuthStorage round-trips the auth token, the unique identifier and the newsletter
 * flag through its preferences, after the test sets its preference files and Moshi by hand.
 */
package app.prefs

import android.content.Context
import com.squareup.moshi.Moshi
import extensions.edit
import nu.veldezo.sportid.data.model.AuthToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthStorageTest {

    @Test
    fun tokenIdentifierAndNewsletterAreStoredAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        // Both preference files and Moshi are assigned directly, so the test needs no app setup,
        // and the assertions below show that storage starts empty.
        AuthStorage.defaultPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        AuthStorage.shouldBackupPreferences = context.getSharedPreferences("backup", Context.MODE_PRIVATE)
        AuthStorage.moshi = Moshi.Builder().build()
        assertFalse(AuthStorage.hasAuthToken())
        assertFalse(AuthStorage.hasUniqueIdentifier())

        val token = AuthToken("access", "refresh")
        AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(token))
        assertEquals(token, AuthStorage.loadAuthToken())
        // The copy action overwrites the stored token, and the lenient read returns the new access
        // token.
        AuthStorage.defaultPreferences.edit(action = PutAuthTokenCopyAction(token.copy(accessToken = "next")))
        assertEquals("next", AuthStorage.loadAuthTokenLenient()?.accessToken)
        assertTrue(AuthStorage.hasAuthToken())

        AuthStorage.shouldBackupPreferences.edit(action = PutUniqueIdentifierAction("device-1"))
        assertEquals("device-1", AuthStorage.getUniqueIdentifier())
        // The identifier goes only to the backup preferences; the default file holds no copy of
        // it.
        assertNull(AuthStorage.defaultPreferences.getString("unique_identifier", null))

        AuthStorage.defaultPreferences.edit(action = PutNewsletterAction(true))
        assertTrue(AuthStorage.defaultPreferences.getBoolean("newsletter", false))
    }
}
