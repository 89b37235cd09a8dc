/*
 * Bridges code that writes to a Stream onto a java.io.OutputStream. The subclass writes through a
 * private view that passes writes straight on to the held output and counts the bytes to report
 * its position and length. Read, seek and resize calls on the view throw NotSupportedException,
 * and IOExceptions from the output come back as UncheckedIOException.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Saves something to a java.io.OutputStream by way of a Stream: subclasses write in writeTo(Stream),
 * run() hands them a write-only Stream over the output stream and flushes it afterwards.
 */
public abstract class OutputStreamAdapter implements Runnable {
    private final OutputStream output;

    protected OutputStreamAdapter(OutputStream output) {
        // A null output is refused here, so run() and the view never have to check for it.
        if (output == null) {
            throw new IllegalArgumentException("output");
        }
        this.output = output;
    }

    public abstract void writeTo(Stream stream);

    public void run() {
        // A new view is made on each call, so its byte count starts at 0 every time, although
        // repeated runs all write to the same output stream.
        Stream stream = new OutputStreamView(output);
        writeTo(stream);
        // The flush happens only when writeTo returns normally; if it throws, nothing is flushed.
        stream.flush();
    }

    /**
     * A write-only, forward-only Stream over an OutputStream; closing it does not close the output stream.
     */
    private static final class OutputStreamView extends Stream {
        private final OutputStream output;
        /**
         * Bytes written through this view so far; without seeking it is both the position and the
         * length.
         */
        private long position;

        OutputStreamView(OutputStream output) {
            this.output = output;
        }

        public boolean canRead() {
            return false;
        }

        public boolean canSeek() {
            return false;
        }

        public boolean canWrite() {
            return true;
        }

        /**
         * Two writes of 10 and 5 bytes give a length of 15.
         */
        public long getLength() {
            return position;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long value) {
            throw new NotSupportedException("The stream does not support seeking.");
        }

        public void flush() {
            try {
                output.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException("The stream does not support reading.");
        }

        public long seek(long offset, int origin) {
            throw new NotSupportedException("The stream does not support seeking.");
        }

        public void setLength(long value) {
            throw new NotSupportedException("The stream does not support seeking.");
        }

        public void write(byte[] buffer, int offset, int count) {
            try {
                output.write(buffer, offset, count);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The count grows only after the output accepted the bytes, so a failed write leaves
            // it unchanged.
            position += count;
        }

        public void close() {
            flush();
        }
    }
}
