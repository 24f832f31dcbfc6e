/*
 * Adapts I.b_2 font-loading results to a y4.b_2 callback and records them in TextAppearance. Both
 * outcomes set fontResolved. i forwards its code to P, while j stores the typeface with textStyle
 * applied and then calls Q with false.
 */
package typography;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends I.b_2 {
    public final TextAppearance appearance;
    public final y4.b_2 callback;

    public FontCallbackAdapter(TextAppearance textAppearance, y4.b_2 callback) {
        this.appearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void i(int i) {
        appearance.fontResolved = true;
        callback.P(i);
    }

    @Override
    public final void j(Typeface typeface) {
        this.appearance.typeface = Typeface.create(typeface, this.appearance.textStyle);
        this.appearance.fontResolved = true;
        callback.Q(this.appearance.typeface, false);
    }
}
