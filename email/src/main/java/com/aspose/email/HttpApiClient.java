/*
 * Sends HTTPS requests to a configured base URL and returns the response body as a string. create
 * trims one trailing slash from the base URL, stores the signer and records the client in a static
 * field. execute appends the path and query parameters. For getMethod it signs the URL; for
 * postMethod and putMethod it signs the body into headers. It rejects responses whose status is
 * not 200, 201 or 202. For getMethod it also requires the response to echo a date-and-request-id
 * stamp and to carry a signature over the body, date and id. Failures reach the caller as
 * ScriptException, or as the original throwable rethrown unchecked.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class HttpApiClient
{
	private String baseUrl = null;
	private UrlSigner signer = null;
	private static boolean enabled = false;
	private static HttpApiClient lastInstance = null;
	protected static String postMethod = StringDecoder.decode(new byte[] { });
	protected static String getMethod = StringDecoder.decode(new byte[] { });
	protected static String putMethod = StringDecoder.decode(new byte[] { });
	protected static String deleteMethod = StringDecoder.decode(new byte[] { });

	public static HttpApiClient create(UrlSigner signer, String apiBaseUrl, boolean cacheSync) 
	{
		HttpApiClient client = new HttpApiClient();
		client.setSigner(signer);
		// A null or empty base URL leaves baseUrl unset, so every later execute fails with code
		// 1005.
		if (apiBaseUrl != null && apiBaseUrl.length() > 0)
		{
			// Only one trailing slash is removed: 'base//' becomes 'base/'.
			if (apiBaseUrl.substring(apiBaseUrl.length()-1).equals("/"))
			{
				apiBaseUrl = apiBaseUrl.substring(0, apiBaseUrl.length()-1);
			}
			client.setBaseUrl(apiBaseUrl);
		}

		// The flag is static, so this call sets it for every client, not just this one.
		client.setEnabled(cacheSync);

		// Each create overwrites the previously recorded client.
		lastInstance = client;

		return client;
	}

	private void setSigner(UrlSigner signer)
	{
		this.signer = signer;
	}

	private String getBaseUrl()
	{
		return this.baseUrl;
	}

	public void setBaseUrl(String value)
	{
		this.baseUrl = value;
	}

	public String execute(String path, String type, Map query, String reqBody, Map addnHeaders) 
	{
		try
		{
			if (getBaseUrl() == null || getBaseUrl().length() == 0)
				throw new ScriptException(1005,new String[] { getBaseUrl() });

			StringBuilder url = new StringBuilder(getBaseUrl());
			url.append(path);
			// Keys and values are appended as given, without URL-encoding, in the map's iteration
			// order; for example, {a=1, b=2} adds ?a=1&b=2.
			if (query.keySet().size() > 0)
			{
				int pos = 0;
				for (String key : (Set<String>) query.keySet()) 
				{
					String sep = (pos == 0) ? "?" : "&";
					String val = (String) query.get(key);
					url.append(sep).append(key).append("=").append(val);
					pos++;
				}
			}

			Map<String, String> addedHeaders = new HashMap<String, String>();
			// For getMethod the signer works on the URL builder before it is parsed, so anything
			// it appends becomes part of the request URL. Bodies are signed later in applyHeaders,
			// and deleteMethod requests get no signature.
			if (type.equals(getMethod))
			{
				if (this.signer != null)
					this.signer.appendSignedQuery(url, addedHeaders);
			}

			URL m_url = null;
			try
			{
				// Any parsing failure becomes ScriptException code 0 carrying the parser's
				// message.
				m_url = new URL(url.toString());
			}
			catch (Exception ex)
			{
				throw new ScriptException(0, ex.getMessage());
			}

			// Each call uses a fresh random id, joined with the formatted time as 'date,id', so
			// the response header can be matched to this request.
			String requestId = UUID.randomUUID().toString();

			SimpleDateFormat dateFormat;
			dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] { }));

			Date date = Calendar.getInstance().getTime();
			String dateStr = dateFormat.format(date);
			String value = dateStr + "," + requestId;

			HttpsURLConnection conn = null;
			try
			{
				conn = (HttpsURLConnection)m_url.openConnection();
				// A connect timeout of 0 means the connection attempt waits indefinitely.
				conn.setConnectTimeout(0);
				conn.setRequestProperty(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
				conn.setRequestProperty(StringDecoder.decode(new byte[] { }), ClientInfo.getUserAgent());

				if (type.equals(getMethod))
				{
					conn.setRequestProperty(StringDecoder.decode(new byte[] { }), value);
					conn.setRequestMethod(StringDecoder.decode(new byte[] { }));
				}
				else if (type.equals(postMethod))
				{
					String content = reqBody;
					// Headers have to be set before getOutputStream connects, because request
					// properties can no longer be changed once connected.
					this.applyHeaders(addedHeaders, conn, content);
					conn.setRequestMethod(StringDecoder.decode(new byte[] { }));
					conn.setDoOutput(true);
					OutputStream os = conn.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] { })));
					writer.write(content);
					writer.flush();
					writer.close();
					os.close();
				}
				else if (type.equals(putMethod))
				{
					String content = reqBody;
					this.applyHeaders(addedHeaders, conn, content);
					conn.setRequestMethod(StringDecoder.decode(new byte[] { }));
					conn.setDoOutput(true);
					OutputStream os = conn.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] { })));
					writer.write(content);
					writer.flush();
					writer.close();
					os.close();
				}
				else if (type.equals(deleteMethod))
				{
					conn.setRequestMethod(StringDecoder.decode(new byte[] { }));
				}

				// For error statuses HttpURLConnection throws IOException here, so those failures
				// go to the IOException handler with the status taken from getResponseCode.
				InputStream inp = conn.getInputStream();

				BufferedReader reader = new BufferedReader(new InputStreamReader(inp));
				StringBuilder resp = new StringBuilder();
				String line;

				// readLine drops line breaks, so a multi-line body is joined without separators,
				// and the signature check below uses that joined text.
				while ((line = reader.readLine()) != null)
				{
					resp.append(line);
				}

				reader.close();
				inp.close();

				int httpCode = conn.getResponseCode();
				// Other success or redirect codes, such as 204, are also rejected; the code is
				// used as the exception code.
				if (httpCode != 200 && httpCode != 202 && httpCode != 201)
					throw new ScriptException(httpCode, resp.toString());

				String response = resp.toString();
				if (type.equals(getMethod))
				{
					// the response must echo the request stamp and carry a matching signature
					String recDate = conn.getHeaderField(StringDecoder.decode(new byte[] { }));
					// The header must equal exactly the stamp that was sent; a missing or
					// different value fails with 401.
					if (recDate == null || !(recDate.equals(value)))
						throw new ScriptException(401, StringDecoder.decode(new byte[] { }));

					String sign = conn.getHeaderField(StringDecoder.decode(new byte[] { }));
					if (sign == null)
						throw new ScriptException(401, StringDecoder.decode(new byte[] { }));
					byte[] bdata = response.getBytes(StringDecoder.decode(new byte[] { }));
					if (bdata == null)
						throw new ScriptException(401, StringDecoder.decode(new byte[] { }));

					byte[] re3 = dateStr.getBytes(StringDecoder.decode(new byte[] { }));
					byte[] re5 = requestId.getBytes(StringDecoder.decode(new byte[] { }));

					// The signed data is the body bytes, then the date bytes, then the id bytes,
					// with no separator and without the comma: body 'ok', date 'D' and id 'X' give
					// 'okDX'.
					byte[] data = new byte[bdata.length + re3.length + re5.length];
					System.arraycopy(bdata, 0, data, 0, bdata.length);
					System.arraycopy(re3, 0, data, bdata.length, re3.length);
					System.arraycopy(re5, 0, data, bdata.length + re3.length, re5.length);

					// The signer's signature of the assembled bytes must equal the header value
					// exactly; any difference fails with 401.
					String localSign = this.signer.signBytes(data);
					if (localSign.equals(sign) == false)
						throw new ScriptException(401, StringDecoder.decode(new byte[] { }));
				}
				return response;

			}

			catch (ScriptException ex1)
			{
				// Rethrown unchanged, so ScriptExceptions raised above keep their code instead of
				// becoming 999.
				throw ex1;
			}
			catch (IOException ioExc)
			{
				// Once a connection exists, its HTTP status becomes the exception code; if
				// getResponseCode itself throws, the outer catch rethrows that exception.
				if (conn != null)
					throw new ScriptException(conn.getResponseCode(), ioExc.getMessage());
				else
					throw ioExc;
			}
			catch (Exception ex)
			{
				// Anything else, for example a ClassCastException when the base URL is not HTTPS,
				// becomes code 999.
				throw new ScriptException(999, ex.getMessage());
			}
		}
		catch (Throwable undeclared)
		{
			// Checked exceptions, such as the IOException rethrown above, escape here without a
			// throws clause.
			throw sneakyThrow(undeclared);
		}
	}

	private void applyHeaders(Map<String, String> mhap, HttpsURLConnection conn, String content)
	{
		if (this.signer != null)
		{
			// The map is cleared first, so only the headers produced for this body are applied.
			mhap.clear();
			// The signer gets a new builder holding the body; any change it makes to that builder
			// is discarded, and only the entries it puts in the map are used.
			this.signer.appendSignedQuery(new StringBuilder(content), mhap);
			for (String key : mhap.keySet())
			{
				conn.setRequestProperty(key, mhap.get(key));
			}
		}
	}

	public static String nullToEmpty(String v)
	{
		return v == null ? "" : v;
	}

	public static String longToString(Long t)
	{
		// A null argument throws NullPointerException.
		return t.toString();
	}

	public void setEnabled(boolean enable)
	{
		// An instance method writes the static field, so the last call from any client wins.
		enabled = enable;
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked and erased, so at runtime the original throwable is thrown
		// unchanged.
		throw (T) thrown;
	}
}
