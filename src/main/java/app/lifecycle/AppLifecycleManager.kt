package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The maker's lifecycle manager: the process lifecycle owner, the activity in front, the components that keep
 * the app busy (a ringing alarm service) and the app-start listeners, run in priority order when a newly
 * created activity starts.
 */
class AppLifecycleManager(application: Application) {
    @JvmField val context: Context = application
    @JvmField val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()

    @JvmField val lock = Any()
    @JvmField val priorityListeners = mutableListOf<Pair<AppStartAction, CallPriority>>()

    /** Registered components (services) while they are alive. */
    @JvmField val pausedOwners = Owners()

    /** Registered components that are started: while any is, app-start listeners don't run. */
    @JvmField val cancelledOwners = Owners()
    @JvmField val serviceRegistry = ServiceRegistry()
    @JvmField var activityRef: WeakReference<LifecycleOwner>? = null

    /** The app-start run in progress, if any. */
    @JvmField var startJob: Job? = null

    /** Told of each AppCompatActivity when it is created (the ads lib registers here). */
    @JvmField val activityListeners: MutableList<ActivityReadyListener> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmField val appName: String
    @JvmField val appLabel: String
    @JvmField val appId: String = application.packageName
    @JvmField val versionName: String
    @JvmField val versionCode: Long

    private var resumed: WeakReference<AppCompatActivity>? = null
        set(value) {
            field = value
            startedActivity.value = value?.get()
        }
    private val startedActivity = MutableStateFlow<AppCompatActivity?>(null)
    private val freshActivities = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Activity, Boolean>())

    init {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        versionName = info.versionName ?: ""
        versionCode = info.longVersionCode
        appLabel = application.applicationInfo.loadLabel(application.packageManager).toString()
        appName = appLabel
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is AppCompatActivity && savedInstanceState == null) freshActivities.add(activity)
                if (activity is AppCompatActivity) activityListeners.forEach { it.onActivityReady(activity) }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity !is AppCompatActivity) return
                resumed = WeakReference(activity)
                if (freshActivities.remove(activity)) {
                    startJob = activity.lifecycleScope.launch { AppStartRunner(this@AppLifecycleManager, activity) }
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                if (resumed?.get() === activity) resumed = null
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The started activity in front, if any. */
    val currentActivity: AppCompatActivity?
        get() = resumed?.get()

    fun obtainCurrentActivity(): AppCompatActivity? = currentActivity

    /** The started activity in front; throws when there is none. */
    fun currentActivity(): AppCompatActivity = requireNotNull(currentActivity) { "No started activity" }

    /** The started activity in front, once there is one. */
    suspend fun awaitActivity(): AppCompatActivity = startedActivity.filterNotNull().first()

    /** Components that keep the app busy while they are started (a sheet, a service): see ServiceRegistry. */
    @JvmField val lifecycleTracker: ServiceRegistry = serviceRegistry

    /**
     * The remote config as the analytics lib holds it. The lib hands it over once it has one; an app-start
     * listener at the given priority logs the values each app start runs with.
     */
    @JvmField var remoteConfig: () -> Map<String, String> = { emptyMap() }

    fun onRemoteConfigReady(config: () -> Map<String, String>, priority: CallPriority) {
        remoteConfig = config
        addOnAppStartListener(object : AppStartAction {
            override suspend fun runAppStart(activity: AppCompatActivity): AppStartResult {
                android.util.Log.d("halo_lifecycle_lib", "App start with remote config ${config()}")
                return NotCriticalNothingShown
            }
        }, priority)
    }

    fun addOnAppStartListener(listener: AppStartAction, priority: CallPriority) {
        synchronized(lock) { priorityListeners.add(listener to priority) }
    }

    class Owners {
        @JvmField val items: MutableSet<LifecycleOwner> = LinkedHashSet()
        val owners: Set<LifecycleOwner> get() = items
    }

    inner class ServiceRegistry {
        /** Tracks the owner until it is destroyed: alive in pausedOwners, started in cancelledOwners. */
        fun track(owner: LifecycleOwner) = register(owner)

        fun register(owner: LifecycleOwner) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) { pausedOwners.items.add(owner) }
                override fun onStart(owner: LifecycleOwner) { cancelledOwners.items.add(owner) }
                override fun onStop(owner: LifecycleOwner) { cancelledOwners.items.remove(owner) }
                override fun onDestroy(owner: LifecycleOwner) { pausedOwners.items.remove(owner) }
            })
        }
    }

    companion object {
        @JvmField var instance: AppLifecycleManager? = null
    }
}
