/*
 * Base screen fragment that resolves a DestinationKey and acts on it when AppUtils.asDestination
 * turns it into a Destination. It then reports the key to the tracker on create, applies the
 * orientation mode on start, resets to Unlocked when the view is destroyed and registers the
 * options menu when the view is created. Orientation goes through one OrientationLock per
 * activity, kept in a static map and created on first use. View inflation runs down a chain of
 * overridable methods that ends in null, and both menu selections and view clicks arrive at
 * onMenuItemSelected.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import app.device.Tracker;
import app.device.TrackerProvider;
import app.utils.AppUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class NavigationFragment extends Fragment implements View.OnClickListener {
    /**
     * Item ids of the most recently inflated options menu; NavMenuProvider writes them and reads
     * them to decide whether a selection was handled.
     */
    public final ArrayList menuItemIds = new ArrayList();

    /**
     * onCreate, onStart, onViewCreated and onDestroyView all read the key through here, so
     * overriding either name changes all of them together.
     */
    public DestinationKey getDestinationKey() { return createScreenConfig(); }

    /**
     * The screen's destination under the other name screens override; a screen overrides one of
     * the two. Without either it is an inner screen.
     */
    public DestinationKey createScreenConfig() {
        return InnerDestination.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /**
     * The screen's view. Screens override it under one of three names: onCreateView, inflateContent
     * or inflateView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflateContent(inflater, container);
    }

    public View inflateContent(LayoutInflater inflater, ViewGroup container) {
        return inflateView(inflater, container);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Reached only when no subclass overrides a link of the chain; the fragment then has no
        // view.
        return null;
    }

    /**
     * Shared handler for options-menu selections and onClick; the argument is the selected item's
     * id or the clicked view's id.
     */
    public void onMenuItemSelected(int i) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Tracker tracker;
        super.onCreate(bundle);
        DestinationKey destinationKey = getDestinationKey();
        // Screens whose key does not resolve to a Destination are not tracked.
        Destination destination = AppUtils.asDestination(destinationKey);
        if (destination != null) {
            Tracker.Companion.getClass();
            tracker = TrackerProvider.tracker;
            tracker.trackScreen(destination.key, this);
        }
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity;
        super.onDestroyView();
        // This callback resets the orientation to Unlocked. onStart applies the destination's own mode
        // instead.
        if (AppUtils.asDestination(getDestinationKey()) != null && (activity = getActivity()) != null) {
            LinkedHashMap instances = OrientationLock.instances;
            Object lock = instances.get(activity);
            // OrientationLock's constructor registers it with the activity lifecycle, and the lock
            // removes its own map entry on destroy, so the map holds one lock per live activity.
            if (lock == null) {
                lock = new OrientationLock(activity);
                instances.put(activity, lock);
            }
            ((OrientationLock) lock).lockOrientation(OrientationMode.Unlocked);
        }
    }

    @Override
    public final void onStart() {
        FragmentActivity activity;
        super.onStart();
        Destination destination = AppUtils.asDestination(getDestinationKey());
        if (destination == null || (activity = getActivity()) == null) {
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
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Destination destination = AppUtils.asDestination(getDestinationKey());
            if (destination != null) {
                Integer optionsMenuId = destination.optionsMenuId;
                if (optionsMenuId != null) {
                    int menuResId = optionsMenuId;
                    NavMenuProvider navMenuProvider = new NavMenuProvider(menuResId, this);
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    // Replace any container already registered for this provider.
                    activity.addMenuProvider(navMenuProvider, viewLifecycleOwner);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        // Any view given this fragment as its listener reports its id to the same handler as menu
        // selections.
        onMenuItemSelected(view.getId());
    }
}
