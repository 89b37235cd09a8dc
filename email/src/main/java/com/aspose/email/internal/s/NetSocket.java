package com.aspose.email.internal.s;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import com.aspose.email.internal.net.IPEndPoint;

/**
 * A connected stream (TCP) socket on java.net.Socket: connect to an end point, send bytes, receive
 * what the peer sent. Failures are thrown as IllegalStateException (a RuntimeException).
 */
public class NetSocket
{
    /** Address family of IPv4 addresses. */
    public static final int INTER_NETWORK = 2;
    /** Socket type of a reliable two-way byte stream. */
    public static final int STREAM = 1;
    /** Protocol type TCP. */
    public static final int TCP = 6;
    /** Socket option level of options that apply to the socket itself. */
    public static final int SOCKET_LEVEL = 65535;
    /** Socket option name of the receive timeout (milliseconds, 0 = wait for ever). */
    public static final int RECEIVE_TIMEOUT = 4102;

    private final Socket socket = new Socket();
    private InputStream input;
    private OutputStream output;

    /** Only TCP stream sockets (type 1, protocol 6) are known; the address family follows the end point connected to. */
    public NetSocket(int addressFamily, int socketType, int protocolType)
    {
        if (socketType != STREAM || protocolType != TCP)
        {
            throw new IllegalArgumentException("Unsupported socket type " + socketType + "/" + protocolType);
        }
    }

    /** Sets an option; only the receive timeout of the socket level is known. */
    public void setSocketOption(int level, int name, int value)
    {
        if (level != SOCKET_LEVEL || name != RECEIVE_TIMEOUT)
        {
            throw new IllegalArgumentException("Unsupported socket option " + level + "/" + name);
        }
        try
        {
            socket.setSoTimeout(value);
        }
        catch (SocketException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void connect(IPEndPoint endPoint)
    {
        try
        {
            InetAddress address = InetAddress.getByAddress(endPoint.getAddress().getAddressBytes());
            socket.connect(new InetSocketAddress(address, endPoint.getPort()), socket.getSoTimeout());
            input = socket.getInputStream();
            output = socket.getOutputStream();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Sends all of data; returns the count sent. */
    public int send(byte[] data)
    {
        try
        {
            output.write(data);
            output.flush();
            return data.length;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for data and reads at most buffer.length bytes into buffer; returns the count read (0 at the end of the stream). */
    public int receive(byte[] buffer)
    {
        try
        {
            int read = input.read(buffer, 0, buffer.length);
            return read < 0 ? 0 : read;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void close()
    {
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
