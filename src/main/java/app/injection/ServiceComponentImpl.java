/*
 * Activity-retained Hilt component. The root's retainedComponentBuilder makes one, and it in turn
 * builds an activity component (SubcomponentImpl) for each activity. It keeps a single retained
 * lifecycle object, cached through DoubleCheck, which Hilt reads back through
 * getActivityRetainedLifecycle.
 */
package app.injection;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import android.app.Activity;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * EmptyFactory makes a new RetainedLifecycleImpl on each call, but DoubleCheck runs it only
     * once, so this component keeps exactly one lifecycle.
     */
    public final Provider emptyFactory = DoubleCheck.provider(new EmptyFactory());
    public final ServiceComponentImpl serviceComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /** The components of the activities this retained component outlives. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so the built component does not depend on which
                // activity asked for it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build() makes a new activity component that shares this retained component
                // and the root.
                return new SubcomponentImpl(singletonComponent, ServiceComponentImpl.this);
            }
        };
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same cached instance on every call.
        return (ActivityRetainedLifecycle) emptyFactory.get();
    }
}
