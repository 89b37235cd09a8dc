/*
 * Carries a protocol connection over a plain java.net Socket, which secure can later replace with
 * an SSLSocket layered on top of it. connect lets the session's resolver replace the remote
 * address and its binder choose a local address before connecting. Reads first drain bytes pushed
 * back through unread and only then touch the socket, and every write is flushed at once. The
 * input and output streams are created lazily and dropped on close and secure, so they always wrap
 * the current socket. I/O failures are logged through the listener and rethrown as
 * RuntimeException.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class SocketConnection implements ConnectionHandler {
    /**
     * When set, secure uses this factory for every connection instead of the platform default.
     */
    static SSLSocketFactory defaultSslFactory;
    private Socket socket;
    /**
     * Pushback buffer: bytes waiting to be read lie in buffer[bufferReadPos..bufferLength), and
     * none are pending when the two positions are equal.
     */
    private byte[] buffer;
    private int bufferLength, bufferReadPos;
    private BufferedInputStream input;
    private BufferedOutputStream output;
    private Endpoint endpoint;
    private AbstractConnection listener;

    SocketConnection(AbstractConnection listener, Endpoint endpoint, TimeSpan sendTimeout, boolean receiveOnly) {
        this.listener = listener;
        this.endpoint = endpoint;
        this.socket = new Socket();
    }

    @Override
    public boolean connect(Object sender, boolean secure, int timeout, EventCallback callback) {
        return connect(sender, callback);
    }

    /**
     * Returns true on success. A failure is never reported as false; it is logged and thrown as a
     * RuntimeException.
     */
    public boolean connect(Object sender, EventCallback callback) {
        try {
            InetSocketAddress socketAddress = new InetSocketAddress(endpoint.getHost(), endpoint.getPort());

            if (this.listener != null) {
                if (this.listener.getSession() != null) {
                    if (this.listener.getSession().resolver != null) {
                        // A null result from the resolver keeps the original host and port.
                        InetSocketAddress resolved = this.listener.getSession().resolver.invoke(socketAddress);
                        if (resolved != null)
                            socketAddress = resolved;
                    }
                }
            }

            if (this.listener != null) {
                if (this.listener.getSession() != null) {
                    if (this.listener.getSession().binder != null) {
                        // The binder sees the final remote address and may return a local address
                        // to bind to; a null result leaves binding to connect.
                        InetSocketAddress local = this.listener.getSession().binder.invoke(socketAddress);
                        if (local != null)
                            this.socket.bind(local);
                    }
                }
            }

            this.socket.connect(socketAddress);
            logInfo(zbny.a(new byte[]{}) + describeAddress(this.socket.getLocalSocketAddress()));
            logInfo(zbny.a(new byte[]{}) + describeAddress(this.socket.getRemoteSocketAddress()));
        } catch (IOException e) {
            logError(zbny.a(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }

        return true;
    }

    private void logInfo(String info) {
        if (this.listener != null)
            this.listener.logMessage(info);
    }

    private void logData(String location, byte[] buffer, int offset, int count) {
        if (this.listener != null)
            this.listener.logTextBytes(location, buffer, offset, count);
    }

    private void logError(String err) {
        if (this.listener != null)
            this.listener.logLine(err);
    }

    /**
     * Formats IPv4 and IPv6 socket addresses as the address, " :" and the port. A null address
     * gives an empty string.
     */
    private String describeAddress(SocketAddress address) {

        if (address == null)
            return "";

        if (address instanceof InetSocketAddress) {
            InetSocketAddress inetAddress = (InetSocketAddress) address;
            int port = inetAddress.getPort();
            InetAddress ip = inetAddress.getAddress();

            if (ip instanceof Inet4Address) {
                return zbny.a(new byte[]{}) + ip + " :" + port;
            } else if (ip instanceof Inet6Address) {
                return zbny.a(new byte[]{}) + ip + " :" + port;
            }

            return zbny.a(new byte[]{});
        }

        return zbny.a(new byte[]{});
    }

    /**
     * Dropping the stream references makes a later read or write wrap the socket's streams again.
     * A failure to close is only logged.
     */
    @Override
    public void close() {
        this.input = null;
        this.output = null;

        if (!this.socket.isClosed())
            try {
                this.socket.close();
            } catch (IOException e) {
                logError(zbny.a(new byte[]{}) + e.getMessage());
            }
    }

    /**
     * Pushed-back bytes are placed before any bytes still pending, so they are read first.
     */
    @Override
    public void unread(byte[] sourceBuffer, int offset, int count) {
        if (count == 0)
            return;

        // With nothing pending, the old contents are discarded, and the array is reused if it is
        // big enough.
        if (this.bufferReadPos == this.bufferLength) {
            // we have no data, just copy there and we're fine...
            if (this.buffer == null || this.buffer.length < count) {
                this.buffer = new byte[count];
            }

            this.bufferReadPos = 0;
            this.bufferLength = count;
        } else if (count <= this.bufferReadPos) {
            // We "move back" the read pointer. Since the position is greater than or equal
            // to 'count' bytes, no overlapping issues exist
            this.bufferReadPos -= count;
        } else {
            // at this point we must unconditionally copy the existing
            // buffer (this.bufferReadPos..this.bufferLength) to (count..
            // But we have 2 cases here
            //		- buffer has enough capacity to accomodate new data
            //		- no, it does not. In this case, we simply create a new buffer
            // and copy over. In first case, we would basically move the existing bytes "up"
            //
            if (count <= this.buffer.length - this.bufferLength + this.bufferReadPos)
            // move only...
            {
                // Room exists when the free space after bufferLength plus the consumed space
                // before bufferReadPos can hold count. Take a 10-byte buffer with bufferReadPos 2
                // and bufferLength 6, and unread 5 bytes. The check is 5 <= 10 - 6 + 2. The 4
                // pending bytes move to index 5, bufferLength becomes 9 and bufferReadPos becomes
                // 0.
                ArrayCopier.copy(Array.boxing(this.buffer), this.bufferReadPos, Array.boxing(this.buffer), count, this.bufferLength - this.bufferReadPos);
                this.bufferLength += count - this.bufferReadPos;
                this.bufferReadPos = 0;
            } else {
                // just allocate another one and copy the data over
                byte[] pending = new byte[count + this.bufferLength - this.bufferReadPos];
                // The new array holds exactly count plus the pending bytes, with the pending bytes
                // placed after the first count slots.
                ArrayCopier.copy(Array.boxing(this.buffer), this.bufferReadPos, Array.boxing(pending), count, this.bufferLength - this.bufferReadPos);
                this.bufferLength += count - this.bufferReadPos;
                this.bufferReadPos = 0;
                this.buffer = pending;
            }
        }

        // In every case bufferReadPos now marks where the count new bytes belong, directly before
        // any older pending bytes.
        ArrayCopier.copy(Array.boxing(sourceBuffer), offset, Array.boxing(this.buffer), this.bufferReadPos, count);
    }

    @Override
    public boolean hasBuffered() {
        return this.bufferReadPos < this.bufferLength;
    }

    /**
     * A call served from the pushback buffer returns only buffered bytes, possibly fewer than
     * count, and does not also read the socket in that call.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        int read;

        // In this case, if we have any buffered data at all (bufferlength != bufferReadPos), we satisfy at least
        // part of the read operation using that buffer, so fewer reads hit the socket.
        if (this.hasBuffered()) {
            int bytesLeftInBuffer = this.bufferLength - this.bufferReadPos;
            read = MathHelper.min(count, bytesLeftInBuffer);
            ArrayCopier.copy(Array.boxing(this.buffer), this.bufferReadPos, Array.boxing(buffer), offset, read);
            this.bufferReadPos += read;
            return read;
        }

        try {
            if (this.input == null) {
                this.input = new BufferedInputStream(this.socket.getInputStream());
            }

            // BufferedInputStream.read blocks until data arrives and returns -1 at end of stream.
            // Only positive counts are reported as consumption, and only when licensed.
            read = this.input.read(buffer, offset, count);
            logData(zbny.a(new byte[]{}), buffer, offset, read);

            if (read > 0)
                if (MeteredConfig.isLicensed())
                    Metered.reportConsumption(read);

            return read;
        } catch (IOException e) {
            logError(zbny.a(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Each write is flushed before it returns, so the data reaches the socket at once and the
     * flush method below has nothing left to do.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            if (this.output == null) {
                this.output = new BufferedOutputStream(this.socket.getOutputStream());
            }

            this.output.write(buffer, offset, count);

            logData(zbny.a(new byte[]{}), buffer, offset, count);

            this.output.flush();

            if (count > 0)
                if (MeteredConfig.isLicensed())
                    Metered.reportConsumption(count);
        } catch (IOException e) {
            logError(zbny.a(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() {
    }

    private SSLSocketFactory getSslFactory() {
        if (defaultSslFactory != null)
            return defaultSslFactory;
        else
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * host is the name checked against the server certificate: the endpoint's host, or the
     * session's host when a proxy is set.
     */
    @Override
    public void secure(Stream baseStream) {
        try {
            SSLSocketFactory sslFactory = getSslFactory();
            String host = this.endpoint.getHost();
            if (this.listener != null && this.listener.getSession() != null && this.listener.getSession().getProxy() != null)
                host = new Endpoint(this.listener.getSession().getHost(), this.listener.getSession().getPort()).getHost();
            // Layers TLS over the socket that is already connected. The true flag makes closing
            // the SSL socket also close the underlying socket.
            SSLSocket sslSocket = (SSLSocket) sslFactory.createSocket(this.socket, host, this.socket.getPort(),
                    true);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // HTTPS endpoint identification makes the handshake check that the server certificate
            // matches host.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            // Clearing the streams forces the next read or write onto the SSL socket's streams,
            // and that first I/O starts the handshake.
            this.socket = sslSocket;
            this.input = null;
            this.output = null;
        } catch (Exception e) {
            logError(zbny.a(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setReadTimeout(int readTimeout) {
    }

    @Override
    public void setWriteTimeout(int writeTimeout) {
    }

    /**
     * Each call returns a new stream over this same connection.
     */
    @Override
    public Stream asStream() {
        return new ConnectionStream(this);
    }
}
