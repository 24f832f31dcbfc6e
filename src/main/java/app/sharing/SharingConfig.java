package app.sharing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * How a view model shares its state with the screen: the scope, how long sharing goes on after
 * the last subscriber (a Duration in its long form), the flag that is true while the view model
 * loads, and the screen's subscriber count.
 */
public final class SharingConfig {
    public CoroutineScope scope;
    public long stopTimeout;
    public MutableStateFlow<Boolean> activeState;
    public int subscriptionCount;
}
