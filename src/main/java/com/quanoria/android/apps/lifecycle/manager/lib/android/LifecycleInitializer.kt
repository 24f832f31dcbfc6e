/*
 * Creates the single AppLifecycleManager from the application context during androidx.startup and
 * returns it as the initializer result; a second create call fails its require check with
 * IllegalArgumentException.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.startup.Initializer
import app.lifecycle.AppLifecycleManager

public class LifecycleInitializer : Initializer<Any?> {
    @Throws(PackageManager.NameNotFoundException::class)
    public override fun create(context: Context): Any? {
        Log.d("halo_lifecycle_lib", arrayOf<Any?>("LifecycleManagerImpl.initialize").joinToString(separator = " "))
        require(value = AppLifecycleManager.instance == null) { "already initialized" }
        AppLifecycleManager.instance = AppLifecycleManager(application = context.applicationContext as Application)
        return AppLifecycleManager.instance
    }

    /**
     * No other initializer has to run before this one.
     */
    public override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
