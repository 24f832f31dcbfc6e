package callbacks;

import androidx.room.RoomDatabase;

import app.alarms.db.AlarmRepository;

import kotlin.jvm.functions.Function0;

/**
 * Builds a value on first use (for kotlin.Lazy). Kind 6: the alarms DAO of the database given.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            return new AlarmRepository((RoomDatabase) owner);
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
