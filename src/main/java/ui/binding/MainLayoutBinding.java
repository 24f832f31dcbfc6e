/*
 * Declares the main window's toolbar, banner container and bottom navigation, and offers inflate()
 * to build the binding from a LayoutInflater. It has no variables or observed fields, so the
 * binding only hands views to its caller. The constructor stores the container and the bottom bar
 * a second time each, as the same objects.
 */
package ui.binding;

public abstract class MainLayoutBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    public final android.widget.RelativeLayout navContainer;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /** The banner's container and the bottom bar under the names the activity reads. */
    public final android.widget.RelativeLayout adContainer;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;

    static {
        NONE = 0;
    }

    public MainLayoutBinding(android.view.View root_
        , android.widget.RelativeLayout navContainer, com.google.android.material.bottomnavigation.BottomNavigationView bottomNav
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // Zero observable slots, so the Impl's onFieldChange has nothing to handle.
        super(null, root_, 0);
        this.navContainer = navContainer;
        this.bottomNav = bottomNav;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.adContainer = navContainer;
        this.bottomNavigationView = bottomNav;
    }

    /** Inflates the main window's layout (activity_main) into its binding. */
    public static MainLayoutBinding inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the caller must place the root view
        // itself. The cast relies on the binding mapper returning this type for that layout id.
        return (MainLayoutBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131427356, null, false);
    }
}
