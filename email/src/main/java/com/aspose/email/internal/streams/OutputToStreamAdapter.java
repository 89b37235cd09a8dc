/*
 * Presents an OutputStream as a write-only Stream. Writes go to the memory buffer when one exists
 * and otherwise straight to the output. A FileOutputStream also supports length, setPosition and
 * seek through its FileChannel, while other outputs reject positioning. The position field counts
 * the bytes written, or mirrors the channel after a seek, and getPosition returns it. Reading and
 * setLength are rejected.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Adapts OutputStream to com.aspose.email.system.io.Stream.
 */
public class OutputToStreamAdapter extends Stream {

    private OutputStream output;

    private long position;

    private MemoryStream buffer;

    public OutputToStreamAdapter(OutputStream output) {
        this.output = output;
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        // Seeking is reported only for the cases that seek and setPosition handle: a file output
        // or a present buffer.
        return (output instanceof FileOutputStream) || buffer != null;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    /**
     * Closes this output stream and releases any system resources associated with
     * the stream. If calling of outputStream's close method throws an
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
            // The buffer is closed before the output; if the output's close throws, the base close
            // still runs.
            output.close();
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on closing stream.", ioErr);
        } finally {
            super.close();
        }
    }

    @Override
    public void flush() {
        try {
            if (buffer != null) {
                buffer.flush();
            } else {
                output.flush();
            }
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on flushing stream.", ioErr);
        }
    }

    @Override
    public long getLength() {
        if (buffer != null) {
            return buffer.getLength();
        }

        // A file output reports its channel size, which includes bytes already in the file. Other
        // outputs report the count of bytes written through this adapter.
        if (output instanceof FileOutputStream) {
            try {
                return ((FileOutputStream) output).getChannel().size();
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on getting length of the stream.", ioErr);
            }
        }

        return position;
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

        if (buffer != null) {
            buffer.setPosition(value);
            position = buffer.getPosition();
        } else if (output instanceof FileOutputStream) {
            FileOutputStream stream = (FileOutputStream) output;

            try {
                // The channel's position is shared with the FileOutputStream, so the next write
                // lands at the new position.
                stream.getChannel().position(value);
                position = stream.getChannel().position();
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on setting position.", ioErr);
            }
        } else {
            throw new NotSupportedException("Stream does not support setPosition operation.");
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {

        throw new NotSupportedException("Stream does not support reading.");
    }

    @Override
    public long seek(long offset, int origin) {

        if (buffer != null) {
            long newPosition = buffer.seek(offset, origin);
            position = newPosition;
            return newPosition;
        } else if (output instanceof FileOutputStream) {
            FileOutputStream stream = (FileOutputStream) output;

            try {
                switch (origin) {
                case 0: // begin
                    stream.getChannel().position(offset);
                    break;
                case 1: // current
                    final long cpos = stream.getChannel().position();
                    stream.getChannel().position(cpos + offset);
                    break;
                // Case 2 falls through to default, which only breaks; seek(-4, 2) on a 20-byte
                // file moves to 16.
                case 2: // end
                    final long len = getLength();
                    stream.getChannel().position(len + offset);
                default:
                    break;
                }

                // Position is reread from the channel, so an unknown origin leaves it at the
                // current channel position.
                position = stream.getChannel().position();
                return position;
            } catch (IOException ioErr) {
                throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on seeking.", ioErr);
            }
        } else {
            throw new NotSupportedException("Stream does not support seeking.");
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {

        try {
            if (this.buffer != null) {
                this.buffer.write(buffer, offset, count);
            } else if (output instanceof FileOutputStream) {
                FileOutputStream stream = (FileOutputStream) output;

                stream.write(buffer, offset, count);
            } else {
                output.write(buffer, offset, count);
            }

            // Counts the requested bytes after a successful write, continuing from any sought
            // position: seeking to 10 and then writing 5 bytes gives 15.
            position += count;
        } catch (IOException ioErr) {
            throw new com.aspose.email.system.exceptions.IOException("An I/O error occurs on writing stream.", ioErr);
        }
    }
}
