/*
 * Gathers static helpers used across the app: deriving StateFlows, wrapping values and work in
 * Play services Tasks, packing key-value pairs into a Bundle, showing error and info messages,
 * gating ad presentation, reaching PopupWindow features on old API levels, and reading the Hilt
 * component. Ad presentation goes through one shared slot, SharedHandler.active. canRequestAd
 * checks settings and consent, then tryStartPresentation claims the slot, while handleAdFailure
 * and dismissInterstitial end it through dismiss. Both error dialog helpers store the throwable in
 * ErrorDialog.lastError and reuse a dialog already tagged "ErrorMessage" before making a new one.
 * The PopupWindow helpers cache their reflective lookup in companion fields, so later calls reuse
 * the first result.
 */
package app.utils

import androidx.appcompat.app.AppCompatActivity
import app.ads.AdLoadHandler
import com.google.android.gms.ads.AdError
import app.ads.manager.AdsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedDispatcherOwner
import dagger.hilt.android.internal.Contexts
import consent.ConsentHelper
import consent.SharedHandler
import androidx.core.content.ContextCompat
import dialog.BaseDialogFragment
import dialog.ErrorDialog
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.fragment.app.Fragment
import app.ui.MessageHelper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import androidx.core.widget.PopupWindowCompat
import reporting.IssueReporter
import app.device.TrackerProvider
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import app.lifecycle.AppLifecycleManager
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import app.screen.Destination
import app.screen.DestinationKey
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import userdata.ReportMailBlock
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds no instance state. Every member lives in the companion and is marked JvmStatic or
 * JvmField, so Java callers reach them as static members.
 */
class AppUtils {
    companion object {
        /** The user properties the remote config asks to send: "loggedUserProperties" = "a, b". */
        @JvmStatic
        fun currentParamKeys(): Set<String> =
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("loggedUserProperties")
                .split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()

        /**
         * Cached, accessible mOverlapAnchor field of PopupWindow, filled by setOverlapAnchor below
         * API 23. It stays null when the lookup failed.
         */
        @JvmField
        var overlapAnchorField: Field? = null

        /**
         * Becomes true after the first lookup attempt, whether or not it succeeded, so a missing
         * field is not searched for again on every call.
         */
        @JvmField
        var overlapAnchorLookedUp = false

        /**
         * The same once-only flag, for the setWindowLayoutType method lookup.
         */
        @JvmField
        var windowLayoutTypeLookedUp = false

        /**
         * Cached, accessible setWindowLayoutType(int) method of PopupWindow, used below API 23. It
         * is null if the method was not found.
         */
        @JvmField
        var windowLayoutTypeMethod: Method? = null

        /**
         * Maps a StateFlow through transform into a new StateFlow that starts collecting at once
         * in scope. The initial value is transform applied to the source's current value, so
         * readers get a mapped value before the first collection. Transform therefore runs on that
         * first value twice, once here and once when map collects it.
         */
        @JvmStatic
        fun buildStateFlow(
            scope: CoroutineScope,
            source: StateFlow<Any?>,
            transform: (Any?) -> Any?,
        ): StateFlow<Any?> {
            return source.map { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(source.value))
        }

        /**
         * The two-source form of buildStateFlow. The result holds transform(first, second) for the
         * latest pair of values. It is seeded with both sources' current values, so it has a value
         * before either source emits.
         */
        @JvmStatic
        fun combineStateFlows(
            scope: CoroutineScope,
            first: StateFlow<Any?>,
            second: StateFlow<Any?>,
            transform: (Any?, Any?) -> Any?,
        ): StateFlow<Any?> {
            // combine takes a suspending lambda, so the plain transform is wrapped in one here.
            val combineBlock: suspend (Any?, Any?) -> Any? = { a, b -> transform(a, b) }
            return combine(first, second, combineBlock).stateIn(scope, SharingStarted.Eagerly, transform(first.value, second.value))
        }

        /**
         * Parses an ISO-8601 duration; for example "PT1H30M" gives 90 minutes. A bad string is
         * rethrown as IllegalArgumentException with a message that quotes the input, and the
         * parser's exception is kept as the cause.
         */
        @JvmStatic
        fun parseIsoDuration(value: String): Duration {
            try {
                return Duration.parseIsoString(value)
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException("Invalid ISO duration string format: '$value'.", e)
            }
        }

        /**
         * Nulls the slots from startIndex inclusive to endIndex exclusive; for example 2 and 5
         * clear indices 2, 3 and 4. Equal indices clear nothing. An index out of range throws
         * partway through, and the slots already cleared stay cleared.
         */
        @JvmStatic
        fun clearArrayRange(
            array: Array<Any?>,
            startIndex: Int,
            endIndex: Int,
        ) {
            for (i in startIndex until endIndex) {
                array[i] = null
            }
        }

        /**
         * Renders len elements, starting at startIndex, in the form "[a, b, c]". An element that
         * is thisCollection itself prints as "(this Collection)", so a list that contains itself
         * does not recurse forever.
         */
        @JvmStatic
        fun arrayRangeToString(
            array: Array<Any?>,
            startIndex: Int,
            len: Int,
            thisCollection: AbstractMutableList<*>,
        ): String {
            // Sizes the builder for about three characters per element plus the two brackets. The
            // builder grows if the elements are longer.
            val sb = StringBuilder(len * 3 + 2)
            sb.append("[")
            for (i in 0 until len) {
                // The separator goes before every element except the first, so len 0 gives "[]"
                // and len 1 gives no comma.
                if (i > 0) sb.append(", ")
                val obj = array[startIndex + i]
                if (obj === thisCollection) sb.append("(this Collection)") else sb.append(obj)
            }
            return sb.append("]").toString()
        }

        /**
         * Returns a Task that is already complete: isSuccessful is true and getResult returns
         * value.
         */
        @JvmStatic
        fun completedTask(value: Any?): Task<Any?> {
            val task = TaskCompletionSource<Any?>()
            task.setResult(value)
            return task.task
        }

        /**
         * Returns a Task that has already failed; getResultOrThrow on it throws an
         * ExecutionException wrapping exception.
         */
        @JvmStatic
        fun failedTask(exception: Exception): Task<Any?> {
            val task = TaskCompletionSource<Any?>()
            task.setException(exception)
            return task.task
        }

        /**
         * Reads the outcome of a Task without waiting for it. A canceled task is not successful,
         * so the cancel check has to come before the final throw; otherwise cancellation would
         * surface as an ExecutionException.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: Task<Any?>): Any? {
            if (task.isSuccessful()) {
                return task.getResult()
            }
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.getException())
        }

        /**
         * Resolves a string resource through the fragment's context. The message helpers below
         * call it with the fragment they were given.
         */
        @JvmStatic
        fun getString(
            resId: Int,
            fragment: Fragment,
        ): String {
            val context: Context? = fragment.context
            return context?.getString(resId).toString()
        }

        /**
         * Creates a Bundle with initial capacity zero; it still grows as values are put.
         */
        @JvmStatic
        fun emptyBundle(): Bundle = Bundle(0)

        /**
         * 1 gives CutCornerTreatment; every other value, including 0, gives RoundedCornerTreatment.
         */
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            if (cornerFamily != 0) {
                // Worked case: 1 passes the first check, fails this one and reaches
                // CutCornerTreatment, while 2 returns here.
                if (cornerFamily != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        /**
         * Runs callable on executor. The returned Task completes with the callable's return value
         * or fails with what it throws.
         */
        @JvmStatic
        fun executeAsTask(
            executor: Executor,
            callable: Callable<Any?>,
        ): Task<Any?> {
            return Tasks.call(executor, callable)
        }

        /**
         * Starts the intent from the fragment's host activity. Nothing happens when the fragment
         * is not attached, because activity is then null. The cast throws if the host is not an
         * AppCompatActivity.
         */
        @JvmStatic
        fun startFragmentActivitySafely(
            fragment: Fragment,
            intent: Intent,
        ) {
            (fragment.activity as AppCompatActivity?)?.let { startActivitySafely(it, intent) }
        }

        @JvmStatic
        fun startActivitySafely(
            activity: AppCompatActivity,
            intent: Intent,
        ) {
            // runCatching catches any Throwable from startActivity, such as
            // ActivityNotFoundException when no app handles the intent, and turns it into an error
            // dialog.
            val result = runCatching { activity.startActivity(intent) }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Takes the dialog text from a string resource. The throwable is passed on so
                // showErrorDialog can log it and store it.
                val string = activity.getString(2131886859)
                showErrorDialog(activity, string, error)
            }
        }

        /**
         * Creates a list with initial capacity ten, in the form buildImmutableList expects.
         */
        @JvmStatic
        fun createListBuilder(): ArrayList<Any?> = ArrayList<Any?>(10)

        /**
         * Returns a read-only copy of the builder's elements. An empty builder yields the shared
         * empty list.
         */
        @JvmStatic
        fun buildImmutableList(builder: List<Any?>): List<Any?> {
            // The cast throws ClassCastException for any List that is not an ArrayList, such as
            // one made by listOf.
            val list = builder as ArrayList<Any?>
            // Copies the elements before wrapping them, so later changes to builder do not show in
            // the returned list.
            return if (list.size <= 0) emptyList() else Collections.unmodifiableList(ArrayList(list))
        }

        @JvmStatic
        fun initInputHint(
            outAttrs: EditorInfo,
            onCreateInputConnection: InputConnection?,
            view: TextView,
        ) {
            if (onCreateInputConnection != null && outAttrs.hintText == null) {
                var resolvedParent: ViewParent? = view.parent
                while (resolvedParent is View) {
                    resolvedParent = resolvedParent.getParent()
                }
            }
        }

        /**
         * Packs pairs into a Bundle by testing each value's runtime type in a fixed order and
         * calling the first matching put method. For example, "count" to 3 goes through putInt. A
         * null value is stored with putString. A type none of the branches accept throws
         * IllegalArgumentException naming the class and the key.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            // Capacity is the number of pairs. A repeated key keeps its last value, because each
            // put replaces the earlier one.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    // A String is stored here, because this check comes before the Serializable
                    // one.
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    // Comes before Serializable, so a class that is both is stored as Parcelable.
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // Object arrays are sorted by element class: Parcelable, then String, then
                    // CharSequence, then Serializable. An Array<Any?> has Object as its component
                    // type, which matches none of these, so arrayOf<Any?>("a") throws.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + "\"")
                        }
                        // Stores the whole array as one Serializable value; for example, an
                        // Array<Int> qualifies because Integer is Serializable.
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    // Reached only by Serializable values not caught above, for example enum
                    // constants.
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    // SizeF is the last accepted type, so anything that reaches this branch and is
                    // not a SizeF throws.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
            return bundle
        }

        @JvmStatic
        fun pairOf(
            first: Any?,
            second: Any?,
        ): Pair<Any?, Any?> = Pair(first, second)

        /**
         * Reports a failed ad load to MessageHelper.reportAdFailure with this handler's ad type
         * name, its placement and the error. enabled is passed through unchanged.
         */
        @JvmStatic
        fun AdLoadHandler.logAdEvent(
            adId: AdError,
            enabled: Boolean,
        ) {
            MessageHelper.reportAdFailure(getAdRequest().getType().name, enabled, adId, getPlacement())
        }

        /**
         * Dismisses the active presentation only when its matches check accepts this handler's ad
         * request. With an empty slot, it does nothing.
         */
        @JvmStatic
        fun dismissInterstitial(handler: AdLoadHandler) {
            val active = SharedHandler.active
            if (active != null) {
                val adUnit = handler.getAdRequest()
                if (active.matches(adUnit)) {
                    active.dismiss()
                }
            }
        }

        /**
         * Launches ReportMailBlock in the host activity's lifecycleScope, so the work is cancelled
         * when that activity is destroyed. Nothing is launched while the fragment is detached.
         */
        @JvmStatic
        fun Fragment.loadUserDataInScope(
            str: String? = null,
            hint: ((Boolean) -> Unit)? = null,
        ) {
            val activity = activity as AppCompatActivity?
            if (activity != null) {
                activity.lifecycleScope.launch(block = ReportMailBlock(activity, null, str, hint, null))
            }
        }

        @JvmStatic
        fun showInfoMessage(
            description: String,
            fragment: Fragment,
        ) {
            // Passes the "InfoMessage" tag, a resource string and description to
            // MessageHelper.showMessage, resolving the string through the fragment.
            MessageHelper.showMessage(fragment, "InfoMessage", getString(2131886596, fragment), description)
        }

        /**
         * The fragment form of showErrorDialog, using the child fragment manager. The error is
         * logged and stored in ErrorDialog.lastError even when the fragment is not added, but a
         * dialog is shown only while it is added.
         */
        @JvmStatic
        fun showFragmentErrorDialog(
            fragment: Fragment,
            description: String,
            e: Throwable,
        ) {
            Log.d("halo_base_ui", e.toString(), e)
            val string = getString(2131886513, fragment)
            // This is a single shared field, so each later error overwrites the previous one.
            ErrorDialog.lastError = e
            val bundle = bundleOf(
                Pair("title", string),
                Pair("message", description),
            )
            if (fragment.isAdded) {
                val childFragments = fragment.childFragmentManager
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view;
                // runCatching turns that into the fallback below.
                val ownerResult = runCatching { fragment.viewLifecycleOwner }
                // Falls back to the fragment itself when its view owner is not available
                val owner = (if (ownerResult.exceptionOrNull() == null) ownerResult.getOrNull() else fragment) as LifecycleOwner?
                val existing = childFragments.findFragmentByTag("ErrorMessage")
                // An existing fragment under the tag is reused as it is: setArgs is not called on
                // it, so the new bundle is not applied. The cast throws if a different kind of
                // fragment holds the tag.
                val found: BaseDialogFragment? = if (existing != null) existing as ErrorDialog else null
                if (found != null) {
                    found.showOnce(childFragments, owner, "ErrorMessage")
                } else {
                    // Creates the dialog through its no-argument constructor; fragments need one
                    // in any case to be re-created by the framework.
                    val newInstance = ErrorDialog::class.java.getDeclaredConstructor().newInstance()
                    val dialog = newInstance as BaseDialogFragment
                    dialog.setArgs(bundle)
                    dialog.showOnce(childFragments, owner, "ErrorMessage")
                }
            }
        }

        /**
         * The activity form: the dialog goes on the activity's supportFragmentManager, with the
         * activity as lifecycle owner, whatever the activity's state.
         */
        @JvmStatic
        fun showErrorDialog(
            activity: AppCompatActivity,
            description: String,
            e: Throwable,
        ) {
            Log.d("halo_base_ui", e.toString(), e)
            val string = activity.getString(2131886513)
            ErrorDialog.lastError = e
            val bundle = bundleOf(
                Pair("title", string),
                Pair("message", description),
            )
            val supportFragmentManager = activity.supportFragmentManager
            val existing = supportFragmentManager.findFragmentByTag("ErrorMessage")
            // Reuses a dialog that already exists under the tag without applying the new bundle.
            // The cast throws if another fragment type holds that tag.
            val found: BaseDialogFragment? = if (existing != null) existing as ErrorDialog else null
            if (found != null) {
                found.showOnce(supportFragmentManager, activity, "ErrorMessage")
            } else {
                val newInstance = ErrorDialog::class.java.getDeclaredConstructor().newInstance()
                val dialog = newInstance as BaseDialogFragment
                dialog.setArgs(bundle)
                dialog.showOnce(supportFragmentManager, activity, "ErrorMessage")
            }
        }

        @JvmStatic
        fun asDestination(key: DestinationKey): Destination? {
            // Returns null instead of throwing when key is not a Destination.
            return key as? Destination
        }

        /**
         * Shows a "UserDataLoader" progress message and asks IssueReporter for an issue id,
         * logging the error with that id. With an id, it returns the tracker's intent for that id.
         * Without one, it probes a fixed URL with a five-second timeout. If the probe fails, the
         * failed result itself is returned. Otherwise it returns a "SERVER_DOWN" intent whose
         * message is details, a blank line, then the lookup's stack trace.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        suspend fun createErrorReportIntent(
            activity: AppCompatActivity,
            error: Throwable?,
            details: String?,
        ): Any? {
            MessageHelper.show(activity, "UserDataLoader", activity.getString(2131886646) + "...")
            val issueIdResult = IssueReporter.instance.getIssueId(error)
            val issueId = issueIdResult.getOrNull()
            if (error != null) {
                TrackerProvider.tracker.logErrorData(error, mapOf(Pair("IssueId", issueId.toString())))
            }
            if (issueId != null) {
                MessageHelper.hide(activity, "UserDataLoader")
                return TrackerProvider.tracker.createIntent(issueId, details)
            }
            val url = URL("https://www.google.com/")
            // The method returns Any?, so callers must check whether they got an Intent or this
            // failed connection result.
            val connection = ConnectionProbe.checkConnection(url, 5.toDuration(DurationUnit.SECONDS))
            val result: Any?
            if (connection.isFailure) {
                result = connection
            } else {
                val builder = StringBuilder()
                if (details != null) {
                    builder.append(details)
                    builder.append("\n\n")
                }
                val cause = issueIdResult.exceptionOrNull()
                // Before the stack trace text goes into the message, "fileapi" is replaced by
                // "api", and then "upload" by "data".
                val message = builder.append(
                    cause?.stackTraceToString().toString().replace("fileapi", "api").replace("upload", "data"),
                ).toString()
                result = TrackerProvider.tracker.createIntent("SERVER_DOWN", message) as Intent
            }
            // Hides the progress message on the probe path; the issue-id path hides it before its
            // own return.
            MessageHelper.hide(activity, "UserDataLoader")
            return result
        }

        /**
         * Compares length elements of array, starting at offset, with other, element by element
         * using equals. For example, offset 1 and length 2 on [a, b, c] match listOf(b, c). A
         * length different from other.size returns false without reading the array.
         */
        @JvmStatic
        fun rangeEquals(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            other: List<*>,
        ): Boolean {
            if (length == other.size) {
                for (i in 0 until length) {
                    if (array[offset + i] != other[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun setBackDispatcher(
            view: View,
            dispatcher: OnBackPressedDispatcherOwner,
        ) {
            // Stores the dispatcher as a view tag under a resource id key; code holding the view
            // can read it back with getTag on the same id.
            view.setTag(2131231340, dispatcher)
        }

        @JvmStatic
        fun setOverlapAnchor(
            popup: PopupWindow,
            overlap: Boolean,
        ) {
            // From API 23 it delegates to PopupWindowCompat. Below that it writes PopupWindow's
            // private mOverlapAnchor field by reflection, and the call does nothing if the field
            // cannot be found.
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setOverlapAnchor(popup, overlap)
            } else {
                if (!overlapAnchorLookedUp) {
                    try {
                        val field = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        overlapAnchorField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                    }
                    // Set even after NoSuchFieldException, so later calls skip the lookup and
                    // leave the popup unchanged.
                    overlapAnchorLookedUp = true
                }
                val field = overlapAnchorField
                if (field != null) {
                    try {
                        field.set(popup, overlap)
                    } catch (e: IllegalAccessException) {
                        Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                    }
                }
            }
        }

        @JvmStatic
        fun setWindowLayoutType(
            window: PopupWindow,
            type: Int,
        ) {
            // Same pattern as setOverlapAnchor, through the setWindowLayoutType(int) method.
            // Lookup and invoke errors are swallowed, so below API 23 the call may have no effect.
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setWindowLayoutType(window, type)
            } else {
                if (!windowLayoutTypeLookedUp) {
                    try {
                        val method = PopupWindow::class.java.getDeclaredMethod("setWindowLayoutType", Int::class.javaPrimitiveType)
                        windowLayoutTypeMethod = method
                        method.isAccessible = true
                    } catch (e: Exception) {
                        // Method not available; the call is skipped
                    }
                    windowLayoutTypeLookedUp = true
                }
                val method = windowLayoutTypeMethod
                if (method != null) {
                    try {
                        method.invoke(window, type)
                    } catch (e: Exception) {
                        // Invocation failures are ignored
                    }
                }
            }
        }

        /**
         * Claims the shared presentation slot for handler. A null onDone returns true at once
         * without touching the slot. If a presentation is already showing, or there is no current
         * activity, the handler is sent an error, onDone runs and false is returned.
         */
        @JvmStatic
        fun tryStartPresentation(
            handler: AdLoadHandler,
            onDone: (() -> Unit)?,
        ): Boolean {
            if (onDone == null) {
                return true
            }
            val active = SharedHandler.active
            if (active != null && active.isShowing()) {
                handler.notifyError(AdsManager.adError("Already presenting ad"), true)
                onDone()
                return false
            }
            // A slot that is set but not showing is dismissed here before a new one is stored.
            active?.dismiss()
            val activity = AdsManager.currentActivity()
            if (activity == null) {
                handler.notifyError(AdsManager.adError("No activity"), true)
                onDone()
                return false
            }
            val adUnit = handler.getAdRequest()
            // The slot must be empty by now. If SharedHandler.active is still set,
            // IllegalArgumentException is thrown and nothing is stored.
            if (SharedHandler.active != null) {
                throw IllegalArgumentException("Failed requirement.")
            }
            // The stored handler keeps the ad type, the activity and onDone until the slot is
            // cleared.
            SharedHandler.active = SharedHandler(adUnit.getType(), activity, onDone)
            return true
        }

        /**
         * Maps a zero-based code to the range 1..6: code 0 gives 1 and code 3 gives 4. Any code
         * outside 0..5 falls through to 1.
         */
        @JvmStatic
        fun typeFromCode(code: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (i in 0 until 6) {
                val value = values[i]
                val ordinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (ordinal == code) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun getHiltComponent(context: Context): Any? {
            // Works from any context, since it goes through applicationContext to the Application.
            val application: Application = Contexts.getApplication(context.applicationContext)
            val isHolder = application is GeneratedComponentManager<*>
            val type = application.javaClass
            // The application must implement GeneratedComponentManager; otherwise IllegalArgumentException
            // names its class.
            if (!isHolder) {
                throw IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $type")
            }
            return (application as GeneratedComponentManager<*>).generatedComponent()
        }

        /**
         * Reads loggedUserProperties from the tracker's properties as a comma-separated list; for
         * example "a, ,b" gives {a, b}. A missing entry gives an empty set. The cast throws if the
         * value is not a String.
         */
        @JvmStatic
        fun getLoggedUserProperties(): Set<String> {
            val value = TrackerProvider.tracker.properties["loggedUserProperties"] as String?
            val set: Set<String>? =
                if (value != null) {
                    value.split(",").map { it.trim() }.filter { !it.isBlank() }.toSet()
                } else {
                    null
                }
            return set ?: emptySet()
        }

        @JvmStatic
        fun hasPermission(value: String): Boolean {
            // requireNotNull throws IllegalArgumentException if AppLifecycleManager.instance has
            // not been set yet.
            val session = requireNotNull(AppLifecycleManager.instance)
            // Compares against 0, the value of PackageManager.PERMISSION_GRANTED.
            return ContextCompat.checkSelfPermission(session.context, value) == 0
        }

        @JvmStatic
        fun listOfSingle(element: Any?): List<Any?> {
            // Returns a fixed-size list of one element; set and add on it throw
            // UnsupportedOperationException.
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun appendPlaceholders(
            count: Int,
            builder: StringBuilder,
        ) {
            // Appends count question marks joined by commas; for example 3 gives "?,?,?". Zero or
            // a negative count appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Delegates to combineStateFlows with the same arguments, so it behaves identically.
         */
        @JvmStatic
        fun combineStateFlow(
            scope: CoroutineScope,
            first: StateFlow<Any?>,
            second: StateFlow<Any?>,
            transform: (Any?, Any?) -> Any?,
        ): StateFlow<Any?> = combineStateFlows(scope, first, second, transform)

        /** getString(resId, fragment) under the name the screens and dialogs call. */
        @JvmStatic
        fun getFragmentString(
            resId: Int,
            fragment: Fragment,
        ): String = getString(resId, fragment)

        /** Shows the consent privacy options form (settings' privacy options entry); fails when it can't be shown. */
        @JvmStatic
        suspend fun showPrivacyOptionsForm(activity: AppCompatActivity) {
            ConsentHelper.instance.showPrivacyOptionsForm(activity)
        }

        // The ads lib's presentation checks (see tryStartPresentation).

        /**
         * Whether the handler's ad may be loaded and shown now: ads on, its type configured and consent given;
         * with onDone, the presentation is claimed for it (onDone runs when it ends). When not, onDone runs at
         * once and the result is false.
         */
        @JvmStatic
        fun canRequestAd(
            handler: AdLoadHandler,
            onDone: (() -> Unit)?,
        ): Boolean {
            val settings = AdsManager.adSettingsCache
            // All four conditions must hold, and a null settings cache counts as not allowed.
            // Because && short-circuits, consent is queried only when ads are on and this ad type
            // is configured.
            val allowed = settings != null && settings.hasAds() &&
                settings.adTypes().contains(handler.getAdRequest().getType()) &&
                ConsentHelper.instance.canRequestAds()
            if (!allowed) {
                onDone?.invoke()
                return false
            }
            // Passing the checks hands off to tryStartPresentation, which can still refuse when
            // another ad is showing or there is no activity.
            return tryStartPresentation(handler, onDone)
        }

        /**
         * Identical to canRequestAd; no interstitial-specific check is made.
         */
        @JvmStatic
        fun showInterstitialAd(
            handler: AdLoadHandler,
            onDone: (() -> Unit)?,
        ): Boolean = canRequestAd(handler, onDone)

        /**
         * Identical to canRequestAd, under another name.
         */
        @JvmStatic
        fun tryShowAd(
            handler: AdLoadHandler,
            onDone: (() -> Unit)?,
        ): Boolean = canRequestAd(handler, onDone)

        /** A failed load of the handler's ad: reported, and its presentation (if any) ends. */
        @JvmStatic
        fun handleAdFailure(
            handler: AdLoadHandler,
            error: com.google.android.gms.ads.AdError?,
            isPreload: Boolean,
        ) {
            // A null error skips the report, but the presentation is still ended below.
            if (error != null) {
                handler.notifyError(error, isPreload)
            }
            dismissInterstitial(handler)
        }

        /** The app's Hilt component, as the alarm receivers read it. */
        @JvmStatic
        fun getComponent(context: Context): Any? = getHiltComponent(context)
    }
}
