/*
 * Exposes the shared ApiAppInfoSerializer singleton for serializer lookups.
 */
package app.more;

public final class ApiAppInfoCompanion
{
    public final kotlinx.serialization.KSerializer serializer() {
        return ApiAppInfoSerializer.INSTANCE;
    }
}
