package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A screen's one-off events (errors, messages, intents) as a read-only view of the view model's
 * event flow; kind is the caller's wrapper kind (11).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class Effect(
    @JvmField val kind: Int,
    private val events: MutableSharedFlow<Any?>,
) : SharedFlow<Any?> by events
