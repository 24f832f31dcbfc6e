/*
 * Task with two behaviors chosen by kind. Kind 0 unbinds a ReviewConnection and fails its waiting
 * callbacks. Any other value unlinks the death recipient of a ReviewServiceConnection's owner and
 * clears its service. The task has no callback, so run swallows any exception from execute.
 */
package app.review;

import service.ReviewServiceConnection;

public final class UnbindTask extends ErrorReportingTask {
    public final int kind;
    public final Object target;

    public UnbindTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                ReviewConnection connection = (ReviewConnection) target;
                // Unbinds only when a service is held, but pending callbacks are failed either
                // way.
                if (connection.service != null) {
                    Object[] args = new Object[0];
                    connection.logger.log("Unbind from service.", args);
                    ReviewServiceConnection svcConn = connection.serviceConnection;
                    connection.context.unbindService(svcConn);
                    connection.connected = false;
                    connection.service = null;
                    connection.serviceConnection = null;
                }
                connection.failPendingRequests();
                break;
            }
            default: {
                ReviewServiceConnection svcConn = (ReviewServiceConnection) target;
                ReviewConnection connection = (ReviewConnection) svcConn.owner;
                connection.logger.log("unlinkToDeath");
                // Needs connection.service to be non-null; otherwise run swallows the
                // NullPointerException and the fields below stay set.
                connection.service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
                ReviewConnection owner = (ReviewConnection) svcConn.owner;
                owner.service = null;
                owner.connected = false;
                break;
            }
        }
    }
}
