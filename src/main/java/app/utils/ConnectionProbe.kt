package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration

/**
 * The reachability check of the error report (AppUtils.createErrorReportIntent): whether url
 * answers within timeout. Any HTTP answer counts as reachable; no answer gives the failure.
 */
object ConnectionProbe {
    @JvmStatic
    suspend fun checkConnection(url: URL, timeout: Duration): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = timeout.inWholeMilliseconds.toInt()
                    connection.readTimeout = timeout.inWholeMilliseconds.toInt()
                    connection.responseCode
                    Unit
                } finally {
                    connection.disconnect()
                }
            }
        }
}
