/*
 * Static wrappers that forward to Android text-layout, layer-drawable and StrictMode builder
 * calls. A caller obtains a StaticLayout.Builder once, passes it through the set and apply helpers
 * to configure it, and then builds it. Each helper changes the builder or drawable it is given and
 * returns nothing.
 */
package app.compat;

import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class LayoutCompat {
    
    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        // The text range always starts at 0 and ends at end.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // Always targets the layer at index 1, the second layer, and never the first.
        layerDrawable.setLayerSize(1, width, height);
    }

    
    public static void centerLayerGravity(LayerDrawable layerDrawable) {
        // Centers that same index-1 layer inside the drawable's bounds.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    
    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    
    public static void setLineSpacingMultiplier(StaticLayout.Builder builder, float f) {
        builder.setLineSpacing(0.0f, f);
    }

    
    public static void applyMaxLines(StaticLayout.Builder builder, int i) {
        builder.setMaxLines(i);
    }

    
    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    
    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    
    public static void applyIncludePad(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }
}
