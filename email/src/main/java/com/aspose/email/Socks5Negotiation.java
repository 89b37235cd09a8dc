package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5Negotiation extends ProxyNegotiation
{
    private final SocksProxy proxy;
    private final Stream stream;
    private final int port;
    /**
     * Holds the constructor's recepient argument, which execute uses as the destination host,
     * either as an address or as a host name.
     */
    private final String password;
    /**
     * Starts at -1 until execute stores a reply byte.
     */
    private byte authMethod = -1;

    public Socks5Negotiation(SocksProxy proxy, Stream stream, int port,
                             String recepient)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        password = recepient;
    }

    private int boundPort;

    public final void setBoundPort(int value)
    {
        boundPort = value;
    }

    private String boundHost;

    public final void setBoundHost(String value)
    {
        boundHost = value;
    }

    public final byte getAuthMethod()
    {
        return authMethod;
    }

    public final void setAuthMethod(byte value)
    {
        authMethod = value;
    }

    @Override
    protected void execute()
    {
        ArrayList request = new ArrayList();
        request.addItem(TypeCaster.box((byte)0x4));
        request.addItem(TypeCaster.box((byte)0x1));
        byte[] ports = BitConverter.getBytesUInt16(port);
        // The two port bytes are added in the reverse of BitConverter's order so that the high
        // byte is sent first.
        request.addItem(TypeCaster.box(ports[1]));
        request.addItem(TypeCaster.box(ports[0]));
        IPAddress[] parsed = {null};
        boolean notParsed = !IPAddress.tryParse(password, parsed);
        IPAddress info = parsed[0];
        if (notParsed)
        {
            info = null;
        }
        if ((info != null) && (info.getAddressFamily() == 2))
        {
            request.addRange(Array.boxing(info.getAddressBytes()));
            // The user name from the proxy, or an empty string when it is null, is sent as ASCII
            // and ended by a zero byte.
            request.addRange(Array.boxing(TextEncoding.getAscii().getBytes((proxy.getUsername() != null)
                            ? proxy.getUsername() : StringHelper.EMPTY)));
            request.addItem(TypeCaster.box((byte)0x0));
        }
        else
        {
            // unresolved host: placeholder address followed by the host name
            request.addRange(Array.boxing(new byte[]{0, 0, 0, 0x1}));
            request.addRange(Array.boxing(TextEncoding.getAscii().getBytes((proxy.getUsername() != null)
                    ? proxy.getUsername() : StringHelper.EMPTY)));
            request.addItem(TypeCaster.box((byte)0x0));
            // In the host-name form, the destination host follows the user name as ASCII and also
            // ends with a zero byte.
            request.addRange(Array.boxing(TextEncoding.getAscii().getBytes((password != null) ? password :
                    StringHelper.EMPTY)));
            request.addItem(TypeCaster.box((byte)0x0));
        }
        byte[] ret = TypeCaster.cast(request.toArray(TypeCaster.typeOf(byte.class)), byte[].class);
        stream.write(ret, 0, ret.length);
        ret = new byte[1024];
        // A single read into a 1024-byte buffer; the code below uses reply bytes 1 to 7.
        stream.read(ret, 0, ret.length);
        setAuthMethod(ret[1]);
        if ((info != null) && (info.getAddressFamily() == 2))
        {
            setBoundPort(0);
            setBoundHost(null);
        }
        else
        {
            // The bound port is read with its two bytes swapped back for BitConverter, and the
            // host is formatted from the four bytes 4 to 7.
            setBoundPort(BitConverter.toUInt16(new byte[]{ret[3], ret[2]}, 0));
            setBoundHost(StringHelper.format(
                    ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box((int)ret[4]), TypeCaster.box((int)ret[5]),
                            TypeCaster.box((int)ret[6]), TypeCaster.box((int)ret[7])}));
        }
    }
}
