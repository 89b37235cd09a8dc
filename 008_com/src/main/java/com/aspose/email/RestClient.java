/*
 * Sends one HTTPS request per execute call and returns the response body as a single string.
 * create builds a client from a signer and a base URL and records it as the latest instance.
 * execute joins the base URL, the path and the query parameters, then compares the method argument
 * with four method constants to decide how the request is authenticated and whether a body is
 * written. It reads the response and turns failures into TemplateException with a status code. For
 * the signed-URL method the response must also echo a date-and-ID token and carry a matching
 * signature.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * Client for signed REST calls over HTTPS
 */
class RestClient
{
	/**
	 * Set without one trailing slash when it comes through create; execute refuses to run while it
	 * is null or empty.
	 */
	private String baseUrl = null;
	/**
	 * May be null, in which case no URL signing and no auth headers are added.
	 */
	private RequestSigner signer = null;
	private static boolean debugMode;
	/**
	 * Every create call overwrites this, so it always refers to the client created last.
	 */
	private static RestClient lastInstance = null;

	/**
	 * The four method constants are compared with equals against the method argument of execute,
	 * and each one selects a different request branch.
	 */
	protected static String methodBodyFirst = zbfb.a(new byte[]{});
	protected static String methodSignedUrl = zbfb.a(new byte[]{});
	protected static String methodBodySecond = zbfb.a(new byte[]{});
	protected static String methodNoBody = zbfb.a(new byte[]{});

	public static RestClient create(RequestSigner signer, String baseUrl, boolean debugMode)
	{
		RestClient client = new RestClient();
		client.setSigner(signer);
		if (baseUrl != null && baseUrl.length() > 0)
		{
			// remove last '/' if origin was provided with '/' in last char
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			client.setBaseUrl(baseUrl);
		}

		client.setDebugMode(debugMode);
		lastInstance = client;
		return client;

	}

	private void setSigner(RequestSigner signer)
	{
		this.signer = signer;
	}

	private String getBaseUrl()
	{
		return baseUrl;

	}

	public void setBaseUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * Executes a REST call of the specified Http method synchronously
	 * 
	 * @param path The path
	 * @param method The Http method
	 * @param queryParams The query parameters
	 * @param postData The request body
	 * @param headerParams Not used
	 * @return The response data
	 * @throws TemplateException
	 * @throws IOException
	 */
	@SuppressWarnings({ "deprecation", "resource" })
	public String execute(String path, String method, Map<String, String> queryParams, String postData, Map<String, String> headerParams) throws TemplateException, IOException
	{
		// Fails with error 1005 before any network work when no base URL is set, passing the null
		// or empty base URL as the message argument.
		if (getBaseUrl() == null || getBaseUrl().length() == 0)
		{
			String[] values = { getBaseUrl() };
			throw new TemplateException(1005, values);
		}
		// queryParams must not be null, because its key set is read even when the map is empty.
		StringBuilder url = new StringBuilder(getBaseUrl()).append(path);
		String resp = null;
		// append the query parameters to the url
		if (queryParams.keySet().size() > 0)
		{
			// The first parameter gets '?' and each later one '&', in the map's iteration order,
			// so {a=1, b=2} appends "?a=1&b=2".
			int ind = 0;
			for (String key : queryParams.keySet())
			{
				String delim = "&";
				if (ind == 0)
					delim = "?";

				url.append(delim).append(key).append("=")
						.append(queryParams.get(key));
				ind += 1;
			}
		}

		Map<String, String> signatureHeaders = new HashMap<String, String>();
		// In signed-URL mode the signer appends its parameters to the url builder in place, so
		// this step must run before the URL object is built from that builder.
		if (method.equals(methodSignedUrl) && signer != null)
		{
			signer.applyAuth(url, signatureHeaders);
		}

		URL connUrl = null;
		HttpsURLConnection conn = null;
		BufferedReader rd = null;
		InputStream rdr = null;

		try
		{
			connUrl = new URL(url.toString());
		}
		catch (Exception e1)
		{
			throw new TemplateException(0, e1.getMessage());
		}

		BufferedWriter wr = null;
		OutputStream os = null;
		String signToValidate = null;
		// A fresh request ID and the formatted current time form the token "date,id". In
		// signed-URL mode it is sent as a header and must come back unchanged.
		String reqId = UUID.randomUUID().toString();
		String currentDate = (new SimpleDateFormat(zbfb.a(new byte[]{})))
				.format(Calendar.getInstance().getTime());
		signToValidate = currentDate + "," + reqId;
		try
		{
			conn = (HttpsURLConnection) connUrl.openConnection();
			// A timeout of zero means the connect attempt waits without limit.
			conn.setConnectTimeout(0);
			conn.setRequestProperty(zbfb.a(new byte[]{}),
					zbfb.a(new byte[]{}));
			conn.setRequestProperty(zbfb.a(new byte[]{}),
					VersionInfo.getUserAgent());

			// Signed-URL requests carry the token header and write no body.
			if (method.equals(methodSignedUrl))
			{
				conn.setRequestProperty(zbfb.a(new byte[]{}), signToValidate);
				conn.setRequestMethod(zbfb.a(new byte[]{}));
			}
			else
			{
				if (method.equals(methodBodyFirst))
				{
					// Auth headers must be set before the output stream is opened, because request
					// properties can no longer be changed once the connection has connected.
					addAuthHeaders(signatureHeaders, conn, (String)postData);
					conn.setRequestMethod(zbfb.a(new byte[]{}));
					conn.setDoOutput(true);
					os = conn.getOutputStream();
					wr = new BufferedWriter(new OutputStreamWriter(os, zbfb.a(new byte[]{})));
					wr.write((String)postData);
					wr.flush();
					wr.close();
					os.close();
				}

				else if (method.equals(methodBodySecond))
				{
					// These are the same steps as the branch above; only the method name passed to
					// setRequestMethod differs.
					addAuthHeaders(signatureHeaders, conn, (String)postData);
					conn.setRequestMethod(zbfb.a(new byte[]{}));
					conn.setDoOutput(true);
					os = conn.getOutputStream();
					wr = new BufferedWriter(new OutputStreamWriter(os, zbfb.a(new byte[]{})));
					wr.write((String)postData);
					wr.flush();
					wr.close();
					os.close();
				}
				else if (method.equals(methodNoBody))
				{
					conn.setRequestMethod(zbfb.a(new byte[]{}));
				}
			}

			// Lines are joined without separators, so line breaks in the response body are
			// dropped.
			rdr = conn.getInputStream();
			rd = new BufferedReader(new InputStreamReader(rdr));

			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = rd.readLine()) != null)
			{
				sb.append(line);
			}
			rd.close();
			rd = null;
			rdr.close();
			rdr = null;

			// Any status that reaches this point other than 200, 201 or 202, such as 204, is
			// turned into an exception that carries the body.
			int statusCode = conn.getResponseCode();
			if (statusCode != 200 && statusCode != 202 && statusCode != 201)
				throw new TemplateException(statusCode, sb.toString());
			else
			{
				resp = sb.toString();

				// Verify the echoed request id and the response signature
				if (method.equals(methodSignedUrl))
				{
					String reqIdr = conn.getHeaderField(zbfb.a(new byte[]{}));
					// The echoed header must equal the exact token that was sent. A missing or
					// different value fails with status 401, and so does a missing signature
					// header.
					if (reqIdr != null && reqIdr.equals(signToValidate))
					{
						String signature = conn.getHeaderField(zbfb.a(new byte[]{}));
						if (signature != null)
						{
							// verify signature
							byte[] valIn = resp.getBytes(zbfb.a(new byte[]{}));
							if (valIn != null)
							{
								byte[] valInDate = currentDate.getBytes(zbfb.a(new byte[]{}));
								byte[] valInRequestId = reqId.getBytes(zbfb.a(new byte[]{}));
								byte[] privIn = new byte[valIn.length + valInDate.length + valInRequestId.length];
								System.arraycopy(valIn, 0, privIn, 0, valIn.length);
								System.arraycopy(valInDate, 0, privIn, 0, valInDate.length);
								System.arraycopy(valInRequestId, 0, privIn, 0, valInRequestId.length);
								// The signature the signer computes here must equal the response
								// header, or the call fails with 401.
								String signToValidate1 = signer.computeSignature(privIn); 
								if (!signToValidate1.equals(signature))
								{
									throw new TemplateException(401, zbfb.a(new byte[]{}));
								}
							}
							else
								throw new TemplateException(401, zbfb.a(new byte[]{}));

						}
						else
							throw new TemplateException(401, zbfb.a(new byte[]{}));
					}
					else
						throw new TemplateException(401, zbfb.a(new byte[]{}));
				}
			}
		}
		catch (TemplateException ex)
		{
			// Rethrown unchanged so that the generic handler below does not wrap it as error 999.
			throw ex;
		}
		catch (IOException e) {
			// An I/O failure after the connection was opened is reported with the server's status
			// code and the exception message. Before that point, the IOException propagates as is.
			if (conn != null)
			{
				int status= conn.getResponseCode();
				throw new TemplateException(status, e.getMessage());
			}
			else
				throw e;
		}
		catch (Exception e)
		{
			// Any other exception becomes error 999, for example the class cast at openConnection
			// when the URL is not HTTPS.
			throw new TemplateException(999, e.getMessage());
		}
		return resp;
	}

	/**
	 * Adds the signature to request
	 * 
	 * @param headerParams The header parameters
	 * @param conn The URL connection
	 * @param data The data
	 */
	private void addAuthHeaders(Map<String, String> headerParams, HttpsURLConnection conn, Object data)
	{
		if (signer != null)
		{
			// The shared map is cleared first so that no entries from an earlier signing are sent.
			// The signer then fills it from the body, and each entry becomes a request property.
			headerParams.clear();
			signer.applyAuth(new StringBuilder((String) data), headerParams);

			// Iterate through header parameters and add to connection object
			for (String headerKey : headerParams.keySet())
			{
				conn.setRequestProperty(headerKey,headerParams.get(headerKey));
			}
		}
	}
	
	/**
	 * Maps null to the empty string and returns any other input unchanged.
	 */
	public static String emptyIfNull(String input) 
	{
		String data = input == null ? "" : input;
		return identity(data);
	}
	
	/**
	 * A null input throws NullPointerException; otherwise the decimal text is returned, so 42L
	 * gives "42".
	 */
	public static String formatLong(Long input) 
	{
		String data = input.toString();
		return identity(data);
	}

	private static String identity(String input)
	{
		return input;
	}

	public void setDebugMode(boolean debugMode) {
	        RestClient.debugMode = debugMode;
	}

}
