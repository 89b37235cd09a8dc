/*
 * Serves a response from an HttpURLConnection that has already been sent. The status code and
 * message are captured by the caller and stored, while headers, content type and URL are read from
 * the connection on each call. The body is read fully into memory on first request and cached. If
 * the normal stream throws, as it does for error statuses, the error stream is read instead.
 * dispose disconnects the connection.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.c;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class HttpUrlResponse implements ContentHolder, q
{
	public HttpUrlResponse(HttpURLConnection connection, int statusCode, String statusMessage)
	{
		this.connection = connection;
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	@Override
	public boolean isRedirect()
	{
		// Only 301, 302, 303 and 307 count as redirects, so 304 or 308 returns false.
		return statusCode == 302 || statusCode == 301 || statusCode == 307 || statusCode == 303;
	}

	@Override
	public String formatResponse()
	{
		final t buffer = new t();
		// The first format argument is a fixed value rather than anything read from the
		// connection.
		buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{StringDecoder.decode(new byte[]{ }), b.sp(statusCode), statusMessage}));

		// getHeaderFields lists the status line under a null key, so one line here is formatted
		// with a null name.
		for (final String name : connection.getHeaderFields().keySet())
		{
			buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{name, connection.getHeaderField(name)}));
		}

		buffer.jv("\n");
		return buffer.toString();
	}

	@Override
	public boolean hasExpectedContentType()
	{
		return !r.a(connection.getContentType())
			&& (
				r.a(
					connection.getContentType(),
					StringDecoder.decode(new byte[]{ }), (short) 5)
				||
				r.a(
					connection.getContentType(),
					StringDecoder.decode(new byte[]{ }), (short) 5)
			);
		}

	@Override
	public String getLocation()
	{
		return connection.getHeaderField(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public String getContentEncoding()
	{
		return connection.getContentEncoding();
	}

	@Override
	public e getResponseStream()
	{
		// The result is cached after the first successful read, so the body can be fetched
		// repeatedly even though the connection's stream can be consumed only once.
		if (content == null)
		{
			content = readBody(false);

			if (content == null)
			{
				// If both reads fail, content stays null and null is returned, and the next call
				// tries both streams again.
				content = readBody(true);
			}
		}

		return content;
	}

	private e readBody(boolean useErrorStream)
	{
		try
		{
			final InputStream input;

			if (useErrorStream)
			{
				// getErrorStream returns null when there is no error body. The buffered wrapper
				// then throws IOException on its first read, and this method returns null.
				input = connection.getErrorStream();
			}
			else
			{
				input = connection.getInputStream();
			}

			final BufferedInputStream in = new BufferedInputStream(input);
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[1024];

			int count = 0;

			// Copies 1024-byte chunks until read returns -1 at the end of the stream.
			while ((count = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, count);
			}

			// The whole body is held in memory, so a large response costs its full size.
			return new d(out.toByteArray());
		}
		catch (IOException ex)
		{
			// the stream could not be read
			return null;
		}
	}

	@Override
	public y getResponseUri()
	{
		return new y(connection.getURL().toString());
	}

	@Override
	public c<String, String> getHeaders()
	{
		final c<String, String> headers = new a_2<String, String>();

		for (final String name : connection.getHeaderFields().keySet())
		{
			final String headerField = connection.getHeaderField(name);

			// Skips the null key that getHeaderFields uses for the status line, so only named
			// headers are copied.
			if (name != null)
			{
				headers.addItem(name, headerField);
			}
		}

		return headers;
	}

	@Override
	public int getStatusCode()
	{
		return statusCode;
	}

	@Override
	public String getStatusDescription()
	{
		return statusMessage;
	}

	@Override
	public String getHeader(String name)
	{
		return connection.getHeaderField(name);
	}

	@Override
	public void dispose()
	{
		connection.disconnect();
	}

	private final HttpURLConnection connection;
	private final int statusCode;
	private String statusMessage;
	private e content;
}
