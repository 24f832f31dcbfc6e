package app.lifecycle

/** Order of an app-start listener: the higher runs first. */
class CallPriority(@JvmField val priority: Double)
