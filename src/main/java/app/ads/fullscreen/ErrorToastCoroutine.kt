/*
 * Initializes consent for the given activity and, on failure, reports the error in a dialog on the
 * fragment.
 */
package app.ads.fullscreen

import androidx.appcompat.app.AppCompatActivity
import consent.ConsentHelper
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing a suspend function type lets an instance be invoked as a coroutine block; the scope
 * argument goes unused.
 */
public class ErrorToastCoroutine(
    public val activity: AppCompatActivity,
    public val context: NoFillFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // initialize returns a Result, so a failure arrives as a value here rather than as a
        // thrown exception.
        val result = ConsentHelper.instance.initialize(activity)
        // A dialog appears only when initialization fails. Success shows nothing.
        result.exceptionOrNull()?.let { error ->
            AppUtils.showFragmentErrorDialog(
                context,
                AppUtils.getFragmentString(2131886494, context),
                error
            )
        }
    }
}
