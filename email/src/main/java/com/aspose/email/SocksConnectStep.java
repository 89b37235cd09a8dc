/*
 * Sends a SOCKS5 connect request for the target host and port over the proxy stream and parses the
 * single reply it reads back. The request is built in a boxed list as version, command, reserved
 * byte, address type, address and port, then unboxed into one write. From the reply it keeps the
 * reply code in selectedMethod and the bound address in boundHost.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.o.IPAddress;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 * This step performs connection to the remote endpoint through an established proxy server.
 
*/
class SocksConnectStep extends CommandBase
{
    private final SocksProxy proxy;
    private final Stream stream;
    private int port;
    private String host;
    /**
     * Stays -1 until run has read a reply.
     */
    private byte selectedMethod = -1;
    
    public final byte getSelectedMethod()
    {
        return selectedMethod;
    }
    
    private int boundPort;
    private String boundHost;
    
    /** 
     Initializes connect step.
     
     @param proxy Proxy server definition.
     @param stream Stream to perform operations with proxy server.
     @param port Port to connect to.
     @param host Host name to connect to.
    */
    public SocksConnectStep(SocksProxy proxy, Stream stream, int port, String host)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    /** 
     Performs required operations.
    */
    @Override
    protected void run()
    {   
        // actual request packet
        ArrayList list = new ArrayList();

        // version
        list.addItem(TypeCast.box((byte)5));

        // command
        list.addItem(TypeCast.box((byte)1));

        // reserved
        list.addItem(TypeCast.box((byte)0));

        // Address type 3 sends the host as a domain name; it is kept whenever the host does not
        // parse as an IP address or the parsed family is neither of the two listed.
        int atyp = 3;
        IPAddress[] parsed = new IPAddress[1];
        boolean succeed = IPAddress.tryParse(this.host, parsed);
        IPAddress remoteIP = parsed[0];
        if (succeed)
        {
            // address family of the parsed address
            switch (remoteIP.getAddressFamily())
            {
                case 2:
                    atyp = 4;
                    break;
                case 23:
                    atyp = 1;
                    break;
            }
        }

        // atyp
        list.addItem(TypeCast.box((byte)atyp));

        switch (atyp)
        {
            case 1: // IPv4
            case 4: // IPv6
                // remoteIP is only used on this path, which only a successful parse can reach, so
                // a failed parse never dereferences it.
                list.addRange(Array.boxing(remoteIP.getAddressBytes()));
                break;
            case 3: // Domain
                String hostNormalized = host;
                if (host == null)
                {
                    hostNormalized = StringUtils.EMPTY;
                }
                byte[] encoded = AsciiEncoder.getAscii().getBytes(hostNormalized);
                // The length prefix is cast to a byte, so names longer than 255 bytes wrap; a null
                // host is sent as an empty name of length 0.
                list.addItem(TypeCast.box((byte)encoded.length));
                list.addRange(Array.boxing(encoded));
                break;
        }
        // Element 1 goes out before element 0, putting the port in high-byte-first order; with
        // little-endian output, port 1080 (0x0438) is sent as 0x04, 0x38.
        byte[] bytesUInt16 = BitConverter.getBytesUInt16(port);
        list.addItem(TypeCast.box(bytesUInt16[1]));
        list.addItem(TypeCast.box(bytesUInt16[0]));

        byte[] req = TypeCast.cast(list.toArray(TypeCast.typeOf(byte.class)), byte[].class);
        stream.write(req, 0, req.length);

        // One read of at most 1024 bytes is taken as the whole reply; actualRead is used only to
        // bound the domain name below.
        byte[] response = new byte[1024];
        // reply
        int actualRead = stream.read(response, 0, response.length);

        int index = 0;

        // version
        index++;

        // reply code
        this.selectedMethod = response[index++];

        // reserved
        index++;

        // atyp
        int returnedAtyp = response[index++];

        // Any other address type leaves boundHost unchanged.
        switch (returnedAtyp)
        {
            case 1: // IPv4
                byte[] disp = new byte[4];
                Array.copy(Array.boxing(response), index, Array.boxing(disp), 0, disp.length);

                boundHost = new IPAddress(disp).toString();
                break;
            case 3: // Domain
                int len = response[index++] & 0xff; // & 0xff reads the length byte as unsigned
                // A length byte claiming more than was received is clamped: if it says 200 but
                // only 50 bytes follow, 50 are decoded.
                if (len > actualRead - index)
                {
                    len = actualRead - index;
                }
                boundHost = AsciiEncoder.getAscii().getString(response, index, len);
                break;
            case 4: // IPv6
                disp = new byte[16];
                Array.copy(Array.boxing(response), index, Array.boxing(disp), 0, disp.length);

                boundHost = new IPAddress(disp).toString();
                break;
        }

        boundPort = BitConverter.toUInt16(new byte[]{response[index+1], response[index]}, 0);
    }
}
