package viewdata

import alarm.model.Alarm

/** A row of the saved-alarms list: time, "type, days, sound", the switch, and the alarm itself. */
class ItemState(svg: String, text: String, isEnabled: Boolean, @JvmField val alarm: Alarm) {
    @JvmField val title: String = svg
    @JvmField val subtitle: String = text
    @JvmField val checked: Boolean = isEnabled
}
