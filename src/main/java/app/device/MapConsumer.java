/*
 * Callback that receives a Map; Tracker.attach and detach take one.
 */
package app.device;

import java.util.Map;

public interface MapConsumer {
    void accept(Map map);
}
