package app.compat;

import java.util.concurrent.Executor;

import app.main.MainThreadRunner;

/**
 * The mode is fixed at construction. Mode 0 runs the callback on whatever thread delivers it.
 */
public final class ThreadExecutor implements Executor {
    public final int mode;

    public ThreadExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 0 runs the command inline; any other mode hands it to the shared runner's executor.
        switch (this.mode) {
            case 0:
                command.run();
                return;
            default:
                // The runner's executor is looked up on every call, not cached.
                Executor executor = MainThreadRunner.getInstance().holder.instance;
                executor.execute(command);
                return;
        }
    }
}
