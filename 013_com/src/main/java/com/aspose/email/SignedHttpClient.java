/*
 * Sends HTTPS requests to a service root set per client and returns the response body as a string.
 * create builds and configures a client and keeps it as the shared static instance; sendRequest
 * then assembles the URL, signs the request when an Authenticator is set, writes any body for POST
 * and PUT, reads the whole response and checks its status. For GET it also sends a date-and-nonce
 * value and requires the response to echo it and carry a matching signature. Failures surface as
 * ServiceException with an HTTP status or an error code.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP client that signs requests and verifies signed responses.
 */
class SignedHttpClient
{
	/**
	 * Set by create only when given a non-empty value, and stored without a trailing slash;
	 * relativePath is appended directly, so it supplies any separating slash.
	 */
	private String baseUrl = null;

	/**
	 * When null, GET requests are sent unsigned and POST and PUT get no signature headers.
	 */
	private Authenticator authenticator = null;

	/**
	 * Static, so setDebugMode on any client changes it for all clients.
	 */
	private static boolean debugMode = false;

	/**
	 * Holds the client from the latest create call; each call replaces it.
	 */
	private static SignedHttpClient instance = null;

	/**
	 * Method names callers pass to sendRequest; they are matched with equals, and a method
	 * matching none of them gets no body and no explicit request method.
	 */
	protected static String methodPost = ResourceStringDecoder.decode(new byte[]{});
	protected static String methodGet = ResourceStringDecoder.decode(new byte[]{});
	protected static String methodPut = ResourceStringDecoder.decode(new byte[]{});
	protected static String methodDelete = ResourceStringDecoder.decode(new byte[]{});

	//
	// Create signed HTTP client instance
	//
	public static SignedHttpClient create(Authenticator authenticator, String baseUrl, boolean debugMode)
	{
		SignedHttpClient client = new SignedHttpClient();
		client.setAuthenticator(authenticator);

		if (baseUrl != null && baseUrl.length() > 0)
		{
			// Drops one trailing slash only: "base/" becomes "base", while "base//" keeps one
			// slash. A null or empty value leaves the field null, so every sendRequest fails with
			// code 1005.
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
			{
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			}
			client.setBaseUrl(baseUrl);
		}
		client.setDebugMode(debugMode);

		instance = client;
		return client;
	}

	private void setAuthenticator(Authenticator authenticator)
	{
		this.authenticator = authenticator;
	}

	private String getBaseUrl()
	{
		return baseUrl;
	}
	//setter for BaseURL instance variable
	public void setBaseUrl(String value)
	{
		baseUrl = value;
	}

	//
	// Send HTTP request to API and return result
	//
	public String sendRequest(String relativePath, String method, Map<String, String> queryParams, String postData, Map<String, String> headerParams) throws ServiceException, IOException
	{

		// A client without a base URL fails here, before any connection is opened.
		if (getBaseUrl() == null || getBaseUrl().length() == 0)
		{
			throw new ServiceException(1005, new String[]{getBaseUrl()});
		}

		// build up the request string 
		final StringBuilder sb = new StringBuilder(getBaseUrl()).append(relativePath);

		// append query parameters, if any 
		if (queryParams.keySet().size() > 0)
		{
			// The first key gets '?' and later keys '&', so {a=1, b=2} gives "?a=1&b=2"; key order
			// follows the map's iteration order. queryParams must not be null, and an empty map
			// adds nothing.
			int i = 0;
			for (String key : queryParams.keySet())
			{
				String operator = "&";
				if (i == 0)
					operator = "?";
				sb.append(operator).append(key).append("=").append(queryParams.get(key));
				i++;
			}
		}
		// sign the request if received authentication object
		Map<String, String> headers = new HashMap<String, String>();
		// Only GET signs here, through the URL builder itself; POST and PUT sign their body in
		// applyHeaders instead. The URL is made from the builder only after this step.
		if (method.equals(methodGet) && authenticator != null)
		{
			authenticator.applySignature(sb, headers);
		}

		// begin process to call the API 
		URL request = null;
		try
		{
			request = new URL(sb.toString());
		}
		catch (Exception ex)
		{
			// A malformed URL becomes a ServiceException with code 0 and the parser's message.
			throw new ServiceException(0, ex.getMessage());
		}

		// A fresh random nonce and the current formatted date form the value sent with GET and
		// expected back in the response, tying that response to this request.
		String nonce = UUID.randomUUID().toString();
		final String dateFormatString = ResourceStringDecoder.decode(new byte[]{});
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormatString);
		String date = formatter.format(java.util.Calendar.getInstance().getTime());
		String forClientTest = date + "," + nonce;

		HttpsURLConnection conn = null;
		try
		{
			conn = (HttpsURLConnection)request.openConnection();
			// A connect timeout of 0 means connecting waits with no time limit.
			conn.setConnectTimeout(0);
			conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
			conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), BuildFlags.getUserAgent());

			if (method.equals(methodGet))
			{
				conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), forClientTest);
				conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
			}
			else if (method.equals(methodPost))
			{
				String value = postData;
				// Signature headers must be set before getOutputStream, because request properties
				// can't be changed once the connection is connected.
				applyHeaders(headers, conn, value);

				conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				// The body is encoded with the charset named by the decoded string and flushed
				// before the response is read.
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, ResourceStringDecoder.decode(new byte[]{})));
				writer.write(value);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(methodPut))
			{
				String value = postData;
				applyHeaders(headers, conn, value);

				conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
				conn.setDoOutput(true);

				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, ResourceStringDecoder.decode(new byte[]{})));
				writer.write(value);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(methodDelete))
			{  // for Delete method sending zero data
				// DELETE sends no body, so no output stream is opened.
				conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
			}

			// For error statuses getInputStream throws IOException, so those responses reach the
			// IOException handler; the status check below catches other codes, such as 204, that
			// read without error.
			InputStream responseStream = conn.getInputStream();

			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
			int nRead;
			// The body is read in chunks of at most 1024 bytes until end of stream, so a 2500-byte
			// body takes at least three reads.
			byte[] data = new byte[1024];

			while ((nRead = responseStream.read(data, 0, data.length)) != -1)
			{
				byteBuffer.write(data, 0, nRead);
			}

			byteBuffer.flush();

			byte[] byteArray = byteBuffer.toByteArray();

			responseStream.close();
			byteBuffer.close();

			int responseCode = conn.getResponseCode();

			// Only 200, 201 and 202 count as success; any other readable status throws with that
			// status and the body text.
			if ((responseCode != 200
				&& responseCode != 202
				&& responseCode != 201))
			{
				throw new ServiceException(responseCode, new String(byteArray, ResourceStringDecoder.decode(new byte[]{})));
			}

			String result = new String(byteArray, ResourceStringDecoder.decode(new byte[]{}));

			// Verify the signature of the response
			if (method.equals(methodGet))
			{
				// The response must echo the exact date-and-nonce value sent; a missing or
				// different value is rejected with 401.
				String httpB = conn.getHeaderField(ResourceStringDecoder.decode(new byte[]{}));
				if (httpB == null || !httpB.equals(forClientTest))
				{
					throw new ServiceException(401, ResourceStringDecoder.decode(new byte[]{}));
				}

				// The signature header must be present; authenticator.sign over bytes built from
				// the body, date and nonce must then equal it as a string.
				String signature = conn.getHeaderField(ResourceStringDecoder.decode(new byte[]{}));
				if (signature == null)
				{
					throw new ServiceException(401, ResourceStringDecoder.decode(new byte[]{}));
				}

				// string based hashing need encoding param for getBytes() method
				byte[] payloadBytes = result.getBytes(ResourceStringDecoder.decode(new byte[]{}));
				if (payloadBytes == null)
				{
					throw new ServiceException(401, ResourceStringDecoder.decode(new byte[]{}));
				}

				byte[] dateBytes = date.getBytes(ResourceStringDecoder.decode(new byte[]{}));
				byte[] nonceBytes = nonce.getBytes(ResourceStringDecoder.decode(new byte[]{}));

				byte[] totalBytes = new byte[payloadBytes.length + dateBytes.length + nonceBytes.length];
				System.arraycopy(payloadBytes, 0, totalBytes, 0, payloadBytes.length);
				System.arraycopy(dateBytes, 0, totalBytes, 0, dateBytes.length);
				System.arraycopy(nonceBytes, 0, totalBytes, 0, nonceBytes.length);

				if (!authenticator.sign(totalBytes).equals(signature))
				{
					throw new ServiceException(401, ResourceStringDecoder.decode(new byte[]{}));
				}
			}
			return result;
		}
		catch (ServiceException e)
		{
			// Errors that already carry a code are rethrown unchanged, so the generic handler
			// below doesn't rewrap them as 999.
			throw e;
		}
		catch (IOException iOEx)
		{
			// If a connection exists, the IOException is reported with its HTTP status; if
			// openConnection itself failed, the original IOException is rethrown.
			if (null != conn)
			{
				int responesCode = conn.getResponseCode();
				throw new ServiceException(responesCode, iOEx.getMessage());
			}
			else
				throw iOEx;
		}
		catch (Exception ex)
		{
			// Any other failure is reported with code 999 and its message.
			throw new ServiceException(999, ex.getMessage());
		}
	}

	//Apply new headers for next connection when sending data.
	private void applyHeaders(Map<String, String> headers, HttpsURLConnection conn, Object value)
	{
		// Without an Authenticator no headers are added. The map is cleared first so only the
		// body's signature headers are applied; value must be a String, as it is cast to one.
		if (authenticator != null)
		{
			headers.clear();
			authenticator.applySignature(new StringBuilder((String) value), headers);
			for (String key : headers.keySet())
				conn.setRequestProperty(key, headers.get(key));
		}
	}

	//
	// Returns an empty string for null, otherwise the value itself.
	//
	public static String nullToEmpty(String value)
	{
		// serialize returns its argument unchanged, so this only maps null to "".
		return serialize(value == null ? "" : value);
	}

	// serialize a long value
	public static String formatLong(Long value)
	{
		// value must not be null, since toString is called on it.
		return serialize(value.toString());
	}

	private static String serialize(String value)
	{
		return value;
	}

	// Set debug mode on\off
	public void setDebugMode(boolean value)
	{
		debugMode = value;
	}
}
