/*
 * Runnable base that runs execute and hands any Exception to the callback. With the no-argument
 * constructor the callback is null, so exceptions are swallowed, while Errors still propagate.
 */
package app.review;

import task.TaskCallback;

public abstract class ErrorReportingTask implements Runnable {
    public final TaskCallback callback;

    public ErrorReportingTask(TaskCallback callback) {
        this.callback = callback;
    }

    public ErrorReportingTask() {
        this.callback = null;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (callback != null) {
                callback.fail(e);
            }
        }
    }

    public abstract void execute();
}
