/*
 * Handles the saved screen's menu actions as a coroutine block. After offering an interstitial
 * advert, it either opens a delete-all confirmation dialog or asks the view model to add an alarm.
 * Each branch first logs its action name to the tracker. The dialog is shown only while the
 * routing fragment is added, and a dialog already found under the tag is shown again rather than
 * duplicated.
 */
package app.saved
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.device.Tracker
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment
import dialog.DeleteAllDialog
import androidx.core.os.bundleOf
import dialog.DialogConfig

private suspend fun SavedFragment.savedClick(actionId: Int) {
    advertViewer.showInterstitialAdIfNeeded()
    // Any other action id matches no branch, so only the advert step runs.
    when (actionId) {
        R.id.action_delete_all -> {
            Tracker.instance.logAction("DeleteAllClick", emptyMap())
            val context = routing.context
            val title = context.getString(R.string.delete_all_saved_dialog_title)
            val description = context.getString(R.string.delete_all_saved_dialog_text)
            val positiveButton = context.getString(R.string.ok)
            val extras = bundleOf()
            val fragment = routing.fragment
            // Only the title, text and positive button are set, and the four remaining arguments
            // are null.
            val dialogConfig = DialogConfig(title, description, positiveButton, null, null, null, null)
            val dialogArgs = bundleOf("dialogData" to dialogConfig, "additionalArgs" to extras)
            // Skipped when the fragment is not attached, because its child fragment manager cannot
            // be used then.
            if (fragment.isAdded) {
                val fragmentManager = fragment.childFragmentManager
                // Fall back to the fragment itself when its view is not available
                val lifecycleOwner = runCatching { fragment.viewLifecycleOwner }.getOrDefault(fragment)
                // Reuse an already attached dialog, otherwise create a new one
                val existing = fragmentManager.findFragmentByTag("DeleteAllDialog") as DeleteAllDialog?
                if (existing != null) {
                    existing.show(fragmentManager, lifecycleOwner, "DeleteAllDialog")
                } else {
                    // Built through its no-argument constructor, with the arguments bundle
                    // attached before show so the dialog can read it when created.
                    DeleteAllDialog::class.java.getDeclaredConstructor().newInstance().apply {
                        arguments = dialogArgs
                        show(fragmentManager, lifecycleOwner, "DeleteAllDialog")
                    }
                }
            }
        }

        R.id.action_add_alarm -> {
            Tracker.instance.logAction("SavedAddAlarmClick", emptyMap())
            viewModel.onAddAlarm()
        }
    }
}

/** The menu handling as a coroutine block (SavedFragment launches it). */
class SavedClickContinuation(private val fragment: SavedFragment, private val actionId: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.savedClick(actionId)
}
