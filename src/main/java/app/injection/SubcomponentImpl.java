/*
 * Activity-level Hilt component. ServiceComponentImpl builds one per activity and passes in the
 * root and itself. This component injects MainActivity's alarm service controller from the root
 * and builds one fragment component per fragment, each linked back to this activity component and
 * its retained parent.
 */
package app.injection;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.components.FragmentComponent;
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity;
import androidx.fragment.app.Fragment;
import alarm.AlarmServiceController;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import entry.ComponentEntry;

public final class SubcomponentImpl implements ComponentEntry, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ServiceComponentImpl serviceComponent;
    public final SingletonComponentImpl singletonComponent;
    public final SubcomponentImpl subcomponentImpl = this;

    public SubcomponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent) {
        this.singletonComponent = singletonComponent;
        this.serviceComponent = serviceComponent;
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        // The provider is scoped in the root, so every activity gets the same
        // AlarmServiceController instance.
        activity.alarmServiceHelper = (AlarmServiceController) singletonComponent.alarmHelperProvider.get();
    }

    /** The components of this activity's fragments (ActivityComponentImpl). */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            // Stays null if build() runs before fragment() is called.
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build() makes a new component that shares this activity's retained
                // component and the root.
                return new ActivityComponentImpl(singletonComponent, serviceComponent, SubcomponentImpl.this, fragment);
            }
        };
    }
}
