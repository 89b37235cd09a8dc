package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 SOCKS5 method negotiation and selection step. 
 
 This step performs method negotiation and selection messages exchanging with SOCKS server.
 
*/
class SocksMethodSelectStep extends CommandBase
{
    private final Stream stream;
    private final SocksProxy proxy;

    private byte selectedMethod = -1;
    public final byte getSelectedMethod()
    {
        return selectedMethod;
    }

    /** 
     Initializes selection step instance.
     
     @param proxy SOCKS Proxy.
     @param stream Stream to operate with.
    */
    public SocksMethodSelectStep(SocksProxy proxy, Stream stream)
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
        selectedMethod = -1;

        // version, number of methods, list of methods
        ArrayList packet = new ArrayList();
        packet.addItem(TypeCast.box((byte)5));
        ArrayList list = packet;
        ArrayList methodsList = new ArrayList();

        byte methodsFlags = proxy.getSupportedAuthenticationMethods();
        if ((methodsFlags & 1) == 1)
        {
            methodsList.addItem(TypeCast.box((byte)0));
        }
        if ((methodsFlags & 2) == 2)
        {
            methodsList.addItem(TypeCast.box((byte)2));
        }
        byte[] methods = TypeCast.cast(methodsList.toArray(TypeCast.typeOf(byte.class)), byte[].class);

        list.addItem(TypeCast.box((byte)methods.length));

        list.addRange(Array.boxing(methods));
        byte[] request = TypeCast.cast(list.toArray(TypeCast.typeOf(byte.class)), byte[].class);

        stream.write(request, 0, request.length);

        //response
        byte[] result = new byte[2];
        stream.read(result, 0, result.length);

        selectedMethod = result[1];
    }
}
