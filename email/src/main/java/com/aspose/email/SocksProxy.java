package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/**
 * Represents a generic Socks proxy which can be used in conjunction with other
 * properties of IClient classes to mail operations using the Socks protocol.
 *
 *
 */
public class SocksProxy extends Proxy {
    private byte version;
    private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

    /**
     * Initializes a new instance of the SocksProxy class.
     *
     * @param host
     *            The host name or IP address of the Socks server.
     * @param port
     *            The port number of the Socks server.
     */
    public SocksProxy(String host, int port) {
        this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    /**
     * Initializes a new instance of the SocksProxy class.
     *
     * @param host
     *            The host name or IP address of the Socks server.
     * @param port
     *            The port number of the Socks server.
     * @param protocolVersion
     *            The protocol version of the Socks server.
     */
    public SocksProxy(String host, int port, byte protocolVersion) {
        this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, protocolVersion);
    }

    /**
     * Initializes a new instance of the SocksProxy class.
     *
     * @param host
     *            The host name or IP address of the Socks server.
     * @param port
     *            The port number of the Socks server.
     * @param userID
     *            A scheme provided by the client to the server and vice versa
     *            that identifies each of them to the other.
     */
    public SocksProxy(String host, int port, String userID) {
        this(host, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    /**
     * Initializes a new instance of the SocksProxy class.
     *
     * @param host
     *            The host name or IP address of the Socks server.
     * @param port
     *            The port number of the Socks server.
     * @param userID
     *            A scheme provided by the client to the server and vice versa
     *            that identifies each of them to the other.
     * @param password
     *            A password provided by the client to the server and vice-versa
     *            that identifies each other.
     */
    public SocksProxy(String host, int port, String userID, String password) {
        // Both NoAuthentication and PlainText are offered
        this(host, port, userID, password, (byte) 3, SocksVersion.SocksV5);
    }

    private SocksProxy(String host, int port, String userID, String password, byte authenticationMethods,
                       byte protocolVersion) {
        super(host, port, userID, password);
        setSupportedAuthenticationMethods(authenticationMethods);
        setVersion(protocolVersion);
    }

    /**
     * Gets a value which determines the protocol version supported by a Socks server.
     *
     * @return Returns the protocol version number supported by a Socks server.
     *         Supported values: SocksVersion.SocksV4 or SocksVersion.SocksV5
     */
    public final byte getVersion() {
        return this.version;
    }

    /**
     * Sets a value which determines the protocol version supported by a Socks server.
     */
    public final void setVersion(byte value) {
        this.version = value;
    }
    /**
     *
     * @return Returns a set of supported authentication methods by a Socks server.
     *         You can use a sum of values: PlainText and/or NoAuthentication
     */
    public final byte getSupportedAuthenticationMethods() {
        return this.supportedAuthenticationMethods;
    }
    /**
     *
     * @param value determines a set of supported authentication methods by a Socks server.
     *         You can use a sum of values: PlainText and/or NoAuthentication
     */
    public final void setSupportedAuthenticationMethods(byte value) {
        this.supportedAuthenticationMethods = value;

        if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText) {
            version = SocksVersion.SocksV5;
        }
    }

    /**
     * Configure a connection to host and port via this proxy.
     *
     * @param stream
     *            the stream connected to the host.
     * @param host
     *            the hostname.
     * @param port
     *            the port number.
     */
    @Override
    public void setUpStream(Stream stream, String host, int port) {
        Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[] {}));

        switch (getVersion()) {
            case SocksVersion.SocksV4:
                connectSocks4(stream, host, port);
                break;
            case SocksVersion.SocksV5:
                connectSocks5(stream, host, port);
                break;
        }
    }

    private void connectSocks4(Stream stream, String host, int port) {
        Socks4ConnectRequest request = new Socks4ConnectRequest(this, stream, port & 0xffff, host);

        request.execute();

        // 90 means the request was granted
        if (request.getStatus() != 90) {
            throw new AsposeException(
                                      StringHelper.format("Connect request failed. Response status: {0}({1})", //$NON-NLS-1$
                                                     new Object[] {
                                                                   EnumExtensions.toString(Socks4Status.class,
                                                                                           request.getStatus()),
                                                                   request.getStatus() & 0xFF}));
        }
    }

    private void connectSocks5(Stream stream, String host, int port) {
        Socks5MethodSelection selection = new Socks5MethodSelection(this, stream);

        selection.execute();

        switch (selection.getSelectedMethod()) {
            case SocksAuthenticationMethods.PlainText:
                Socks5PasswordAuth passAuth = new Socks5PasswordAuth(this, stream);
                passAuth.execute();
                if (!passAuth.isAuthenticated()) {
                    throw new AsposeException("Authentication failed."); //$NON-NLS-1$
                }
                break;
            case 0:
                // No authentication required
                break;

            default:
                throw new AsposeException("Authentication is not supported"); //$NON-NLS-1$        
        }

        Socks5NoAuthHandshake handshake = new Socks5NoAuthHandshake(this, stream, port & 0xffff, host);

        handshake.execute();

        // 0 means the request succeeded
        if (handshake.getStatus() != 0) {
            throw new AsposeException(
                                      StringHelper.format("Connect request failed. Response status: {0}({1})", //$NON-NLS-1$
                                                     new Object[] {
                                                                   EnumExtensions.toString(Socks5Status.class,
                                                                                           handshake.getStatus()),
                                                                   handshake.getStatus() & 0xFF}));
        }
    }
}
