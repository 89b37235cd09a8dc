/*
 * Reads a java.io InputStream fully into memory and exposes its bytes as a read-only, seekable
 * Stream. Each read copies from the array at the current position and moves that position forward,
 * and seeks move it relative to the start, the current position or the end. Writing or setting the
 * length throws NotSupportedException.
 */
package com.aspose.email.internal.interop;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stream views of java.io streams.
 */
public final class JavaStreamConverter {
    private JavaStreamConverter() {
    }

    /**
     * A read-only, seekable Stream over the bytes of the input stream, which is read to its end here.
     */
    public static Stream fromInputStream(InputStream input) {
        try {
            // readAllBytes blocks until the input ends, and an IOException is rethrown as
            // UncheckedIOException.
            return new ByteArrayStream(input.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class ByteArrayStream extends Stream {
        private final byte[] data;
        private int position;

        ByteArrayStream(byte[] data) {
            this.data = data;
        }

        public boolean canRead() {
            return true;
        }

        public boolean canSeek() {
            return true;
        }

        public boolean canWrite() {
            return false;
        }

        public long getLength() {
            return data.length;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long value) {
            if (value < 0) {
                throw new IllegalArgumentException("value");
            }
            // Positions past the data are accepted and are capped at Integer.MAX_VALUE so the int
            // field cannot overflow.
            position = (int) Math.min(value, Integer.MAX_VALUE);
        }

        public void flush() {
        }

        public int read(byte[] buffer, int offset, int count) {
            // The count is limited to the bytes left; for example, length 10, position 7 and count
            // 5 give 3.
            int n = Math.max(0, Math.min(count, data.length - position));
            System.arraycopy(data, position, buffer, offset, n);
            position += n;
            return n;
        }

        public long seek(long offset, int origin) {
            // Origin 1 means the current position, 2 the end and any other value the start; for
            // example, position 4 with seek(-2, 1) gives 2, and a negative result throws.
            long base = origin == 1 ? position : origin == 2 ? data.length : 0;
            setPosition(base + offset);
            return position;
        }

        public void setLength(long value) {
            throw new NotSupportedException("The stream does not support writing.");
        }

        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException("The stream does not support writing.");
        }
    }
}
