/*
 * Provides a BufferedChannel over a java.net Socket. connect resolves the remote and local
 * addresses, optionally through resolvers on the logger's context, then binds and connects;
 * setStream can later wrap the connected socket in TLS. Reads first drain a pushback buffer filled
 * by write, and only then use a buffered input stream that is created on first use. writeAll sends
 * through a buffered output stream, also created on first use, and flushes on every call. Traffic
 * and errors go to the optional logger, byte counts go to Metered while a metered license is
 * active, and flush closes the socket.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.lang.IntegerHelper;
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

class SocketConnection implements BufferedChannel {

    private Socket socket;
    /**
     * Pushback storage; the bytes from bufferPos up to bufferLimit have not been read yet.
     */
    private byte[] buffer;
    private int bufferLimit, bufferPos;
    private BufferedInputStream bufferedInput;
    private BufferedOutputStream bufferedOutput;
    private ServerEndpoint endpoint;
    private ProtocolChannel logger;
    /**
     * Shared by all instances; when set, it replaces the JVM default factory used for TLS
     * wrapping.
     */
    static SSLSocketFactory sslFactory;

    /**
     * The socket starts unconnected so that connect can bind a local address before connecting.
     */
    SocketConnection(ProtocolChannel logger, ServerEndpoint endpoint, TimeSpan timeout, boolean bandwidthMetering) {
        this.logger = logger;
        this.endpoint = endpoint;
        this.socket = new Socket();
    }

    @Override
    public boolean tryTransfer(Object source, boolean offset, int count, ConnectionCallback callback) {
        // Delegates to connect with the same source and callback.
        return this.connect(source, callback);
    }

    public boolean connect(Object source, ConnectionCallback callback) {
        try {
            // Context resolvers may replace the remote address and may supply a local address to
            // bind for that remote; a null result keeps the default.
            InetSocketAddress remoteEndpoint = new InetSocketAddress(this.endpoint.getHost(), this.endpoint.getPort());
            if (this.logger != null && this.logger.getContext() != null && this.logger.getContext().remoteEndPointResolver != null) {
                InetSocketAddress customEndpoint = this.logger.getContext().remoteEndPointResolver.invoke(remoteEndpoint);
                if (customEndpoint != null)
                    remoteEndpoint = customEndpoint;
            }
            if (this.logger != null && this.logger.getContext() != null && this.logger.getContext().localEndPointResolver != null) {
                InetSocketAddress localEndpoint = this.logger.getContext().localEndPointResolver.invoke(remoteEndpoint);
                if (localEndpoint != null)
                    this.socket.bind(localEndpoint);
            }
            // Socket.connect without a timeout argument blocks until the connection succeeds or
            // fails.
            this.socket.connect(remoteEndpoint);
            logInfo(ResourceStringDecoder.decode(new byte[]{}) +
                    formatAddress(this.socket.getLocalSocketAddress()));
            logInfo(ResourceStringDecoder.decode(new byte[]{}) +
                    formatAddress(this.socket.getRemoteSocketAddress()));
            return true;
        } catch (IOException e)
        {
            logError(ResourceStringDecoder.decode(new byte[]{}) + e.getMessage());
            // I/O failures are logged and then rethrown unchecked, wrapping the original
            // exception.
            throw new RuntimeException(e);
        }
    }

    private void logInfo(String text) {
        if (this.logger != null) {
            this.logger.logText(text);
        }
    }

    private void logData(String prefix, byte[] buffer, int offset, int length) {
        if (this.logger != null) {
            this.logger.logBytesWithPrefix(prefix, buffer, offset, length);
        }
    }

    private void logError(String text) {
        if (this.logger != null) {
            this.logger.logLine(text);
        }
    }

    /**
     * Returns an empty string for null. For IPv4 and IPv6 it returns a decoded resource prefix
     * followed by the address and port; any other address gives only decoded resource text.
     */
    private String formatAddress(SocketAddress address) {
        if (address == null) {
            return "";
        } else if (address instanceof InetSocketAddress) {
            int port = ((InetSocketAddress)address).getPort();
            InetAddress inetAddr = ((InetSocketAddress)address).getAddress();
            if (inetAddr instanceof Inet4Address) {
                return ResourceStringDecoder.decode(new byte[]{}) + inetAddr + " :" + port;
            } else if (inetAddr instanceof Inet6Address) {
                return ResourceStringDecoder.decode(new byte[]{}) + inetAddr + " :" + port;
            } else {
                return ResourceStringDecoder.decode(new byte[]{});
            }
        }
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    public void flush() {
        // Both streams are dropped; a failure to close is logged, not thrown.
        this.bufferedInput = null;
        this.bufferedOutput = null;
        if (!this.socket.isClosed()) {
            try {
                this.socket.close();
            } catch (IOException e)
            {
                logError(ResourceStringDecoder.decode(new byte[]{}) +
                        e.getMessage());
            }
        }
    }

    // Pushes the given bytes back in front of the still unread buffered bytes
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return;
        }
        // With nothing left unread, the buffer restarts at position 0 and is replaced by a larger
        // array when count does not fit.
        if (this.bufferPos == this.bufferLimit) {
            if (this.buffer == null || this.buffer.length < count) {
                this.buffer = new byte[count];
            }
            this.bufferPos = 0;
            this.bufferLimit = count;
        } else if (count <= this.bufferPos) {
            this.bufferPos -= count;
        } else if (count <= this.buffer.length - this.bufferLimit + this.bufferPos) {
            ArrayCopier.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(this.buffer), count, this.bufferLimit - this.bufferPos);
            this.bufferLimit += (count - this.bufferPos);
            this.bufferPos = 0;
        } else {
            // A new array of exactly count plus the unread length is used, with the same layout.
            byte[] newBuffer = new byte[count + this.bufferLimit - this.bufferPos];
            ArrayCopier.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(newBuffer), count, this.bufferLimit - this.bufferPos);
            this.bufferLimit += (count - this.bufferPos);
            this.bufferPos = 0;
            this.buffer = newBuffer;
        }
        // In every branch bufferPos now marks where the pushed bytes begin.
        ArrayCopier.copy(Array.boxing(buffer), offset, Array.boxing(this.buffer), this.bufferPos, count);
    }

    @Override
    public boolean isEndOfStream() {
        // True while pushback bytes remain; read uses it to decide whether to serve from the
        // buffer.
        return this.bufferPos < this.bufferLimit;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (this.isEndOfStream()) {
            // One call never mixes pushback bytes with socket data, so it can return fewer bytes
            // than count.
            int length = IntegerHelper.min(count, this.bufferLimit - this.bufferPos);
            ArrayCopier.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(buffer), offset, length);
            this.bufferPos += length;
            return length;
        } else {
            try {
                if (this.bufferedInput == null) {
                    // Built on the first socket read, and built again after flush or setStream
                    // drops it.
                    this.bufferedInput = new BufferedInputStream(this.socket.getInputStream());
                }
                int bytesRead = this.bufferedInput.read(buffer, offset, count);
                logData(ResourceStringDecoder.decode(new byte[]{}), buffer, offset, bytesRead);
                // Only positive counts are metered; a result of -1 at end of stream is returned
                // unchanged.
                if (bytesRead > 0 && MeteredLicenseState.isActive()) {
                    Metered.reportBytesUsed(bytesRead);
                }
                return bytesRead;
            } catch (IOException e)
            {
                logError(ResourceStringDecoder.decode(new byte[]{}) + e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void writeAll(byte[] buffer, int offset, int count) {
        try {
            if (this.bufferedOutput == null) {
                this.bufferedOutput = new BufferedOutputStream(this.socket.getOutputStream());
            }
            // Every call writes, logs and flushes, so the data reaches the socket before the
            // method returns.
            this.bufferedOutput.write(buffer, offset, count);
            logData(ResourceStringDecoder.decode(new byte[]{}), buffer, offset, count);
            this.bufferedOutput.flush();
            if (count > 0 && MeteredLicenseState.isActive()) {
                Metered.reportBytesUsed(count);
            }
        } catch (IOException e)
        {
            logError(ResourceStringDecoder.decode(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void reset() {
    }

    private javax.net.ssl.SSLSocketFactory getSslFactory() {
        if (sslFactory != null) {
            return sslFactory;
        }
        // Used when no shared factory has been set.
        return (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();
    }

    @Override
    public void setStream(Stream stream)
    {
        try {
            String host = this.endpoint.getHost();
            // When the context has a proxy, the TLS host name comes from the context's host
            // instead of the endpoint.
            if (this.logger != null && this.logger.getContext() != null && this.logger.getContext().getProxy() != null)
                host = new ServerEndpoint(this.logger.getContext().getHost(), this.logger.getContext().getPort()).getHost();
            // The TLS socket is layered over the connected socket, and autoClose true means
            // closing it also closes the underlying socket.
            SSLSocket sslSocket = (SSLSocket) getSslFactory().createSocket(this.socket,
                    host, this.socket.getPort(), true);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // The HTTPS identification algorithm makes the handshake check the server certificate
            // against the host name.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            this.socket = sslSocket;
            // The old plain streams are dropped so the next read and write build buffered streams
            // over the TLS socket.
            this.bufferedInput = null;
            this.bufferedOutput = null;
        } catch (Exception e)
        {
            logError(ResourceStringDecoder.decode(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setPosition(int value) {

    }

    @Override
    public void setLength(int value) {

    }

    @Override
    public Stream getStream() {
        // Every call returns a new adapter over this same connection.
        return new ConnectionStream(this);
    }
}
