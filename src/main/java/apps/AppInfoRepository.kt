package apps

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.device.EditFunction
import app.more.ApiAppInfo
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The more-apps list as last received: its JSON records, kept in the recommendation lib's store. */
class AppInfoRepository(private val store: DataStore<Preferences>) {
    @JvmField val json = Json { ignoreUnknownKeys = true }

    /** Parses a list of records; throws on text that is not one. */
    fun decode(text: String): List<ApiAppInfo> = json.decodeFromString(listSerializer, text)

    /** The stored records; none if nothing or something unreadable is stored. */
    suspend fun stored(): List<ApiAppInfo> =
        store.data.first()[key]?.let { runCatching { decode(it) }.getOrNull() } ?: emptyList()

    suspend fun save(apps: List<ApiAppInfo>) {
        store.edit { EditFunction(this, 2, apps).invoke(it) }
    }

    companion object {
        @JvmField val key: Preferences.Key<String> = stringPreferencesKey("moreAppsList")

        @Suppress("UNCHECKED_CAST")
        private val listSerializer = ListSerializer(ApiAppInfo.Companion.serializer() as KSerializer<ApiAppInfo>)
    }
}
