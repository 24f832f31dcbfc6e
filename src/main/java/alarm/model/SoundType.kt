package alarm.model

/** The eight alarm sounds. The id is what the settings store, and SleepEventFactory.parseSound reads back. */
enum class SoundType {
    Sound1, Sound2, Sound3, Sound4, Sound5, Sound6, Sound7, Sound8;

    val id: String get() = name

    companion object
}
