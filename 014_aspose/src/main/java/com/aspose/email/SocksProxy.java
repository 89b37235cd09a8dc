/*
 * Holds SOCKS proxy settings and, through setUpStream, runs the handshake over an already open
 * stream so that later traffic reaches the target address and port. The version decides the path.
 * Version 4 sends a single connect request. Version 5 first negotiates an authentication method,
 * runs a username and password exchange if the server picks PlainText, and then sends its connect
 * request. Each request object is handed this proxy and the stream, and any rejected step throws
 * AsposeException. The two settings are coupled, since allowing PlainText forces version 5.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

public class SocksProxy extends Proxy {
    private byte version;
    /**
     * Starts as NoAuthentication (1).
     */
    private byte supportedAuthenticationMethods = 1;

    public SocksProxy(String address, int port) {
        // SOCKS4 with no username and no password.
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    public SocksProxy(String address, int port, byte version) {
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
    }

    public SocksProxy(String address, int port, String userID) {
        // The user ID travels as the username, over SOCKS4.
        this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    public SocksProxy(String address, int port, String username, String password) {
        // (byte)3 is NoAuthentication | PlainText, so the server may choose either; the version is
        // SOCKS5.
        this(address, port, username, password, (byte)3, SocksVersion.SocksV5);
    }

    private SocksProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods, byte version) {
        super(address, port, username, password);
        // Order matters here. This setter forces version 5 when PlainText is present, and
        // setVersion then applies the version that was passed in. Every public constructor that
        // includes PlainText also passes version 5, so the two agree.
        setSupportedAuthenticationMethods(supportedAuthenticationMethods);
        setVersion(version);
    }

    /**
     * Socks version of the server that uses current Socks Proxy settings for connection.
     */
    public final byte getVersion() {
        return version;
    }

    public final void setVersion(byte value) {
        version = value;
    }

    /**
     * Authentication methods that can be used for current Socks proxy.
     */
    public final byte getSupportedAuthenticationMethods() {
        return supportedAuthenticationMethods;
    }

    public final void setSupportedAuthenticationMethods(byte value) {
        supportedAuthenticationMethods = value;
        // Bit test for PlainText: 3 & 2 equals 2, so the version becomes 5. Clearing the bit later
        // does not set the version back to 4.
        if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText) {
            version = SocksVersion.SocksV5;
        }
    }

    @Override
    public void setUpStream(Stream stream, String address, int port) {
        ArgumentValidator.requireNonNull(stream, ResourceStringReader.decodeString(new byte[] {}));
        // A version other than 4 or 5 matches no case, so the method returns without any
        // handshake.
        switch (getVersion()) {
            case SocksVersion.SocksV4:
                connectSocks4(stream, address, port);
                break;
            case SocksVersion.SocksV5:
                connectSocks5(stream, address, port);
                break;
        }
    }

    private void connectSocks4(Stream stream, String host, int port) {
        // Masking keeps the low 16 bits, so 587 passes unchanged while 70000 becomes 4464.
        Socks4ConnectRequest connectRequest = new Socks4ConnectRequest(this, stream, port & 0xFFFF, host);
        connectRequest.execute();
        // 90: SOCKS4 request granted
        if (connectRequest.getStatus() != 90) {
            // The status is shown by name and as its low eight bits, so a byte status of -1 prints
            // as 255.
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[]{EnumExtensions.toString(Socks4ReplyCode.class, connectRequest.getStatus()), Integer.valueOf(connectRequest.getStatus() & 0xFF)}));
        }
    }

    private void connectSocks5(Stream stream, String host, int port) {
        Socks5MethodNegotiation negotiation = new Socks5MethodNegotiation(this, stream);
        negotiation.execute();
        switch (negotiation.getMethod()) {
            // 0 means the server accepts proceeding without authentication.
            case 0:
                break;
            case SocksAuthenticationMethods.PlainText:
                // Username and password sub-negotiation on the same stream; it must report success
                // before the connect request is sent.
                Socks5PasswordAuthentication authentication = new Socks5PasswordAuthentication(this, stream);
                authentication.execute();
                if (!authentication.getAuthenticated()) {
                    throw new AsposeException("Authentication failed.");
                }
                break;
            default:
                // Any other method chosen by the server aborts before the connect request is sent.
                throw new AsposeException("Authentication is not supported");
        }

        Socks5ConnectRequest connectRequest = new Socks5ConnectRequest(this, stream, port & 0xFFFF, host);
        connectRequest.execute();
        // In SOCKS5 a status of 0 means the request succeeded; any other value throws.
        if (connectRequest.getStatus() != 0) {
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[]{EnumExtensions.toString(Socks5ReplyCode.class, connectRequest.getStatus()), Integer.valueOf(connectRequest.getStatus() & 0xFF)}));
        }
    }
}
