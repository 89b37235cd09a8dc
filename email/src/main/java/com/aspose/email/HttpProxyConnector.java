/*
 * Sends a request naming the target host and port over an already open stream to an HTTP proxy,
 * then reads one reply and records its status code and message. When the proxy's authentication
 * flags include bit 2, Base64 credentials are added. executeCore is the only method that uses the
 * stream; the status properties carry its result to callers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class HttpProxyConnector extends ExecutableCommand{

	public HttpProxyConnector(HttpProxy proxy, Stream stream, int port, String host) {
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	private final HttpProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;

	public final String getStatusMessage() {
		return statusMessage;
	}

	public final void setStatusMessage(String value) {
		statusMessage = value;
	}

	private String statusMessage;

	public final int getStatusCode() {
		return statusCode;
	}

	public final void setStatusCode(int value) {
		statusCode = value;
	}

	private int statusCode;

	@Override
	protected void executeCore() {

		TextBuilder builder = new TextBuilder();

		builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { host, TypeCaster.box(port) });
		// 2 is the basic authentication flag
		if ((proxy.getSupportedAuthenticationMethods() & 2) == 2) {
			String concatenated = StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] { proxy.getUsername(), proxy.getPassword() });
			// The formatted username and password are turned into bytes with the standard text
			// encoding, and those bytes are Base64-encoded.
			String encoded = Base64.encode(TextEncoding.getStandard().getBytes(concatenated));
			builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { encoded });
		}
		builder.appendLine();

		byte[] command = TextEncoding.getStandard().getBytes(builder.toString());

		stream.write(command, 0, command.length);

		byte[] answer = new byte[1024];

		// A single read of at most 1024 bytes is taken as the whole reply. Only its first line is
		// parsed.
		int read = stream.read(answer, 0, answer.length);

		String response = TextEncoding.getStandard().getString(answer, 0, read);

		String[] lines = StringUtil.split(response, new String[] { StringDecoder.decode(new byte[] {}) }, 1);
		String[] parts = StringUtil.split(lines[0], (char) 32);
		// Integer.MAX_VALUE stays as the code when the first line has fewer than three
		// space-separated tokens or the second token does not parse. For example, "HTTP/1.1 200
		// Connection established" gives 200.
		setStatusCode(Integer.MAX_VALUE);

		if (parts.length >= 3) {
			int[] iCode = {0};
			boolean ret = Int32Parser.tryParse(parts[1], iCode);
			int code = iCode[0];
			if (ret) {
				setStatusCode(code);
			}

			// Tokens from the third onward are joined with single spaces and the trailing space is
			// trimmed, so the example above gives "Connection established".
			TextBuilder msg = new TextBuilder();
			for (int i = 2; i < parts.length; i++)
				msg.append(parts[i]).append((char) 32);

			setStatusMessage(StringUtil.trim(msg.toString()));
		}

	}
}
