/*
 * Adapts a SeekableByteChannel to the Stream interface. Position, length, reads and writes are
 * passed to the channel, and any IOException is rethrown wrapped in a RuntimeException. All three
 * capability checks return true whatever the channel supports, and flush does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

class SeekableChannelStream extends Stream {

    final SeekableByteChannel channel;

    public SeekableChannelStream(SeekableByteChannel channel) {
        this.channel = channel;
    }

    public boolean canRead() {
        return true;
    }

    public boolean canSeek() {
        return true;
    }

    public boolean canWrite() {
        return true;
    }

    public void close() {
        try {
            // If the channel fails to close, the exception skips super.close().
            channel.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        super.close();
    }

    public long getLength() {
        try {
            return channel.size();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public long getPosition() {
        try {
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setPosition(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void flush() {
    }

    public int read(byte[] buffer, int offset, int count) {
        int bytesRead;
        try {
            // A temporary buffer of count bytes is allocated on each call. One channel read may
            // fill less than that, and the channel's own count is returned.
            ByteBuffer buf = ByteBuffer.allocate(count);
            bytesRead = channel.read(buf);
            buf.flip();
            // only the bytes actually read are available
            buf.get(buffer, offset, buf.remaining());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytesRead;
    }

    public long seek(long offset, int origin) {
        try {
            // Origin 0 seeks from the start, 1 from the current position and 2 from the end; for
            // example seek(-10, 2) on a 100-byte channel moves to 90. Any other origin leaves the
            // position unchanged and just returns it.
            switch (origin) {
                case 0:
                    channel.position(offset);
                    break;
                case 1:
                    channel.position(channel.position() + offset);
                    break;
                case 2:
                    channel.position(channel.size() + offset);
                    break;
            }
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setLength(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(buffer, offset, count);
            // The wrapped buffer covers only buffer[offset, offset + count), and the count
            // returned by the channel is not checked.
            channel.write(buf);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
