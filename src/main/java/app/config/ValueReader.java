package app.config;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Reads remote-config JSON values the way kotlin.Result holds them: the value itself, or a failure.
 */
public final class ValueReader {
    private ValueReader() {
    }

    /** The text of a JSON string; any other element (a number, null, an object) gives a failure. */
    public static Serializable readString(JsonElement element) {
        if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()) {
            return ((JsonPrimitive) element).getContent();
        }
        return (Serializable) ResultKt.createFailure(new IllegalArgumentException(element + " is not a string"));
    }
}
