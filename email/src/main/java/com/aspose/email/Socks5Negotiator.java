/*
 * Runs a SOCKS version 4 CONNECT handshake over a stream that is already open. executeCore builds
 * the request from the target host and port and the proxy's user name, writes it, and then reads
 * one reply. From that reply it stores the second byte and, for host-name requests only, the bound
 * port and address. Results go into setter-backed fields and are not returned.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5Negotiator extends BusyGuardCommand
{


    private final SocksProxy proxy;
		
    private final Stream stream;
		
    private final int port;
		
    private final String host;

    public Socks5Negotiator(SocksProxy proxy, Stream stream, int port, String hostname)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        host = hostname;
    }

    public final void setBoundPort(int value)
    {
        boundPort = value;
    }

    private int boundPort;

    public final void setBoundAddress(String value)
    {
        boundAddress = value;
    }

    private String boundAddress;



    /**
     * Stays -1 until executeCore stores the reply's second byte here.
     */
    private byte authMethod = -1;

    public final byte getAuthMethod()
    {
        return authMethod;
    }

    public final void setAuthMethod(byte value)
    {
        authMethod = value;
    }





    /**
     * Connects to the proxy host.
     */
    @Override
    protected void executeCore()
    {
        // VN CD DSTPORT DSTIP USERID
        ArrayList data = new ArrayList();
        data.addItem(ResponseCodeFormatter.boxByte((byte)0x04));
        data.addItem(ResponseCodeFormatter.boxByte((byte)0x01));
        // Example: port 8080 (0x1F90) gives bytes 0x90, 0x1F, which the next two lines send as
        // 0x1F then 0x90.
        byte[] portBytes = BitConverter.getBytesUInt16(port);
        data.addItem(ResponseCodeFormatter.boxByte(portBytes[1])); // big endian
        data.addItem(ResponseCodeFormatter.boxByte(portBytes[0]));
        // A one-element array acts as the out-parameter that tryParse fills.
        IPAddress[] parsed = { null };
        boolean isAddress = IPAddress.tryParse(host, parsed);
        IPAddress guess = parsed[0];
        if (!isAddress)
        {
            guess = null;
        }
        // An IPv4 address is sent directly; anything else follows 0.0.0.1 as a host name
        if (guess != null && guess.getAddressFamily() == 2)
        {
            data.addRange(Array.boxing(guess.getAddressBytes()));
            data.addRange(Array.boxing(EncodingProvider.getEncoding().getBytes(proxy.getUsername() == null ? StringHelper.Empty : proxy.getUsername())));
            data.addItem(ResponseCodeFormatter.boxByte((byte)0));
        }
        else {
            data.addRange(Array.boxing(new byte[] { 0x00, 0x00, 0x00, 0x01 }));

            data.addRange(Array.boxing(EncodingProvider.getEncoding().getBytes(proxy.getUsername() == null ? StringHelper.Empty : proxy.getUsername())));
            data.addItem(ResponseCodeFormatter.boxByte((byte)0));

            data.addRange(Array.boxing(EncodingProvider.getEncoding().getBytes(host == null ? StringHelper.Empty : host)));
            data.addItem(ResponseCodeFormatter.boxByte((byte)0));
        }

        byte[] bytes = ResponseCodeFormatter.cast(data.toArray(ResponseCodeFormatter.typeOf(byte.class)), byte[].class);
        stream.write(bytes, 0, bytes.length);

        byte[] bytes2 = new byte[1024];
        // A single read fills at most 1024 bytes, and only indices 1 through 7 are used
        // afterwards.
        stream.read(bytes2, 0, bytes2.length);
        setAuthMethod(bytes2[1]);
        // This repeats the request's IPv4 test, so an IPv4 request resets the bound values to 0
        // and null.
        if (guess != null && guess.getAddressFamily() == 2)
        {
            setBoundPort(0);
            setBoundAddress(null);
        }
        else {
            // Reply bytes 2 and 3 hold the port high byte first, so they are swapped to the order
            // used when writing: 0x1F, 0x90 becomes 8080.
            setBoundPort(BitConverter.toUInt16(new byte[] { bytes2[3], bytes2[2] }, 0));
            // Bytes 4 to 7 are the address octets, and masking with 0xFF keeps values above 127
            // from turning negative.
            setBoundAddress(StringHelper.format(
                    zbfb.a(new byte[]{}),
                    new Object[] {
                    ResponseCodeFormatter.boxInt(bytes2[4] & 0xFF),
                    ResponseCodeFormatter.boxInt(bytes2[5] & 0xFF),
                    ResponseCodeFormatter.boxInt(bytes2[6] & 0xFF),
                    ResponseCodeFormatter.boxInt(bytes2[7] & 0xFF)
                }));
        }
    }
}
