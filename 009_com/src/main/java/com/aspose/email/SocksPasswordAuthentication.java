/*
 * Runs the SOCKS version 5 username/password sub-negotiation over an open stream, using the
 * credentials held by the proxy object. The request is sub-version 1, then a length byte and the
 * encoded username, then the same for the password. The two-byte reply decides the flag that
 * isAuthenticated returns.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class SocksPasswordAuthentication extends ExecutableCommand {
    private final SocksProxy proxy;
    private final ByteStream stream;
    private boolean authenticated;

    public SocksPasswordAuthentication(SocksProxy proxy, ByteStream stream) {
        this.proxy = proxy;
        this.stream = stream;
    }

    public final boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    protected void executeCore() {
        // Cleared first, so a run that throws never reports success left over from an earlier
        // call.
        authenticated = false;
        ArrayList2 list = new ArrayList2();
        list.addItem(NumericConverter.box((byte) 1));
        String username = proxy.getUsername();
        // Null credentials are sent as empty strings rather than rejected.
        username = username == null ? InternalStrings.Empty : username;
        byte[] buffer = Encoding.getStandard().getBytes(username);
        // The prefix is the encoded byte count cast to byte, so it matches the data only for
        // encodings up to 255 bytes; the password below follows the same rule.
        list.addItem(NumericConverter.box((byte) buffer.length));
        list.addRange(SystemArray.wrap(buffer));

        String password = proxy.getPassword();
        password = password == null ? InternalStrings.Empty : password;
        buffer = Encoding.getStandard().getBytes(password);
        list.addItem(NumericConverter.box((byte) buffer.length));
        list.addRange(SystemArray.wrap(buffer));
        byte[] authenticateMessage = NumericConverter.cast(list.toArray(NumericConverter.typeOf(byte.class)), byte[].class);
        stream.write(authenticateMessage, 0, authenticateMessage.length);
        byte[] methodNegotiationReply = new byte[2];
        int count = stream.read(methodNegotiationReply, 0, methodNegotiationReply.length);
        // a zero status byte means success; a reply cut short is a failure
        authenticated = (count == methodNegotiationReply.length && (methodNegotiationReply[1] & 0xFF) == 0);
    }
}
