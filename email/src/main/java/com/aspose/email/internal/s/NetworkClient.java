package com.aspose.email.internal.s;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;

/** A UDP client on a java.net.DatagramSocket: sends datagrams to an end point and receives the answers. */
public class NetworkClient
{
    /** Socket option level of options that apply to the socket itself. */
    public static final int SOCKET_LEVEL = 65535;
    /** Socket option name of the receive timeout (milliseconds, 0 = wait for ever). */
    public static final int RECEIVE_TIMEOUT = 4102;

    private static final int MAX_DATAGRAM = 65535;

    private final ClientSocket socket;

    public NetworkClient()
    {
        try
        {
            this.socket = new ClientSocket(new DatagramSocket());
        }
        catch (SocketException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public ClientSocket getSocket()
    {
        return socket;
    }

    /** Sends the first {@code length} bytes of {@code data} to {@code endPoint}; returns the count sent. */
    public int send(byte[] data, int length, IPEndPoint endPoint)
    {
        try
        {
            InetAddress address = InetAddress.getByAddress(endPoint.getAddress().getAddressBytes());
            socket.datagramSocket.send(new DatagramPacket(data, 0, length, address, endPoint.getPort()));
            return length;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for one datagram; stores its sender in {@code remoteEndPoint[0]} and returns its bytes. */
    public byte[] receive(IPEndPoint[] remoteEndPoint)
    {
        byte[] buffer = new byte[MAX_DATAGRAM];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try
        {
            socket.datagramSocket.receive(packet);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        remoteEndPoint[0] = new IPEndPoint(new IPAddress(packet.getAddress().getAddress()), packet.getPort());
        return Arrays.copyOfRange(buffer, packet.getOffset(), packet.getOffset() + packet.getLength());
    }

    public void dispose()
    {
        socket.datagramSocket.close();
    }

    /** The socket of a client, for setting options. */
    public static class ClientSocket
    {
        private final DatagramSocket datagramSocket;

        ClientSocket(DatagramSocket datagramSocket)
        {
            this.datagramSocket = datagramSocket;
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
                datagramSocket.setSoTimeout(value);
            }
            catch (SocketException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
