package launch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen waiting to be opened over the activity: once the answer is in, proceed() opens it, or cancel() drops it
 * (not allowed, or the activity is gone).
 */
public abstract class ScreenLauncher {
    public final AppCompatActivity activity;

    protected ScreenLauncher(AppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract void proceed();

    public abstract void cancel();
}
