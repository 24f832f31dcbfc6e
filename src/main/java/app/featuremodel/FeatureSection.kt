package app.featuremodel

/** A header row of the features list. */
interface FeatureSection : FeatureListItem {
    val title: String
    val subtitle: String
}
