/*
 * Runs the action for one clicked settings preference by comparing its key with the fragment's key
 * strings. Most branches log a named event through Tracker, then open an intent, navigate, show a
 * dialog or request an ads state. The fragment supplies every collaborator: the ads viewer, intent
 * generator, routing, and sleep settings repository. `block` wraps `invoke` so the fragment can
 * launch the click in a coroutine. A key that matches no branch does nothing, though an
 * interstitial may already have been shown for it.
 */
package app.settings

import ads.AdsController
import app.utils.AppUtils.Companion.showPrivacyOptionsForm
import app.device.Tracker
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.ui.settings.SettingsFragment
import app.dialogs.VolumeDialogFragment
import app.picker.showFragment
import extensions.contactSupport
import app.utils.AppUtils.Companion.getFragmentString
import extensions.launchIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.ActivityTracker
import app.sleep.settings.getFallAsleepDuration
import app.sleep.settings.getSleepCycleDuration
import app.sleep.settings.getVolume

class PreferenceClickHandler(
    private val preference: Preference,
    private val fragment: SettingsFragment,
) {

    /** This click's work as a coroutine block, for the fragment to launch. */
    val block: suspend CoroutineScope.() -> Unit = { this@PreferenceClickHandler.invoke(this) }

    suspend operator fun invoke(scope: CoroutineScope) {
        // Every click except "remove ads" may show an interstitial first
        if (preference.key != getFragmentString(R.string.key_remove_ads, fragment)) {
            // This is a suspend call, so the chosen action below starts only after it returns.
            fragment.advertViewer.showInterstitialAdIfNeeded()
        }
        // Branches are checked in order by string equality. A null key matches none of them, but
        // it has still passed the remove-ads check above, so it may still trigger an interstitial.
        when (preference.key) {
            getFragmentString(R.string.key_contact_us, fragment) -> {
                Tracker.instance().logAction("ContactUsClick", emptyMap())
                fragment.contactSupport()
            }

            getFragmentString(R.string.key_pro_subscription, fragment) -> {
                Tracker.instance().logAction("OpenSubscriptionsClick", emptyMap())
                fragment.routing.navigateToSource("Settings")
            }

            getFragmentString(R.string.key_show_more_apps, fragment) -> {
                Tracker.instance().logAction("MoreAppsClick", emptyMap())
                val generator = fragment.intentGenerator
                fragment.launchIntent(generator.createUrlIntent("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"))
            }

            getFragmentString(R.string.key_share_app, fragment) -> {
                Tracker.instance().logAction("ShareAppClick", emptyMap())
                val generator = fragment.intentGenerator
                val context = generator.contextProvider.context
                // The subject joins two resource strings with a space. The body joins three
                // strings and then appends the share link after a colon.
                val subject = context.getString(2131886182) + " " + context.getString(2131887022)
                val text = context.getString(2131887020) + " " + context.getString(2131886182) + " " +
                    context.getString(2131887021) + ": https://links.example/share-a"
                // An implicit SEND intent with a plain-text type lets any app that accepts shared
                // text receive the subject and body.
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", subject)
                intent.putExtra("android.intent.extra.TEXT", text)
                // Wrapping the intent in a chooser makes the system ask for a target app on every
                // share. The chooser's title comes from a resource string.
                val chooser = Intent.createChooser(intent, generator.context.getString(2131886288))
                fragment.launchIntent(chooser)
            }

            getFragmentString(R.string.key_rate_app, fragment) -> {
                Tracker.instance().logAction("RateUsClick", emptyMap())
                val generator = fragment.intentGenerator
                // The market URI is built from this app's own application id, so it opens the
                // store page for this app.
                fragment.launchIntent(generator.createUrlIntent("market://details?id=" + generator.appInfo.applicationId))
            }

            getFragmentString(R.string.key_privacy_policy, fragment) -> {
                Tracker.instance().logAction("PrivacyPolicyClick", emptyMap())
                val generator = fragment.intentGenerator
                fragment.launchIntent(generator.createUrlIntent("https://apps.example/legal/privacy/app"))
            }

            // The cast needs advertViewer to be an AdsController at runtime, or this branch
            // throws. The callback is given the fragment so it can report back to this screen.
            getFragmentString(R.string.key_remove_ads, fragment) -> {
                Tracker.instance().logAction("RemoveAdsClick", emptyMap())
                (fragment.advertViewer as AdsController).requestAdsState(true, SettingsCallback(fragment))
            }

            getFragmentString(R.string.key_sleep_cycle_duration, fragment) -> {
                // The dialog is tagged with the preference key and prefilled with the current
                // cycle length in minutes. inWholeMinutes truncates, so 90.5 minutes shows as
                // "90".
                fragment.showInputDialog(
                    preference.key,
                    getFragmentString(R.string.msg_sleep_cycle_duration, fragment),
                    getFragmentString(R.string.min, fragment),
                    fragment.sleepSettingsRepository
                        .currentSettings()
                        .getSleepCycleDuration()
                        .inWholeMinutes
                        .toString()
                )
            }

            getFragmentString(R.string.key_fall_asleep_duration, fragment) -> {
                // This works the same way as the cycle dialog, prefilled with the fall-asleep
                // duration in minutes. Neither dialog branch logs a Tracker event.
                fragment.showInputDialog(
                    preference.key,
                    getFragmentString(R.string.msg_fall_asleep, fragment),
                    getFragmentString(R.string.min, fragment),
                    fragment.sleepSettingsRepository
                        .currentSettings()
                        .getFallAsleepDuration()
                        .inWholeMinutes
                        .toString()
                )
            }

            getFragmentString(R.string.key_volume, fragment) -> {
                // The dialog is shown under the tag "VolumeDialog" and receives the current volume
                // in its arguments under the key "volume".
                fragment.routing.showFragment<VolumeDialogFragment>(
                    "VolumeDialog",
                    args = bundleOf(
                        "volume" to fragment.sleepSettingsRepository.currentSettings().getVolume()
                    )
                )
            }

            getFragmentString(R.string.key_privacy_options, fragment) -> {
                Tracker.instance().logAction("PrivacyOptionsClick", emptyMap())
                fragment.advertViewer
                // With no current activity, the form is skipped silently. Otherwise it runs in
                // that activity's lifecycleScope rather than the click's scope, so destroying the
                // activity cancels it.
                val activity = ActivityTracker.currentActivity()
                if (activity != null) {
                    activity.lifecycleScope.launch {
                        showPrivacyOptionsForm(activity)
                    }
                }
            }
        }
    }
}
