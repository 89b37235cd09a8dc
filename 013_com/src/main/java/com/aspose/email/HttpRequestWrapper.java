/*
 * Wraps one HttpURLConnection so callers can set up an outgoing HTTP request through setters and
 * then get a body stream and a response. The constructor opens the connection, applies the SSL
 * socket factory and turns on both input and output. Each setter then writes a request property or
 * a timeout straight onto that shared connection. The setters must run before getRequestStream or
 * getResponse, and checked I/O and protocol exceptions are rethrown as RuntimeException.
 */
package com.aspose.email;

import com.aspose.email.internal.io.OutputStreamWrapper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

class HttpRequestWrapper 
{
	final HttpURLConnection connection;
	
	public HttpRequestWrapper(String address, Logger logger) 
	{
		try 
		{
			// Opening the connection does not reach the server yet, which is why request
			// properties can still be added by the setters below.
			connection = (HttpURLConnection)new URL(address).openConnection();
			HttpUtility.applySslSocketFactory(connection);
			connection.setDoInput(true);
			// Output is always enabled, so getRequestStream can return a body stream whatever
			// method is set later.
			connection.setDoOutput(true);
		} catch (IOException e) 
		{
			throw new RuntimeException(e);
		}
	}
	
	public final void setBuffered(boolean value) 
	{
	}
	
	public final void setRetryable(boolean value) 
	{
	}
	
	public final void setKeepAlive(boolean value) 
	{
		if (value)
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
	
	public final void setContentType(String value) 
	{
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
	}
	
	public final void setMethod(String value) 
	{
		try 
		{
			connection.setRequestMethod(value);
		} catch (ProtocolException e) 
		{
			throw new RuntimeException(e);
		}
	}
	
	public final Map<String,String> getHeaders() 
	{
		return null;
	}
	
	public final void setContentLength(long value) 
	{
		// The length goes into the header as decimal text, so 1024 becomes "1024". When the
		// license check passes, the same byte count is also reported to Metered.
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + value);
		if (LicenseValidator2.isLicensed()) Metered.reportBytes(value);
	}
	
	public final void setAccept(String value) {
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
	}
	
	public final void setCredentials(ICredentials value)
	{
		// The value must be a NetworkCredential, or the cast throws ClassCastException.
		NetworkCredential nc = (NetworkCredential) value;

		// A null domain counts as no domain. With domain CORP and user bob the name becomes
		// CORP\bob, and without a domain it is just bob.
		String d = nc.getDomain() == null ? "" : nc.getDomain();
		String dInsertion = d.equals("") ? "" : d + "\\";
		String username = dInsertion + nc.getUserName();
		String password = nc.getPassword();

		try 
		{
			// The user:password pair is Base64-encoded and sent after a fixed prefix in a request
			// header.
			String encoding = Base64Util.encode(
					(username + ":" + password).getBytes(StringDecoder.decode(new byte[]{}))
					);
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + encoding);
		} catch (UnsupportedEncodingException e) 
		{
			throw new RuntimeException(e);
		}
	}
	
	public final void setFollowRedirects(boolean value) 
	{
	}
	
	public final void setTimeout(int value) 
	{
		// One millisecond value limits both the connect and each read, and per HttpURLConnection
		// zero means wait indefinitely.
		connection.setConnectTimeout(value);
		connection.setReadTimeout(value);
	}
	
	public final Stream getRequestStream() 
	{
		try 
		{
			// getOutputStream connects if needed, so setting request properties afterwards makes
			// HttpURLConnection throw IllegalStateException.
			return new OutputStreamWrapper(connection.getOutputStream());
		} catch (IOException e) 
		{
			throw new RuntimeException(e);
		}
	}
	
	public final HttpResponseWrapper getResponse() 
	{
		return new HttpResponseWrapper(connection, null);
	}

}
