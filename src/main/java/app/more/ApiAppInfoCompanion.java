package app.more;

public final class ApiAppInfoCompanion
{
    /**
     * Returns the shared singleton rather than a new serializer.
     */
    public final y6.a_2 serializer() {
        return ApiAppInfoSerializer.INSTANCE;
    }
}
