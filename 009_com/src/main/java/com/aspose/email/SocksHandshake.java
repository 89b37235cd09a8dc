package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.system.io.e;

class SocksHandshake extends ExecutableCommand {
    private final SocksProxy proxy;
    private final e stream;
    private final int port;
    private final String host;

    public SocksHandshake(SocksProxy proxy, e stream, int port, String host) {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    private int boundPort;

    public final void setBoundPort(int value) {
        this.boundPort = value;
    }

    private String boundAddress;

    public final void setBoundAddress(String value) {
        this.boundAddress = value;
    }

    private byte replyCode = -1;

    public final byte getReplyCode() {
        return replyCode;
    }

    public final void setReplyCode(byte value) {
        replyCode = value;
    }

    @Override
    protected void executeCore() {
        // SOCKS Protocol Version 4
        //
        //         +-----+-----+-------+------+----------+----------+
        //  NAME:  | VER | CMD | PORT  | IP   |  USERID  |  0x00    |
        //         +-----+-----+-------+------+----------+----------+
        //  SIZE:  |  1  |  1  |  2    |  4   | Variable |  1       |
        //         +-----+-----+-------+------+----------+----------+
        //
        //  - VER is 0x04: version Number 4
        //  - USERID is the proxy user name, or empty if none is set.
        //  - 0x00 is to denote end of packet
        a_2 request = new a_2();
        request.addItem(b.t((byte) 0x04)); // VER
        request.addItem(b.t((byte) 0x01)); // CMD

        byte[] portBytes = d.sS(port);
        request.addItem(b.t(portBytes[1])); // PORT (high order byte)
        request.addItem(b.t(portBytes[0])); // (low order byte)

        // SOCKS Protocol Version 4
        //  - SOCKS Server will resolve the destination address if destination IP starts with 0.0.0
        //
        // Check if the address is already in IPvN format
        n[] results = new n[] { null };
        boolean assignmentResult;
        assignmentResult = n.a(host, results);
        n address = results[0];
        if (!assignmentResult) {
            address = null;
        }

        if (address != null && address.e() == 2) {
            request.a(com.belvovio.parser.internal.c.a.e.s.b.bG(address.d())); // IP address
            String proxyId = proxy.getUsername();
            if (proxyId == null) {
                proxyId = r.a;
            }
            request.a(com.belvovio.parser.internal.c.a.e.s.b.bG(l.n().c(proxyId))); // UserID
            request.addItem(b.t((byte) 0x00));
        } else // Otherwise send 0.0.0.1 followed by the host name, so the proxy resolves it.
        {
            request.a(com.belvovio.parser.internal.c.a.e.s.b.bG(new byte[] { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x01 }));
            String proxyId = proxy.getUsername();
            if (proxyId == null) {
                proxyId = r.a;
            }
            request.a(com.belvovio.parser.internal.c.a.e.s.b.bG(l.n().c(proxyId))); // UserID
            request.addItem(b.t((byte) 0x00));

            String hostName = host;
            if (hostName == null) {
                hostName = r.a;
            }
            request.a(com.belvovio.parser.internal.c.a.e.s.b.bG(l.n().c(hostName))); // Addr
            request.addItem(b.t((byte) 0x00));
        }

        byte[] byteArrayRequest = b.c(request.l(b.p(byte.class)), byte[].class);
        stream.write(byteArrayRequest, 0, byteArrayRequest.length);

        // Receive data from SOCKS Server
        byte[] buffer = new byte[1024];
        stream.read(buffer, 0, buffer.length);

        // SOCKS Protocol Version 4 Response: VER (1), REP (1), PORT (2), IP (4)
        //  - VER is 0x00: Version Number 0
        //  - REP is 0x5a: request granted, 0x5b: request rejected or failed, 0x5c: request failed because client is not running identd, 0x5d: request failed because client's identd could not confirm the user ID string
        setReplyCode(buffer[1]); // REP

        // Deserialize the Port and IP
        if (address != null && address.e() == 2) // Not interested.
        {
            setBoundPort(0);
            setBoundAddress(null);
        } else {
            setBoundPort(d.ai(new byte[] { buffer[3], buffer[2] }, 0));
            setBoundAddress(r.a(StringDecoder.decode(new byte[]{}),
                new Object[] { b.sp(buffer[4]), b.sp(buffer[5]), b.sp(buffer[6]), b.sp(buffer[7]) }));
        }
    }
}
