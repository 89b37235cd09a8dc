/*
 * Sends one HTTP request through an HttpURLConnection opened in the constructor. Setters record
 * the method, timeout, redirect flag and credentials, and getStream collects the request body in
 * memory. getSession applies these settings, writes the body, reads the status and returns an
 * HttpConnectionResponse. Failures, including any status of 400 or more, leave getSession as a
 * DelegatingWebException wrapping HttpFailureInfo. The setters take effect only inside getSession,
 * so they must run before it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.ConnectionListener;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpRequestConnection2 implements WebRequestChannel
{
	private final HttpURLConnection connection;
	private MemoryStream requestBody;
	private String method;
	private boolean followRedirects;
	/**
	 * Timeout in milliseconds, 30 seconds by default, used for both connecting and reading.
	 */
	private int timeout = 30 * 1000;
	private ICredentials credentials;
	private boolean bufferRequest;
	private boolean bufferResponse;

	/**
	 * URL and I/O errors while opening are rethrown as InvalidSettingsException. openConnection
	 * only creates the connection object, and the server is contacted later in getSession.
	 */
	public HttpRequestConnection2(Uri uri)
	{
		try
		{
			URL url = new URL(uri.toString());
			
			connection = (HttpURLConnection) url.openConnection();
			HttpUtility.applySslContext(connection);
		}
		catch (MalformedURLException e)
		{
			throw new InvalidSettingsException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new InvalidSettingsException(e.getMessage());
		}
	}

	@Override
	public Stream getStream() 
	{
		// The body stream is created on first use and the same instance is returned afterwards, so
		// several writes accumulate into one body.
		if (requestBody == null)
			requestBody = new BodyStream();
		
		return requestBody;
	}
	
	/**
	 * Disposal is ignored so that a caller who closes the body stream after writing does not lose
	 * the bytes that getSession later reads with toArray.
	 */
	class BodyStream extends MemoryStream {		
		@Override
		protected void dispose(boolean disposing) 
		{
			//don't close the stream
		}

		@Override
		public void dispose() 
		{
			//don't close the stream
		}
	}

	/**
	 * Null credentials and a null or empty user name count as anonymous. Non-null credentials must
	 * be a NetworkCredential because of the cast.
	 */
	private boolean isAnonymous(ICredentials credentials)
    {
        return (credentials == null) || (((NetworkCredential)credentials).getUserName() == null) || ((NetworkCredential)credentials).getUserName().equals("");
    }

	@Override
	public WebResponseData getSession() throws DelegatingWebException 
	{
		// Stays 0 unless getResponseCode returns, so an earlier I/O error reaches HttpFailureInfo
		// with status 0.
		int statusCode = 0;
		
		try
		{
			connection.setUseCaches(false);
			// method must have been set through setHost before this call.
			connection.setRequestMethod(method);			
			// A credential header is added only for one specific method and only for non-anonymous
			// credentials.
			if (method.equals(StringDecoder.decodeString(new byte[] {})) && !isAnonymous(credentials))
			{
				NetworkCredential nc = (NetworkCredential)credentials;
				String domain = (nc.getDomain() == null) ? "" : nc.getDomain();
				domain = (domain.equals("")) ? "" : domain + "\\";
				String username = domain + nc.getUserName();
				String password = nc.getPassword();
				
				String requestAuth = username + ":" + password;
				byte[] encodedValue = requestAuth.getBytes(StringDecoder.decodeString(new byte[] {}));
				String response = Base64Codec.encodeToString(encodedValue);
				
				connection.setRequestProperty(StringDecoder.decodeString(new byte[] {}), 
						StringDecoder.decodeString(new byte[] {}) + response);
			}
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setInstanceFollowRedirects(followRedirects);

			// Output is enabled and the body sent only when the body stream exists and is
			// non-empty, so requests without a body never open the output stream.
			if (requestBody != null && requestBody.getLength() > 0l)
			{				
				connection.setDoInput(true);
				connection.setDoOutput(true);
				
				BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
				byte[] data = requestBody.toArray();

				out.write(data, 0, data.length);
				out.flush();
			}

			statusCode = connection.getResponseCode();
			String responseText = connection.getResponseMessage();
			
			// Error statuses are turned into an IOException so that they share the catch below,
			// which then carries the real status code.
			if (statusCode >= 400)
				throw new java.io.IOException(StringDecoder.decodeString(new byte[] {}) + statusCode + ") " + responseText);
			
			return new HttpConnectionResponse(connection, statusCode, responseText);
		}
		catch(IOException ex)
		{
			throw new DelegatingWebException(new HttpFailureInfo(ex, connection, statusCode));
		}
	}

	@Override
	public void setUseSsl(boolean useSsl)
	{
		bufferResponse = useSsl;
	}

	@Override
	public void setTimeout(int timeout) 
	{
		this.timeout = timeout;
	}

	/**
	 * Stores the HTTP request method that getSession sends.
	 */
	@Override
	public void setHost(String method)
	{
		this.method = method;
	}

	@Override
	public void setUserName(String userName) 
	{
	}

	/**
	 * The flag becomes the connection's instance-level redirect setting in getSession.
	 */
	@Override
	public void setAutoReconnect(boolean followRedirects)
	{
		this.followRedirects = followRedirects;
	}

	@Override
	public void setKeepAlive(boolean keepAlive) 
	{		
	}

	@Override
	public void setPassword(String value) 
	{		
	}

	@Override
	public void disconnect() 
	{
		connection.setRequestProperty(StringDecoder.decodeString(new byte[] {}),
		                              StringDecoder.decodeString(new byte[] {}));
		connection.setRequestProperty(StringDecoder.decodeString(new byte[] {}),
					                  StringDecoder.decodeString(new byte[] {}));
	}

	@Override
	public void setCredentials(ICredentials credentials) 
	{
		this.credentials = credentials;
	}

	@Override
	public void setDebug(boolean debug) 
	{
		bufferRequest = debug;
	}

	@Override
	public boolean isConnected()
	{
		return bufferRequest;
	}

	/**
	 * Sets any request header directly on the connection, with type as the header name.
	 */
	@Override
	public void setAuthentication(String type, String value)
	{
		connection.setRequestProperty(type, value);
	}

	@Override
	public void setListener(ConnectionListener client)
	{
	}

	/**
	 * Builds a text dump of the request: one formatted line for the method and URL, one formatted
	 * line per request header, and a final newline.
	 */
	@Override
	public String getHost()
	{
		TextBuilder txt = new TextBuilder();
		txt.append(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { connection.getRequestMethod(), connection.getURL().toString() }));
		
		for(String header : connection.getRequestProperties().keySet())
			txt.append(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { header, connection.getRequestProperty(header) }));
		
		txt.append("\n");
		return txt.toString();
	}
}
