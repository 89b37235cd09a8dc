/*
 * Adapts a NetworkChannel to the Stream type. Reads and writes go straight to the channel. The
 * stream cannot seek, so length and position report 0, and setPosition, setLength and flush do
 * nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class ConnectionStream extends Stream {
    private NetworkChannel connection;


    ConnectionStream(NetworkChannel connection) {
        this.connection = connection;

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
        return true;
    }

    /**
     * Always 0 because the stream has no known end. Callers must read until the channel returns no
     * more data rather than rely on a length.
     */
    @Override
    public long getLength() {
        return 0L;
    }

    @Override
    public long getPosition() {
        return 0L;
    }

    @Override
    public void setPosition(long value) {
    }

    @Override
    public void flush() {

    }

    /**
     * Returns whatever count the channel's read returns; no buffering happens here.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {

        return connection.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin) {

        return 0L;
    }

    @Override
    public void setLength(long value) {
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {

        connection.write(buffer, offset, count);

    }
}
