package app.featuremodel

/** A row of the premium features list: a section header or a feature. */
interface FeatureListItem
