package app.dispatch

/** Usage figures the analytics lib reports as user properties (see Tracker.register). */
interface StatsProvider {
    suspend fun get(): Map<String, Any?>
}
