/*
 * Implements MessageSource over HttpURLConnection. The constructor opens the connection at once,
 * most setters only record values in fields, and getResponse applies those values, writes any body
 * and reads the status in one pass. Settings therefore take effect only if made before
 * getResponse. setHeader and addRequiredHeaders write to the connection directly and must also run
 * before the request is sent. Several setters are accepted but have no effect, and a status of 400
 * or more or any I/O failure surfaces as a ResultWrapper holding an HttpUrlError.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.o.ai;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.u;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpUrlRequest implements MessageSource
{
	public HttpUrlRequest(y url)
	{
		try
		{
			connection = (HttpURLConnection) new URL(url.toString()).openConnection();

			HttpConnections.configure(connection);
		}
		catch (MalformedURLException e)
		{
			// Both a malformed URL and a failure to open the connection are reported as
			// XmlException2, carrying only the original message.
			throw new XmlException2(e.getMessage());
		}
		catch (IOException e)
		{
			throw new XmlException2(e.getMessage());
		}
	}

	@Override
	public e getRequestStream()
	{
		// Created lazily and then returned on every call, so whatever the caller writes to it is
		// what getResponse later sends.
		if (body == null)
		{
			body = new EmptyBody();
		}

		return body;
	}

	private boolean isAnonymous(p credentials)
	{
		if (credentials == null)
		{
			return true;
		}

		final u user = (u) credentials;

		// No credentials, or a user name that is null or empty, counts as anonymous. Credentials
		// of any other type make the cast throw ClassCastException.
		return user.getUserName() == null || user.getUserName().equals("");
	}

	@Override
	public ContentHolder getResponse() throws ResultWrapper
	{
		// stays 0 until a response code is read
		int statusCode = 0;

		try
		{
			connection.setUseCaches(false);
			// method has no default value, so setMethod is expected to be called before this.
			connection.setRequestMethod(method);

			// encode the provided credentials into a request header
			if (method.equals(StringDecoder.decode(new byte[]{ })) && !isAnonymous(credentials))
			{
				final u user = (u) credentials;

				final String domain = user.getDomain() == null ? "" : user.getDomain();
				final String account = (domain.equals("") ? "" : (domain + "\\")) + user.getUserName();
				final String password = user.getPassword();

				// The account and password are joined with a colon before Base64 encoding, and a
				// null password appears as the text null.
				final String encoded = Base64Codec.encodeToString((account + ":" + password).getBytes(StringDecoder.decode(new byte[]{ })));

				connection.setRequestProperty(StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }) + encoded);
			}

			// apply timeout values
			connection.setConnectTimeout(timeoutMillis);
			// The same value, 30000 ms unless setTimeout changed it, bounds both connecting and
			// reading.
			connection.setReadTimeout(timeoutMillis);

			// apply redirect parameter
			connection.setInstanceFollowRedirects(followRedirects);

			// write body if present
			if (body != null && body.getLength() > 0)
			{
				connection.setDoInput(true);
				connection.setDoOutput(true);

				final BufferedOutputStream stream = new BufferedOutputStream(connection.getOutputStream());

				final byte[] bytes = body.toArray();

				stream.write(bytes, 0, bytes.length);
				stream.flush();
			}

			// Reading the response code is what actually sends the request. statusCode is assigned
			// before any later throw, so the error path sees it.
			statusCode = connection.getResponseCode();

			final String responseMessage = connection.getResponseMessage();

			if (statusCode >= 400)
			{
				// Statuses of 400 and above become an IOException so they take the same path as
				// transport failures. The message ends with the code, a closing parenthesis and
				// the status text, for example 404) Not Found.
				final String message = StringDecoder.decode(new byte[]{ }) + statusCode + ") " + responseMessage;

				throw new IOException(message);
			}

			return new HttpUrlResponse(connection, statusCode, responseMessage);
		}
		catch (IOException e)
		{
			// Both connection failures and the 400-and-above case end here, together with the
			// connection itself.
			throw new ResultWrapper(new HttpUrlError(e, connection, statusCode));
		}
	}

	@Override
	public void setVerbose(boolean verbose)
	{
		this.verbose = verbose;
	}

	@Override
	public void setTimeout(int timeoutMillis)
	{
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public void setMethod(String method)
	{
		this.method = method;
	}

	@Override
	public void setUserAgent(String value)
	{
		// ignored by this implementation
	}

	@Override
	public void setFollowRedirects(boolean followRedirects)
	{
		this.followRedirects = followRedirects;
	}

	@Override
	public void setExpect100Continue(boolean value)
	{
		// ignored by this implementation
	}

	@Override
	public void setAccept(String value)
	{
		// ignored by this implementation
	}

	@Override
	public void addRequiredHeaders()
	{
		// setup required headers
		connection.setRequestProperty(StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }));
		connection.setRequestProperty(StringDecoder.decode(new byte[]{ }), StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public void setCredentials(p credentials)
	{
		this.credentials = credentials;
	}

	@Override
	public void setKeepAlive(boolean keepAlive)
	{
		this.keepAlive = keepAlive;
	}

	@Override
	public boolean isKeepAlive()
	{
		return keepAlive;
	}

	@Override
	public void setProxy(ai value)
	{
		// ignored by this implementation
	}

	@Override
	public void setHeader(String name, String value)
	{
		// The header is written straight to the connection, unlike most settings, and the
		// connection rejects new headers once it has connected, so this must run before
		// getResponse.
		connection.setRequestProperty(name, value);
	}

	@Override
	public void setCachePolicy(s value)
	{
		// ignored by this implementation
	}

	@Override
	public String formatRequest()
	{
		final t buffer = new t();
		// The method is read back from the connection, so before getResponse it shows the
		// connection's default method rather than the one given to setMethod. The connection also
		// refuses to list request properties once connected, so this must be called before
		// sending.
		buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{connection.getRequestMethod(), connection.getURL().toString()}));

		for (final String name : connection.getRequestProperties().keySet())
		{
			buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{name, connection.getRequestProperty(name)}));
		}
		buffer.jv("\n");
		return buffer.toString();
	}

	/**
	 * Both dispose overrides do nothing, so disposing the stream from getRequestStream skips the
	 * base class's disposal and leaves the body for getResponse to read.
	 */
	class EmptyBody extends d
	{
		@Override
		protected void dispose(boolean disposing)
		{
		}

		@Override
		public void dispose()
		{
		}
	}

	private d body;
	private String method;
	private boolean followRedirects;
	private boolean verbose;
	private int timeoutMillis = 30000;
	private p credentials;
	private boolean keepAlive;
	private final HttpURLConnection connection;
}
