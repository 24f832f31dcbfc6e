package userdata

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a report by mail: the report intent for the error (or the details alone) is opened; when none can be
 * made (no connection), that failure is shown. The callback learns whether the mail app was opened.
 */
class ReportMailBlock(
    private val activity: AppCompatActivity,
    private val error: Throwable?,
    private val details: String?,
    private val callback: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val opened = when (val report = AppUtils.createErrorReportIntent(activity, error, details)) {
            is Intent -> {
                AppUtils.startActivitySafely(activity, report)
                true
            }
            is Result<*> -> {
                report.exceptionOrNull()?.let { AppUtils.showErrorDialog(activity, it.message.toString(), it) }
                false
            }
            else -> false
        }
        callback?.invoke(opened)
    }
}
