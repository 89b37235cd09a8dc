/*
 * Makes one request and reply exchange with an HttpProxy over an already open stream. executeCore
 * formats a request from the host and port, adds a credentials line when the proxy supports it,
 * writes the text as UTF-8, then reads a single reply and parses its first line. Callers read the
 * outcome afterwards through getStatusCode and getResponseText.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Writes a request to the proxy stream and reads the status code and text of the reply.
/// </summary>
class ProxyConnectCommand extends AsyncCommand {
    public ProxyConnectCommand(HttpProxy proxy, Stream stream, int port, String host) {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    private final HttpProxy proxy;
    private final Stream stream;
    private final int port;
    private final String host;

    private String responseText;
    private int statusCode;

    public final String getResponseText() {
        return responseText;
    }

    public final void setResponseText(String value) {
        responseText = value;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int value) {
        statusCode = value;
    }

    @Override
    protected void executeCore() {
        TextBuilder text = new TextBuilder();
        text.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{host, TypeHelper.box(port)});

        // Bit value 2 of the supported methods adds a line with username and password, passed
        // through HexParser.encode on their UTF-8 bytes.
        if ((this.proxy.getSupportedAuthenticationMethods() & 2) == 2) {
            String credentials = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{proxy.getUsername(), this.proxy.getPassword()});
            String encodedCredentials = HexParser.encode(Encoding.getUTF8().encode(credentials));

            text.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{encodedCredentials});
        }

        text.appendLine();

        byte[] data = Encoding.getUTF8().encode(text.toString());

        stream.write(data, 0, data.length);

        data = new byte[1024];
        // One read of at most 1024 bytes; anything past what this read returns is not parsed.
        int responseLength = stream.read(data, 0, data.length);

        String rawResponse = Encoding.getUTF8().decode(data, 0, responseLength);

        String[] responseLines = StringHelper.split(rawResponse, new String[] { StringDecoder.decodeString(new byte[]{}) }, 1);
        String[] firstLineValues = StringHelper.splitOnChar(responseLines[0], ' ');

        // Integer.MAX_VALUE remains when the first line has fewer than three space-separated
        // fields or the second is not an integer.
        setStatusCode(Integer.MAX_VALUE);

        if (firstLineValues.length >= 3) {
            int statusCode = 0;
            int[] outStatusCode = new int[1];
            if (Formatter.tryParseInt(firstLineValues[1], outStatusCode)) {
                statusCode = outStatusCode[0];
                setStatusCode(statusCode);
            }

            TextBuilder responseBuilder = new TextBuilder();
            // Fields from the third on are rejoined with single spaces and trimmed; for example "V
            // 200 OK" gives 200 and "OK". Otherwise the response text stays unset.
            for (int i = 2; i < firstLineValues.length; i++) {
                responseBuilder.append(firstLineValues[i]).appendChar(' ');
            }

            this.setResponseText(StringHelper.trim(responseBuilder.toString()));
        }
    }
}
