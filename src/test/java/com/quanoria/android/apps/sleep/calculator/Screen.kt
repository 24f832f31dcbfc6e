package com.quanoria.android.apps.sleep.calculator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.ads.internal.Placeholder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The running app's main window, as the tests and the start drive it. */
object Screen {
    fun start(tab: String = "front"): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val item = mapOf("front" to R.id.fd_home, "saved" to R.id.fd_alarm_bottom_nav, "settings" to R.id.fd_setting)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item.getValue(tab)
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds (work on other threads posts back to it), for up to 5 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The texts shown under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The shown fragment of the current destination. */
    fun current(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Clicks the settings tab's entry under the key, past the interstitial step. */
    fun clickSetting(activity: MainActivity, key: String) {
        (current(activity) as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()
        idle()
        closeAd(activity)
    }

    /** Closes the full-screen placeholder ad (the interstitial step before a click), if one is shown after its loading message. */
    fun closeAd(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.window.decorView.findViewWithTag<View>(Placeholder.CLOSE_TAG)?.performClick()
        idle()
    }

    /** The dialog shown under the tag, in the activity or in any fragment. */
    fun dialog(activity: MainActivity, tag: String): DialogFragment? = find(activity.supportFragmentManager, tag)

    private fun find(manager: FragmentManager, tag: String): DialogFragment? =
        manager.findFragmentByTag(tag) as? DialogFragment ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }
}
