/*
 * A section header row with a fixed title and subtitle.
 */
package app.featuremodel

data class HeaderItem(override val title: String, override val subtitle: String) : FeatureSection
