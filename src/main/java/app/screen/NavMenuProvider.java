package app.screen;

import X5.g_2;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Inflates a fragment's options menu from a resource and passes item selections on to that
 * fragment.
 */
public final class NavMenuProvider implements T.n_2 {
    public final NavigationFragment fragment;
    public final int menuResId;

    public NavMenuProvider(int i, NavigationFragment navigationFragment) {
        this.menuResId = i;
        this.fragment = navigationFragment;
    }

    @Override
    public final void a(Menu menu, MenuInflater menuInflater) {
        g_2.f("menu", menu);
        g_2.f("menuInflater", menuInflater);
        menuInflater.inflate(this.menuResId, menu);
        NavigationFragment navigationFragment = this.fragment;
        // The id list is rebuilt on every inflate, so it holds only the current menu's items and
        // never gathers duplicates.
        navigationFragment.menuItemIds.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item == null) {
                throw new IndexOutOfBoundsException();
            }
            navigationFragment.menuItemIds.add(Integer.valueOf(item.getItemId()));
        }
    }

    @Override
    public final void b(Menu menu) {
    }

    @Override
    public final boolean c(MenuItem menuItem) {
        g_2.f("menuItem", menuItem);
        this.fragment.onMenuItemSelected(menuItem.getItemId());
        // Every selection reaches the fragment, but it counts as handled only if the id belongs to
        // this menu.
        return this.fragment.menuItemIds.contains(menuItem.getItemId());
    }

    @Override
    public final void d(Menu menu) {
    }
}
