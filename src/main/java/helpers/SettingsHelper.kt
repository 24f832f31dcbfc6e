package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.lifecycle.AppLifecycleManager
import format.DataFormatter

/** The intents the settings screen starts (its intentGenerator): links to web pages and store pages. */
class SettingsHelper(
    @JvmField val context: Context,
    @Suppress("UNUSED_PARAMETER") formatter: DataFormatter,
    @JvmField val contextProvider: AppLifecycleManager,
) {
    /** The app's own identity, as store links name it. */
    val appInfo: AppInfo
        get() = AppInfo(context.packageName)

    /** A VIEW intent of the url (a web page, or a market:// store page). */
    fun createUrlIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The app's application id. */
    class AppInfo(@JvmField val applicationId: String)
}
