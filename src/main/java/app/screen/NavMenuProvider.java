/*
 * Menu provider that inflates one menu resource and records the item ids on the fragment. It
 * passes every selection to the fragment's onMenuItemSelected. Its return value claims only the
 * ids it inflated.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

public final class NavMenuProvider implements MenuProvider {
    public final NavigationFragment fragment;
    public final int menuResId;

    public NavMenuProvider(int i, NavigationFragment navigationFragment) {
        this.menuResId = i;
        this.fragment = navigationFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(this.menuResId, menu);
        NavigationFragment navigationFragment = this.fragment;
        // Cleared first so that re-creating the menu does not pile up duplicate ids.
        navigationFragment.menuItemIds.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A null item is reported as an index error.
            if (item == null) {
                throw new IndexOutOfBoundsException();
            }
            navigationFragment.menuItemIds.add(Integer.valueOf(item.getItemId()));
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        this.fragment.onMenuItemSelected(menuItem.getItemId());
        // Example: with ids 10 and 20 inflated, selecting 30 still calls the fragment but returns
        // false, leaving the item to other handlers.
        return this.fragment.menuItemIds.contains(menuItem.getItemId());
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
