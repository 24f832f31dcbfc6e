/*
 * Wraps another y4.b_2. A typeface delivered through Q is first applied to the stored paint by
 * TextAppearance.applyStyleToPaint and only then passed on, while codes reported through P are
 * forwarded unchanged.
 */
package typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FallbackTypefaceCallback extends y4.b_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final y4.b_2 fallbackCallback;

    public FallbackTypefaceCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, y4.b_2 callback) {
        super(20);
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.fallbackCallback = callback;
    }

    @Override
    public final void P(int i) {
        this.fallbackCallback.P(i);
    }

    @Override
    public final void Q( Typeface typeface, boolean z) {
        // Because the paint is styled first, the wrapped callback already sees it with the new
        // typeface, text size and any synthesized bold or skew.
        this.appearance.applyStyleToPaint(this.context, this.paint, typeface);
        this.fallbackCallback.Q(typeface, z);
    }
}
