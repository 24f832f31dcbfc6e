package injection;

import dagger.hilt.components.SingletonComponent;

/** The application's root component (SingletonComponentImpl). */
public interface AppComponent extends SingletonComponent {
}
