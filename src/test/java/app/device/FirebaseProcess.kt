package app.device

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The process start the analytics lib runs in: the lifecycle manager, then Firebase as its providers start it. */
object FirebaseProcess {
    fun start(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(app)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Robolectric connects no bound service by itself: Analytics' local measurement service answers as on a device.
        val service = Robolectric.setupService(AppMeasurementService::class.java)
        val component = ComponentName(app, AppMeasurementService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent("com.google.android.gms.measurement.START").setComponent(component)))
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        return app
    }

    /**
     * Analytics' log line "Logging event: ..." that matches, waiting up to 30 s (a loaded machine is slow): Analytics works on its own threads
     * and connects its service through the main looper.
     */
    fun awaitLoggedEvent(match: (String) -> Boolean): String? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowLog.getLogsForTag("FA").map { it.msg }.firstOrNull { it.startsWith("Logging event") && match(it) }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
