package app.toggle

import app.feature.FeatureListener

interface FeatureToggle {
    fun isEnabled(): Boolean
    fun addListener(listener: FeatureListener)
}
