/*
 * A feature row of the features list, wrapping one Feature.
 */
package app.featuremodel

import offers.Feature

data class FeatureItem(val feature: Feature) : FeatureListItem
