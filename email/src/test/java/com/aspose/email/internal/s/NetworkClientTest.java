package com.aspose.email.internal.s;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;

class NetworkClientTest
{
    @Test
    void sendsDatagramAndReceivesTheAnswerWithItsSender() throws Exception
    {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
        {
            server.setSoTimeout(5000);
            NetworkClient client = new NetworkClient();
            try
            {
                client.getSocket().setSocketOption(NetworkClient.SOCKET_LEVEL, NetworkClient.RECEIVE_TIMEOUT, 5000);
                IPEndPoint serverEp = new IPEndPoint(IPAddress.parse("127.0.0.1"), server.getLocalPort());
                assertEquals(3, client.send(new byte[] { 1, 2, 3, 4 }, 3, serverEp));

                DatagramPacket query = new DatagramPacket(new byte[16], 16);
                server.receive(query);
                assertEquals(3, query.getLength());
                server.send(new DatagramPacket(new byte[] { 9, 8 }, 2, query.getSocketAddress()));

                IPEndPoint[] from = { null };
                assertArrayEquals(new byte[] { 9, 8 }, client.receive(from));
                assertEquals(server.getLocalPort(), from[0].getPort());
            }
            finally
            {
                client.dispose();
            }
        }
    }
}
