/*
 * Adapts a SeekableByteChannel to the Stream API, so position, length, reads and writes all act
 * directly on the channel's own position and size. Each IOException from the channel is rethrown
 * wrapped in a RuntimeException, and the stream reports reading, seeking and writing as always
 * available.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

class ChannelStream extends Stream
{

    /**
     * Held for the stream's whole life; close() closes it, so the channel must not be used
     * elsewhere after that.
     */
    final SeekableByteChannel channel;

    public ChannelStream(SeekableByteChannel channel) {
        this.channel = channel;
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
        return true;
    }

    @Override
    public void close() {
        try {
            channel.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        super.close();
    }

    @Override
    public long getLength() {
        try {
            return channel.size();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setPosition(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() {
    }

    /**
     * Makes a single channel read of up to count bytes into a fresh buffer, then copies only the n
     * bytes received into buffer at offset. Fewer than count bytes may come back, and both end of
     * channel (-1) and an empty read return 0.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.allocate(count);
            int n = channel.read(byteBuffer);
            if (n <= 0) {
                return 0;
            }
            byteBuffer.flip();
            byteBuffer.get(buffer, offset, n);
            return n;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Origins 0, 1 and 2 map to start, current position and end; for example, seek(-4, 2) on a
     * 100-byte channel lands on 96. Any other origin leaves the position unchanged and just
     * returns it.
     */
    @Override
    public long seek(long offset, int origin) {
        try {
            switch (origin) {
                case 0 /*SeekOrigin.Begin*/:
                    channel.position(offset);
                    break;
                case 1 /*SeekOrigin.Current*/:
                    channel.position(channel.position() + offset);
                    break;
                case 2 /*SeekOrigin.End*/:
                    channel.position(channel.size() + offset);
                    break;
                default:
                    break;
            }
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setLength(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Issues one channel write of count bytes, starting at offset, at the channel's current
     * position.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, count);
            channel.write(byteBuffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
