package recommendationtasks

import app.lifecycle.AppLifecycleManager
import androidx.lifecycle.withStarted
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import recommendations.BillingClientWrapper

/** The recommendation lib's setup at app start: once the app is in the foreground, it reads the more-apps list. */
class RecommendationSetup(
    private val manager: AppLifecycleManager,
    private val wrapper: BillingClientWrapper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.lifecycleOwner.lifecycle.withStarted { }
        wrapper.apps = wrapper.moreApps.mutex()
    }
}
