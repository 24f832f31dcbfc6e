package appcontext

import android.content.Context
import app.lifecycle.AppLifecycleManager

/** The application context, from the lifecycle manager (which must be set up first). */
class ContextHolder {
    @JvmField val context: Context = requireNotNull(AppLifecycleManager.instance).context
}
