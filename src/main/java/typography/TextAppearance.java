/*
 * Reads text styling from a style resource once, in the constructor, and applies it to a
 * TextPaint. The typeface comes, in order of preference, from a font resource, a named font
 * family, or a generic family picked by fontFamily. A font that is not ready at once is loaded
 * through callbacks and applied when it arrives. typeface and fontResolved are the shared state:
 * once fontResolved is true, loadTypeface returns the cached typeface and loadFontAsync answers at
 * once.
 */
package typography;

import I.m_2;

import P4.u0_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import w3.g_2;

public final class TextAppearance {
    public final int fontFamily;
    public final int textStyle;
    public Typeface typeface;
    public boolean fontResolved = false;
    public final int fontResId;
    public final String fontFamilyName;
    public float textSize;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int i) {
        super();
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, J3.a_2.L);
        this.textSize = typedArrayObtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = g_2.q(context, typedArrayObtainStyledAttributes, 3);
        g_2.q(context, typedArrayObtainStyledAttributes, 4);
        g_2.q(context, typedArrayObtainStyledAttributes, 5);
        this.textStyle = typedArrayObtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which resolveTypeface maps to SANS_SERIF.
        this.fontFamily = typedArrayObtainStyledAttributes.getInt(1, 1);
        // the font attribute at index 12 wins over the one at index 10 when set
        int indexFontFamilySelector = 12;
        if (!typedArrayObtainStyledAttributes.hasValue(12)) {
            indexFontFamilySelector = 10;
        }
        // When neither attribute is set, fontResId is 0 and fontFamilyName is null, so the
        // typeface comes from the generic family.
        this.fontResId = typedArrayObtainStyledAttributes.getResourceId(indexFontFamilySelector, 0);
        this.fontFamilyName = typedArrayObtainStyledAttributes.getString(indexFontFamilySelector);
        typedArrayObtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = g_2.q(context, typedArrayObtainStyledAttributes, 6);
        this.shadowDx = typedArrayObtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = typedArrayObtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = typedArrayObtainStyledAttributes.getFloat(9, 0.0f);
        typedArrayObtainStyledAttributes.recycle();
        TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(i, J3.a_2.z);
        // Separates an explicit 0 from no value, so applyStyleToPaint changes the paint's spacing
        // only when the style sets one.
        this.hasLetterSpacing = typedArrayObtainStyledAttributes2.hasValue(0);
        this.letterSpacing = typedArrayObtainStyledAttributes2.getFloat(0, 0.0f);
        typedArrayObtainStyledAttributes2.recycle();
    }

    /**
     * Fills typeface only while it is still null, first from fontFamilyName, otherwise from
     * fontFamily: 1 gives SANS_SERIF, 2 SERIF, 3 MONOSPACE and any other value DEFAULT, each with
     * textStyle applied.
     */
    public final void resolveTypeface() {
        Typeface systemFontName;
        if (this.typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.typeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int i = this.fontFamily;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        systemFontName = Typeface.DEFAULT;
                    } else {
                        systemFontName = Typeface.MONOSPACE;
                    }
                } else {
                    systemFontName = Typeface.SERIF;
                }
            } else {
                systemFontName = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(systemFontName, this.textStyle);
        }
    }

    public final void applyStyleToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface typefaceForConfiguration = u0_2.B(context.getResources().getConfiguration(), typeface);
        if (typefaceForConfiguration != null) {
            typeface = typefaceForConfiguration;
        }
        textPaint.setTypeface(typeface);
        // Keeps the textStyle bits the typeface lacks and fakes them on the paint. Example:
        // textStyle 3 (bold italic) on a bold typeface (style 1) gives ~1 & 3 = 2, so there is no
        // fake bold but a -0.25 skew for italic.
        int i = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    /**
     * Loads fontResId synchronously. A restricted context skips loading, a missing or unsupported
     * font is ignored, and other errors are only logged. In each case resolveTypeface then
     * supplies a fallback and fontResolved is set, so later calls return the cached typeface
     * without retrying.
     */
    public final Typeface loadTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                this.typeface = m_2.b(context, this.fontResId);
                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        resolveTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    /**
     * If hasFontResource is true, loadTypeface resolves the font here and the callback gets
     * Q(typeface, true) at once. fontResId 0 does the same with the fallback typeface. Only a
     * nonzero fontResId whose font is not yet ready reaches the asynchronous request, whose result
     * comes back through FontCallbackAdapter.
     */
    public final void loadFontAsync(Context context, y4.b_2 callback) {
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        if (this.fontResId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            callback.Q(this.typeface, true);
            return;
        }
        try {
            FontCallbackAdapter fontCallback = new FontCallbackAdapter(this, callback);
            if (!context.isRestricted()) {
                m_2.c(context, this.fontResId, new TypedValue(), 0, fontCallback, false, false);
            } else {
                // A restricted context requests nothing; the adapter's a is called with -4
                // instead.
                fontCallback.a(-4);
            }
        } catch (Resources.NotFoundException e) {
            this.fontResolved = true;
            callback.P(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            callback.P(-3);
        }
    }

    /**
     * Probes, without a callback, for a font that can be returned right away. It is false for
     * fontResId 0 or a restricted context, and the lookup repeats on each call.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typefaceCreate = null;
        if (this.fontResId != 0) {
            if ( !context.isRestricted()
            ) {
                typefaceCreate = m_2.c(context, this.fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        return typefaceCreate != null;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, y4.b_2 callback) {
        applyFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // Colors follow the paint's drawableState. Without a text color the paint gets opaque
        // black (0xFF000000), and without a shadow color it gets 0, a fully transparent shadow.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        textPaint.setShadowLayer(radius, dx, dy, shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0);
    }

    /**
     * A font that is ready at once is applied directly, and callback is not called. Otherwise the
     * paint gets the fallback typeface now. It is restyled when loadFontAsync reports a typeface,
     * which can happen immediately (for example with fontResId 0), and FallbackTypefaceCallback
     * then passes the result to callback.
     */
    public final void applyFont(Context context, TextPaint textPaint, y4.b_2 callback) {
        if (hasFontResource(context)) {
            applyStyleToPaint(context, textPaint, loadTypeface(context));
            return;
        }
        resolveTypeface();
        applyStyleToPaint(context, textPaint, this.typeface);
        loadFontAsync(context, new FallbackTypefaceCallback(this, context, textPaint, callback));
    }
}
