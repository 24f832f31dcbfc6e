/*
 * Shows a remote important message passed in the fragment's arguments: its title, description and
 * button text fill the layout. The button logs a click with the message id, opens the link when
 * there is one, then finishes the hosting activity.
 */
package app.importantmessage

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
import app.messaging.MessageConfig
import com.quanoria.android.apps.sleep.calculator.R

/** The remote-messaging lib's screen for an important message (argument "messageConfig"). */
class ImportantMessageScreen : Fragment() {
    /**
     * Read from the arguments on each access; a missing or null argument throws.
     */
    private val config: MessageConfig
        get() = requireNotNull(requireArguments().getSerializable("messageConfig") as MessageConfig?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.remote_message_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = config
        view.findViewById<TextView>(R.id.message_title).text = config.title
        view.findViewById<TextView>(R.id.message_description).text = config.description
        view.findViewById<Button>(R.id.message_button).apply {
            text = config.buttonText
            // The button opens the link if there is one, and closes the message.
            setOnClickListener {
                TrackerProvider.tracker.logAction("ImportantMessageClick", mapOf("MessageId" to config.id))
                if (config.buttonLink.isNotBlank()) {
                    // A link that no activity can open, or that fails to start, is ignored, and
                    // the message still closes.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.buttonLink))) }
                }
                // Finishes the whole activity, not just this fragment.
                requireActivity().finish()
            }
        }
    }
}
