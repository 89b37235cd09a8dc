/*
 * Wraps a source stream and hands back inflated bytes from read, using one Inflater that is
 * created on the first read and fed from a reused 8192-byte buffer. The first chunk read decides
 * the format: a valid zlib header selects zlib mode, and anything else is read as raw deflate.
 * Only reading is supported, so length, seeking, writing and setting the position all throw
 * NotSupportedException. getPosition counts the decompressed bytes returned so far. Disposing ends
 * the Inflater and disposes the source unless leaveOpen was set.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A read-only stream that inflates deflate data read from another stream. Data with a zlib header
 * (as in the compressed blocks of 4K-page storage files) and raw deflate data are both read.
 */
public class DecompressionStream extends Stream {
    /** The mode the callers pass: decompress. */
    public static final int DECOMPRESS = 1;

    private final Stream source;
    private final boolean leaveOpen;
    private final byte[] input = new byte[8192];
    private Inflater inflater;
    private long position;

    public DecompressionStream(Stream source, int mode) {
        this(source, mode, false);
    }

    public DecompressionStream(Stream source, int mode, boolean leaveOpen) {
        // Any mode other than DECOMPRESS (1) is rejected before any field is set.
        if (mode != DECOMPRESS) {
            throw new NotSupportedException("Only decompression is supported.");
        }
        this.source = source;
        this.leaveOpen = leaveOpen;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // A zero count returns at once without touching the source, so no Inflater is created yet.
        if (count == 0) {
            return 0;
        }
        try {
            int total = 0;
            while (total < count) {
                // The Inflater is built here rather than in the constructor because its mode
                // depends on the first bytes of data.
                if (inflater == null) {
                    int n = source.read(input, 0, input.length);
                    if (n <= 0) {
                        break;
                    }
                    // a zlib header: CM 8, and the first two bytes a multiple of 31
                    boolean zlib = n >= 2 && (input[0] & 0x0f) == 8 && (((input[0] & 0xff) << 8) | (input[1] & 0xff)) % 31 == 0;
                    // For bytes 0x78 0x9C the low nibble is 8 and 0x789C = 30876 = 31 × 996, so
                    // zlib mode is used; a first read of fewer than two bytes always gives raw
                    // deflate (Inflater(true)).
                    inflater = new Inflater(!zlib);
                    inflater.setInput(input, 0, n);
                }
                // Output goes straight into the caller's buffer after the bytes already produced;
                // a return of 0 means more input or a dictionary is needed, or the stream has
                // finished.
                int n = inflater.inflate(buffer, offset + total, count - total);
                total += n;
                // Stops at the end of the deflate stream, so later reads return 0 and nothing
                // after the stream is handed back.
                if (inflater.finished()) {
                    break;
                }
                if (n == 0) {
                    // The shared input array is refilled only when needsInput reports that the
                    // previous chunk was fully consumed.
                    if (inflater.needsInput()) {
                        int m = source.read(input, 0, input.length);
                        // If the source ends before the deflate stream does, the read returns
                        // whatever was produced, so truncated data gives a short read rather than
                        // an error.
                        if (m <= 0) {
                            break;
                        }
                        inflater.setInput(input, 0, m);
                    } else if (inflater.needsDictionary()) {
                        throw new InvalidDataException("The compressed data needs a preset dictionary.");
                    }
                }
            }
            // The position advances by decompressed bytes, not by bytes taken from the source.
            position += total;
            return total;
        } catch (DataFormatException e) {
            throw new InvalidDataException(e.getMessage());
        }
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
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (inflater != null) {
                // end frees the Inflater's native memory, and setting the field to null makes a
                // repeat dispose skip this step.
                inflater.end();
                inflater = null;
            }
            // leaveOpen lets the caller keep using the source after this stream is disposed.
            if (!leaveOpen && source != null) {
                source.dispose();
            }
        }
        super.dispose(disposing);
    }
}
