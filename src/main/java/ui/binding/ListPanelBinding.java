/*
 * Declares the front list panel's views and the FrontViewModel reference that ListPanelBindingImpl
 * fills from mapped slots and then binds. The Impl uses the two observable slots, local ids 0 and
 * 1, for its lockRequests and reference-time flows.
 */
package ui.binding;

import android.view.View;

import app.front.FrontViewModel;

public abstract class ListPanelBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    public FrontViewModel mVm;
    public final android.widget.Button actionButton;
    public final android.view.View divider;
    public final android.widget.TextView titleText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        NONE = 0;
    }

    public ListPanelBinding(View _root
        , android.widget.Button actionButton, android.view.View divider
        , android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.button.MaterialButtonToggleGroup toggleGroup
    ) {
        super(null, _root, 2);
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toggleGroup = toggleGroup;
    }
    /**
     * Held for other code to use; no binding in ListPanelBindingImpl writes to it.
     */
    public final com.google.android.material.button.MaterialButtonToggleGroup toggleGroup;
}
