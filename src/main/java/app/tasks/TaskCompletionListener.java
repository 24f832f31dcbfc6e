/*
 * Bridges a finished task into a waiting coroutine: an exception resumes it with a failure, a
 * cancelled task cancels it, and a success resumes it with the task's result.
 */
package app.tasks;

import taskapi.CompleteListener;
import taskapi.FailureListener;
import taskapi.PendingTask;

import core.Failure;

import errors.FailureFactory;

import app.dispatch.CoroutineLaunchers;

public final class TaskCompletionListener implements CompleteListener, FailureListener {
    public final CoroutineLaunchers taskSource;

    public TaskCompletionListener(CoroutineLaunchers continuation) {
        this.taskSource = continuation;
    }

    @Override
    public final void onComplete(PendingTask task) {
        Exception exception = task.getException();
        // The exception is checked before cancellation, so a cancelled task that also reports an
        // exception resumes with a failure.
        if (exception == null) {
            if (task.canceled) {
                taskSource.cancel(null);
            } else {
                taskSource.resumeWith(task.getResult());
            }
        } else {
            taskSource.resumeWith(FailureFactory.createFailure(exception));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Failure failure = FailureFactory.createFailure(e);
        taskSource.resumeWith(failure);
    }
}
