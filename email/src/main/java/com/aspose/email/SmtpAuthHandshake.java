/*
 * Runs one request-and-reply exchange with a proxy over an already open stream to reach a host and
 * port. execute builds the request text, adds encoded credentials when the proxy allows it, and
 * writes the text as ASCII. It then reads a single reply block and parses its first line. The
 * status code and the remaining status text are kept in properties for the caller to check after
 * execute returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.Stream;

class SmtpAuthHandshake extends ProxyNegotiation {

    private final HttpProxy proxy;
    private final int port;
    private final Stream stream;
    private final String hostName;

    public final String getResponse() {
        return response;
    }

    public final void setResponse(String value) {
        response = value;
    }

    /**
     * Text after the status code; it keeps its previous value when the status line has fewer than
     * three fields.
     */
    private String response;

    public final int getResponseCode() {
        return responseCode;
    }

    public final void setResponseCode(int value) {
        responseCode = value;
    }

    /**
     * Holds Integer.MAX_VALUE after execute unless the status line yields a parsed code.
     */
    private int responseCode;

    /**
     * Stores the proxy settings, the open stream and the target; nothing is sent until execute
     * runs.
     */
    public SmtpAuthHandshake(HttpProxy httpProxy, Stream stream, int port, String hostName) {
        this.proxy = httpProxy;
        this.stream = stream;
        this.port = port;
        this.hostName = hostName;
    }

    @Override
    protected void execute() {

        // Build the proxy request
        HtmlStringBuilder sb = new HtmlStringBuilder();
        // The request carries the target host name and the boxed port, formatted from an encoded
        // template.
        sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{hostName, TypeCast.box(port)});
        // Add credentials when the proxy supports authentication method 2
        if ((proxy.getSupportedAuthenticationMethods() & 2) == 2) {
            // The username and password are joined by a template, turned into ASCII bytes and then
            // into Base64 text before being added to the request.
            String userPass = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{proxy.getUsername(), proxy.getPassword()});
            userPass = ValueConverter.toBase64String(AsciiEncoder.getDefault().getBytes(userPass));
            sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{userPass});
        }

        sb.appendLine();

        // Send command
        byte[] protocolRequest = AsciiEncoder.getDefault().getBytes(sb.toString());
        // The whole request goes out in one write of its ASCII bytes.
        stream.write(protocolRequest, 0, protocolRequest.length);

        // Read the proxy response.
        byte[] recvData = new byte[1024];
        int bytesRead;

        // Only one read is made, so only the bytes this call returns, at most 1024, are parsed.
        bytesRead = stream.read(recvData, 0, recvData.length);

        String resp = AsciiEncoder.getDefault().getString(recvData, 0, bytesRead);
        // The reply is split with an encoded separator, and only the first piece, the status line,
        // is parsed.
        String[] lines = StringHelper.split(resp, new String[]{EncodedStrings.decode(new byte[]{})}, 1);
        String statusLine = lines[0];
        String[] statusFields = StringHelper.split(statusLine, ' ');

        // The code is reset to Integer.MAX_VALUE first, so a short status line or an unparsable
        // second field leaves that value in place.
        setResponseCode(Integer.MAX_VALUE);
        // Needs at least three space-separated fields: a leading token, the code and the text. For
        // example, 'X 407 Need auth' gives code 407 and response 'Need auth'.
        if (statusFields.length >= 3) {
            int[] parsed = new int[]{0};
            // tryParse reports success instead of throwing; parsed[0] is read either way but is
            // stored only on success.
            boolean parsedOk = NumberParser.tryParse(statusFields[1], parsed);
            int responseCode = parsed[0];
            if (parsedOk)
                setResponseCode(responseCode);

            HtmlStringBuilder res = new HtmlStringBuilder();
            // Fields from the third on are rejoined with single spaces, and the trailing space is
            // then trimmed.
            for (int i = 2; i < statusFields.length; i++)
                res.append(statusFields[i]).append(' ');

            setResponse(StringHelper.trim(res.toString()));
        }
    }
}
