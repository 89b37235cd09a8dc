/*
 * Sends a version-5 connect request over a stream that is already open and parses the reply.
 * executeCore writes version 5, command 1, a reserved 0, an address-type byte followed by the
 * destination, and the port. It then reads one reply of up to 1024 bytes. The reply code comes
 * from the second byte, and the bound host and port are parsed from the rest according to the
 * address type in the fourth byte.
 */
package com.aspose.email;

import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5ConnectCommand extends ExecutableCommand
{
    private final SocksProxy proxy;
    private final Stream stream;
    /**
     * -1 marks that no reply has been stored yet, so getReplyCode returns -1 until executeCore has
     * run.
     */
    private byte replyCode = -1;
    private String boundHost;
    private int boundPort;
    private int port;
    private String host;

    public Socks5ConnectCommand(SocksProxy proxy, Stream stream, int port, String host)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    public final byte getReplyCode()
    {
        return replyCode;
    }

    @Override
    protected void executeCore()
    {
        ArrayList buffer = new ArrayList();
        buffer.addItem(BoxingHelper.box((byte)5));

        byte cmdCode = 1; // CONNECT
        buffer.addItem(BoxingHelper.box(cmdCode));

        byte reserved = 0;
        buffer.addItem(BoxingHelper.box(reserved));

        // DST_ADDR
        byte addressType = 3; // DOMAINNAME

        // The single-element array acts as the out parameter for tryParse. dstAddr stays null when
        // host does not parse as an address.
        IPAddress[] tempRef_dstAddr = new IPAddress[] { null };
        boolean tempVar = IPAddress.tryParse(host, tempRef_dstAddr);
        IPAddress dstAddr = tempRef_dstAddr[0];
        // Only a parsed address with one of the two listed families changes the type from 3. Other
        // families and unparsed hosts keep the length-prefixed name form.
        if (tempVar)
        {
            switch (dstAddr.getAddressFamily())
            {
                case 2:
                    addressType = 4;
                    break;

                case 23:
                    addressType = 1;
                    break;

                default:
                    break;
            }
        }

        buffer.addItem(BoxingHelper.box(addressType));

        switch (addressType)
        {
            case 4:
            case 1:
                // dstAddr is non-null here because types 4 and 1 are only chosen after tryParse
                // has succeeded.
                byte[] addressBytes = dstAddr.getAddressBytes();
                buffer.addRange(Array.boxing(addressBytes));
                break;
            default:
                String tempVar3 = this.host;
                // A null host is sent as a zero-length name.
                byte[] domainNameBytes = TextEncoding.getProtocolEncoding().getBytes(tempVar3 != null ? tempVar3 : StringHelper.EMPTY);
                buffer.addItem(BoxingHelper.box((byte)domainNameBytes.length));
                buffer.addRange(Array.boxing(domainNameBytes));
                break;
        }

        byte[] portBytes = BitConverter.getBytesUInt16(port);
        // The two port bytes are written in the reverse of the order getBytesUInt16 returns them.
        buffer.addItem(BoxingHelper.box(portBytes[1]));
        buffer.addItem(BoxingHelper.box(portBytes[0]));

        byte[] request = BoxingHelper.castTo(buffer.toArray(BoxingHelper.typeOf(byte.class)), byte[].class);
        stream.write(request, 0, request.length);

        // A single read is treated as the whole reply; bytesRead is used only to bound the
        // domain-name case.
        byte[] response = new byte[1024];
        int bytesRead = stream.read(response, 0, response.length);

        replyCode = response[1];

        int index = 4;
        // The fourth reply byte selects how the bound address is parsed. Any other value leaves
        // boundHost unset and index at 4.
        switch (response[3])
        {
            case 1:
                {
                    // IPv4 address
                    byte[] addressBytes = new byte[4];
                    com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(response), index, com.aspose.email.system.Array.boxing(addressBytes), 0,
                            addressBytes.length);

                    dstAddr = new IPAddress(addressBytes);

                    boundHost = dstAddr.toString();
                    break;
                }
            case 3:
                {
                    // Domain name
                    int nameLength = (int)response[index] & 0xFF;
                    index += 1;

                    // The name is clamped to the bytes received after the five-byte prefix. For
                    // example, bytesRead 12 with a declared length of 20 gives 7, so getString
                    // stays within the data received.
                    if (nameLength > bytesRead - 5)
                        nameLength = bytesRead - 5;

                    boundHost = TextEncoding.getProtocolEncoding().getString(response, index, nameLength);
                    break;
                }
            case 4:
                {
                    // IPv6 address
                    byte[] addressBytes = new byte[16];
                    com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(response), index, com.aspose.email.system.Array.boxing(addressBytes), 0,
                            addressBytes.length);

                    dstAddr = new IPAddress(addressBytes);

                    boundHost = dstAddr.toString();
                    break;
                }
            default:
                break;
        }

        // Two response bytes are swapped before toUInt16, the same reversal used for the request
        // port.
        byte[] boundPortBytes = new byte[2];
        boundPortBytes[0] = response[index + 1];
        boundPortBytes[1] = response[index];
        boundPort = BitConverter.toUInt16(boundPortBytes, 0);
    }
}
