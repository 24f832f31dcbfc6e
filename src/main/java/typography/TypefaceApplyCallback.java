/*
 * Passes font-load outcomes to the a4.b_2 stored in the target's u field. Unless cancelled is set,
 * each outcome offers a typeface to that helper's j and calls h(false) when j returns true. P
 * offers the typeface given at construction, and Q offers the one it receives.
 */
package typography;

import W.h_2;

import android.graphics.Typeface;

public final class TypefaceApplyCallback extends y4.b_2 {
    public final Typeface typeface;
    public boolean cancelled;
    public final h_2 target;

    public TypefaceApplyCallback(h_2 textView, Typeface typeface) {
        super(20);
        this.typeface = typeface;
        this.target = textView;
    }

    @Override
    public final void P(int i) {
        if (!cancelled) {
            a4.b_2 textHelper = (a4.b_2) this.target.u;
            if (textHelper.j(typeface)) {
                textHelper.h(false);
            }
        }
    }

    @Override
    public final void Q(Typeface typeface, boolean z) {
        if (!cancelled) {
            a4.b_2 textHelper = (a4.b_2) this.target.u;
            if (textHelper.j(typeface)) {
                textHelper.h(false);
            }
        }
    }
}
