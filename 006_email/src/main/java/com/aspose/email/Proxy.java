/*
 * Holds the host, port and credentials of a proxy and opens a connection through it. getStream
 * closes any socket it opened before, connects to the proxy's own address and port, then passes
 * the socket stream and the target server to the subclass's setUpStream before returning that same
 * stream. Only one socket is kept at a time, and dispose closes it.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.Boxing;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
* The class represents the configuration of a proxy server.
*/
public abstract class Proxy implements IDisposable
{
    /**
     * The socket from the latest getStream call; null before the first call and after closeSocket.
     */
    private com.aspose.email.internal.net.SocketClient socket;

    private String address;

    /**
    * Gets a host address.
    */
    public final String getAddress()
    {
        return this.address;
    }

    /**
    * Sets a host address.
    */
    public final void setAddress(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            throw new AsposeException(StringUtils.format("Invalid host name or IP address '{0}'", new Object[]{value}));
        }

        this.address = value;
    }

    private int port;

    /**
    * Gets a host port.
    */
    public final int getPort()
    {
        return this.port;
    }

    /**
    * Sets a host port.
    */
    public final void setPort(int value)
    {
        // Only zero and negatives are rejected; no upper bound is checked, so 70000 is accepted.
        if (value <= 0)
        {
            throw new AsposeException(StringUtils.format("Invalid port number '{0}'", new Object[]{Boxing.box(value)}));
        }

        this.port = value;
    }

    private String username;

    /**
    * Gets a user name.
    */
    public final String getUsername()
    {
        return this.username;
    }

    /**
    * Sets a user name.
    */
    public final void setUsername(String value)
    {
        this.username = value;
    }

    private String password;

    /**
    * Gets a password.
    */
    public final String getPassword()
    {
        return this.password;
    }

    /**
    * Sets a password.
    */
    public final void setPassword(String value)
    {
        this.password = value;
    }

    /**
     * Goes through the setters so construction applies the same checks: an empty address or a port
     * of 0 throws AsposeException, while the username and password may be null.
     */
    Proxy(String address, int port, String username, String password)
    {
        this.setAddress(address);
        this.setPort(port);
        this.setUsername(username);
        this.setPassword(password);
    }

    public Stream getStream(String serverAddress, int serverPort)
    {
        this.closeSocket();
        this.socket = new com.aspose.email.internal.net.SocketClient();
        this.socket.connect(this.address, this.port);

        com.aspose.email.internal.net.SocketStream stream = this.socket.getStream();
        // Runs on the stream already connected to the proxy, with the target server's host and
        // port, before the caller receives the stream.
        this.setUpStream(stream, serverAddress, serverPort);
        return stream;
    }

    abstract void setUpStream(Stream stream, String host, int port);

    private void closeSocket()
    {
        if (this.socket != null)
            this.socket.close();

        // Cleared even when no socket existed, so a later getStream always starts from a fresh
        // SocketClient.
        this.socket = null;
    }

    @Override
    public void dispose()
    {
        this.closeSocket();
    }
}
