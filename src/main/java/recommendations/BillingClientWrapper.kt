package recommendations

import app.feedback.FeedbackRepository
import app.more.AppInfo
import app.more.MoreAppsModule
import screentracking.ScreenTracker

/**
 * The maker's recommendation lib, set up once by App: its settings, the feedback invitation, the more-apps
 * list and its screens, run by the app-start tasks (RecommendationTask) and its setup (RecommendationSetup).
 */
class BillingClientWrapper {
    @JvmField var settings: Map<*, *> = emptyMap<String, Any>()
    lateinit var feedbackRepository: FeedbackRepository
    lateinit var moreApps: MoreAppsModule
    lateinit var screenTracker: ScreenTracker

    /** Lines about the user's purchases for the feedback report (the billing lib fills them in). */
    @JvmField var purchases: List<String> = emptyList()

    /** The recommended apps, once RecommendationSetup has read them. */
    @Volatile
    @JvmField var apps: List<AppInfo> = emptyList()

    companion object {
        @JvmField var instance: BillingClientWrapper? = null
    }
}
