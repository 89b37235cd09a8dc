/*
 * Sends a proxy tunnelling request over an already open stream and records the proxy's reply.
 * executeCore builds request text from the target host and port, and adds base64 credentials when
 * the proxy's supported authentication methods include bit 2. It writes the request and then reads
 * the reply once. The second space-separated token of the reply becomes the status code, and the
 * remaining tokens become the response text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.io.Stream;

class ProxyConnector extends ExecutableCommand
{
	private final HttpProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;
	private String responseText;
	private int statusCode;

	public ProxyConnector (HttpProxy httpProxy, Stream aStream, int aPort, String aHost)
	{
		proxy = httpProxy;
		stream = aStream;
		port = aPort;
		host = aHost;
	}

	public final String getResponseText ()
	{
		return responseText;
	}

	public final void setResponseText (String value)
	{
		responseText = value;
	}

	public final int getStatusCode ()
	{
		return statusCode;
	}

	public final void setStatusCode (int value)
	{
		statusCode = value;
	}

	@Override
	protected void executeCore ()
	{
		TextBuffer buffer = new TextBuffer();

		buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{host, TypeConverter.box(port)});

		// Send credentials when the proxy supports authentication method 2
		if ((proxy.getSupportedAuthenticationMethods() & 2) == 2)
		{
			String credentials = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{proxy.getUsername(), proxy.getPassword()});
			String encodedCredentials = ByteStringConverter.toBase64String(Encodings.defaultEncoding().getBytes(credentials));
			buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{encodedCredentials});
		}

		// The trailing empty line ends the request before it is sent.
		buffer.appendLine();
		byte[] array = Encodings.defaultEncoding().getBytes(buffer.toString());

		stream.write(array, 0, array.length);

		// Only what arrives in this single read of at most 1024 bytes is parsed.
		array = new byte[1024];
		int count = stream.read(array, 0, array.length);
		String proxyResponse = Encodings.defaultEncoding().getString(array, 0, count);

		String [] parts = StringHelper.split(proxyResponse, new String [] { ResourceStringDecoder.decode(new byte[]{}) }, 1);
		parts = StringHelper.splitOnChar(parts[0], ' ');

		// Integer.MAX_VALUE stays as the status when the reply has fewer than three tokens or the
		// second token is not a number.
		setStatusCode(Integer.MAX_VALUE);

		if (parts.length >= 3)
		{
			int[] statusCodeRef = {0};
			boolean parsed = NumberFormatter.tryParse(parts[1], statusCodeRef);
			int parsedCode = statusCodeRef[0];
			if (parsed)
			{
				setStatusCode(parsedCode);
			}

			TextBuffer responseTextBuffer = new TextBuffer();
			// Tokens from the third onward are rejoined with spaces and trimmed, so "X 407 Y Z"
			// gives status 407 and text "Y Z".
			for (int i = 2; i < parts.length; i++)
			{
				responseTextBuffer.append(parts[i]).append(' ');
			}
			setResponseText(StringHelper.trim(responseTextBuffer.toString()));
		}
	}
}
