/*
 * Performs the SOCKS version 5 method-selection exchange: it offers the authentication methods
 * enabled in the proxy's bit flags and records the method the proxy picks. The request is the
 * version, a method count, and then the method codes. The second byte of the two-byte reply
 * becomes authMethod, which is readable through getAuthMethod.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class SocksMethodNegotiation extends ExecutableCommand {
    private final SocksProxy proxy;
    private final ByteStream stream;
    private byte authMethod = -1;

    public SocksMethodNegotiation(SocksProxy proxy, ByteStream stream) {
        this.proxy = proxy;
        this.stream = stream;
    }

    public final byte getAuthMethod() {
        return authMethod;
    }

    @Override
    protected void executeCore() {
        // Reset at the start so that, if the exchange throws, the value left behind is -1 rather
        // than an earlier result.
        authMethod = -1;
        ArrayList2 list = new ArrayList2();
        list.addItem(NumericConverter.box((byte) 5));
        ArrayList2 authenticationMethods = new ArrayList2();
        byte supportedAuthenticationMethods = proxy.getSupportedAuthenticationMethods();
        // Flag bit 1 offers method 0 (no authentication) and bit 2 offers method 2
        // (username/password). For example, flags 3 send a count of 2 followed by 0 and 2, while
        // flags 0 send a count of 0 and no methods.
        if ((supportedAuthenticationMethods & 1) == 1) {
            authenticationMethods.addItem(NumericConverter.box((byte) 0));
        }

        if ((supportedAuthenticationMethods & 2) == 2) {
            authenticationMethods.addItem(NumericConverter.box((byte) 2));
        }

        byte[] buffer = NumericConverter.cast(authenticationMethods.toArray(NumericConverter.typeOf(byte.class)), byte[].class);
        list.addItem(NumericConverter.box((byte) buffer.length));
        list.addRange(SystemArray.wrap(buffer));

        byte[] methodNegotiationMessage = NumericConverter.cast(list.toArray(NumericConverter.typeOf(byte.class)), byte[].class);
        stream.write(methodNegotiationMessage, 0, methodNegotiationMessage.length);

        byte[] methodNegotiationReply = new byte[2];
        stream.read(methodNegotiationReply, 0, methodNegotiationReply.length);

        authMethod = methodNegotiationReply[1];
    }
}
