/*
 * Holds a lookup from Kotlin classes of primitives, unsigned types, their arrays, Unit, Void and
 * Duration to adapter objects, plus a helper that capitalizes the first character. Callers fetch
 * an adapter by its KClass key.
 */
package app.util

import java.util.Locale
import kotlin.reflect.KClass
import kotlin.time.Duration

internal object PrimitiveAdapters {
    /**
     * Each key maps to exactly one adapter; a class not listed gets null from a lookup.
     */
    val adapters: Map<KClass<out Any>, Adapter<out Any>> = mapOf<KClass<out Any>, Adapter<out Any>>(
        kotlin.String::class to StringAdapter,
        kotlin.Char::class to CharAdapter,
        kotlin.CharArray::class to CharArrayAdapter,
        kotlin.Double::class to DoubleAdapter,
        kotlin.DoubleArray::class to DoubleArrayAdapter,
        kotlin.Float::class to FloatAdapter,
        kotlin.FloatArray::class to FloatArrayAdapter,
        kotlin.Long::class to LongAdapter,
        kotlin.LongArray::class to LongArrayAdapter,
        ULong::class to UlongAdapter,
        ULongArray::class to UlongArrayAdapter,
        kotlin.Int::class to IntAdapter,
        kotlin.IntArray::class to IntArrayAdapter,
        UInt::class to UintAdapter,
        UIntArray::class to UintArrayAdapter,
        kotlin.Short::class to ShortAdapter,
        kotlin.ShortArray::class to ShortArrayAdapter,
        UShort::class to UshortAdapter,
        UShortArray::class to UshortArrayAdapter,
        kotlin.Byte::class to ByteAdapter,
        kotlin.ByteArray::class to ByteArrayAdapter,
        UByte::class to UbyteAdapter,
        UByteArray::class to UbyteArrayAdapter,
        kotlin.Boolean::class to BooleanAdapter,
        kotlin.BooleanArray::class to BooleanArrayAdapter,
        Unit::class to UnitValueAdapter,
        Void::class to VoidAdapter,
        Duration::class to DurationAdapter
    )

    fun capitalize(input: String): String {
        // An empty input is returned as is, which keeps input[0] below in range.
        if (input.isEmpty()) return input
        val sb = StringBuilder()
        // Only a lowercase first character is changed; any other character is copied unchanged.
        val firstCharacter = if (input[0].isLowerCase()) {
            input[0].uppercase().let { titledCase ->
                if (titledCase.length > 1) {
                    // This one character keeps its full uppercase form instead.
                    if (input[0] == 'ŉ') titledCase else 
                        "${titledCase[0]}${titledCase.substring(1).lowercase(Locale.ROOT)}"
                } else {
                    // For a single-character uppercase, titlecase() is used, which can differ from
                    // uppercase for some characters.
                    input[0].titlecase()
                }
            }
        } else input[0].toString()
        sb.append(firstCharacter).append(input.substring(1))
        return sb.toString()
    }
}
