package app.screen;

import X5.g_2;

import android.os.Bundle;
import android.view.View;

import app.device.Tracker;
import app.device.TrackerProvider;
import app.utils.AppUtils;

import m0.a0_2;
import m0.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Base screen that resolves its key to a Destination. When one exists, the screen is tracked, its
 * orientation is applied and its options menu is registered.
 */
public abstract class NavigationFragment extends y_2 implements View.OnClickListener {
    /**
     * Filled by NavMenuProvider on each inflate and read to decide whether a selection was
     * handled.
     */
    public final ArrayList menuItemIds = new ArrayList();

    public abstract DestinationKey getDestinationKey();

    public void onMenuItemSelected(int i) {
    }

    @Override
    public final void G(Bundle bundle) {
        Tracker tracker;
        super.G(bundle);
        DestinationKey destinationKey = getDestinationKey();
        Destination destination = AppUtils.asCompositeState(destinationKey);
        // Keys that give no Destination are not tracked and get no orientation lock or menu.
        if (destination != null) {
            Tracker.Companion.getClass();
            tracker = TrackerProvider.tracker;
            tracker.trackScreen(destination.key, this);
        }
    }

    @Override
    public void J() {
        h.k_2 activity;
        this.Y = true;
        // This callback resets the orientation to Unlocked. O applies the destination's own mode
        // instead.
        if (AppUtils.asCompositeState(getDestinationKey()) != null && (activity = o()) != null) {
            LinkedHashMap instances = OrientationLock.instances;
            Object lock = instances.get(activity);
            // There is one lock per activity. It is created on first use and reused from the
            // shared map afterwards.
            if (lock == null) {
                lock = new OrientationLock(activity);
                instances.put(activity, lock);
            }
            ((OrientationLock) lock).lockOrientation(OrientationMode.Unlocked);
        }
    }

    @Override
    public final void O() {
        h.k_2 activity;
        this.Y = true;
        Destination destination = AppUtils.asCompositeState(getDestinationKey());
        if (destination == null || (activity = o()) == null) {
            return;
        }
        LinkedHashMap instances = OrientationLock.instances;
        Object lock = instances.get(activity);
        if (lock == null) {
            lock = new OrientationLock(activity);
            instances.put(activity, lock);
        }
        ((OrientationLock) lock).lockOrientation(destination.orientationMode);
    }

    @Override
    public void S(View view, Bundle bundle) {
        g_2.f("view", view);
        c.l_2 activity = o();
        if (activity != null) {
            Destination destination = AppUtils.asCompositeState(getDestinationKey());
            if (destination != null) {
                Integer optionsMenuId = destination.optionsMenuId;
                if (optionsMenuId != null) {
                    int menuResId = optionsMenuId;
                    NavMenuProvider navMenuProvider = new NavMenuProvider(menuResId, this);
                    a0_2 viewLifecycleOwner = w();
                    B3.a_2 menuHost = activity.v;
                    androidx.lifecycle.y_2 lifecycle = viewLifecycleOwner.j();
                    // Replace any container already registered for this provider.
                    HashMap containers = (HashMap) menuHost.w;
                    T.m_2 previous = (T.m_2) containers.remove(navMenuProvider);
                    if (previous != null) {
                        previous.a.f(previous.b);
                        previous.b = null;
                    }
                    T.l_2 observer = new T.l_2(menuHost, 0, navMenuProvider);
                    containers.put(navMenuProvider, new T.m_2(lifecycle, observer));
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        // View clicks go through the same hook as menu selections and are told apart only by id.
        onMenuItemSelected(view.getId());
    }
}
