/*
 * Fills the shared remote-message layout with update texts and makes its button open this app's
 * Play Store page; onViewCreated sets the texts after onCreateView inflates the views.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.device.TrackerProvider
import com.quanoria.android.apps.sleep.calculator.R

/** The remote-messaging lib's screen for an app older than the required version: a button to the store page. */
class UpdateAppScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.remote_message_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.message_title).setText(R.string.update_app_title)
        view.findViewById<TextView>(R.id.message_description).setText(R.string.update_app_description)
        view.findViewById<Button>(R.id.message_button).apply {
            setText(R.string.update_app_button)
            setOnClickListener {
                TrackerProvider.tracker.logAction("UpdateAppClick", emptyMap())
                // The market URI is built from this app's own package name, so no id is hardcoded.
                val uri = Uri.parse("market://details?id=" + requireContext().packageName)
                // runCatching swallows a failure to start the activity, such as no app handling
                // the market URI, so the click never crashes.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            }
        }
    }
}
