package datastore

import androidx.datastore.preferences.core.Preferences
import observers.FeatureCallback
import java.util.concurrent.CopyOnWriteArraySet

/** A settings store that tells its listeners of each change of its settings. */
abstract class ObservableDataStore {
    /** The listeners told of each change; screens add themselves while they are shown. */
    @JvmField
    val listeners: MutableSet<FeatureCallback> = CopyOnWriteArraySet()

    /** The settings as they are now. */
    abstract fun getSettings(): Preferences

    /** Tells every listener that the settings changed. */
    protected fun notifyListeners() {
        for (listener in listeners) {
            listener.onDataStoreChanged(this)
        }
    }
}
