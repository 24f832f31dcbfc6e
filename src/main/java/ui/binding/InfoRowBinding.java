/*
 * Declares an info row's title, value and extra text views and its layout, plus the InfoState that
 * InfoRowBindingImpl writes into them. It registers no observable slots, so new data reaches the
 * views through invalidateAll and a rebind.
 */
package ui.binding;

import android.view.View;

public abstract class InfoRowBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    public state.InfoState mItem;

    public final android.widget.TextView titleText;

    static {
        NONE = 0;
    }

    public InfoRowBinding(View _root
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView valueText, android.widget.TextView extraText
    ) {
        super(null, _root, 0);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.extraText = extraText;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView valueText;
    public final android.widget.TextView extraText;
}
