/*
 * Value type pairing a title with a description and compared by both strings. Hashing and toString
 * also include a constant icon id that no instance can change.
 */
package app.feature;

public final class Feature {

    public final String title;

    public final String description;

    public Feature(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature feature = (Feature) obj;
        // Both strings are dereferenced, so a null title or description throws here rather than
        // comparing unequal.
        return this.title.equals(feature.title) && this.description.equals(feature.description);
    }

    @Override
    public final int hashCode() {
        // Combines the title and then the description with multiplier 31 and adds the constant,
        // which keeps the hash consistent with equals.
        return ((this.description.hashCode() + (this.title.hashCode() * 31)) * 31) + 2131165385;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Feature(title=");
        sb.append(this.title);
        sb.append(", description=");
        return sb.append(this.description).append(", iconId=2131165385)").toString();
    }
}
