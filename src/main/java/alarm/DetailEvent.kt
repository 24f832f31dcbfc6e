package alarm

/** What the alarm screen's view model tells the screen once a write is done. */
enum class DetailEvent {
    /** The alarm was saved or deleted: the screen closes. */
    Close,
}
