package app.core

import android.content.Context
import preferences.PreferencesFactory
import preferences.PreferencesProvider

/** The analytics lib's own settings store (install id, user properties, report data). */
val Context.preferenceStore: PreferencesProvider
    get() = PreferencesFactory.create(this, "firebase-lib-android")
