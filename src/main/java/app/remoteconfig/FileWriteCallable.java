/*
 * Writes a config container's JSON as UTF-8 to the cache's storage file, replacing its contents,
 * and returns null so it can run as a task.
 */
package app.remoteconfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteCallable implements Callable {
    public final ConfigCache fileStore;
    public final ConfigContainer data;

    public FileWriteCallable(ConfigCache fileStore, ConfigContainer data) {
        this.fileStore = fileStore;
        this.data = data;
    }

    @Override
    public final Object call() throws IOException {
        ConfigCache cache = this.fileStore;
        ConfigContainer container = this.data;
        ConfigStorage storage = cache.storage;
        // Locking on storage keeps writes made through this class from interleaving in the same
        // file.
        synchronized (storage) {
            FileOutputStream stream = storage.context.openFileOutput(storage.fileName, 0);
            try {
                stream.write(container.json.toString().getBytes("UTF-8"));
            } finally {
                // The stream is closed even when write throws; the IOException then propagates
                // from call.
                stream.close();
            }
        }
        return null;
    }
}
