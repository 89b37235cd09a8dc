/*
 * Performs the username/password sub-negotiation on an already open proxy stream: it sends version
 * 1 followed by the length-prefixed ASCII username and password, then reads a two-byte reply and
 * records success in the authenticated flag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 This step performs user name and password authentication with SOCKS5 server.
 
*/
class SocksAuthStep extends CommandBase
{
    private final SocksProxy proxy;
    private final Stream stream;
    private boolean authenticated;

    public final boolean isAuthenticated()
    {
        return authenticated;
    }

    /** 
     Initializes auth step.
     
     @param proxy SOCKS Proxy definition.
     @param stream Stream to perform operations with.
    */
    public SocksAuthStep(SocksProxy proxy, Stream stream)
    {
        this.proxy = proxy;
        this.stream = stream;
    }

    /** 
     Executes a step.
    */
    @Override
    protected void run()
    {
        // Cleared first so a failed or interrupted exchange never leaves an earlier success in
        // place.
        authenticated = false;

        // version, ulen, username, plen, password

        // version
        ArrayList list = new ArrayList();
        list.addItem(TypeCast.box((byte)1));

        // username
        String strHost = proxy.getUsername();
        if (strHost == null)
        {
            strHost = StringUtils.EMPTY;
        }

        byte[] hostBytes = AsciiEncoder.getAscii().getBytes(strHost);
        // The cast keeps only the low eight bits of the length, so a 300-byte name gets a prefix
        // of 44.
        list.addItem(TypeCast.box((byte)hostBytes.length));
        list.addRange(Array.boxing(hostBytes));

        // password
        strHost = proxy.getPassword();
        if (strHost == null)
        {
            strHost = StringUtils.EMPTY;
        }

        hostBytes = AsciiEncoder.getAscii().getBytes(strHost);
        list.addItem(TypeCast.box((byte)hostBytes.length));
        list.addRange(Array.boxing(hostBytes));

        byte[] request = TypeCast.cast(Array.unboxing(list.toArray(TypeCast.typeOf(byte.class))), byte[].class);
        stream.write(request, 0, request.length);

        //response
        byte[] result = new byte[2];
        int count = stream.read(result, 0, result.length);

        // Success needs both reply bytes and a zero status; a one-byte read leaves the flag false,
        // and & 0xff reads the status unsigned.
        authenticated = count == result.length && (result[1] & 0xff) == 0;
    }
}
