/*
 * Sends a SOCKS version 5 CONNECT request over a stream that is already open, and parses the
 * proxy's reply into a status byte plus a bound host and port. executeCore builds the request as a
 * list of boxed bytes, turns it into one byte array, writes it with a single call, and then reads
 * up to 1024 bytes with a single read. Results are kept in fields, and the status is exposed
 * through getStatus.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.NumericConverter;
import com.belvovio.parser.internal.core.ported.runtime.helpers.net.IpAddress;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class SocksConnectCommand extends ExecutableCommand {
    private final SocksProxy proxy;
    /**
     * Stays -1 until executeCore stores the second reply byte, which is the proxy's raw reply
     * code.
     */
    private byte status = -1;
    private final ByteStream stream;
    private int port;
    private String host;
    private int boundPort;
    private String boundHost;

    public SocksConnectCommand(SocksProxy proxy, ByteStream stream, int port, String host) {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    public final byte getStatus() {
        return status;
    }

    @Override
    protected void executeCore() {
        ArrayList2 packet = new ArrayList2();
        // Starts as 0x03, the domain-name form, and changes only when host parses as an address
        // whose family matches one of the two handled cases.
        int addressType = 0x03;

        // version, command, reserved byte
        packet.addItem(NumericConverter.box((byte) 5));
        packet.addItem(NumericConverter.box((byte) 1));
        packet.addItem(NumericConverter.box((byte) 0));

        IpAddress address[] = { null };
        // tryParse reports success through its return value and hands back the parsed address in
        // element 0 of the one-slot array.
        boolean addressParsed = IpAddress.tryParse(host, address);
        IpAddress ipAddress = address[0];

        if (addressParsed) {
            switch (ipAddress.getAddressFamily()) {
            case 2:
                addressType = 0x04;
                break;
            case 23:
                addressType = 0x01;
                break;
            default:
                break;
            }
        }
        packet.addItem(NumericConverter.box((byte) addressType));

        switch (addressType) {
        case 0x01:
        case 0x04:
            packet.addRange(SystemArray.wrap(ipAddress.getAddressBytes()));
            break;
        case 0x03: {
            // A null host is replaced with InternalStrings.Empty rather than rejected. The length
            // prefix is the encoded byte count cast to byte, so it matches the data only for
            // encodings up to 255 bytes.
            String domainName = (host == null ? InternalStrings.Empty : host);
            byte[] domainNameBuffer = Encoding.getStandard().getBytes(domainName);
            packet.addItem(NumericConverter.box((byte) domainNameBuffer.length));
            packet.addRange(SystemArray.wrap(domainNameBuffer));
            break;
        }
        default:
            break;
        }

        // port in network byte order
        byte[] portBuf = BytesConverter.ushortToBytes(port);
        // Writing index 1 before index 0 swaps the converter's two bytes so the high byte goes
        // first, as the comment above requires; port 1080 (0x0438) goes out as 0x04 then 0x38.
        packet.addItem(NumericConverter.box(portBuf[1]));
        packet.addItem(NumericConverter.box(portBuf[0]));
        // The boxed list is converted back to a primitive byte array so the whole request goes out
        // in one write.
        byte[] methodNegotiationMessage = NumericConverter.cast(packet.toArray(NumericConverter.typeOf(byte.class)), byte[].class);
        stream.write(methodNegotiationMessage, 0, methodNegotiationMessage.length);

        byte[] buffer = new byte[1024];
        // The whole reply is taken from this one read; bytesReceived is used below only to bound
        // the length of a domain name.
        int bytesReceived = stream.read(buffer, 0, buffer.length);

        status = buffer[1];
        // The bound address starts after the version, reply, reserved and address-type bytes, at
        // index 4.
        int offset = 4;
        int hostPartLength;
        byte[] datalen;
        // reply address type is the fourth byte
        switch (buffer[3]) {
        case 0x01:
            datalen = new byte[4];
            SystemArray.copyRange(SystemArray.wrap(buffer), offset, SystemArray.wrap(datalen), 0, datalen.length);
            boundHost = new IpAddress(datalen).toString();
            break;
        case 0x03:
            // The length byte is masked to 0..255 and consumed by the post-increment. It is then
            // clipped to the bytes actually received; for example, a length of 20 with only 15
            // bytes after it is cut to 15.
            hostPartLength = buffer[offset++] & 0xFF;
            if (hostPartLength > bytesReceived - offset)
                hostPartLength = bytesReceived - offset;

            boundHost = Encoding.getStandard().getString(buffer, offset, hostPartLength);
            break;
        case 0x04:
            datalen = new byte[16];
            SystemArray.copyRange(SystemArray.wrap(buffer), offset, SystemArray.wrap(datalen), 0, datalen.length);
            boundHost = new IpAddress(datalen).toString();
            break;
        default:
            break;
        }

        // The bytes at offset and offset+1 are passed to readUInt16 in reverse order, mirroring
        // the swap used when the port was sent.
        byte[] portbytes = new byte[] { buffer[offset + 1], buffer[offset] };
        boundPort = BytesConverter.readUInt16(portbytes, 0);
    }
}
