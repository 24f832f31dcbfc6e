package consent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.lifecycle.ActivityReadyListener
import app.lifecycle.AppLifecycleManager
import app.lifecycle.AppStartAction
import app.lifecycle.AppStartResult
import app.lifecycle.DisplayingDataWithPendingResult
import app.lifecycle.NotCriticalNothingShown
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The ads lib's consent helper, on the User Messaging Platform: it updates the consent info when the app starts
 * (showing the consent form while it is required), says whether ads may be requested, shows the privacy options
 * form, and tells its listeners (the ads controller) when consent has been settled.
 */
class ConsentHelper : AppStartAction, ActivityReadyListener {
    /** Told after each consent request. */
    @JvmField
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    private var request: CompletableDeferred<Result<Unit>>? = null

    private fun information(): ConsentInformation? =
        AppLifecycleManager.instance?.let { UserMessagingPlatform.getConsentInformation(it.context) }

    fun canRequestAds(): Boolean = information()?.canRequestAds() ?: false

    /** Whether the settings' privacy options entry is needed. */
    fun isPrivacyOptionsRequired(): Boolean =
        information()?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Updates the consent info and, while consent is required, shows the consent form until the user has chosen.
     * A request already running is joined instead of starting another.
     */
    suspend fun requestConsent(activity: AppCompatActivity): Result<Unit> {
        request?.let { if (it.isActive) return it.await() }
        val running = CompletableDeferred<Result<Unit>>()
        request = running
        val result = runCatching {
            update(activity)
            showFormIfRequired(activity)
        }
        running.complete(result)
        listeners.forEach { it.onConsentChanged() }
        return result
    }

    /** The consent request of a screen that needs ads (the no-fill screen's retry). */
    suspend fun initialize(activity: AppCompatActivity): Result<Unit> = requestConsent(activity)

    /** Shows the privacy options form; fails when it can't be shown. */
    suspend fun showPrivacyOptionsForm(activity: AppCompatActivity) {
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
                if (error == null) continuation.resume(Unit) else continuation.resumeWithException(ConsentException(error))
            }
        }
        listeners.forEach { it.onConsentChanged() }
    }

    /** At app start the consent info is updated; a required form is shown before the later start steps. */
    override suspend fun runAppStart(activity: AppCompatActivity): AppStartResult {
        val info = information() ?: return NotCriticalNothingShown
        val updated = runCatching { update(activity) }
        if (updated.isSuccess && info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            return DisplayingDataWithPendingResult { requestConsent(activity) }
        }
        listeners.forEach { it.onConsentChanged() }
        return NotCriticalNothingShown
    }

    /** An activity that starts while consent was never asked in this process asks for it. */
    override fun onActivityReady(activity: AppCompatActivity) {
        if (request != null || information()?.consentStatus != ConsentInformation.ConsentStatus.UNKNOWN) {
            return
        }
        activity.lifecycleScope.launch {
            activity.withStarted {}
            if (request == null) requestConsent(activity)
        }
    }

    private suspend fun update(activity: AppCompatActivity) {
        val info = requireNotNull(information()) { "Lifecycle manager not set" }
        suspendCancellableCoroutine { continuation ->
            info.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                { continuation.resume(Unit) },
                { error -> continuation.resumeWithException(ConsentException(error)) },
            )
        }
    }

    private suspend fun showFormIfRequired(activity: AppCompatActivity) {
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                if (error == null) continuation.resume(Unit) else continuation.resumeWithException(ConsentException(error))
            }
        }
    }

    fun interface Listener {
        fun onConsentChanged()
    }

    /** A consent update or form that failed. */
    class ConsentException(val error: FormError) : Exception("${error.errorCode}: ${error.message}")

    companion object {
        @JvmField
        val instance = ConsentHelper()
    }
}
