/*
 * Sends HTTPS requests to a configured base URL and returns the response body as a string. create
 * stores a signer and a trimmed base URL, sets the static verbose flag and records the client as
 * the static instance. send appends the path and query string. It then lets the signer sign the
 * URL (when the method matches getMethod) or the body (post and put, via applyHeaders), writes any
 * body and reads the whole response. Status codes other than 200, 201 and 202 are rejected, and
 * the get branch also checks an echoed header and a response signature. Failures surface as zarc
 * carrying a status-like code.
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

class ApiClient
{

	private String baseUrl = null;

	private UrlSigner signer = null;
	
	private static boolean verbose = false;

	private static ApiClient instance=null;
	
	/**
	 * send compares its method argument with these four strings using equals to choose a branch; a
	 * method matching none of them writes no body and goes straight to reading the response.
	 */
	protected static String postMethod     = zbpi.a(new byte[]{});
	protected static String getMethod      = zbpi.a(new byte[]{});
	protected static String putMethod      = zbpi.a(new byte[]{});
	protected static String deleteMethod   = zbpi.a(new byte[]{});


	public static ApiClient create(UrlSigner signer, String baseUrl, boolean verbose)
	{
		ApiClient lc = new ApiClient();
		lc.setSigner(signer);

		if (baseUrl != null && baseUrl.length() > 0) {
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			lc.setBaseUrl(baseUrl);
		}

		lc.setVerbose(verbose);

		instance=lc;
		return lc;
	}

	private void setSigner(UrlSigner signer)
	{
		this.signer = signer;
	}

	private String getBaseUrl()
	{
		return baseUrl;
	}

	public void setBaseUrl(String value)
	{
		baseUrl = value;
	}

	/**
	 * query must be non-null because its key set is read unconditionally; for post and put,
	 * postData must be non-null because it is wrapped and written as the body.
	 */
	public String send(String path, String method, Map<String, String> query, String postData, Map<String, String> headers) throws zarc, IOException {
		if(this.getBaseUrl()==null||this.getBaseUrl().length()==0)
			throw new zarc(1005,new String[]{this.getBaseUrl()});
		StringBuilder sb = new StringBuilder(this.getBaseUrl()).append(path);
		// Pairs are appended in the map's iteration order, the first after "?" and the rest after
		// "&", so {a=1, b=2} on "/x" yields "/x?a=1&b=2" or "/x?b=2&a=1"; keys and values are not
		// encoded here.
		if (query.keySet().size() > 0) {
			int i = 0;
			for (String key : query.keySet()) {
				String seg = "&";
				if (i == 0)
					seg = "?";
				sb.append(seg).append(key).append("=").append(query.get(key));
				i++;
			}
		}
		HashMap<String, String> extraHeaders = new HashMap<String, String>();
		// Only the get branch signs the URL text itself, which may extend sb before it is parsed
		// below.
		if (method.equals(ApiClient.getMethod) && signer != null) {
			signer.signUrl(sb, extraHeaders);
		}
		URL url = null;
		try {
			url = new URL(sb.toString());
		} catch (Exception MalformedURLException) {
			throw new zarc(0,MalformedURLException.getMessage());
		}
		// Time and a random UUID are joined as "time,uuid"; the get branch sends this as a request
		// header and later requires the reply to echo it exactly, tying the response to this
		// request.
		String uuid = UUID.randomUUID().toString();
		String timeNow = new SimpleDateFormat(zbpi.a(new byte[]{})).format(java.util.Calendar.getInstance().getTime());
		String timeUuid = timeNow+","+uuid;
		HttpsURLConnection conn = null;
		try {
			conn = (HttpsURLConnection)url.openConnection ();
			// A connect timeout of zero waits without limit.
			conn.setConnectTimeout(0);
			conn.setRequestProperty (zbpi.a(new byte[]{}),zbpi.a(new byte[]{}));
			conn.setRequestProperty  (zbpi.a(new byte[]{}),ProductInfo.getUserAgent() );
			if (method.equals(ApiClient.getMethod)) {
				conn.setRequestProperty(zbpi.a(new byte[]{}), timeUuid);
				conn.setRequestMethod(zbpi.a(new byte[]{}));
			} else if (method.equals(ApiClient.postMethod)) {
				// Post and put sign the body text rather than the URL, so the signer's output goes
				// into request headers.
				Object body = postData;
				applyHeaders(extraHeaders, conn, body);
				conn.setRequestMethod(zbpi.a(new byte[]{}));
				conn.setDoOutput (true);
				OutputStream os = conn.getOutputStream();

				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, zbpi.a(new byte[]{})));
				writer.write((String)body);
				writer.flush();
				writer.close();
				os.close();
			} else if (method.equals(ApiClient.putMethod)) {
				Object body = postData;
				applyHeaders(extraHeaders, conn, body);
				conn.setRequestMethod(zbpi.a(new byte[]{}));
				conn.setDoOutput (true);
				OutputStream os = conn.getOutputStream();

				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, zbpi.a(new byte[]{})));
				writer.write((String)body);
				writer.flush();
				writer.close();
				os.close();

			}else if(method.equals(ApiClient.deleteMethod)){
				conn.setRequestMethod(zbpi.a(new byte[]{}));
			}
			// The body is read before the status is checked; for error statuses getInputStream
			// throws IOException, which the handler below turns into zarc.
			InputStream input = conn.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int n;
			while ((n = input.read(buffer, 0, buffer.length)) != -1){
				output.write(buffer, 0, n);
			}
			output.flush();
			byte[] bytes=output.toByteArray();
			input.close();
			output.close();

			int code = conn.getResponseCode();
			// Only 200, 201 or 202 pass; any other code, e.g. 204, becomes a zarc carrying that
			// code and the decoded body.
			if(code!=200&&code!=202&&code!=201)
				throw new zarc(code,new String(bytes, zbpi.a(new byte[]{})));

			String responseBody = new String (bytes, zbpi.a(new byte[]{}));
			// A get reply is accepted only if the echoed header equals timeUuid, a signature
			// header is present, and signer.sign over a buffer sized for body, time and UUID bytes
			// equals that signature; each failed check gives code 401.
			if (method.equals(ApiClient.getMethod)) {
				String timeRepsonse = conn.getHeaderField(zbpi.a(new byte[]{}));
				if (timeRepsonse == null || !timeRepsonse.equals(timeUuid))
					throw new zarc (401, zbpi.a(new byte[]{}));
				String signature = conn.getHeaderField(zbpi.a(new byte[]{}));
				if (signature == null)
					throw new zarc (401, zbpi.a(new byte[]{}));
				byte[] bodyBytes = responseBody.getBytes(zbpi.a(new byte[]{}));
				if (bodyBytes == null)
					throw new zarc (401, zbpi.a(new byte[]{}));
				byte[] timeBytes = timeNow.getBytes(zbpi.a(new byte[]{}));
				byte[] uuidBytes = uuid.getBytes(zbpi.a(new byte[]{}));
				byte[] hashBytes = new byte[bodyBytes.length + timeBytes.length + uuidBytes.length];
				System.arraycopy(bodyBytes, 0, hashBytes, 0, bodyBytes.length);
				System.arraycopy(timeBytes, 0, hashBytes, 0, timeBytes.length);
				System.arraycopy(uuidBytes, 0, hashBytes, 0, uuidBytes.length);
				if (!signer.sign(hashBytes).equals(signature))
					throw new zarc (401, zbpi.a(new byte[]{}));

			}
			return  responseBody;

		} catch (zarc e) {
			// A zarc raised above is rethrown unchanged, so the generic handler does not rewrap it
			// as 999.
			throw e;
		} catch (IOException e) {
			// Once a connection exists, an IOException becomes a zarc with the server's status
			// code; otherwise the original exception propagates. Any other exception becomes code
			// 999.
			if (conn != null) {
				int code = conn.getResponseCode();
				throw new zarc (code, e.getMessage());
			}
			throw e;

		} catch (Exception e){
			throw new zarc(999, e.getMessage());
		}
	}

	/**
	 * Clears the passed map, lets the signer fill it from the body text, and copies each entry
	 * onto the connection as a request property; with no signer nothing is added.
	 */
	private void applyHeaders(Map<String, String> headers, HttpsURLConnection conn, Object body) {
		if (signer != null) {
			headers.clear();
			signer.signUrl(new StringBuilder((String) body), headers);
			for (String k : headers.keySet())
				conn.setRequestProperty(k, headers.get(k));
		}
	}

	/**
	 * Null becomes an empty string; any other value is returned as given.
	 */
	public static String sanitize(String s) {
		s = (s == null ? "" : s);
		return id(s);
	}

	private static String id(String s) {
		return s;
	}
	/**
	 * l must be non-null, since toString is called on it.
	 */
	public static String fromLong(Long l) {
		return id(l.toString());
	}

	/**
	 * verbose is static, so this setter affects every client.
	 */
	public void setVerbose(boolean b) {
		verbose = b;
	}


}
