/*
 * Adapts the library's Stream to java.util.zip's gzip streams: the inner classes present the
 * wrapped stream as an InputStream or OutputStream, and the gzip stream over that adapter is
 * created on first use. The mode fixes one direction for good. After dispose sets closed, canRead
 * and canWrite turn false, so any later read or write throws NotSupportedException, while length,
 * position and seek always throw.
 */
package com.aspose.email.internal.a;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A stream in the gzip format over another stream: mode 0 compresses what is written to it into the
 * inner stream, mode 1 decompresses what is read from the inner stream. Closing it finishes the gzip
 * data and closes the inner stream unless leaveOpen was given.
 */
public class GzipWriter extends Stream {

    private final Stream inner;
    private final boolean leaveOpen;
    private final boolean compress;
    private GZIPInputStream input;
    private GZIPOutputStream output;
    private boolean closed;

    public GzipWriter(Stream stream, int mode) {
        this(stream, mode, false);
    }

    public GzipWriter(Stream stream, int mode, boolean leaveOpen) {
        this.inner = stream;
        this.leaveOpen = leaveOpen;
        // Only 0 selects compression; every other value, not just 1, gives a decompressing stream.
        this.compress = mode == 0;
    }

    @Override
    public boolean canRead() {
        return !closed && !compress;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return !closed && compress;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long position) {
        throw new NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (!canRead()) {
            throw new NotSupportedException();
        }
        try {
            if (input == null) {
                // Made lazily because the GZIPInputStream constructor reads the gzip header at
                // once; a bad or missing header surfaces as DecompressionException on the first
                // read.
                input = new GZIPInputStream(new InnerInput());
            }
            int total = 0;
            // Loops because one gzip read may return fewer bytes than asked; it stops short only
            // at the end of the data, where the total can be 0.
            while (total < count) {
                int n = input.read(buffer, offset + total, count - total);
                if (n <= 0) {
                    break;
                }
                total += n;
            }
            return total;
        } catch (IOException e) {
            throw new DecompressionException(e.getMessage());
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (!canWrite()) {
            throw new NotSupportedException();
        }
        try {
            // Even a zero-length write opens the gzip output, which writes the header to the
            // wrapped stream.
            openOutput().write(buffer, offset, count);
        } catch (IOException e) {
            throw new CompressionException(e.getMessage());
        }
    }

    @Override
    public void flush() {
        if (output != null) {
            try {
                // Flushes only the gzip stream; InnerOutput keeps OutputStream's empty flush, so
                // the wrapped stream itself is flushed only by dispose.
                output.flush();
            } catch (IOException e) {
                throw new CompressionException(e.getMessage());
            }
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing && !closed) {
            closed = true;
            try {
                if (compress) {
                    // Opening here lets a compressing stream that was never written still emit a
                    // complete empty gzip member; finish adds the trailer but leaves the wrapped
                    // stream open.
                    openOutput().finish();
                    inner.flush();
                }
            } catch (IOException e) {
                throw new CompressionException(e.getMessage());
            } finally {
                // In finally so the wrapped stream is still closed when finishing the gzip data
                // fails.
                if (!leaveOpen) {
                    inner.close();
                }
            }
        }
        super.dispose(disposing);
    }

    private GZIPOutputStream openOutput() throws IOException {
        if (output == null) {
            output = new GZIPOutputStream(new InnerOutput());
        }
        return output;
    }

    private final class InnerInput extends InputStream {
        @Override
        public int read() {
            return inner.readByte();
        }

        @Override
        public int read(byte[] b, int off, int len) {
            if (len == 0) {
                return 0;
            }
            int n = inner.read(b, off, len);
            // A count of 0 or less from the wrapped stream becomes -1, the end value InputStream
            // callers expect; len 0 is answered first so it is not taken for the end.
            return n <= 0 ? -1 : n;
        }
    }

    private final class InnerOutput extends OutputStream {
        @Override
        public void write(int b) {
            inner.writeByte((byte) b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            inner.write(b, off, len);
        }
    }
}
