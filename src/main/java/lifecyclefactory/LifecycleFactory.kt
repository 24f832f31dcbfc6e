package lifecyclefactory

import app.lifecycle.AppLifecycleManager

object LifecycleFactory {
    /** The manager LifecycleInitializer made at process start. */
    @JvmStatic
    fun create(): AppLifecycleManager = requireNotNull(AppLifecycleManager.instance)
}
