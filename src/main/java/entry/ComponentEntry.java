package entry;

import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;

/** The activity component's entry points. */
public interface ComponentEntry extends ActivityComponent, MainActivity_GeneratedInjector {
}
