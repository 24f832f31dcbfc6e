package alarm

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for the permission to post notifications (the alarm's) where the platform has it (API 33 on). Before
 * that, and when it is already granted, the answer is yes at once; otherwise the system asks the user and the
 * answer comes when the user has chosen. Must be built while its fragment is being built.
 */
class NotificationPermissionHandler(private val fragment: Fragment) {
    private var pending: ((Boolean) -> Unit)? = null

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val callback = pending
        pending = null
        callback?.invoke(granted)
    }

    /** callback gets true when notifications may be posted; it is called once. */
    fun requestPermission(callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
            return
        }
        pending = callback
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
