package com.aspose.email.internal.s;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;

class NetSocketTest
{
    @Test
    void sendsAndReceivesOverTcp() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0))
        {
            Thread peer = new Thread(() -> {
                try (Socket s = server.accept())
                {
                    OutputStream out = s.getOutputStream();
                    out.write("220 ready\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    InputStream in = s.getInputStream();
                    byte[] b = new byte[4];
                    int n = in.read(b);
                    out.write(("250 " + new String(b, 0, n, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            });
            peer.start();
            NetSocket socket = new NetSocket(2, 1, 6);
            socket.setSocketOption(0xffff, 0x1006, 5000);
            socket.connect(new IPEndPoint(IPAddress.parse("127.0.0.1"), server.getLocalPort()));
            byte[] buf = new byte[64];
            assertEquals("220 ready\r\n", new String(buf, 0, socket.receive(buf), StandardCharsets.US_ASCII));
            assertEquals(4, socket.send("HELO".getBytes(StandardCharsets.US_ASCII)));
            assertEquals("250 HELO", new String(buf, 0, socket.receive(buf), StandardCharsets.US_ASCII));
            socket.close();
            peer.join(5000);
        }
    }
}
