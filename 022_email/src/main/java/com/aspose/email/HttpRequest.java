/*
 * Wraps an HttpURLConnection that the constructor opens for both input and output. Callers set the
 * method, headers, credentials and timeout through the setters, then write the body through
 * getOutputStream and finish with getResponse, which hands the same connection to an HttpResponse.
 * Request properties must be set before the body stream or response is requested, since the
 * connection connects at that point. Checked IO and protocol exceptions are rethrown as
 * RuntimeException.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputToStreamAdapter;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

class HttpRequest
{
	final HttpURLConnection connection;

	public HttpRequest(String url, Logger logger)
	{
		try
		{
			// openConnection only creates the connection object; no network traffic happens until
			// the output stream or the response is requested.
			connection = (HttpURLConnection)(new URL(url)).openConnection();
			HttpUtility.applySslSocketFactory(connection);
            HttpRequest self = this;
            final boolean value = true;
            self.connection.setDoInput(value);
            self = this;
            self.connection.setDoOutput(value);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public final void setAllowRedirects(boolean value)
	{
	}

	public final void setUseCache(boolean value)
	{
	}

	public final void setGzipEnabled(boolean value)
	{
		if (value)
		{
			HttpRequest self = this;
			self.connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
	}

	public final void setAccept(String value)
	{
		HttpRequest self = this;
		self.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
	}

	public final void setMethod(String value)
	{
		try
		{
			HttpRequest self = this;
			self.connection.setRequestMethod(value);
		}
		catch (ProtocolException e)
		{
			throw new RuntimeException(e);
		}
	}

	public final Map<String, String> getHeaders()
	{
		return null;
	}

	public final void setContentLength(long value)
	{
		HttpRequest self = this;
		// The length is sent as a decimal string, and when a license is active the same byte count
		// is reported as metered consumption.
		self.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), (long)value + "");
		if (LicenseManager.isLicensed())
		{
			Metered.reportConsumption(value);
		}
	}

	public final void setContentType(String value)
	{
		HttpRequest self = this;
		self.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
	}

	public final void setCredentials(ICredentials value)
	{
		// Any credential other than a NetworkCredential fails here with a ClassCastException.
		final NetworkCredential netCreds = (NetworkCredential)value;
		String domain = netCreds.getDomain() == null ? "" : netCreds.getDomain();
		domain += (domain.equals("") ? "" : "\\");
		String userName = (String)(domain + netCreds.getUserName());
		String password = netCreds.getPassword();
		try
		{
			// The user name and password are joined with a colon, turned into bytes with a charset
			// whose name is decoded, and Base64-encoded before being appended to a decoded prefix.
			final String encodedData = Base64Encoder.encode((userName + ":" + password).getBytes(StringDecoder.decode(new byte[]{})));
			HttpRequest self = this;
			self.connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}) + encodedData);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	public final void setTrackProgress(boolean value)
	{
	}

	public final void setTimeout(int value)
	{
		HttpRequest self = this;
		// The same value, in milliseconds, limits both connecting and each read; zero means no
		// limit.
		self.connection.setConnectTimeout(value);
		self.connection.setReadTimeout(value);
	}

	public final Stream getOutputStream()
	{
		try
		{
			return new OutputToStreamAdapter(connection.getOutputStream());
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * No request is sent here; the response object reads the status and body from the shared
	 * connection when asked.
	 */
	public final HttpResponse getResponse()
	{
		return new HttpResponse(connection, null);
	}
}
