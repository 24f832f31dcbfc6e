/*
 * Marks the menu items of a weakly held view as checked when a callback reports a new destination.
 * For each item, the item's id and the destination go to s6.C_2.f, and the item is checked when
 * that returns true. If the view has been collected, the listener removes itself from
 * navController's p collection instead, and a destination that is a d_2 instance changes nothing.
 */
package app.navui;

import X5.g_2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import d4.k_2;

import app.navigation.util.C_2;
import app.navigation.util.G_2;
import app.navigation.util.d_2;
import app.navigation.util.n_2;

import java.lang.ref.WeakReference;

public final class MenuDestinationListener implements n_2 {
    /**
     * Weak, so this listener never keeps the menu view alive; get() returning null is what
     * triggers unregistering.
     */
    public final WeakReference hostRef;
    public final G_2 navController;

    public MenuDestinationListener(WeakReference weakReference, G_2 navController) {
        this.hostRef = weakReference;
        this.navController = navController;
    }

    @Override
    public final void a(G_2 controller, C_2 destination, Bundle bundle) {
        g_2.f("controller", controller);
        g_2.f("destination", destination);
        k_2 view = (k_2) this.hostRef.get();
        if (view == null) {
            // The menu view is gone, so stop listening.
            this.navController.p.remove(this);
        } else if (destination instanceof d_2) {
        } else {
            Menu menu = view.getMenu();
            g_2.e("view.menu", menu);
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                g_2.b("getItem(index)", item);
                // Items are only ever checked here, never unchecked.
                if (s6.C_2.f(item.getItemId(), destination)) {
                    item.setChecked(true);
                }
            }
        }
    }
}
