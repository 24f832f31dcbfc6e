package app.sounds

import alarm.model.SoundType
import androidx.datastore.preferences.core.Preferences
import app.sleep.settings.SleepSettings
import billing.PurchaseState

/** The sound the stored settings give for this purchase state: the chosen one only with premium. */
fun Preferences.toSoundType(state: PurchaseState): SoundType = SleepSettings.resolveSound(this, state.isPremium())
