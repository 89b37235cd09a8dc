/*
 * Presents an InputStream as a readable, seekable Stream by choosing one of three backends at
 * construction. A file stream gets a random-access source, other streams get either a full
 * in-memory copy, or are marked at their start so they can be reset and skipped forward. Every
 * read, seek and setPosition checks the backends in the same order (buffered, then randomAccess,
 * then the marked stream). Each copies the backend's resulting position into the position field
 * that getPosition returns. Writing, flushing and setLength are rejected.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.internal.io.SaveRunner;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adapts InputStream to com.aspose.email.system.io.Stream.
 */
public class InputToStreamAdapter extends Stream {

    InputStream inputStream;
    RandomAccessSource randomAccess;
    MemoryStream buffer;

    /**
     * Mirror of the backend's position, refreshed after each read, seek and setPosition; for the
     * marked-stream backend it is the only record of the offset.
     */
    private long position;
    /**
     * True when the source was copied into buffer; this backend is checked before randomAccess.
     */
    private boolean buffered;

    /**
     * Global switch read in the constructor. When true, every non-file stream is copied into
     * memory; when false, only streams without mark support are copied and the rest use mark and
     * reset.
     */
    public static boolean preferMarkSupport = true;

    /**
     * Global switch choosing which random-access source wraps a FileInputStream; changing it
     * affects only adapters built afterwards.
     */
    public static boolean useAlternateFileSource = false;

    public InputToStreamAdapter(InputStream inputStream) {
        this.inputStream = inputStream;
        if (inputStream instanceof FileInputStream) {
            FileInputStream fis = (FileInputStream) inputStream;

            if (InputToStreamAdapter.useAlternateFileSource) {
                randomAccess = new MappedFileSource(fis);
            } else {
                randomAccess = new FileChannelSource(fis);
            }
        }
        // This test is the inverse of the one above, so a file stream is never copied into memory.
        if (!(inputStream instanceof FileInputStream)) {
            if (InputToStreamAdapter.preferMarkSupport || !inputStream.markSupported()) {
                buffer = new MemoryStream();
                SaveRunner.copyStream(inputStream, buffer);
                buffered = true;
            } else {
                // Assume the mark call can be satisfied
                inputStream.mark(Integer.MAX_VALUE);
            }
        }
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    /**
     * Closes this input stream and releases any system resources associated with
     * the stream. If calling of inputStream's close method throws an
     * {@link IOException} then throws
     * {@link com.aspose.email.system.exceptions.IOException}.
     * overrides close in class com.aspose.email.system.io.Stream
     */
    @Override
    public void close() {

        try {
            if (buffer != null) {
                buffer.close();
            }
            // close underlying stream
            inputStream.close();
        } catch (IOException ioErr) {

            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on closing stream", ioErr);
        } finally {
            super.close();
        }
    }

    @Override
    public void flush() {

        throw new NotSupportedException("Stream does not support flush operation.");
    }

    @Override
    public long getLength() {

        if (buffered) {
            return buffer.getLength();
        }

        if (randomAccess != null) {
            try {
                return randomAccess.getLength();
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on getting length of the stream.", ioErr);
            }
        }

        // For the marked-stream backend the length is the bytes consumed so far plus available(),
        // and available() is only an estimate by its contract.
        try {
            return position + inputStream.available();
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on getting length of the stream.", ioErr);
        }
    }

    @Override
    public void setLength(long value) {

        throw new NotSupportedException("Stream does not support setLength operation.");
    }

    @Override
    public long getPosition() {

        return position;
    }

    @Override
    public void setPosition(long value) {
        if (buffered) {
            buffer.setPosition(value);
            position = buffer.getPosition();
        } else if (randomAccess != null) {
            try {
                randomAccess.setPosition(value);
                position = randomAccess.getPosition();
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on setting position.", ioErr);
            }
        } else {
            // Resets to the mark set at construction, which is the stream's start, and skips
            // forward. Moving backward therefore works, but each call rereads from the start.
            try {
                inputStream.reset();
                position = skipBytes(value);
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on setting position.", ioErr);
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n;
            if (this.buffered) {
                n = this.buffer.read(buffer, offset, count);
                position = this.buffer.getPosition();
            } else if (this.randomAccess != null) {
                n = randomAccess.read(buffer, offset, count);
                position = randomAccess.getPosition();
            } else {
                n = inputStream.read(buffer, offset, count);
                // End of stream becomes 0 so that -1 is never added to position.
                if (n < 0) {
                    n = 0;
                }
                position += n;
            }
            return n;
        } catch (IOException ioExc) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on reading stream.", ioExc);
        }
    }

    @Override
    public long seek(long offset, int origin) {

        if (buffered) {
            long newPosition = buffer.seek(offset, origin);
            position = newPosition;
            return newPosition;
        } else if (randomAccess != null) {
            try {
                randomAccess.seek(offset, origin);
                position = randomAccess.getPosition();
                return position;
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on seeking.", ioErr);
            }
        }

        try {
            // The stream supports mark and has already been marked at its start
            switch (origin) {
            // Case 0 sets position to 0 and falls through into case 1, which resets and skips to 0
            // + offset. Case 1 itself reskips from the start to the current position plus offset:
            // at position 50, seek(10, 1) skips 60 bytes.
            case 0: // begin
                position = 0;
            case 1: // current
                inputStream.reset();
                position = skipBytes(position + offset);
                break;
            case 2: // end
                // The length is taken before reset because, for this backend, it depends on the
                // current position.
                long length = getLength();
                inputStream.reset();
                position = skipBytes(length + offset);
                break;
            default:
                break;
            }

            return position;
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on seeking.", ioErr);
        }
    }

    /**
     * Returns the requested count even when skip moves fewer bytes, so callers record the
     * requested target as the position.
     */
    private long skipBytes(long n) throws IOException {
        if (inputStream.skip(n) != n) {
            // a short skip is not treated as an error here
        }
        return n;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {

        throw new NotSupportedException("Stream does not support writing.");
    }

    /**
     * Exposes the wrapped stream, which close() also closes.
     */
    public InputStream getInputStream() {
        return inputStream;
    }
}
