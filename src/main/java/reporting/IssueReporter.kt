package reporting

import app.device.SettingsStore
import app.device.TrackerProvider

/** Issue ids for the error and feedback reports: the app's Tracker reports the issue and answers its id. */
class IssueReporter private constructor() {
    /** The id of a new report of the error (or of a report without one); a failure if no report was made. */
    suspend fun getIssueId(error: Throwable?): Result<String> {
        val answer = TrackerProvider.tracker.handleError(error ?: SettingsStore.IssueReport("feedback"))
        val result = answer as? Result<*> ?: return Result.failure(IllegalStateException("No issue reporter: $answer"))
        return result.mapCatching { it as String }
    }

    companion object {
        @JvmField val instance = IssueReporter()
    }
}
