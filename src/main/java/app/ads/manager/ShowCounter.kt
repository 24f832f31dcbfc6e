package app.ads.manager

import androidx.datastore.preferences.core.intPreferencesKey

/**
 * A count kept in the ads store per name and tag: the clicks since the last interstitial ("InterstitialKey"),
 * the interstitials since the last rewarded-interstitial offer, the app starts since the open ad ("openKey").
 * getCount/count count one more and give the new total.
 */
class ShowCounter(private val name: String) {
    private fun key(tag: String?) = intPreferencesKey(if (tag == null) name else "${name}_$tag")

    fun getCount(tag: String?): Int = count(tag)

    fun count(tag: String?): Int {
        val key = key(tag)
        var total = 0
        AdsManager.getStore().update { preferences ->
            total = (preferences[key] ?: 0) + 1
            preferences[key] = total
        }
        return total
    }

    fun increment(tag: String?) {
        count(tag)
    }

    /** The current total, without counting. */
    fun peek(tag: String?): Int = AdsManager.getStore().getState()[key(tag)] ?: 0

    @JvmOverloads
    fun reset(tag: String? = null) {
        AdsManager.getStore().update { it[key(tag)] = 0 }
    }
}
