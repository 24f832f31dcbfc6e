/*
 * Declares the list screen's views and the AlarmPresenter reference that ItemListBindingImpl fills
 * from mapped slots and then binds.
 */
package ui.binding;

import android.view.View;

import app.saved.AlarmPresenter;

public abstract class ItemListBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    /**
     * Declared as AlarmPresenter, but the Impl reads it as a BaseViewModel and takes only
     * lockRequests from it.
     */
    public AlarmPresenter mVm;
    public final android.view.View topDivider;
    /** The view shown when there is nothing in the list (topDivider), as the list's loader names it. */
    public final android.view.View emptyView;
    public final android.view.View bottomDivider;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        NONE = 0;
    }

    public ItemListBinding(View _root
        , android.view.View topDivider, android.view.View bottomDivider
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // One observable slot, local id 0, which the Impl uses for the lockRequests flow.
        super(null, _root, 1);
        this.topDivider = topDivider;
        this.emptyView = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
