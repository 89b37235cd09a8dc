/*
 * Sends requests over HTTPS to a base URL and returns the response body as text. create builds an
 * instance, trims one trailing slash from the base URL and records the instance in a static field.
 * send then appends the path and query string, has the Signer add signing data, writes the body
 * for POST and PUT, and reads the whole response. A successful GET must echo the sent timestamp
 * and nonce and carry a hash that matches the Signer's, or an ApiException with status 401 is
 * thrown. Other failures become an ApiException with the HTTP status, or with 999 for unexpected
 * errors.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class RestClient
{
	/**
	 * May be null; then GET URIs go unsigned and applyHeaders puts no headers on POST or PUT
	 * requests.
	 */
	private Signer signer = null;
	/**
	 * create stores it with one trailing slash removed; send throws ApiException 1005 while it is
	 * null or empty.
	 */
	private String baseUrl = null;
	/**
	 * Static, so calling setDebugMode on any instance sets it for every instance.
	 */
	private static boolean debugMode;
	private static RestClient lastInstance;
	/**
	 * Set once in the static initializer and compared with equals against send's method argument;
	 * a method that matches none of the four writes no body and sets no request method.
	 */
	protected static String methodPost;
	protected static String methodGet;
	protected static String methodPut;
	protected static String methodDelete;

	/**
	 * Only a non-empty baseUrl is stored, so null or "" leaves the base URL null and send fails
	 * with 1005. Example: "a/b/" becomes "a/b", while "a/b//" loses just one slash.
	 */
	static public RestClient create(Signer signer, String baseUrl, boolean debug)
	{
		RestClient instance = new RestClient();
		instance.setSigner(signer);

		if (null != baseUrl && baseUrl.length() > 0)
		{
			String ending = baseUrl.substring(baseUrl.length() - 1);
			if (ending.equals("/"))
			{
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			}
			instance.setBaseUrl(baseUrl);
		}
		instance.setDebugMode(debug);
		// Replaces any earlier instance, because the field is static and shared.
		lastInstance = instance;
		return instance;
	}

	private void setSigner(Signer signer)
	{
		this.signer = signer;		
	}

	private String getBaseUrl()
	{
		return this.baseUrl;
	}

	public void setBaseUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * Builds the URI as base URL, then path, then query string, and returns the decoded response
	 * for status 200, 201 or 202. The headers map handed to the signer is new for each call.
	 */
	public String send(String path, String method, Map<String, String> queryParams, String body, Map<String, String> headerParams) throws ApiException, IOException
	{
		if (null == this.getBaseUrl() || this.getBaseUrl().length() == 0)
		{
			String[] args = new String[] {
					this.getBaseUrl()
			};
			throw new ApiException(1005, args);
		}
		//compose request
		StringBuilder uri = new StringBuilder(this.getBaseUrl()).append(path);

		// Keys and values are appended as given, in the map's iteration order; the first pair gets
		// "?" and each later pair "&". Example: {a=1, b=2} gives path?a=1&b=2.
		if (queryParams.keySet().size() > 0)
		{
			int index = 0;

			Iterator<String> iterator = queryParams.keySet().iterator();
			while (iterator.hasNext())
			{
				String param = iterator.next();
				String separator = "&";
				if (index == 0)
				{
					separator = "?";
				}
				uri.append(separator).append(param).append("=").append(queryParams.get(param));
				index++;
			}
		}

		Map<String, String> headers = new HashMap<String, String>();
		// Only GET passes the URI builder to the signer, and it does so before the URL object is
		// made from it; POST and PUT sign the body in applyHeaders instead.
		if (method.equals(methodGet) && null != this.signer)
		{
			this.signer.sign(uri, headers);
		}

		HttpsURLConnection urlConnection = null;
		URL url = null;
		try
		{
			url = new URL(uri.toString());
		}
		catch (Exception e)
		{
			// A URI that cannot be parsed becomes an ApiException with status 0.
			throw new ApiException(0, e.getMessage());
		}

		// A fresh nonce and timestamp are made on each call; GET sends them as "timestamp,nonce"
		// in a header and expects that exact value back.
		String nonce = UUID.randomUUID().toString();

		String timeStamp = new SimpleDateFormat(StringDecoder.decode(new byte[] {})).format(Calendar.getInstance().getTime());

		String expectedHashString = timeStamp + "," + nonce;
		try
		{
			urlConnection = (HttpsURLConnection)url.openConnection();
			// A timeout of zero means the connect attempt waits with no limit.
			urlConnection.setConnectTimeout(0);
			urlConnection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			urlConnection.setRequestProperty(StringDecoder.decode(new byte[] {}), UserAgentInfo.getUserAgent());
			if (method.equals(methodGet))
			{				
				urlConnection.setRequestProperty(StringDecoder.decode(new byte[] {}), expectedHashString);
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[] {}));
			}
			else if (method.equals(methodPost))
			{
				String bodyJson = body;
				// Signing headers have to be set before getOutputStream below, because request
				// properties can no longer change once the connection is open.
				applyHeaders(headers, urlConnection, bodyJson);
				
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[] {}));
				// Output must be enabled before getOutputStream, or the body cannot be written.
				urlConnection.setDoOutput(true);

				OutputStream os = urlConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] {})));
				writer.write(bodyJson);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(methodPut))
			{
				String bodyJson = body;
				applyHeaders(headers, urlConnection, bodyJson);
				
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[] {}));
				urlConnection.setDoOutput(true);
				
				OutputStream os = urlConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] {})));
				writer.write(bodyJson);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(methodDelete))
			{
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[] {}));
			}

			// For error statuses getInputStream throws IOException, so those responses usually go
			// to the IOException handler rather than the else branch below.
			InputStream is = urlConnection.getInputStream();
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int byteRead = 0;
			// Copies the response in chunks of at most 1024 bytes until read returns -1.
			byte[] tmpBa = new byte[1024];

			while ((byteRead = is.read(tmpBa, 0, tmpBa.length)) != -1)
			{
				bytestream.write(tmpBa, 0, byteRead);
			}
			bytestream.flush();
			byte[] responseBytes = bytestream.toByteArray();
			is.close();
			bytestream.close();

			int responseCode = urlConnection.getResponseCode();
			// Only 200, 202 and 201 count as success; any other status that reaches this point
			// throws with the response text.
			if (responseCode == HttpsURLConnection.HTTP_OK
					|| responseCode == HttpsURLConnection.HTTP_ACCEPTED
					|| responseCode == HttpsURLConnection.HTTP_CREATED)
			{
				String response = new String(responseBytes, StringDecoder.decode(new byte[] {}));

				// GET responses are checked in three steps: the echoed timestamp and nonce, then
				// the presence of a hash header, then that header compared with the signer's hash
				// of dataToCopy. Any failure throws 401.
				if (method.equals(methodGet))
				{
					/*verify checksum*/
					String responseHashValue = urlConnection.getHeaderField(StringDecoder.decode(new byte[] {}));
					if (null == responseHashValue || !responseHashValue.equals(expectedHashString))
					{
						throw new ApiException(401, StringDecoder.decode(new byte[] {}));
					}
					String myHashString = urlConnection.getHeaderField(StringDecoder.decode(new byte[] {}));
					if (null == myHashString)
					{
						throw new ApiException(401, StringDecoder.decode(new byte[] {}));
					}
					byte[] responseBody = null;
					responseBody = response.getBytes(StringDecoder.decode(new byte[] {}));
					if (null == responseBody)
					{
						throw new ApiException(401, StringDecoder.decode(new byte[] {}));
					}

					byte[] timeStampBytes = timeStamp.getBytes(StringDecoder.decode(new byte[] {}));
					byte[] nonceBytes = nonce.getBytes(StringDecoder.decode(new byte[] {}));

					byte[] dataToCopy = new byte[responseBody.length + timeStampBytes.length + nonceBytes.length];
					System.arraycopy(responseBody, 0, dataToCopy, 0, responseBody.length);
					System.arraycopy(timeStampBytes, 0, dataToCopy, 0, timeStampBytes.length);
					System.arraycopy(nonceBytes, 0, dataToCopy, 0, nonceBytes.length);

					if (!this.signer.hash(dataToCopy).equals(myHashString))
					{
						throw new ApiException(401,
								StringDecoder.decode(new byte[] {}));
					}
				}

				return response;
			}
			else
			{
				throw new ApiException(responseCode, new String(responseBytes, StringDecoder.decode(new byte[] {})));
			}
		}
		catch (ApiException exception)
		{
			// Rethrown as it is, so the generic handler below does not wrap it again as 999.
			throw exception;
		}
		catch (IOException exception)
		{
			// Once a connection exists, the IOException is wrapped with the status read from that
			// connection; if getResponseCode itself throws IOException, that exception leaves send
			// instead.
			if (null != urlConnection)
			{
				int code = urlConnection.getResponseCode();
				throw new ApiException(code, exception.getMessage());
			}
			else
			{
				throw exception;
			}
		}
		catch (Exception exception)
		{
			// Covers the remaining exceptions. Example: a URL that is not HTTPS fails the
			// HttpsURLConnection cast, and the ClassCastException becomes 999.
			throw new ApiException(999, exception.getMessage());
		}
	}

	/**
	 * Clears the shared headers map, lets the signer fill it from the body, and copies each entry
	 * onto the connection as a request property. bodyJson is cast to String, so it must be a
	 * String.
	 */
	private void applyHeaders(Map<String, String> headers, HttpsURLConnection urlConnection, Object bodyJson)
	{
		if (null != this.signer)
		{
			headers.clear();
			this.signer.sign(new StringBuilder((String)bodyJson), headers);
			Iterator<String> headerIterator = headers.keySet().iterator();
			while (headerIterator.hasNext())
			{
				String header = headerIterator.next();		
				urlConnection.setRequestProperty(header, headers.get(header));
			}
		}
	}	

	/**
	 * Returns "" for null and the given string for anything else.
	 */
	public static String nullToEmpty(String string)
	{
		return string == null ? "" : passThrough(string);
	}

	/**
	 * value must not be null; for example 42L gives "42".
	 */
	public static String longToString(Long value)
	{
		return passThrough(value.toString());
	}

	private static String passThrough(String object)
	{
		return object;
	}
	
	/**
	 * Writes the static field, so the setting is shared by every instance.
	 */
	public void setDebugMode(boolean debugMode)
	{
		RestClient.debugMode = debugMode;
	}

	static {
		// Runs once when the class loads, so the method names are set before any send call.
		debugMode = false;
		lastInstance = null;
		methodGet = StringDecoder.decode(new byte[] {});
		methodPost = StringDecoder.decode(new byte[] {});
		methodPut = StringDecoder.decode(new byte[] {});
		methodDelete = StringDecoder.decode(new byte[] {});
	}
}
