package state

import alarm.model.Alarm

/**
 * What the alarm screen shows of its alarm: the texts of the time (nameA), repeat days (nameB), sound (nameC)
 * and sleep type (nameD) rows, the save button's label (name2), and the alarm itself.
 */
data class DetailState(
    @JvmField val nameA: String,
    @JvmField val nameB: String,
    @JvmField val nameC: String,
    @JvmField val nameD: String,
    @JvmField val name2: String,
    @JvmField val alarm: Alarm,
)
