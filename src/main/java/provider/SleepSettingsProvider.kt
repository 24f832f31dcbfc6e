package provider

/** The premium flag as the saved-alarms screen reads it when it picks the alarm sound. */
interface SleepSettingsProvider {
    fun current(): Boolean
}
