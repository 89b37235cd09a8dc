package com.aspose.email;

import com.aspose.email.internal.r.SecureStream;
import com.aspose.email.internal.s.SocketStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class LazyInitStream extends SecureStream {
    /**
     * Initializes a new instance of the LazyInitStream class.
     *
     * @param host     The host.
     * @param stream   The source stream.
     * @param endpoint The endpoint info.
     * @param settings The connection settings.
     */
    public LazyInitStream(String host, Stream stream, Endpoint endpoint, ConnectionPool settings) {
        super(stream, false, settings.getSessionContext() == null ? endpoint.createSessionContext(null, settings) : settings.getSessionContext());

        // initialization is delayed until the first I/O request
        this.settings = settings;
        this.host = host;
        lock = new Object();
    }

    private final String host;
    private final Object lock;
    private ConnectionPool settings;

    /**
     * Reads a sequence of bytes from the current stream and advances the position within the stream by the
     * number of bytes read.
     *
     * @param buffer The buffer to write the data into.
     * @param offset The byte offset in buffer at which to begin writing data from the stream.
     * @param count  The maximum number of bytes to read.
     * @return The total number of bytes read into the buffer.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        ensureInitialized();

        return super.read(buffer, offset, count);
    }

    /**
     * Writes a sequence of bytes to the current stream and advances the current position within this stream
     * by the number of bytes written.
     *
     * @param buffer The buffer containing data to be written to the stream.
     * @param offset The zero-based byte offset in buffer from which begin copying bytes to the stream.
     * @param count  The number of bytes to be written to the current stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        ensureInitialized();

        super.write(buffer, offset, count);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState) {
        ensureInitialized();

        return super.beginRead(buffer, offset, count, asyncCallback, asyncState);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState) {
        ensureInitialized();

        return super.beginWrite(buffer, offset, count, asyncCallback, asyncState);
    }

    private void ensureInitialized() {
        if (isAuthenticated())
            return;

        synchronized (lock) {
            if (isAuthenticated())
                return;

            int options = settings.getOptions();

            authenticateAsClient(host, settings.getSecurityOptions(), options, false);
        }
    }

    @Override
    public void close() {
        Stream stream = getInnerStream();
        if (stream != null && stream instanceof SocketStream)
            stream.close();

        super.close();
    }
}
