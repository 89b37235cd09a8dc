package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/**
 * Represents SOCKS Proxy
 */
public class SocksProxy extends Proxy
{

    /**
     * Initializes a new instance of the SocksProxy class.
     * @param address The host name or IP address of the proxy.
     * @param port The TCP port of the proxy.
     */
    public SocksProxy(String address, int port) {
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    public SocksProxy(String address, int port, byte version) {
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
    }


    /**
     * Initializes a new instance of the SocksProxy class.
     * @param address The host name or IP address of the proxy.
     * @param port The TCP port of the proxy.
     * @param userID A string that contains userId value associated with client.
     */
    public SocksProxy(String address, int port, String userID) {
        this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    /**
     * Initializes a new instance of the SocksProxy class.
     * @param address The host name or IP address of the proxy.
     * @param port The TCP port of the proxy.
     * @param username A string that contains username value associated with client.
     * @param password A string that contains password value associated with client.
     */
    public SocksProxy(String address, int port,
                      String username, String password) {
        this(address, port, username, password, (byte) 3, SocksVersion.SocksV5);
    }

    private SocksProxy(String address, int port,
                       String username, String password, byte supportedAuthenticationMethods, byte version) {
        super(address, port, username, password);
        setSupportedAuthenticationMethods(supportedAuthenticationMethods);
        setVersion(version);
    }

    /**
     * Gets the SOCKS version of the proxy.
     */
    private byte version;

    public final byte getVersion() {
        return version;
    }

    public final void setVersion(byte value) {
        version = value;
    }

    private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

    /**
     * Gets the authentication methods supported by the proxy client.
     */
    public final byte getSupportedAuthenticationMethods() {
        return supportedAuthenticationMethods;
    }

    public final void setSupportedAuthenticationMethods(byte value) {
        supportedAuthenticationMethods = value;
        // Username/password authentication is only available in SOCKS5
        if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText)
            version = SocksVersion.SocksV5;
    }

    @Override
    public void setUpStream(Stream proxyStream, String serverHostName, int serverPort) {
        ArgumentValidator.checkNotNull(proxyStream, ResourceStringDecoder.decode(new byte[]{}));

        switch (this.getVersion()) {
            case SocksVersion.SocksV4:
                connectSocks4(proxyStream, serverHostName, serverPort);
                break;
            case SocksVersion.SocksV5:
                connectSocks5(proxyStream, serverHostName, serverPort);
                break;
            default:
                return;
        }
    }

    private void connectSocks4(Stream proxyStream, String serverHostName, int serverHostPort) {
        SocksV4ConnectRequest request = new SocksV4ConnectRequest(this, proxyStream, serverHostPort & 0xFFFF, serverHostName);
        request.execute();

        // 90 means the request was granted
        if (request.getReplyCode() != 90) {
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[]{EnumExtensions.toString(Socks4ReplyCode.class, request.getReplyCode()), Integer.valueOf(request.getReplyCode() & 0xFF)}));
        }
    }

    private void connectSocks5(Stream proxyStream, String serverHostName, int serverHostPort) {
        SocksMethodSelection request = new SocksMethodSelection(this, proxyStream);
        request.execute();

        switch (request.getSelectedMethod()) {
            case 0:
                //authentication is not required
                break;
            case SocksAuthenticationMethods.PlainText:
                //username and password authentication is required
                SocksUserPassAuth userPassAuth = new SocksUserPassAuth(this, proxyStream);
                userPassAuth.execute();

                if (!userPassAuth.isAuthenticated()) {
                    throw new AsposeException("Authentication failed.");
                }
                break;
            default:
                throw new AsposeException("Authentication is not supported");
        }

        //connect command
        SocksGreeting connect = new SocksGreeting(this, proxyStream, serverHostPort & 0xFFFF, serverHostName);
        connect.execute();

        if (connect.getReplyCode() != 0) {
            throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
                    new Object[]{EnumExtensions.toString(Socks5ReplyCode.class, connect.getReplyCode()), Integer.valueOf(connect.getReplyCode() & 0xFF)}));
        }
    }
}
