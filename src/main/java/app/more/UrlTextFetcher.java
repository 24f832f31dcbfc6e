package app.more;

import P4.u0_2;

import W5.p_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Coroutine body that reads the whole response from $url into memory before decoding it into one
 * String.
 */
public final class UrlTextFetcher extends P5.i implements p_2
{
    public final String $url;

    public UrlTextFetcher(final String $url, final N5.d_2 $completion) {
        super(2, $completion);
        this.$url = $url;
    }

    @Override
    public final Object g(final Object scope, final Object continuation) {
        // Each invocation builds a fresh instance for the given continuation, so $url is the only
        // state carried over.
        return ((UrlTextFetcher) this.k((N5.d_2) continuation, scope)).p(J5.w_2.a);
    }

    @Override
    public final N5.d_2 k(final N5.d_2 continuation, final Object o) {
        return new UrlTextFetcher(this.$url, continuation);
    }

    @Override
    public final Object p(final Object $result) {
        try {
            final O5.a_2 coroutine_SUSPENDED = O5.a_2.COROUTINE_SUSPENDED;
            u0_2.P($result);
            final URL url = new URL(this.$url);
            final Charset utf = f6.a_2.a;
            final InputStream inputStream = url.openStream();
            byte[] buffer;
            try {
                // Initial capacity is at least 8192 bytes. available() is only a hint, so the
                // buffer still grows for longer responses.
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                final byte[] array = new byte[8192];
                // Reads until read returns -1. A read of 0 writes nothing and the loop continues.
                for (int read = inputStream.read(array); read >= 0; read = inputStream.read(array)) {
                    byteArrayOutputStream.write(array, 0, read);
                }
                buffer = byteArrayOutputStream.toByteArray();
            }
            catch (Throwable t) {
                // On failure, the stream and the throwable are handed to g1.a_2.q before
                // rethrowing. On success the same call gets null.
                try {
                    throw t;
                }
                finally {
                    g1.a_2.q(inputStream, t);
                }
            }
            g1.a_2.q(inputStream, null);
            return new String(buffer, utf);
        }
        catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves p unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
