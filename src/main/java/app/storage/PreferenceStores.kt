package app.storage

import android.content.Context
import preferences.PreferencesFactory
import preferences.PreferencesProvider

/** The maker's libs' named settings stores ("remote-messaging-lib-android", ...): one per name and process. */
object PreferenceStores {
    @JvmStatic
    fun get(context: Context, name: String): PreferencesProvider = PreferencesFactory.create(context, name)
}
