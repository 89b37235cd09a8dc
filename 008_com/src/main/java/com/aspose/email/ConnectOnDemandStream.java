/*
 * Wraps an inner stream in a TLS layer and delays the handshake until the stream is first used.
 * Each of read, write, beginRead and beginWrite calls ensureConnected before delegating to
 * SslStream. ensureConnected authenticates as a client to endpointName, using the connection's
 * client certificates and stream buffer size. connectLock serialises that handshake, so concurrent
 * first callers run it only once. close first closes the inner stream if it is a NetworkStream,
 * and then closes the wrapper.
 */
package com.aspose.email;

import com.aspose.email.internal.r.SslStream;
import com.aspose.email.internal.s.NetworkStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Stream, which makes connection on demand for inner stream
/// </summary>
class ConnectOnDemandStream extends SslStream {
    private final String endpointName;
    private ClientCredentials connection;
    private final Object connectLock;
    public ConnectOnDemandStream(String endpointName, Stream stream, SslHelper sslHelper, ClientCredentials connection) {
        // Uses the connection's own validation callback when one is set; otherwise sslHelper
        // builds one from the connection.
        super(stream, false, connection.getValidationCallback() == null ? sslHelper.createValidationCallback(null, connection) : connection.getValidationCallback());

        this.connection = connection;
        this.endpointName = endpointName;

        this.connectLock = new Object();
    }

    /// <summary>
    /// Connects before reading.
    /// </summary>
    @Override
    public int read(byte[] buffer, int offset, int count) {
        this.ensureConnected();

        return super.read(buffer, offset, count);
    }

    /// <summary>
    /// Connects before writing.
    /// </summary>
    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.ensureConnected();

        super.write(buffer, offset, count);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        this.ensureConnected();

        return super.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        this.ensureConnected();

        return super.beginWrite(buffer, offset, count, callback, state);
    }

    private void ensureConnected() {

        // Fast path without taking the lock once the handshake has completed.
        if (isAuthenticated())
            return;

        synchronized (connectLock) {

            // Checked again under the lock because another thread may have finished authenticating
            // while this one waited; without this check the handshake would run a second time.
            if (isAuthenticated())
                return;

            int streamBufferSize = connection.getStreamBufferSize();

            authenticateAsClient(endpointName, connection.getClientCertificates(), streamBufferSize, false);
        }
    }

    /// <summary>
    /// Closes the inner network stream, then this stream.
    /// </summary>
    @Override
    public void close() {
        Stream originalStream = getInnerStream();

        // Only a NetworkStream inner stream is closed in this step; other inner stream types are
        // left to super.close.
        if (originalStream != null && originalStream instanceof NetworkStream) {

            originalStream.close();
        }

        super.close();
    }
}
