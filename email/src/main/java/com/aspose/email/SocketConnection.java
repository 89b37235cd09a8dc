/*
 * Carries a protocol session's bytes over a TCP socket that can later be wrapped in TLS. connect
 * picks the remote address and an optional local bind through the owner's handlers, then connects.
 * read and write go through lazily created buffered streams, logging each transfer and reporting
 * byte counts for metering. Bytes passed to unread wait in a pushback buffer that read drains
 * before it touches the socket.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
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

class SocketConnection implements NetworkChannel {

    /**
     * Only the logger and endpoint are kept; the socket is created unconnected so that connect can
     * bind it to a local address first.
     */
    SocketConnection(ProtocolClient logger, HostAddress endpoint, TimeSpan connectTimeout, boolean connectUsingHappyEyeballs) {
        this.logger = logger;
        this.endpoint = endpoint;
        this.socket = new Socket();
    }

    @Override
    public boolean open(Object startTls, boolean certificateValidation, int securityLevel, VoidDelegate certificateSelectionCallback) {

        return connect(startTls, certificateSelectionCallback);
    }

    public boolean connect(Object startTls, VoidDelegate certificateSelectionCallback) {
        try {
            InetSocketAddress address = new InetSocketAddress(endpoint.getHost(), endpoint.getPort());
            // The fallback handler may replace the remote address that is connected to; a null
            // result keeps the endpoint as given.
            if (this.logger != null && this.logger.getOwner() != null && this.logger.getOwner().bindHandlerFallback != null) {
                InetSocketAddress callbackAddress = this.logger.getOwner().bindHandlerFallback.invoke(address, 0);
                if (callbackAddress != null)
                    address = callbackAddress;
            }

            // The bind handler picks a local address; binding has to happen before connect, since
            // a connected socket cannot be bound.
            if (this.logger != null && this.logger.getOwner() != null && this.logger.getOwner().bindHandler != null) {
                InetSocketAddress callbackAddress = this.logger.getOwner().bindHandler.invoke(address, 0);
                if (callbackAddress != null)
                    socket.bind(callbackAddress);
            }

            socket.connect(address);

            logMessage(XorStringDecoder.decode(new byte[]{}) + describeAddress(socket.getLocalSocketAddress()));

            logMessage(XorStringDecoder.decode(new byte[]{}) + describeAddress(socket.getRemoteSocketAddress()));

            return true;

        } catch (IOException e) {

            logError(XorStringDecoder.decode(new byte[]{}) + e.getMessage());
            throw new RuntimeException(e);

        }

    }

    private void logMessage(String connectionInfo) {

        if (logger != null) {
            logger.writeLog(connectionInfo);
        }
    }

    private void logData(String direction, byte[] buffer, int offset, int count) {

        if (logger != null)
            logger.logPrefixedBytes(direction, buffer, offset, count);
    }

    private void logError(String message) {
        if (logger != null) {
            logger.writeLog(message);
        }
    }

    /**
     * A null address gives an empty string; an IP address gives a decoded prefix, the address and
     * the port; any other address type gives only a decoded fixed text.
     */
    private String describeAddress(SocketAddress socketAddress) {
        if (socketAddress == null)
            return "";

        if (socketAddress instanceof InetSocketAddress) {
            int port = ((InetSocketAddress) socketAddress).getPort();

            InetAddress ipAddress = ((InetSocketAddress) socketAddress).getAddress();
            if (ipAddress instanceof Inet4Address) {

                return XorStringDecoder.decode(new byte[]{}) + ipAddress + " :" + port;
            } else if (ipAddress instanceof Inet6Address) {
                return XorStringDecoder.decode(new byte[]{}) + ipAddress + " :" + port;
            } else {
                return XorStringDecoder.decode(new byte[]{});
            }
        } else
            return XorStringDecoder.decode(new byte[]{});
    }

    @Override
    public void reset() {
        // Clearing the streams makes the next read or write build new ones; a close failure is
        // only logged, so reset does not throw.
        inputStream = null;
        outputStream = null;
        if (!socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                logError(XorStringDecoder.decode(new byte[]{})
                        + e.getMessage());
            }
        }
    }

    // Pushes bytes back so that the next reads return them before socket data.
    @Override
    public void unread(byte[] buffer, int offset, int count) {

        if (count == 0) {
            return;

        }

        // All pushed-back bytes have been read, so the buffer is refilled from index 0, grown to
        // count if it is too small.
        if (readPosition == bufferLength) {
            if (this.readBuffer == null || this.readBuffer.length < count) {
                this.readBuffer = new byte[count];
            }
            readPosition = 0;
            this.bufferLength = count;
        } else if (count <= readPosition) {
            // Enough consumed space lies before readPosition: step back so the new bytes sit just
            // ahead of the unread ones.
            readPosition -= count;
        } else if (count <= this.readBuffer.length - bufferLength + readPosition) {
            // Shift the unread bytes right by count inside the buffer; e.g. capacity 10,
            // readPosition 4, bufferLength 8, count 5: 5 <= 10-8+4 = 6, so the 4 unread bytes move
            // to 5..8 and bufferLength becomes 9.
            com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(this.readBuffer), readPosition, Array.boxing(this.readBuffer), count, bufferLength - readPosition);
            bufferLength += count - readPosition;
            readPosition = 0;
        } else {
            // No room left: a new buffer sized exactly count plus the unread bytes receives them
            // at offset count.
            byte[] newBuffer = new byte[count + bufferLength - readPosition];
            com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(this.readBuffer), readPosition, Array.boxing(newBuffer), count, bufferLength - readPosition);
            bufferLength += count - readPosition;
            readPosition = 0;
            this.readBuffer = newBuffer;

        }

        // In every case readPosition now marks where the pushed-back bytes go, so they are read
        // before the bytes that were already waiting.
        com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(buffer), offset, Array.boxing(this.readBuffer), readPosition, count);

    }

    // True while pushed-back bytes remain to be read.
    @Override
    public boolean isEndOfStream() {

        return readPosition < bufferLength;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Pushed-back bytes are served first, possibly fewer than count, without touching the
        // socket; socket data is read only once they are used up.
        if (isEndOfStream()) {
            int bytesRead2 = IntRange.min(count, bufferLength - readPosition);
            com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(readBuffer), readPosition, Array.boxing(buffer), offset, bytesRead2);
            readPosition += bytesRead2;
            return bytesRead2;
        }

        try {
            if (inputStream == null) {
                inputStream = new BufferedInputStream(this.socket.getInputStream());
            }

            // At the end of the stream the buffered stream returns -1, which is passed to logData
            // and returned unchanged; only positive counts reach Metered, and only when licensed.
            int bytesRead = inputStream.read(buffer, offset, count);
            logData(XorStringDecoder.decode(new byte[]{}), buffer, offset, bytesRead);

            if (bytesRead > 0 && LicenseManager.isLicensed()) {
                Metered.reportUsage(bytesRead);
            }
            return bytesRead;
        } catch (IOException e) {
            logError(XorStringDecoder.decode(new byte[]{})
                    + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            if (outputStream == null) {
                outputStream = new BufferedOutputStream(socket.getOutputStream());
            }
            outputStream.write(buffer, offset, count);
            logData(XorStringDecoder.decode(new byte[]{}), buffer, offset, count);

            // Each write is flushed at once, so flush() has nothing left to do and commands reach
            // the server before their replies are awaited.
            outputStream.flush();
            if (count > 0 && LicenseManager.isLicensed()) {
                Metered.reportUsage(count);
            }
        } catch (IOException e) {

            logError(XorStringDecoder.decode(new byte[]{})
                    + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() {
    }

    private SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory != null) {
            return sslSocketFactory;
        }

        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    // Wraps the connected socket in an SSL socket that checks the certificate against the configured host name.
    @Override
    public void upgradeToTls(Stream startTls) {
        try {
            String host = endpoint.getHost();
            // When a proxy is set, the name checked against the certificate is the owner's host
            // rather than the endpoint's.
            if (this.logger != null && this.logger.getOwner() != null && this.logger.getOwner().getProxy() != null)
                host = new HostAddress(this.logger.getOwner().getHost(), this.logger.getOwner().getPort()).getHost();
            // The SSL socket is layered over the connected one with autoClose true, so closing it
            // also closes the TCP socket; the handshake runs on the first read or write.
            SSLSocket sslSocket = (SSLSocket) getSslSocketFactory().createSocket(socket, host, socket.getPort(), true);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            socket = sslSocket;
            // The old streams wrap the plain socket, so they are dropped and rebuilt from the SSL
            // socket on next use.
            inputStream = null;
            outputStream = null;
        } catch (Exception e) {
            logError(XorStringDecoder.decode(new byte[]{})
                    + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setHandshakeTimeout(int handshakeTimeoutSeconds) {

    }

    @Override
    public void setTimeout(int value) {

    }

    @Override
    public Stream getStream() {
        return new ConnectionStream(this);
    }

    private HostAddress endpoint;
    private Socket socket;
    private BufferedInputStream inputStream;
    private BufferedOutputStream outputStream;
    /**
     * Unread pushed-back bytes lie between readPosition and bufferLength; readPosition equal to
     * bufferLength means none remain.
     */
    private byte[] readBuffer;
    private int readPosition;
    private int bufferLength;
    private ProtocolClient logger;
    static SSLSocketFactory sslSocketFactory;

}
