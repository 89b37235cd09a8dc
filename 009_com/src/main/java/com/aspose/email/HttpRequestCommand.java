/*
 * Sends one HTTP request for a client that supplies an access token, then hands the response to
 * subclass hooks. executeCore picks a path from the static useHttpConnection: sendHttpRequest
 * drives a HttpURLConnection, and sendViaClient uses the library's request type and also builds a
 * log of request and response. Both paths call fillQueryParams through buildQueryString, then
 * fillRequestHeaders, getRequestBody and getContentType. They set status, then call handleResponse
 * and finally onResponseHeaders.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.c.a.e.i.o.Z;
import com.belvovio.parser.internal.c.a.e.i.o.aa;
import com.belvovio.parser.internal.c.a.e.i.o.ay;
import com.belvovio.parser.internal.c.a.e.i.o.b;
import com.belvovio.parser.internal.c.a.e.i.o.c;
import com.belvovio.parser.internal.c.a.e.i.o.i;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.exceptions.ad;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.j;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class HttpRequestCommand extends ExecutableCommand
{
	/**
	 * Static, so switching it changes the path for every command in the process.
	 */
	static boolean useHttpConnection =  true;

	/**
	 * openTag, closeTag and footerTag bracket the log text that sendViaClient builds.
	 */
	static final String openTag = StringDecoder.decode(new byte[] {});

	static final String closeTag = StringDecoder.decode(new byte[] {});

	static final String footerTag;

	static {
		footerTag = StringDecoder.decode(new byte[] {});
	}

	protected String queryString =  null;

	protected String baseUrl =  null;

	public String getBaseUrl()
	{
		return this.baseUrl;
	}

	protected HttpRequestCommand(IBaseGmailClient client)
	{
		this.client = client;
	}

	protected IBaseGmailClient client;

	/**
	 * Both getters tolerate a missing client, giving no proxy and a timeout of 0.
	 */
	public final s getProxy()
	{
		return this.client == null ? null : this.client.getProxy();
	}

	public int getTimeout()
	{
		return this.client == null ? 0 : this.client.getTimeout();
	}

	protected String httpMethod;

	/**  
	 Returns content type for request body.  
	*/
	public abstract String getContentType();

	@Override
	protected void executeCore()
	{
		if (useHttpConnection)
		{
			sendHttpRequest();
		}
		else
		{ 
			sendViaClient();
		}
	}

	private void sendHttpRequest()
	{
		try
		{
			t buffer = new t();

			String query = buildQueryString();

			URL url = new URL(r.a(query) ? getBaseUrl()
					: r.a(StringDecoder.decode(new byte[] {}),
							new Object[] { getBaseUrl(), query }));

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			HttpUtils.prepareConnection(connection);

			// When the upper-cased method equals one fixed name, a fixed request property is added
			// and a fixed method is set in its place; any other name is sent upper-cased.
			if (StringDecoder.decode(new byte[] {}).equals(httpMethod.toUpperCase()))
			{
				connection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				connection.setRequestMethod(StringDecoder.decode(new byte[] {}));
			}
			else
			{
				connection.setRequestMethod(httpMethod.toUpperCase());
			}
			// A timeout of 0, as returned when there is no client, makes HttpURLConnection wait
			// without limit.
			connection.setReadTimeout(getTimeout());
			connection.setConnectTimeout(getTimeout());

			// Unlike getTimeout, this dereferences client directly, so both send paths require a
			// client.
			String authorization = r.a(new String[]{StringDecoder.decode(new byte[] {}), this.client.getAccessToken()});
			connection.setRequestProperty(StringDecoder.decode(new byte[] {}),
					authorization);

			Z requestHeaders = new Z();
			fillRequestHeaders(requestHeaders);

			for (String key : requestHeaders.d())
			{
				String value = requestHeaders.d(key);
				connection.setRequestProperty(key, value);
			}

			connection.setUseCaches(false);
			connection.setDoInput(true);

			// This path reads body.length directly, so an override must return an empty array
			// rather than null; only sendViaClient maps null to empty.
			byte[] body = getRequestBody();

			// With an empty body no output stream is opened and no length or content-type header
			// is set.
			if (body.length > 0)
			{
				connection.setDoOutput(true);
				connection
						.setRequestProperty(StringDecoder.decode(new byte[] {}),
								"" + body.length);
				connection.setRequestProperty(StringDecoder.decode(new byte[] {}), getContentType());

				OutputStream outputStream = connection.getOutputStream();

				try
				{
					outputStream.write(body, 0, body.length);
				}
				finally
				{
					// Closing in finally releases the stream even when the write fails.
					outputStream.flush();
					outputStream.close();
				}
			}

			connection.connect();

			// Error statuses are raised before getInputStream, which would itself throw for them;
			// for example a 404 with message Not Found gives an exception text containing 404/Not
			// Found and the error body.
			if (connection.getResponseCode() >= 400)
			{
				AsposeBadServerResponceException aex = new AsposeBadServerResponceException(r.a(StringDecoder.decode(new byte[] {}),
						new Object[]{"Operation failed.", connection.getResponseCode() + "/" + connection.getResponseMessage(),
						readResponseText(connection.getErrorStream())}));
				throw aex;
			}

			this.status = new CommandStatus(connection.getResponseCode(), connection.getResponseMessage());

			byte[] responseBytes = readResponseBytes(connection.getInputStream());

			// On this path handleResponse always runs, even for an empty body, and gets a fresh
			// buffer holding no log text.
			handleResponse(connection.getContentType(), responseBytes, buffer);

			Z responseHeaders = new Z();
			connection.getHeaderFields().keySet();
			for (String key : connection.getHeaderFields().keySet())
			{
				// HttpURLConnection reports the status line under a null key, so it is left out of
				// the headers.
				if (key != null)
				{
					responseHeaders.c(key, connection.getHeaderField(key));
				}
			}
			onResponseHeaders(responseHeaders);
		}
		catch (IOException ex)
		{
			// Any I/O failure, including connect or read timeouts, surfaces as an AsposeException
			// built from the original.
			throw new AsposeException(ex);
		}
	}

	/**
	 * Joins the lines without separators, decoding with the platform default charset; null gives
	 * an empty string and a read failure returns the text read before it.
	 */
	private String readResponseText(InputStream value)
	{
		if (value == null)
		{
			return  "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(value));
		StringBuilder result = new StringBuilder();

		try
		{
			String line = null;

			while ((line = reader.readLine()) != null)
			{
				result.append(line);
			}
		}
		catch (IOException ex)
		{
		}

		return result.toString();
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1 at end of stream; null gives an
	 * empty array and an I/O failure keeps the bytes read so far.
	 */
	private byte[] readResponseBytes(InputStream value)
	{
		if (value == null)
		{
			return new byte[0];
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try
		{
			byte[] bytes = new byte[4096];

			int readed = 0;

			while ((readed = value.read(bytes)) > 0)
			{
				stream.write(bytes, 0, readed);
			}
		}
		catch (IOException ex)
		{
		}

		return stream.toByteArray();
	}

	@SuppressWarnings("unchecked")
	private void sendViaClient()
	{
		// Accumulates the log; the outer finally writes it even when sending fails, so a partial
		// log is still recorded.
		t buffer = new t();

		try
		{
			buffer.aVq();
			buffer.jw(openTag);

			String query = buildQueryString();

			c httpRequestMessage = (c)aa
					.lX(r.a(query) ? getBaseUrl()
					: r.a(StringDecoder.decode(new byte[] {}),
							new Object[] { getBaseUrl(), query }));

			// Only this path applies the proxy; sendHttpRequest ignores getProxy.
			if (getProxy() != null)
			{
				httpRequestMessage.a(getProxy());
			}
			httpRequestMessage.b(b.cUP);

			httpRequestMessage.b(getTimeout());
			httpRequestMessage.d(httpMethod);

			httpRequestMessage.e(true);

			String authorization = r.a(new String[] { StringDecoder.decode(new byte[] {}), this.client.getAccessToken() });
			httpRequestMessage.bnr().c(StringDecoder.decode(new byte[] {}),
					authorization);

			fillRequestHeaders(httpRequestMessage.bnr());

			byte[] body = getRequestBody();

			if (body == null)
			{
				body = new byte[0];
			}

			httpRequestMessage.a((long) body.length);

			if (body.length > 0)
			{
				httpRequestMessage.c(getContentType());
				e requestStream = httpRequestMessage.bnx();

				try
				{
					requestStream.write(body, 0, body.length);
				}
				finally
				{
					if (requestStream != null)
					{
						requestStream.dispose();
					}
				}

				// In metered mode both the sent body and the received bytes are counted.
				if (LicenseState.isMetered())
				{
					Metered.addBytes(body.length);
				}
			}

			i response;

			try
			{
				// The request is logged before the response is requested from bny, so the log
				// shows it even if that call fails.
				buffer.aVq();
				buffer.jw(r.a(StringDecoder.decode(new byte[] {}),
					new Object[] { httpMethod, httpRequestMessage.bnt() }));
				buffer.aVq();

				for (String header : (Iterable<String>) httpRequestMessage.bnr().bhK())
				{
					Object headerValue = httpRequestMessage.bnr().c(header);
					// the access token is kept out of the log
					if (authorization.equals(headerValue))
					{
						headerValue = "***";
					}
					buffer.jw(r
							.a(StringDecoder.decode(new byte[] {}),
								new Object[] { header, headerValue }));
				}
				buffer.aVq();
				buffer.jw(l.r().a(body));
				buffer.aVq();
				buffer.jw(closeTag);

				response = (i)httpRequestMessage.bny();
			}
			catch (ad statusEx)
			{
				// An exception that carries an object from bBN becomes the response and is
				// processed like any other, so its status and body still reach handleResponse.
				if (statusEx.bBN() == null)
				{
					// Thrown from inside a catch, so the RuntimeException clause below does not
					// wrap it again.
					throw new GoogleClientException(r
							.a(StringDecoder.decode(new byte[] {}),
								new Object[] { "Transport layer error",
								statusEx.getMessage() }));
				}

				response = (i)statusEx.bBN();
			}
			catch (RuntimeException ex)
			{
				throw new GoogleClientException(r
						.a(StringDecoder.decode(new byte[] {}),
							new Object[] { "Transport layer error",
								ex.getMessage() }));
			}

			buffer.aVq();
			buffer.jw(r.a(new String[]{StringDecoder.decode(new byte[] {}), j.getName(ay.class, response.h())}));
			for (String header : (Iterable<String>) response.d().bhK())
			{
				buffer.jw(r.a(StringDecoder.decode(new byte[] {}),
					new Object[] { header, response.d().c(header) }));
			}
			buffer.aVq();

			this.status = new CommandStatus(response.h(), response.i());

			e responseStream = response.k();
			try
			{
				byte[] temp = new byte[1024];
				int readed = 0;

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				// a read of 0 bytes marks the end of the stream
				while ((readed = responseStream.read(temp, 0, temp.length)) != 0)
				{
					stream.write(temp, 0, readed);
				}

				byte[] responseBytes = stream.toByteArray();

				// Unlike sendHttpRequest, handleResponse is skipped when the response has no
				// bytes.
				if (responseBytes != null && responseBytes.length > 0)
				{
					buffer.jv(l.r().a(responseBytes));
					handleResponse(response.b(), responseBytes, buffer);

					if (LicenseState.isMetered())
					{
						Metered.addBytes(responseBytes.length);
					}
				}

			}
			finally
			{
				if (responseStream != null)
				{
					responseStream.dispose();
				}
			}
			// Headers are reported only after the body has been handled.
			onResponseHeaders(response.d());
		}
		finally
		{
			// Runs on success and failure alike, ending the log with footerTag before writeLog
			// receives it.
			buffer.aVq();
			buffer.jw(footerTag);

			writeLog(buffer.toString());
		}
	}

	protected abstract void handleResponse(String contentType, byte[] data, t dataBuffer);

	/**
	 * Hook given the response headers after the body; the default does nothing.
	 */
	protected void onResponseHeaders(Z headers)
	{ 
	}

	/**
	 * Collects parameters from fillQueryParams and appends each key and value, both URL-encoded by
	 * HttpUtils, with '&' before every pair after the first; no parameters gives an empty string.
	 */
	@SuppressWarnings("unchecked")
	protected String buildQueryString()
	{ 
		t buffer = new t();

		f queryParams = new f();

		fillQueryParams(queryParams);

		for (String key : (Iterable<String>) queryParams)
		{
			String value = queryParams.c(key);

			if (buffer.b() > 0)
			{
				buffer.jv("&");
			}

			buffer.d(StringDecoder.decode(new byte[] {}),
					new Object[] { HttpUtils.urlEncode(key), HttpUtils.urlEncode(value) });
		}

		return buffer.toString();
	}

	protected void fillQueryParams(f qparams)
	{ 
	}

	protected void fillRequestHeaders(Z headers)
	{ 
	}

	/**
	 * The default empty array means neither path opens a request stream.
	 */
	protected byte[] getRequestBody()
	{ 
		return new byte[0];
	}

	protected void writeLog(String log)
	{ 
		com.belvovio.parser.internal.c.a.e.i.g.c.a(log);
	}

	/**
	 * Set from the response status code and message before handleResponse runs, on both paths.
	 */
	protected CommandStatus status;
}
