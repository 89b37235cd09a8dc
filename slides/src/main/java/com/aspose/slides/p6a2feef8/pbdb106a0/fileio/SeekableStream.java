package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stream of bytes with a length and a position that can be moved, with the members of a .NET
 * Stream. The seek origin is 0 from the start, 1 from the current position, 2 from the end.
 */
public abstract class SeekableStream {
    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract void flush();

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    /** Reads up to count bytes into buffer at offset; returns how many were read, 0 at the end. */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    /** The next byte (0-255), or -1 at the end. */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[] {value}, 0, 1);
    }

    /** Copies the rest of this stream into destination. */
    public void copyTo(SeekableStream destination) {
        byte[] buffer = new byte[81920];
        int n;
        while ((n = read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, n);
        }
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }

    /** A stream holding everything the Java stream gives, positioned at its start. */
    public static SeekableStream fromJava(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                all.write(buffer, 0, n);
            }
            return new MemoryStream(all.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A Java view that reads this stream from its current position. */
    public static InputStream toJava(final SeekableStream stream) {
        return stream == null ? null : stream.toInputStream();
    }

    public InputStream toInputStream() {
        final SeekableStream self = this;
        return new InputStream() {
            @Override
            public int read() {
                return self.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = self.read(b, off, len);
                return n == 0 ? -1 : n;
            }
        };
    }

    public OutputStream toOutputStream() {
        final SeekableStream self = this;
        return new OutputStream() {
            @Override
            public void write(int b) {
                self.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                self.write(b, off, len);
            }

            @Override
            public void flush() {
                self.flush();
            }
        };
    }
}
