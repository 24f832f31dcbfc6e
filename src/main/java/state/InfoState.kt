package state

import kotlinx.datetime.Instant

/** A row of the front list: its number, the time, the sleep length text, and the instant it stands for. */
class InfoState(
    @JvmField val extra: String,
    @JvmField val titleText: String,
    @JvmField val valueText: String,
    @JvmField val key: Instant,
)
