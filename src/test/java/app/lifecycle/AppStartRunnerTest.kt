/*
 * Checks how AppLifecycleManager runs its app-start listeners when an activity starts. Listeners
 * run from the highest CallPriority down, and the run stops at the first one whose result is
 * DisplayingData. That result's action runs after the listener itself. A registered, running
 * service blocks the whole app start, and destroying it leaves no paused owner behind.
 */
package app.lifecycle

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartRunnerTest {
    /**
     * Records each listener run and each shown action in order; the assertions compare against it.
     */
    private val ran = mutableListOf<String>()

    private fun listener(name: String, result: AppStartResult) = object : AppStartAction {
        override suspend fun runAppStart(activity: AppCompatActivity): AppStartResult {
            ran += name
            return result
        }
    }

    @Before
    fun startProcess() {
        AppLifecycleManager.instance = null
        // A new manager per test, so listeners added by one test never run in the next.
        LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun listenersRunByPriorityUntilOneShowsSomething() {
        val manager = AppLifecycleManager.instance!!
        // Order by priority: 0.99 high, 0.5 middle, 0.2 shows, 0.05 low. Low never runs because
        // shows returns DisplayingData first.
        manager.addOnAppStartListener(listener("low", NotCriticalNothingShown), CallPriority(0.05))
        manager.addOnAppStartListener(listener("shows", DisplayingData { ran += "shown" }), CallPriority(0.2))
        manager.addOnAppStartListener(listener("high", NotCriticalNothingShown), CallPriority(0.99))
        manager.addOnAppStartListener(listener("middle", NotCriticalNothingShown), CallPriority(0.5))

        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Runs the queued main-thread work, where the app-start listeners are run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("high", "middle", "shows", "shown"), ran)
    }

    @Test
    fun aRunningServiceCancelsTheAppStart() {
        val manager = AppLifecycleManager.instance!!
        manager.addOnAppStartListener(listener("only", NotCriticalNothingShown), CallPriority(1.0))
        val service = Robolectric.buildService(androidx.lifecycle.LifecycleService::class.java).create().startCommand(0, 1)
        // Registering a started service with the manager's registry is what keeps the activity
        // start from running any listener.
        manager.serviceRegistry.register(service.get())

        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), ran)

        service.destroy()
        // Destroying the service releases it; pausedOwners ends empty.
        assertEquals(emptySet<Any>(), manager.pausedOwners.items)
    }
}
