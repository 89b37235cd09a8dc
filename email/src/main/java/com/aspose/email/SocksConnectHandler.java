package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.o.IPAddress;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksConnectHandler extends CommandBase
{
    private final SocksProxy proxy;
    private final Stream stream;
    private final int port;
    private final String host;
    /**
     * Stays -1 until run has read a response.
     */
    private byte reply = -1;
    private int boundPort;
    private String boundAddress;

    public SocksConnectHandler(SocksProxy proxy_, Stream stream_, int port_, String host_)
    {
        proxy = proxy_;
        stream = stream_;
        port = port_;
        host = host_;
    }

    public final void setBoundPort(int value)
    {
        boundPort = value;
    }

    public final void setBoundAddress(String value)
    {
        boundAddress = value;
    }

    public final byte getReply()
    {
        return reply;
    }

    public final void setReply(byte value)
    {
        reply = value;
    }

    @Override
    protected void run()
    {
        ArrayList requestData = new ArrayList();
        // SOCKS4 version byte 4 followed by command 1 (connect).
        requestData.addItem(TypeCast.boxByte((byte)4));
        requestData.addItem(TypeCast.boxByte((byte)1));

        // The two port bytes from BitConverter are written in swapped order to put the port in
        // network byte order.
        byte[] portBytes = BitConverter.getBytesUInt16(port);
        requestData.addItem(TypeCast.boxByte(portBytes[1]));
        requestData.addItem(TypeCast.boxByte(portBytes[0]));
        
        IPAddress info;
        IPAddress[] resinfo = new IPAddress[1];
        boolean cont = !IPAddress.tryParse(host, resinfo);
        info = resinfo[0];
        info = cont ? null : info;
        // A host that parses as an IPv4 address (address family 2) is sent as its four bytes; any
        // other host uses the host-name form below.
        if (info != null && info.getAddressFamily() == 2)
        {
            requestData.addRange(Array.boxing(info.getAddressBytes()));
            String proxyName = proxy.getUsername();
            if (proxyName == null) proxyName = StringUtils.EMPTY;
            requestData.addRange(Array.boxing(EncodingHelper.getEncoding().getBytes(proxyName)));
            requestData.addItem(TypeCast.boxByte((byte)0));
        }
        else
        {
            requestData.addRange(Array.boxing(new byte[] { 0, 0, 0, 1 }));
            String proxyName = proxy.getUsername();
            if (proxyName == null) proxyName = StringUtils.EMPTY;
            requestData.addRange(Array.boxing(EncodingHelper.getEncoding().getBytes(proxyName)));
            requestData.addItem(TypeCast.boxByte((byte)0));

            String hostName = host;
            if (hostName == null) hostName = StringUtils.EMPTY;
            requestData.addRange(Array.boxing(EncodingHelper.getEncoding().getBytes(hostName)));
            requestData.addItem(TypeCast.boxByte((byte)0));
        }

        byte[] request = TypeCast.castTo(requestData.toArray(TypeCast.typeOf(byte.class)), byte[].class);
        stream.write(request, 0, request.length);

        // A single read into a 1024-byte buffer; bytes 0 to 7 of the buffer are then read as the
        // reply.
        byte[] response = new byte[1024];
        stream.read(response, 0, 1024);

        // Byte 1 of a SOCKS4 reply is the status code.
        byte rpl = response[1];
        setReply(rpl);

        // For an IPv4 request the bound port and address are reset to 0 and null instead of being
        // read.
        if (info != null && info.getAddressFamily() == 2)
        {
            setBoundPort(0);
            setBoundAddress(null);
        }
        else
        {
            int bndPort = 0;
            // Bytes 2 and 3 are swapped back before toUInt16, undoing the network byte order used
            // for the request.
            byte[] portArray = new byte[] { response[3], response[2] };
            bndPort = BitConverter.toUInt16(portArray, 0);
            setBoundPort(bndPort);
            String bndAddr = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeCast.boxInt((int)response[4]), TypeCast.boxInt((int)response[5]), TypeCast.boxInt((int)response[6]), TypeCast.boxInt((int)response[7]) });
            setBoundAddress(bndAddr);
        }
    }
}
