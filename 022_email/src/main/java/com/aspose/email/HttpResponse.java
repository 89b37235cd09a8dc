/*
 * Reads the status and body of a request through the HttpURLConnection handed over by HttpRequest.
 * The body is read fully into a memory stream, and dispose and close both disconnect the
 * connection.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpResponse implements IDisposable
{
	final HttpURLConnection connection;

	public HttpResponse(HttpURLConnection connection, Logger logger)
	{
		this.connection = connection;
	}

	@Override
	public void dispose()
	{
		HttpResponse self = this;
		self.connection.disconnect();
	}

	public final int getStatusCode()
	{
		try
		{
			// The first call blocks until the response headers arrive.
			return connection.getResponseCode();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public final String getStatusText()
	{
		return "";
	}

	public final Stream getResponseStream()
	{
		final int statusCode = getStatusCode();
		// Statuses of 400 and above expose their body only through the error stream, which is why
		// it is chosen here.
		if (statusCode >= 400)
		{
			return new MemoryBufferStream(readText(connection.getErrorStream()));
		}
		try
		{
			return new MemoryBufferStream(readText(connection.getInputStream()));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	private String readText(InputStream inputStream)
	{
		// getErrorStream can return null when there is no body, which yields empty text.
		if (inputStream == null)
		{
			return "";
		}
		final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		final StringBuilder sb = new StringBuilder();
		try
		{
			for (String line; (line = br.readLine()) != null; )
			{
				// Each line end is replaced with the platform newline, so non-empty text ends with
				// one; a read error returns the text read so far.
				sb.append(line).append(EnvironmentInfo.getNewLine());
			}
		}
		catch (IOException e)
		{
		}
		return sb.toString();
	}

	public final Map<String, String> getHeaders()
	{
		return null;
	}

	public final void close()
	{
		HttpResponse self = this;
		self.connection.disconnect();
	}
}
