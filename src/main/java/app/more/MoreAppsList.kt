package app.more

import android.util.Log
import app.lifecycle.AppLifecycleManager
import apps.AppInfoRepository
import com.quanoria.android.apps.sleep.calculator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import storage.PreferenceStoreFactory

/**
 * The recommendation lib's more-apps list: read from its address once per process (a JSON list of records),
 * else the list received last time. Records that don't make a valid AppInfo, and this app itself, are left out.
 */
class MoreAppsList {
    /** The list's address: the string resource more_apps_url unless set here. */
    @JvmField var url: String? = null

    private val mutex = Mutex()
    private var loaded: List<AppInfo>? = null

    suspend operator fun invoke(): List<AppInfo> = mutex.withLock {
        loaded ?: load().also { loaded = it }
    }

    /** Reads the list from its address; a failure (no answer, not a list) takes the stored one. */
    private suspend fun load(): List<AppInfo> = toAppInfos(fetch().getOrElse { repository().stored() })

    private suspend fun fetch(): Result<List<ApiAppInfo>> {
        val context = requireNotNull(AppLifecycleManager.instance).context
        val address = url ?: context.getString(R.string.more_apps_url)
        @Suppress("UNCHECKED_CAST")
        val result = runCatching {
            val text = withContext(Dispatchers.IO, UrlTextFetcher(address, null) as suspend CoroutineScope.() -> String)
            repository().decode(text).also { repository().save(it) }
        }
        result.onFailure { Log.d("halo_recommendation_lib", "More apps list not read from $address: $it") }
        return result
    }

    private fun toAppInfos(apps: List<ApiAppInfo>): List<AppInfo> {
        val ownId = requireNotNull(AppLifecycleManager.instance).context.packageName
        return apps.mapNotNull {
            runCatching { AppInfo(it.domain, it.imageUrl, it.name, it.description, it.rating?.toDoubleOrNull(), it.firebaseUrl) }
                .getOrNull()
        }.filter { it.domain != ownId }
    }

    private fun repository() = AppInfoRepository(
        PreferenceStoreFactory.create(requireNotNull(AppLifecycleManager.instance).context, "recommendation-lib-android"),
    )
}
