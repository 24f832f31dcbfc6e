/*
 * Mutable holder for nine display values, created either with Java defaults (false, 0, null) or as
 * a copy of another instance.
 */
package settings;

import S2.q_2;

public final class DisplaySettings {
    public boolean enabled;
    public int maxLines;
    public boolean visible;
    public int gravity;
    public q_2 layoutConfig;
    public boolean expanded;
    public boolean animated;
    public int startOffset;
    public int endOffset;

    public DisplaySettings() {
    }

    /**
     * Copies each field one to one. layoutConfig copies only the reference, so both instances
     * share one q_2 object. A null argument throws NullPointerException.
     */
    public DisplaySettings( DisplaySettings displaySettings) {
        this.enabled = displaySettings.enabled;
        this.maxLines = displaySettings.maxLines;
        this.visible = displaySettings.visible;
        this.gravity = displaySettings.gravity;
        this.layoutConfig = displaySettings.layoutConfig;
        this.expanded = displaySettings.expanded;
        this.animated = displaySettings.animated;
        this.startOffset = displaySettings.startOffset;
        this.endOffset = displaySettings.endOffset;
    }
}
