/*
 * Sends the method-selection greeting for a version-5 proxy and stores the method the server
 * picks. executeCore offers method 0 when bit 1 of the proxy's supported-method flags is set and
 * method 2 when bit 2 is set. It writes version 5, the count and that list, then reads a two-byte
 * reply whose second byte becomes getAuthMethod.
 */
package com.aspose.email;

import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodNegotiation extends ExecutableCommand
{
    private final SocksProxy proxy;
    private final Stream stream;
    private byte authMethod = -1;

    public Socks5MethodNegotiation(SocksProxy proxy, Stream stream)
    {
        this.proxy = proxy;
        this.stream = stream;
    }

    public final byte getAuthMethod()
    {
        return authMethod;
    }

    @Override
    protected void executeCore()
    {
        authMethod = -1;

        ArrayList buffer = new ArrayList();
        buffer.addItem(BoxingHelper.box((byte)5));

        // Supported authentication methods
        ArrayList supportedAuthMetods = new ArrayList();

        byte authMethods = proxy.getSupportedAuthenticationMethods();

        // With flags 3 the greeting is 05 02 00 02; with neither bit set it is 05 00, which offers
        // no methods.
        if ((authMethods & 1 /*No Auth*/) == 1)
            supportedAuthMetods.addItem(BoxingHelper.box((byte)0));

        if ((authMethods & 2 /*Username & Password*/) == 2)
            supportedAuthMetods.addItem(BoxingHelper.box((byte)2));

        byte[] authMethodsArray = BoxingHelper.castTo(supportedAuthMetods.toArray(BoxingHelper.typeOf(byte.class)), byte[].class);
        buffer.addItem(BoxingHelper.box((byte)authMethodsArray.length));
        buffer.addRange(Array.boxing(authMethodsArray));

        byte[] outputMessageBytes = BoxingHelper.castTo(buffer.toArray(BoxingHelper.typeOf(byte.class)), byte[].class);
        stream.write(outputMessageBytes, 0, outputMessageBytes.length);

        byte[] response = new byte[2];
        stream.read(response, 0, 2);

        // The value is stored as a signed byte, so a reply byte of 0xFF reads back as -1, the same
        // value as the reset above.
        authMethod = response[1];
    }
}
