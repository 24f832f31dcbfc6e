package time

/** The premium flag as the front screen reads it when it picks the alarm sound. */
interface TimeProvider {
    fun now(): Boolean
}
