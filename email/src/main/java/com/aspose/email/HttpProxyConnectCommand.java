/*
 * Sends one HTTP proxy request for the given host and port over the stream, optionally with
 * Base64-encoded credentials, then reads the proxy's answer. Its first line is split on spaces:
 * the second token becomes the reply code and the remaining tokens become the reply text. Call
 * executeCore before reading getReply or getReplyCode.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.Stream;

class HttpProxyConnectCommand extends RelayCommand
{
    private final HttpProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;
	/**
	 * Reply text and code start unset and are filled only by executeCore.
	 */
	private String reply;
	private int replyCode;

	public HttpProxyConnectCommand(HttpProxy proxy, Stream stream, int port, String host)
    {
        this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	public final String getReply()
    {
        return reply;
    }

	public final void setReply(String value)
    {
        reply = value;
    }

	public final int getReplyCode()
    {
        return replyCode;
    }

	public final void setReplyCode(int value)
    {
        replyCode = value;
    }

    @Override
    protected void executeCore()
    {

        StringBuilderWrapper sb = new StringBuilderWrapper();

        // The first request line is built by formatting the host together with the port.
        sb.appendFormat(zblm.a(new byte[]{}), new Object[] { host, TypeCaster.toObject(port) });

        // credentials are sent Base64-encoded when the proxy supports this authentication method
        if ((this.proxy.getSupportedAuthenticationMethods() & 2) == 2)
        {
            // The username and password are joined through a format string, turned into bytes with
            // the default encoding, and then Base64-encoded.
            String key = StringHelper.format(zblm.a(new byte[]{}), new Object[] { proxy.getUsername(), proxy.getPassword() });

            String cred64 = Base64Codec.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(key));

            sb.appendFormat(zblm.a(new byte[]{}), new Object[] { cred64 });
        }

        sb.appendNewLine(); // new line

        byte[] data = EncodingProvider.getDefaultEncoding().getBytes(sb.toString());

        //Send packet
        stream.write(data, 0, data.length);

        byte[] response = new byte[1024];
        // A single read of at most 1024 bytes; only the len bytes actually read are decoded.
        int len = stream.read(response, 0, response.length);

        //Parse response
        String str = EncodingProvider.getDefaultEncoding().getString(response, 0, len);

        str = StringHelper.splitByStrings(str, new String[] { zblm.a(new byte[]{}) }, 1)[0];

        String[] values = StringHelper.splitByChar(str, ' ');

        // Integer.MAX_VALUE means no code was parsed. It stays when the line has fewer than three
        // tokens or the second token is not an integer.
        setReplyCode(Integer.MAX_VALUE);
        if (values.length >= 3)
        {
			int[] valueMacro = {0};
			boolean isValue = IntFormatter.tryParse(values[1], valueMacro);
			int value = valueMacro[0];

            if (isValue)
            {
                setReplyCode(value);
            }

            //analyze other
            sb = new StringBuilderWrapper();
            // Tokens from index 2 are rejoined with spaces, so "HTTP/1.1 200 Connection
            // established" gives code 200 and reply "Connection established" once trimmed.
            for (int i = 2; i < values.length; i++)
            {
                sb.append(values[i]).appendChar(' ');
            }
            setReply(StringHelper.trim(sb.toString()));
        }

    }
}
