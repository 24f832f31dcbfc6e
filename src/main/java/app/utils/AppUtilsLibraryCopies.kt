/*
 * Unused copies of library internals, kept out of the build (this file stays on
 * build/excluded-sources.txt). They are the half of the merged AppUtils class that nothing in the
 * tree reaches: the kotlinx-serialization AbstractDecoder / ViewDragHelper.Callback / GMA ad
 * callback members, and the companion helpers no caller reaches under their names that copy
 * library code (UMP consent, Play review, GMS Tasks internals and whenAll*, Room transactions,
 * firebase-components cycle check, DataStore delegate, material shape state, billing result
 * message, kotlin-stdlib parsers and enum entries), plus the ads-lib showAdOrCallback. The live
 * helpers are in AppUtils.kt; the alarm transactions live on in app/alarms/db/AlarmTransactions.
 */
package app.utils

import androidx.appcompat.app.AppCompatActivity
import app.ads.AdLoadHandler
import admodel.AdErrorInfo
import adsdk.AdLoadFailure
import app.ads.manager.AdsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import androidx.activity.OnBackPressedDispatcherOwner
import billing.ResponseInfo
import builders.GrowableList
import com.google.android.gms.common.internal.Preconditions
import client.ReviewClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.L1
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import dagger.hilt.android.internal.Contexts
import components.Component
import components.ComponentNode
import components.CycleException
import components.NodeKey
import consent.CallbackBridge
import consent.ConsentFormImpl
import consent.ConsentInfo
import consent.ConsentManager
import consent.ConsentUpdateTask
import consent.ErrorDispatcher
import consent.FormLoader
import consent.FormTask
import consent.InfoCallback
import consent.MainThreadUtil
import consent.SerialExecutor
import consent.SharedHandler
import consentflow.FailureResumer
import consentflow.FormDismissResumer
import consentflow.SuccessResumer
import core.SharedCallback
import androidx.core.content.ContextCompat
import datastore.NoMigrations
import datastore.PreferencesDelegate
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.UnitSerializer
import dialogs.BaseDialog
import dialog.ErrorDialog
import alarm.model.DAlarm
import enums.EnumEntryList
import errors.ReviewErrors
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.fragment.app.Fragment
import helpers.ProgressHelper
import helpers.UiHelper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.PlayLogger
import misc.SharedHelpers
import params.RequestParams
import androidx.core.widget.PopupWindowCompat
import reporting.IssueReporter
import app.device.TrackerProvider
import review.ResultReceiverImpl
import review.ReviewManagerImpl
import review.ReviewRequestTask
import review.ReviewToken
import review.ReviewTokenImpl
import room.CallableBlock
import room.PooledQuery
import room.TransactionElement
import roomutil.DispatcherUtil
import com.google.android.gms.tasks.Tasks
import schema.TypeHint
import session.Session
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import app.screen.Destination
import statemodel.StateHolder
import app.alarms.db.AlarmWriteTask
import app.alarms.db.AlarmRepository
import taskawait.CancelHandler
import taskawait.FailureResumer as TaskFailureResumer
import tasks.AwaitLatch
import tasks.CompletionListenerEntry
import tasks.CountingListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import userdata.CombineTransform
import userdata.ReportMailBlock
import androidx.core.view.ViewCompat
import workers.EntryDeleteCallable
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The deserializer type that every decodeSerializable path below takes, whatever value it
 * produces.
 */
private typealias Deserializer = DeserializationStrategy<Any?>

/**
 * One object serves as both Decoder and CompositeDecoder. beginStructure and decodeInline both
 * return this, so nested structures and inline values are read from the same object. Each element
 * read ignores its descriptor and index and delegates to the matching plain read. A subclass
 * therefore only has to supply the primitive reads and decodeElementIndex-style navigation.
 */
abstract class AppUtils : Decoder, CompositeDecoder {

    // The abstract members, with no body here, must all be supplied by a subclass: the three
    // view-drag calls, the long, int, byte and short reads, and the ad and failure callbacks.
    abstract fun clampHorizontal(
        view: View,
        nestedScrollAxes: Int,
    ): Int

    abstract fun clampVertical(
        view: View,
        axis: Int,
    ): Int

    abstract fun tryCapture(
        view: View,
        nestedScrollAxes: Int,
    ): Boolean

    abstract override fun decodeLong(): Long

    abstract override fun decodeInt(): Int

    abstract override fun decodeByte(): Byte

    abstract fun onAdDismissed()

    abstract override fun decodeShort(): Short

    abstract fun onAdShown()

    abstract fun onFailure(child: Throwable)

    abstract fun onLoadFailed(root1: AdLoadFailure)

    abstract fun onDragStateChanged(axes: Int)

    abstract fun onPositionChanged(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
    )

    abstract fun onReleased(
        target: View,
        velocityX: Float,
        velocityY: Float,
    )

    // Defaults a subclass can keep: zero horizontal and vertical ranges, and empty handlers for a
    // failed ad and a captured view.
    open fun getHorizontalRange(view: View): Int {
        return 0
    }

    open fun getVerticalRange(): Int {
        return 0
    }

    open fun onAdFailed(target: AdErrorInfo) {}

    open fun onCaptured(
        target: View,
        axes: Int,
    ) {
    }

    /**
     * Subclasses must override each primitive read they support. The default path throws
     * SerializationException from decodeValue, or NullPointerException if decodeValue is overridden
     * to return.
     */
    override fun decodeDouble(): Double {
        decodeValue()
        throw NullPointerException()
    }

    override fun decodeBoolean(): Boolean {
        decodeValue()
        throw NullPointerException()
    }

    override fun decodeNotNullMark(): Boolean {
        // A constant true means the default decodeNullableElement never yields null. A subclass
        // has to override this to report a null value.
        return true
    }

    override fun decodeChar(): Char {
        decodeValue()
        throw NullPointerException()
    }

    override fun decodeString(): String {
        decodeValue()
        throw NullPointerException()
    }

    override fun decodeFloat(): Float {
        decodeValue()
        throw NullPointerException()
    }

    // Every default primitive read (double, boolean, char, string, float) calls this first, so
    // without an override they fail with this SerializationException naming the concrete class.
    open fun decodeValue() {
        throw SerializationException(this::class.toString() + " can't retrieve untyped values")
    }

    override fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer,
        previousValue: Any?,
    ): Any? {
        // The descriptor, index and previousValue are not used. The element is read fresh through
        // the deserializer, which calls back into this same decoder.
        return decodeSerializableValue(deserializer)
    }

    // The deserializer drives the reads: it calls the decode methods of this object, and the value
    // it returns is passed back unchanged.
    override fun decodeSerializableValue(deserializer: Deserializer): Any? = deserializer.deserialize(this)

    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Decoder {
        // The element's own descriptor is looked up by index, but decodeInline ignores it and
        // returns this, so the inline value is read from this decoder too.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Long {
        // Like the other element reads below, this only forwards to the plain read. The element's
        // position in the descriptor does not change what is read.
        return decodeLong()
    }

    override fun decodeNullableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: String,
    ): Any? {
        // When the not-null mark is true, the value is read with UnitSerializer. Otherwise the
        // result is null.
        if (decodeNotNullMark()) return decodeSerializableValue(UnitSerializer)
        return null
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // Nested structures are read from the same object, so a subclass that tracks a position
        // keeps it across structures.
        return this
    }

    override fun decodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Float {
        return decodeFloat()
    }

    override fun decodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Byte {
        return decodeByte()
    }

    // Nothing is done at the end of a structure, because beginStructure opened no separate
    // decoder.
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Boolean {
        return decodeBoolean()
    }

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Char {
        return decodeChar()
    }

    override fun decodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Double {
        return decodeDouble()
    }

    override fun decodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Short {
        return decodeShort()
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        // Inline values are read through this same decoder whatever the descriptor.
        return this
    }

    override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Int {
        return decodeInt()
    }

    companion object {
        @JvmStatic
        fun createReviewError(info: ResponseInfo): Error {
            // The code and the message are joined into one text, for example code 2 and message
            // "x" give "Code: 2 ; Message: x". That text becomes the Error's message.
            val obj = "Code: " + info.code + " ; Message: " + info.message
            return Error(obj)
        }

        @JvmStatic
        fun parseLongOrNull(s: String): ULong? {
            SharedHelpers.checkRadix(10)
            val length = s.length
            if (length == 0) return null
            val firstChar = s[0]
            val start: Int
            // Only characters that sort below '0' are checked here. '+' is skipped as a sign, and
            // any other such character, such as '-' or a space, ends the parse with null.
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            val radix = 10uL
            // The first threshold is checked before multiplying. Once the result passes it, the
            // threshold is replaced once by ULong.MAX_VALUE / 10. Passing that second threshold
            // means the next multiplication by 10 would overflow, so null is returned.
            var limitBeforeMul = 512409557603043100uL
            var result = 0uL
            for (i in start until length) {
                // Character.digit returns -1 for any character that is not a decimal digit, and
                // the next line turns that into null.
                val digit = Character.digit(s[i].code, 10)
                if (digit < 0) return null
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 512409557603043100uL) return null
                    limitBeforeMul = ULong.MAX_VALUE / radix
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * radix
                result = beforeAdding + digit.toUInt()
                // Overflow check after the addition
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun parseIntOrNull(s: String): UInt? {
            SharedHelpers.checkRadix(10)
            val length = s.length
            if (length == 0) return null
            val firstChar = s[0]
            val start: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            val radix = 10u
            var limitBeforeMul = 119304647u
            var result = 0u
            for (i in start until length) {
                val digit = Character.digit(s[i].code, 10)
                if (digit < 0) return null
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 119304647u) return null
                    limitBeforeMul = UInt.MAX_VALUE / radix
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * radix
                result = beforeAdding + digit.toUInt()
                // Overflow check after the addition
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun obtainPooledObject(
            context: String,
            desiredSizeToAcquire: Int,
        ): PooledQuery {
            // The pool is shared, so the lookup and the removal happen together under its lock.
            // Creating a new query needs no lock.
            val pool = PooledQuery.pool
            synchronized(pool) {
                // ceilingEntry takes the smallest pooled entry whose key is at least the requested
                // size. With entries 4 and 10 and a request for 6, the entry at 10 is reused and
                // its argCount is set to 6.
                val entry = pool.ceilingEntry(desiredSizeToAcquire)
                if (entry != null) {
                    pool.remove(entry.key)
                    val query = entry.value
                    query.sql = context
                    query.argCount = desiredSizeToAcquire
                    return query
                }
            }
            // No pooled entry is large enough, or the pool is empty, so a new query is built with
            // exactly the requested size.
            val query = PooledQuery(desiredSizeToAcquire)
            query.sql = context
            query.argCount = desiredSizeToAcquire
            return query
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun Task<Any?>.awaitTaskBlocking(): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkWorkerThread()
            // A task that has already ended is answered at once, without registering listeners.
            if (isComplete()) {
                return getResultOrThrow(this)
            }
            // The latch is registered for success, failure and cancellation on the direct
            // executor. Whichever outcome happens first runs its listener on the completing thread
            // and releases the wait.
            val latch = AwaitLatch(0)
            val executor = TaskExecutors.direct
            addOnSuccess(executor, latch)
            addOnFailure(executor, latch)
            addOnCanceled(executor, latch)
            latch.latch.await()
            return getResultOrThrow(this)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun Task<Any?>.awaitTaskTimeout(
            j: Long,
            timeUnit: TimeUnit,
        ): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkWorkerThread()
            Preconditions.checkNotNull("Task must not be null", this)
            Preconditions.checkNotNull("TimeUnit must not be null", timeUnit)
            if (isComplete()) {
                return getResultOrThrow(this)
            }
            val latch = AwaitLatch(0)
            val executor = TaskExecutors.direct
            addOnSuccess(executor, latch)
            addOnFailure(executor, latch)
            addOnCanceled(executor, latch)
            // The latch's await returns false when the time runs out before any outcome. That case
            // becomes a TimeoutException, and the task itself keeps running.
            if (!latch.latch.await(j, timeUnit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getResultOrThrow(this)
        }

        @JvmStatic
        suspend fun Task<Any?>.awaitTaskResult(): Any? {
            val task = this
            return suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation(CancelHandler)
                // A finished task resumes the caller right away, with its result or with its
                // exception.
                if (task.isComplete()) {
                    if (task.isSuccessful()) {
                        cont.resume(task.getResult())
                    } else {
                        val exception = task.getException()
                        cont.resumeWithException(exception!!)
                    }
                } else {
                    // An unfinished task gets a success callback and a failure resumer, both run
                    // on the main executor, so the caller is resumed from the main thread.
                    val callback = SharedCallback(22, cont)
                    val executor = TaskExecutors.main
                    task.addOnSuccess(executor, callback)
                    task.addOnFailure(executor, TaskFailureResumer(cont))
                }
            }
        }

        @JvmStatic
        suspend fun requestInAppReview(client: ReviewClient): Any? {
            val manager = client.manager as ReviewManagerImpl
            val logger = ReviewManagerImpl.logger
            logger.info("requestInAppReview (%s)", manager.packageName)
            val task: Task<Any?>
            // No connector means the review service can't be reached. An error is logged when the
            // PlayCore tag allows level 6 (Log.ERROR), and a failed task is built in place of a
            // request.
            if (manager.connector == null) {
                val args = arrayOfNulls<Any>(0)
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args),
                    )
                }
                // The message has the form "Review Error(-1): …". The known text for -1 and a
                // documentation anchor are added only when ReviewErrors has an entry for -1;
                // otherwise the description is empty.
                val messages = ReviewErrors.messages
                val format = String.format(
                    Locale.getDefault(),
                    "Review Error(%d): %s",
                    -1,
                    if (!messages.containsKey(-1)) {
                        ""
                    } else {
                        (messages[-1] as String) +
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                            (ReviewErrors.anchors[-1] as String) + ")"
                    },
                )
                val status = Status(-1, format, null, null)
                task = failedTask(ApiException(status))
            } else {
                // The same completion source is passed to the request twice. Under the connector's
                // lock it is added to the pending set before the request is posted.
                val source = TaskCompletionSource()
                val connector = manager.connector
                val request = ReviewRequestTask(manager, source, source, 0)
                synchronized(connector.lock) {
                    connector.pendingSources.add(source)
                    val pending = source.task
                    // Removes the source from the pending set once its task completes
                    val removal = ReviewClient(connector, source, 14, false)
                    val executor = TaskExecutors.main
                    val entry = CompletionListenerEntry(executor, removal)
                    pending.listeners.enqueue(entry)
                    pending.flushIfComplete()
                }
                synchronized(connector.lock) {
                    // getAndIncrement returns the old count. A value above zero means a connection
                    // was already counted, and only a debug line is logged, at level 3
                    // (Log.DEBUG).
                    if (connector.connectionCount.getAndIncrement() > 0) {
                        val connectorLogger = connector.logger
                        val noArgs = arrayOfNulls<Any>(0)
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", PlayLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs))
                        }
                    }
                }
                // The request runs on the connector's handler. The caller waits on the source's
                // task, which completes from there.
                connector.getHandler().post(ReviewRequestTask(connector, source, request, 1))
                task = source.task
            }
            // Both branches end here, so a failure in either one reaches the caller as an
            // exception from awaitTaskResult.
            return task.awaitTaskResult()
        }

        @JvmStatic
        fun AdLoadHandler.showAdOrCallback(callback: AdErrorInfo) {
            val active = SharedHandler.active
            // The flag is true only when an active handler exists and matches this ad request. For
            // example, no active handler, or one for another request, passes false. finish() is
            // called after the error in every case.
            notifyError(callback, (if (active == null || !active.matches(getAdRequest())) null else active) != null)
            finish()
        }

        @JvmStatic
        fun preferencesStore(
            name: String,
            corruptionHandler: SharedCallback?,
        ): PreferencesDelegate {
            val migrations = NoMigrations.instance
            // The store's own scope runs on the IO dispatcher. Its SupervisorJob keeps one failed
            // child from cancelling the others.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))
            return PreferencesDelegate(name, corruptionHandler, migrations, scope)
        }

        @JvmStatic
        suspend fun requestConsentInfoUpdate(activity: AppCompatActivity): Result<Unit> =
            runCatching {
                updateConsentInfo(activity, RequestParams(10))
            }

        @JvmStatic
        fun setParentAbsoluteElevation(
            view: View,
            drawable: MaterialShapeDrawable,
        ) {
            val overlay = drawable.state.elevationOverlay
            if (overlay != null && overlay.enabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View, such as the root's view
                // root. Ancestors at 2f and 4f give 6f.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.getParent()
                }
                val state = drawable.state
                // The shadow is refreshed only when the summed elevation changed, so repeated
                // calls with an unchanged hierarchy do nothing.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    drawable.refreshShadow()
                }
            }
        }

        @JvmStatic
        suspend fun refreshEntries(
            dao: AlarmRepository,
            entry: DAlarm,
            items: List<Any?>,
        ) {
            val clearCall = AlarmWriteTask(dao, entry, 0)
            val database = dao.database
            // Inside an open transaction the write runs on the current thread. Switching
            // dispatchers there could leave the transaction's thread.
            if (database.isOpen() && database.inTransaction()) {
                clearCall.call()
            } else {
                // The transaction dispatcher of a surrounding Room transaction in this coroutine
                // is preferred. Without one, the database's own transaction dispatcher is used.
                val transaction = coroutineContext[TransactionElement.Key]
                withContext(
                    transaction?.transactionDispatcher ?: DispatcherUtil.getTransactionDispatcher(database),
                    CallableBlock(clearCall, null),
                )
            }
            // The insert runs after the clearing write has finished, in the caller's context.
            dao.insertAll(items)
        }

        @JvmStatic
        suspend fun requestPrivacyOptionsForm(activity: AppCompatActivity): Result<Unit> =
            runCatching {
                showPrivacyOptionsForm(activity)
            }

        @JvmStatic
        fun detectCycles(components: ArrayList<Component>) {
            // Nodes are grouped by the provided type and whether it is a set contribution. A
            // component whose type is 0 is a plain value, and a value key may hold only one
            // provider.
            val map = HashMap<NodeKey, MutableSet<ComponentNode>>(components.size)
            var count = 0
            for (component in components) {
                val node = ComponentNode(component)
                for (type in component.providedTypes) {
                    val isValue = component.type == 0
                    val key = NodeKey(type, !isValue)
                    if (!map.containsKey(key)) {
                        map[key] = HashSet()
                    }
                    val set = map[key]!!
                    // A second component providing the same value type fails here. Set
                    // contributions under the same type may add any number of providers.
                    if (set.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $type.")
                    }
                    set.add(node)
                }
            }
            for (nodes in map.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        // Only dependencies with injection 0 become edges. A dependency with no
                        // provider under its key is skipped, so it never holds a node back.
                        if (dependency.injection == 0) {
                            val isSet = dependency.kind == 2
                            val providers = map[NodeKey(dependency.target, isSet)] ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            // A component that provides several types is the same node in several sets. The
            // HashSet keeps one copy of it.
            val all = HashSet<ComponentNode>()
            for (nodes in map.values) {
                all.addAll(nodes)
            }
            val roots = HashSet<ComponentNode>()
            for (node in all) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            // Removes nodes without dependents until none are left; leftovers form a cycle
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                count++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Each removed node is counted once. The check passes only when the count equals the
            // number of components given.
            if (count == components.size) {
                return
            }
            // The nodes reported are those that still have both dependents and dependencies after
            // the removal.
            val cycle = ArrayList<Component>()
            for (node in all) {
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw CycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
        }

        @JvmStatic
        suspend fun refreshEntriesById(
            dao: AlarmRepository,
            entry: DAlarm,
            items: List<Any?>,
        ) {
            val context = coroutineContext
            val clearCall = AlarmWriteTask(dao, entry, 1)
            val database = dao.database
            if (database.isOpen() && database.inTransaction()) {
                clearCall.call()
            } else {
                val transaction = context[TransactionElement.Key]
                withContext(
                    transaction?.transactionDispatcher ?: DispatcherUtil.getTransactionDispatcher(database),
                    CallableBlock(clearCall, null),
                )
            }
            // The delete uses only the entry's id, and it runs after the clearing write has
            // finished.
            val id = entry.id
            val deleteCall = EntryDeleteCallable(dao, id, 4)
            val database2 = dao.database
            if (database2.isOpen() && database2.inTransaction()) {
                deleteCall.call()
            } else {
                val transaction = context[TransactionElement.Key]
                withContext(
                    transaction?.transactionDispatcher ?: DispatcherUtil.getTransactionDispatcher(database2),
                    CallableBlock(deleteCall, null),
                )
            }
            // The new items are inserted last, in the caller's context, after both writes.
            dao.insertAll(items)
        }

        @JvmStatic
        fun enumEntryList(entries: Array<Enum<*>>): EnumEntryList {
            // The array is handed to EnumEntryList as given.
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun whenAllComplete(tasks: List<Task<Any?>?>?): Task<Any?> {
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                // Every element is checked before any listener is attached. One null element
                // throws NullPointerException and leaves every task untouched.
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val task = Task<Any?>()
                // A single CountingListener, sized to the list, is registered for success, failure
                // and cancellation of each task on the direct executor.
                val listener = CountingListener(tasks.size, task)
                for (item in tasks) {
                    val pending = item as Task<Any?>
                    val executor = TaskExecutors.direct
                    pending.addOnSuccess(executor, listener)
                    pending.addOnFailure(executor, listener)
                    pending.addOnCanceled(executor, listener)
                }
                return task
            }
            return completedTask(null)
        }

        @JvmStatic
        fun whenAllSuccess(vararg tasks: Task<Any?>): Task<Any?> {
            // With no tasks, the result is an already completed task holding an empty list.
            if (tasks.isEmpty()) {
                return completedTask(Collections.emptyList<Any?>())
            }
            val collection: Collection<Task<Any?>> = Arrays.asList(*tasks)
            val executor = TaskExecutors.main
            val task: Task<Any?>
            if (!collection.isEmpty()) {
                val list = collection as List<Task<Any?>>
                // After all the tasks have ended, CallbackBridge runs on the main executor with
                // the original list to build the combined result.
                task = whenAllComplete(list).continueWith(executor, CallbackBridge(list))
            } else {
                task = completedTask(Collections.emptyList<Any?>())
            }
            return task
        }

        @JvmStatic
        suspend fun launchReviewFlow(
            client: ReviewClient,
            activity: AppCompatActivity,
            token: ReviewToken,
        ) {
            val info = token as ReviewTokenImpl
            val task: Task<Any?>
            if (info.noOp) {
                task = completedTask(null)
            } else {
                // The review screen is hosted by PlayCoreDialogWrapperActivity, which receives the
                // token's confirmation intent.
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", info.confirmationIntent)
                // The activity's system UI visibility flags are passed on, so the review screen
                // can match the current window.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source = TaskCompletionSource()
                // The receiver completes the source on the client's handler. The caller waits on
                // that source's task.
                intent.putExtra("result_receiver", ResultReceiverImpl(client.handler as Handler, source))
                activity.startActivity(intent)
                task = source.task
            }
            task.awaitTaskResult()
        }

        @JvmStatic
        suspend fun showConsentForm(activity: AppCompatActivity): Result<Unit> =
            runCatching {
                // Loading suspends until the loader calls the success or the failure resumer. The
                // loaded form is then used as a ConsentFormImpl.
                val form = suspendCoroutine<Any?> { cont ->
                    val onSuccess = SuccessResumer(cont)
                    val onFailure = FailureResumer(cont)
                    (ConsentManager.get(activity).formLoaderProvider.get() as FormLoader).load(onSuccess, onFailure)
                } as ConsentFormImpl
                // The lifecycle is checked after the load, so the state tested is the one at the
                // time of showing. An activity below STARTED fails instead of showing the form.
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    throw IllegalArgumentException("Activity has to be in started state")
                }
                // The call resumes only when the form is dismissed.
                suspendCoroutine<Unit> { cont ->
                    form.show(activity, FormDismissResumer(cont, 1))
                }
            }

        @JvmStatic
        suspend fun requestConsentForm(activity: AppCompatActivity): Result<Unit> =
            runCatching {
                loadAndShowConsentForm(activity)
            }

        @JvmStatic
        suspend fun loadAndShowConsentForm(activity: AppCompatActivity): Unit =
            suspendCoroutine { cont ->
                val listener = FormDismissResumer(cont, 0)
                // When ads can already be requested, the listener is told at once with no error
                // and no form is loaded.
                if ((ConsentManager.get(activity).infoProvider.get() as ConsentInfo).canRequestAds()) {
                    listener.onDismissed(null)
                } else {
                    // The load must start on the main thread, and assertMainThread enforces it
                    // before load is called.
                    val loader = ConsentManager.get(activity).formLoaderProvider.get() as FormLoader
                    MainThreadUtil.assertMainThread()
                    loader.load(L1(activity, listener), CallbackBridge(0, listener))
                }
            }

        @JvmStatic
        suspend fun updateConsentInfo(
            activity: AppCompatActivity,
            params: RequestParams,
        ) {
            suspendCoroutine<Any?> { cont ->
                val info = ConsentManager.get(activity).infoProvider.get() as ConsentInfo
                val onSuccess = SuccessResumer(cont)
                val onFailure = FailureResumer(cont)
                // The flag is set under the update lock. showPrivacyOptionsForm reads it to decide
                // whether a retry may run.
                synchronized(info.updateLock) {
                    info.updateCalled = true
                }
                // The parameters are kept on the info object, so a later retry in
                // showPrivacyOptionsForm sends the same request.
                info.requestParams = params
                val manager = info.manager
                // Updates run one at a time on the manager's serial executor.
                val task = ConsentUpdateTask(manager, activity, params, onSuccess, onFailure)
                (manager.executor as SerialExecutor).execute(task)
            }
        }

        @JvmStatic
        suspend fun showPrivacyOptionsForm(activity: AppCompatActivity): Unit =
            suspendCoroutine { cont ->
                val listener = FormDismissResumer(cont, 2)
                val loader = ConsentManager.get(activity).formLoaderProvider.get() as FormLoader
                MainThreadUtil.assertMainThread()
                // The info object can be null here. Then code 0 is posted and nothing else is
                // done.
                val info = ConsentManager.get(activity).infoProvider.get() as ConsentInfo?
                if (info == null) {
                    MainThreadUtil.handler.post(ErrorDispatcher(listener, 0))
                } else if (info.formHolder.pendingForm.get() != null || info.getPrivacyStatus() == 2) {
                    // A privacy status of 2 posts code 2, even when a form is pending.
                    if (info.getPrivacyStatus() == 2) {
                        MainThreadUtil.handler.post(ErrorDispatcher(listener, 2))
                    } else {
                        // A pending form that was never loaded posts code 3. A loaded form is
                        // shown with the listener, then FormTask(1, loader) runs on the loader's
                        // executor.
                        val form = loader.loadedForm.get() as ConsentFormImpl?
                        if (form == null) {
                            MainThreadUtil.handler.post(ErrorDispatcher(listener, 3))
                        } else {
                            form.show(activity, listener)
                            loader.executor.execute(FormTask(1, loader))
                        }
                    }
                } else {
                    // Code 1 is posted first, so the caller gets this error even when a retry
                    // starts below.
                    MainThreadUtil.handler.post(ErrorDispatcher(listener, 1))
                    // Retries the consent info update once an update was requested and no retry is running
                    if (info.isUpdateCalled()) {
                        // The running flag is read under the retry lock. A retry starts only when
                        // updateConsentInfo was called before and no retry is running, and it
                        // sends the stored request parameters.
                        val retrying = synchronized(info.retryLock) { info.retryRunning }
                        if (!retrying) {
                            info.setRetryInProgress(true)
                            val params = info.requestParams
                            val onSuccess = InfoCallback(4, info)
                            val onFailure = CallbackBridge(1, info)
                            val manager = info.manager
                            val task = ConsentUpdateTask(manager, activity, params, onSuccess, onFailure)
                            (manager.executor as SerialExecutor).execute(task)
                            return@suspendCoroutine
                        }
                    }
                    // Reached when no retry was started. The warning records both conditions that
                    // decided it.
                    Log.w(
                        "UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.isUpdateCalled() +
                            ", retryRequestIsInProgress=" + info.isRetryInProgress(),
                    )
                }
            }

    }
}
