/*
 * Adapts a BufferedStream to the stream type e. read and write are forwarded to the connection.
 * Length and position always report 0, seek returns 0, and setPosition, setLength and flush do
 * nothing, so callers can only use it as a forward, non-seekable pipe.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

class ConnectionStream extends e {
    private BufferedStream connection;

    ConnectionStream(BufferedStream connection) {
        this.connection = connection;
    }

    public boolean canRead() {
        return true;
    }

    public boolean canSeek() {
        return false;
    }

    public boolean canWrite() {
        return true;
    }

    public long getLength() {
        return 0;
    }

    public long getPosition() {
        return 0;
    }

    public void setPosition(long value) {
    }

    public void flush() {
    }

    public int read(byte[] buffer, int offset, int size) {
        return this.connection.read(buffer, offset, size);
    }

    public long seek(long offset, int origin)
    {
    	return 0;
    }
    
    public void setLength(long value) {
    }

    public void write(byte[] buffer, int offset, int size) {
        this.connection.write(buffer, offset, size);
    }
    
}
