@file:JvmName("FragmentIntents")

package extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.device.TrackerProvider
import app.utils.AppUtils
import app.utils.AppUtils.Companion.getFragmentString
import com.quanoria.android.apps.sleep.calculator.R

/** Starts the intent from the fragment's activity; a failure shows the error dialog (AppUtils.startFragmentActivitySafely). */
fun Fragment.launchIntent(intent: Intent) {
    AppUtils.startFragmentActivitySafely(this, intent)
}

/** Opens the support mail (the tracker's chooser of mail apps, with the app and device lines) to contact the maker. */
fun Fragment.contactSupport() {
    launchIntent(TrackerProvider.tracker.createIntent(getFragmentString(R.string.contact_us_subject, this), null))
}
