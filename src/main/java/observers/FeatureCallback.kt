package observers

import datastore.ObservableDataStore

/** Told when the settings of an observed store change (the settings screen, while it is resumed). */
interface FeatureCallback {
    fun onDataStoreChanged(dataStore: ObservableDataStore)
}
