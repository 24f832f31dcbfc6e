/*
 * Hosts the main screen: onCreate installs the splash screen, injects dependencies, inflates the
 * layout, attaches a banner ad and wires the toolbar and bottom navigation to the navigation
 * controller. Injection runs once, through a context-available listener that fires inside the
 * super.onCreate call made by inject, so alarmServiceHelper is usable only after inject. The alarm
 * service state is refreshed on each resume and whenever the alarm dialog posts a result.
 */
package com.quanoria.android.apps.sleep.calculator.ui.main

import app.ads.manager.AdsManager
import alarm.AlarmServiceController
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import banner.BannerHolder
import com.quanoria.android.apps.sleep.calculator.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import ui.binding.MainLayoutBinding
import javax.inject.Inject
import utils.ContextUtils

public class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    public lateinit var binding: MainLayoutBinding

    @Inject
    public lateinit var alarmServiceHelper: AlarmServiceController

    @JvmField
    public var componentViewModel: SavedStateHandleHolder? = null

    @JvmField
    @Volatile
    public var injectionComponent: ActivityComponentManager? = null

    @JvmField
    public val injectionLock: Any = Any()

    @JvmField
    public var injectionInjected: Boolean = false

    init {
        // The flag keeps injection to a single run even if the listener fires again.
        addOnContextAvailableListener {
            if (!injectionInjected) {
                injectionInjected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    public override fun generatedComponent(): Any = getInjectionComponent().generatedComponent()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, which runs inside inject, as the splash-screen API
        // requires.
        installSplashScreen()
        // Makes the window install its decor view before the content is set
        window.decorView
        inject(savedInstanceState)
        binding = MainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val adsController = requireNotNull(value = AdsManager.controller)
        val adContainer = binding.adContainer
        val bannerManager = adsController.bannerManager
        // Each check throws IllegalArgumentException, so a missing host activity, a non-empty
        // container or a container already in banners stops onCreate.
        val hostActivity = requireNotNull(ContextUtils.findActivity(adContainer.context)) {
            "Banner container host activity not found"
        }
        require(adContainer.childCount == 0) { "Banner container has to be empty" }
        val banners = bannerManager.banners
        require(banners.none { it.container == adContainer }) { "Banner container already used" }
        val banner = BannerHolder(hostActivity, false, adContainer) { bannerManager.onBannerChanged() }
        banners.add(banner)
        banner.start()

        val linkedSetOf: Set<Int> = setOf<Int>(
            R.id.fd_home,
            R.id.fd_setting,
            R.id.fd_alarm_bottom_nav,
        )
        // Destinations in this set count as top level, so the action bar shows no up button on
        // them.
        setupActionBarWithNavController(getNavController(), AppBarConfiguration(topLevelDestinationIds = linkedSetOf))

        binding.bottomNavigationView.setupWithNavController(getNavController())

        // This replaces the item listener set by setupWithNavController; selection now goes
        // through onNavDestinationSelected, whose result decides whether the item is marked
        // selected.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            item.onNavDestinationSelected(getNavController())
        }

        val onAlarmDialogClosed: () -> Unit = { alarmServiceHelper.refreshState() }
        val alarmDialogResultHandler: (String, Bundle) -> Unit = { _, _ -> onAlarmDialogClosed() }
        // The listener is tied to this activity's lifecycle and ignores the key and bundle, only
        // refreshing the alarm state.
        supportFragmentManager.setFragmentResultListener("CurrentAlarmDialog", this) { requestKey, result ->
            alarmDialogResultHandler(requestKey, result)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        componentViewModel?.clear()
    }

    public override fun onResume() {
        super.onResume()
        alarmServiceHelper.refreshState()
    }

    public override fun onSupportNavigateUp(): Boolean = getNavController().navigateUp()

    /**
     * Double-checked locking: the volatile field is tested outside and inside the lock so only one
     * manager is created, and the final non-null assertion holds because the block always leaves
     * it set.
     */
    public fun getInjectionComponent(): ActivityComponentManager = when {
        injectionComponent == null -> synchronized(
            lock = injectionLock,
            block = {
                if (injectionComponent == null) {
                    injectionComponent = ActivityComponentManager(this)
                }
            },
        )

        else -> {}
    }.run { injectionComponent }!!

    /**
     * Carries the activity's super.onCreate call; the holder is taken only when the application is
     * a GeneratedComponentManager, and extras are set while it reports itself invalid.
     */
    public fun inject(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val savedStateHandleHolder = getInjectionComponent().getSavedStateHandleHolder()
            componentViewModel = savedStateHandleHolder
            if (savedStateHandleHolder.isInvalid) {
                savedStateHandleHolder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Looks the fragment up on every call; the cast throws if no fragment has that id or it is not
     * a NavHostFragment.
     */
    public fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(2131230964) as NavHostFragment).navController

    public companion object {
        public const val defaultCode: Int = 0
    }
}
