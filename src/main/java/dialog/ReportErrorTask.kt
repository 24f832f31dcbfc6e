package dialog

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.utils.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The error dialog's report button: builds the error report for error and opens it. When no report
 * can be made (no connection), that failure is shown instead.
 */
class ReportErrorTask(
    private val activity: FragmentActivity,
    private val error: Throwable?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = activity as? AppCompatActivity ?: return
        when (val report = AppUtils.createErrorReportIntent(host, error, null)) {
            is Intent -> AppUtils.startActivitySafely(host, report)
            is Result<*> -> report.exceptionOrNull()?.let { AppUtils.showErrorDialog(host, it.message.toString(), it) }
        }
    }
}
