/*
 * Sends one username-and-password exchange over a stream that is already open and records whether
 * it succeeded. executeCore builds the request in order: a version byte 1, a length byte and the
 * username bytes, then a length byte and the password bytes, all encoded with the protocol
 * encoding. It writes the request and reads a two-byte reply, and isAuthenticated then reports the
 * outcome.
 */
package com.aspose.email;

import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5PasswordAuth extends AbstractAsyncCommand
{
    private final SocksProxy proxy;
    private final Stream stream;
    private boolean authenticated;

    public Socks5PasswordAuth(SocksProxy proxy, Stream stream)
    {
        this.proxy = proxy;
        this.stream = stream;
    }

    public final boolean isAuthenticated()
    {
        return authenticated;
    }

    @Override
    protected void executeCore()
    {
        // The flag is cleared first, so a write or read that throws leaves it false.
        authenticated = false;

        ArrayList buffer = new ArrayList();
        buffer.addItem(BoxingHelper.box((byte)1)); // VER

        String tempVar = proxy.getUsername();
        // A null username is sent as an empty string, giving a length byte of 0 and no name bytes.
        String tempVar2 = tempVar != null ? tempVar : StringHelper.EMPTY;
        byte[] usernameBytes = TextEncoding.getProtocolEncoding().getBytes(tempVar2);
        buffer.addItem(BoxingHelper.box((byte)usernameBytes.length)); // ULEN
        buffer.addRange(Array.boxing(usernameBytes)); // UNAME

        String tempVar3 = proxy.getPassword();
        String tempVar4 = tempVar3 != null ? tempVar3 : StringHelper.EMPTY;
        byte[] passwordBytes = TextEncoding.getProtocolEncoding().getBytes(tempVar4);
        buffer.addItem(BoxingHelper.box((byte)passwordBytes.length)); // PLEN
        buffer.addRange(Array.boxing(passwordBytes)); // PASSWD

        byte[] request = (byte[])BoxingHelper.castTo(buffer.toArray(BoxingHelper.typeOf(byte.class)), byte[].class);
        stream.write(request, 0, request.length);

        byte[] response = new byte[2];
        stream.read(response, 0, 2);

        // The status byte is masked to the range 0 to 255. Only 0 sets authenticated; every other
        // status leaves it false.
        authenticated = ((int)response[1] & 0xFF) == 0;
    }
}
