package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents an upstream socks proxy.
 * 
 */
public class SocksProxy extends Proxy {
    private byte version;

    /**
     * @param address The address of SOCKS server.
     * @param port The TCP port the SOCKS server is listening on.
     */
    public SocksProxy(String address, int port) {
        this(address, port, (byte) SocksVersion.SocksV4);
    }

    /**
     * @param address The address of SOCKS server.
     * @param port The TCP port the SOCKS server is listening on.
     * @param version The SOCKS protocol version.
     */
    public SocksProxy(String address, int port, byte version) {
        this(address, port, null, null, (byte) SocksAuthenticationMethods.NoAuthentication, version);
    }

    /**
     * @param address The address of SOCKS server.
     * @param port The TCP port the SOCKS server is listening on.
     * @param userID The user ID for authentication.
     */
    public SocksProxy(String address, int port, String userID) {
        this(address, port, userID, null, (byte) SocksAuthenticationMethods.NoAuthentication, (byte) SocksVersion.SocksV4);
    }

    /**
     * @param address The address of SOCKS server.
     * @param port The TCP port the SOCKS server is listening on.
     * @param username The user name for authentication.
     * @param password The password for authentication.
     */
    public SocksProxy(String address, int port, String username, String password) {
        this(address, port, username, password, (byte) (SocksAuthenticationMethods.NoAuthentication
                | SocksAuthenticationMethods.PlainText), (byte) SocksVersion.SocksV5);
    }

    private SocksProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods,
            byte version) {
        super(address, port, username, password);
        setSupportedAuthenticationMethods(supportedAuthenticationMethods);
        setVersion(version);
    }

    /**
     * Gets the SOCKS protocol version.
     */
    public final byte getVersion() {
        return version;
    }

    /**
     * Sets the SOCKS protocol version.
     */
    public final void setVersion(byte value) {
        version = value;
    }

    /**
     * Gets the supported authentication methods.
     */
    public final byte getSupportedAuthenticationMethods() {
        return supportedAuthenticationMethods;
    }

    /**
     * Sets the supported authentication methods.
     * Enabling plain text authentication switches the version to SOCKS v5.
     */
    public final void setSupportedAuthenticationMethods(byte value) {
        supportedAuthenticationMethods = value;
        if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText) {
            this.version = SocksVersion.SocksV5;
        }
    }

    private byte supportedAuthenticationMethods = (byte) com.aspose.email.SocksAuthenticationMethods.NoAuthentication;

    @Override
    public void setUpStream(com.aspose.email.system.io.Stream s, String hostname, int port) {
        Preconditions.requireNonNull(s, ResourceStringDecoder.decode(new byte[] {}));
        switch (getVersion()) {
        case com.aspose.email.SocksVersion.SocksV4:
            connectSocks4(s, hostname, port);
            break;
        case com.aspose.email.SocksVersion.SocksV5:
            connectSocks5(s, hostname, port);
            break;
        }
    }

    private void connectSocks4(com.aspose.email.system.io.Stream s, String hostname, int port) {
        // open a connection to the socks server
        Socks5Handshake step = new Socks5Handshake(this, s, port & 0xFFFF, hostname);
        step.execute();

        if (step.getReplyCode() != 90) {
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[] { EnumExtensions.toString(com.aspose.email.SocksV4ReplyCode.class, step.getReplyCode()),
                            Integer.valueOf(step.getReplyCode() & 0xFF) }));
        }
    }

    private void connectSocks5(com.aspose.email.system.io.Stream s, String hostname, int port) {
        // open a connection to the socks server and auth
        SocksMethodSelectStep selectStep = new SocksMethodSelectStep(this, s);
        selectStep.execute();

        switch (selectStep.getSelectedMethod()) {
        case 0:
            // no authentication, we can continue
            break;
        case com.aspose.email.SocksAuthenticationMethods.PlainText:
            // enter plaintext authentication mode
            SocksAuthStep authStep = new SocksAuthStep(this, s);
            authStep.execute();

            if (!authStep.isAuthenticated()) {
                throw new AsposeException("Authentication failed.");
            }
            // we can continue
            break;
        default:
            // no other authentication mechanisms are supported
            throw new AsposeException("Authentication is not supported");
        }

        // we've successfully connected and have selected our authentication
        // mechanism. Now attempt to open a tunnel

        SocksConnectStep connectStep = new SocksConnectStep(this, s, (port & 0xFFFF), hostname);
        connectStep.execute();

        if (connectStep.getSelectedMethod() != 0) {
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[] { EnumExtensions.toString(com.aspose.email.SocksReplyCode.class, connectStep.getSelectedMethod()),
                            Integer.valueOf(connectStep.getSelectedMethod() & 0xFF) }));
        }
        // we are connected and finished
    }
}
