package app.core

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferencesFactory
import preferences.PreferencesProvider

/** The analytics lib's own settings store (install id, user properties, report data). */
val Context.preferenceStore: PreferencesProvider
    get() = PreferencesFactory.create(this, "firebase-lib-android")

/**
 * Whether the host answers: a HEAD request within the timeout, off the main thread. Any answer counts (the
 * status is not checked); no answer, an unknown host or a timeout is a failure.
 */
suspend fun checkReachable(url: URL, timeout: Duration): Result<Unit> = withContext(Dispatchers.IO) {
    runCatching {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "HEAD"
            connection.connectTimeout = timeout.inWholeMilliseconds.toInt()
            connection.readTimeout = timeout.inWholeMilliseconds.toInt()
            connection.responseCode
            Unit
        } finally {
            connection.disconnect()
        }
    }
}
