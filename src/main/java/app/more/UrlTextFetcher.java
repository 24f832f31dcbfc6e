/*
 * Coroutine body that downloads the full content at a URL and returns it as a UTF-8 string. invoke
 * makes a fresh copy through create and runs invokeSuspend on it. invokeSuspend reads the stream
 * to the end in 8192-byte chunks, closes it and decodes the bytes. The read is one uninterrupted
 * blocking pass on whichever thread runs the coroutine, and any failure propagates to the caller
 * as the same throwable.
 */
package app.more;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class UrlTextFetcher extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final String $url;

    public UrlTextFetcher(final String $url, final Continuation $completion) {
        super(2, $completion);
        this.$url = $url;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Each call gets its own instance, so one UrlTextFetcher can be invoked many times with
        // the same URL.
        return ((UrlTextFetcher) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new UrlTextFetcher(this.$url, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        try {
            final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows at once if the value passed in carries a failure.
            ResultKt.throwOnFailure($result);
            final URL url = new URL(this.$url);
            final Charset utf = Charsets.UTF_8;
            final InputStream inputStream = url.openStream();
            byte[] buffer;
            try {
                // Initial capacity is 8192 bytes, or the stream's available() estimate if that is
                // larger; the buffer still grows past it as needed.
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                final byte[] array = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; a 0-byte read just writes
                // nothing.
                for (int read = inputStream.read(array); read >= 0; read = inputStream.read(array)) {
                    byteArrayOutputStream.write(array, 0, read);
                }
                buffer = byteArrayOutputStream.toByteArray();
            }
            catch (Throwable t) {
                // On failure, the stream and the throwable are handed to CloseableKt.closeFinally before
                // rethrowing. On success the same call gets null.
                try {
                    throw t;
                }
                finally {
                    CloseableKt.closeFinally(inputStream, t);
                }
            }
            // Closes the stream on the success path.
            CloseableKt.closeFinally(inputStream, null);
            // An empty response gives an empty string.
            return new String(buffer, utf);
        }
        catch (Throwable thrown) {
            // Throwables, checked ones included, leave the method unchanged and without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
