package app.feature

interface FeatureListener {
    fun onFeatureChanged()
}
