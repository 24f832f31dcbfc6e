package recommendationtasks

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.device.TrackerProvider
import app.feedback.FeedbackSheetDialog
import app.lifecycle.AppStartAction
import app.lifecycle.AppStartResult
import app.lifecycle.DisplayingData
import app.lifecycle.DisplayingDataWithPendingResult
import app.lifecycle.NotCriticalNothingShown
import app.navigation.FullscreenExtras
import app.recommend.RecommendationFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import recommendations.BillingClientWrapper

/**
 * The recommendation lib's app-start tasks. 0: the recommended-apps screen, when the more-apps list has apps
 * and its "moreApps" throttler allows it. 1: the feedback invitation, when no feedback was sent and the
 * "feedback" throttler allows it: Play's in-app review, or the feedback sheet where the review can't start
 * (no Play Store).
 * The lib shows at most one of them each time the app comes to the foreground.
 */
class RecommendationTask(private val wrapper: BillingClientWrapper, private val kind: Int) : AppStartAction {
    override suspend fun runAppStart(activity: AppCompatActivity): AppStartResult {
        if (!wrapper.screenTracker.isFree()) return NotCriticalNothingShown
        return if (kind == 0) recommendedApps(activity) else review(activity)
    }

    private suspend fun recommendedApps(activity: AppCompatActivity): AppStartResult {
        val apps = wrapper.moreApps.mutex()
        if (apps.isEmpty() || !wrapper.moreApps.cache.tryCall()) return NotCriticalNothingShown
        wrapper.screenTracker.markShown()
        return DisplayingData {
            TrackerProvider.tracker.logAction("ShowRecommendationView", emptyMap())
            val extras = FullscreenExtras.forScreen(RecommendationFragment::class, bundleOf("appsInfo" to ArrayList(apps)))
            val intent = Intent(activity, FullscreenActivity::class.java).putExtras(extras)
            intent.flags = FullscreenActivity.LAUNCH_MODE
            activity.startActivity(intent)
        }
    }

    private suspend fun review(activity: AppCompatActivity): AppStartResult {
        val feedback = wrapper.feedbackRepository
        if (feedback.events.didSendFeedback() || !feedback.limiter.tryCall()) return NotCriticalNothingShown
        val manager = ReviewManagerFactory.create(activity)
        val info = runCatching { withTimeout(10.seconds) { manager.requestReviewFlow().await() } }
            .onFailure { Log.d("halo_recommendation_lib", "In-app review not available: $it") }
            .getOrNull()
        wrapper.screenTracker.markShown()
        if (info == null) {
            return DisplayingData {
                TrackerProvider.tracker.logAction("ShowFeedbackSheet", emptyMap())
                runCatching { FeedbackSheetDialog().show(activity.supportFragmentManager, "FeedbackSheet") }
                    .onFailure { Log.d("halo_recommendation_lib", "Feedback sheet not shown: $it") }
            }
        }
        TrackerProvider.tracker.logAction("ShowInAppReview", emptyMap())
        return DisplayingDataWithPendingResult {
            runCatching { manager.launchReviewFlow(activity, info).await() }
        }
    }
}
