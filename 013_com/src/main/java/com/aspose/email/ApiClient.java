/*
 * Sends one HTTPS request to a configured base URL and returns the response body as a string, with
 * optional request signing and response verification for one request kind. createInstance
 * normalises the base URL and records the newest client in a static field. sendRequest builds the
 * full URL from the base, path and query parameters, and lets the signer rewrite it. It then picks
 * a request method and optional body by comparing the method argument with four static strings.
 * After reading the whole response it checks the status and, for the signed kind, checks the
 * echoed request id and recomputes the response signature with the same signer.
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
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance keeps its own base URL and signer, but the sandbox flag and the last-created
 * instance are static and shared by every ApiClient.
 */
class ApiClient {
	private String baseUrl = null;
	private RequestSigner signer = null;
	/**
	 * Static, so calling setSandboxMode on any instance changes the value seen by all of them.
	 */
	private static boolean sandboxMode = false;
	/**
	 * Overwritten by every call to createInstance, so it always refers to the most recently
	 * created client.
	 */
	private static ApiClient instance = null;

	/**
	 * A null or empty baseUrl leaves the field null, which makes every later sendRequest fail with
	 * an ApiException before any connection is opened.
	 */
	public static ApiClient createInstance(RequestSigner signer, String baseUrl, boolean sandbox) {
		ApiClient instance = new ApiClient();
		instance.setSigner(signer);
		if (baseUrl != null && baseUrl.length() > 0) {
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);

			instance.setBaseUrl(baseUrl);
		}
		instance.setSandboxMode(sandbox);
		ApiClient.instance = instance;
		return instance;
	}

	public ApiClient() {

	}

	private void setSigner(RequestSigner signer) {
		this.signer = signer;
	}

	private String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * sendRequest compares its method argument with these four strings. A method that matches none
	 * of them sends no body and leaves the connection's request method at its default.
	 */
	protected static String bodyMethod = StringDecoder.decode(new byte[] { });
	protected static String signedMethod = StringDecoder.decode(new byte[] { });
	protected static String otherBodyMethod = StringDecoder.decode(new byte[] { });
	protected static String bodilessMethod = StringDecoder.decode(new byte[] { });

	/**
	 * Any failure reaches the caller as an ApiException, except an IOException raised before a
	 * connection object exists, which propagates unchanged.
	 */
	public String sendRequest(String url, String method, Map<String, String> paramList, String requestBody,
			Map<String, String> headerParams) throws ApiException, IOException {

		if (getBaseUrl() == null || getBaseUrl().length() == 0) {
			throw new ApiException(1005, new String[] { getBaseUrl() });

		}

		StringBuilder sb = new StringBuilder(getBaseUrl()).append(url);

		// Keys and values are appended exactly as given, so callers must encode them first. For
		// example, {a=1, b=2} turns "/x" into "/x?a=1&b=2", in the map's iteration order.
		if (paramList.keySet().size() > 0) {
			int count = 0;
			for (String key : paramList.keySet()) {
				String delim = "&";
				if (count == 0) {
					delim = "?";
				}
				sb.append(delim).append(key).append("=").append(paramList.get(key));
				count++;
			}
		}

		Map<String, String> headers = new HashMap<String, String>();

		// The signer receives the URL builder itself and may change it, so signing has to happen
		// here, before the builder is turned into a URL.
		if (method.equals(signedMethod) && signer != null) {
			signer.sign(sb, headers);
		}

		URL baseapi = null;
		try {
			baseapi = new URL(sb.toString());
		} catch (Exception ex) {
			// A malformed URL is reported as an ApiException with code 0 and the parser's message.
			throw new ApiException(0, ex.getMessage());
		}

		// The date stamp and random id are joined as "date,id". The signed kind sends this value
		// and expects the server to echo it back unchanged.
		String clientRequestId = UUID.randomUUID().toString();
		String dateStamp = new SimpleDateFormat(StringDecoder.decode(new byte[] { })) //$NON-NLS-1$
				.format(Calendar.getInstance().getTime());
		String clientRequestIdAndDateStamp = dateStamp + "," + clientRequestId;

		HttpsURLConnection http = null;
		try {

			// If the built URL is not https, this cast fails and the generic catch below reports
			// it with code 999.
			http = (HttpsURLConnection) baseapi.openConnection();
			// A timeout of zero means the connect attempt waits indefinitely.
			http.setConnectTimeout(0);

			http.setRequestProperty(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
			http.setRequestProperty(StringDecoder.decode(new byte[] { }), VersionInfo.getVersion()); //$NON-NLS-1$
			if (method.equals(signedMethod)) {
				http.setRequestProperty(StringDecoder.decode(new byte[] { }), clientRequestIdAndDateStamp); //$NON-NLS-1$
				http.setRequestMethod(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
			} else if (method.equals(bodyMethod)) {

				String data = requestBody;

				// Headers must be applied before getOutputStream, because that call connects, and
				// request properties can no longer be set on a connected HttpURLConnection.
				applyHeaders(headers, http, data);

				http.setRequestMethod(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				http.setDoOutput(true);
				// write the request body
				OutputStream os = http.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] { })));
				writer.write(data);
				writer.flush();
				writer.close();
				os.close();
			} else if (method.equals(otherBodyMethod)) {

				String data = requestBody;

				applyHeaders(headers, http, data);

				http.setRequestMethod(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				http.setDoOutput(true);
				// write the request body
				OutputStream os = http.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[] { })));
				writer.write(data);
				writer.flush();
				writer.close();
				os.close();
			} else if (method.equals(bodilessMethod)) {
				http.setRequestMethod(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
			}

			// Get the response
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// read bytes
			InputStream is = null;
			is = http.getInputStream();

			// The response is read in 1024-byte chunks until read returns -1, and the whole body
			// is buffered in memory.
			byte[] byteChunk = new byte[1024];
			int n;

			while ((n = is.read(byteChunk, 0, byteChunk.length)) != -1) {
				baos.write(byteChunk, 0, n);
			}

			baos.flush();
			byte[] WmFileBytes = baos.toByteArray();
			is.close();
			baos.close();

			// Validate the response status
			int statusCode = http.getResponseCode();
			// Only 200, 201 and 202 are accepted. For example, a 204 still throws, with code 204
			// and the (possibly empty) body as the message.
			if (statusCode != 200 && statusCode != 202 && statusCode != 201) {
				String responseBody = new String(WmFileBytes, StringDecoder.decode(new byte[] { }));
				throw new ApiException(statusCode, responseBody);
			}
			String responseBody = new String(WmFileBytes, StringDecoder.decode(new byte[] { }));

			// For the signed kind, three checks must all pass or the call fails with code 401: the
			// echoed header must equal the exact "date,id" value sent, a signature header must be
			// present, and it must match the signer's recomputation.
			if (method.equals(signedMethod)) {
				String clientRequestResponceIdAndDateStamp = http.getHeaderField(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				if (clientRequestResponceIdAndDateStamp == null
						|| !clientRequestResponceIdAndDateStamp.equals(clientRequestIdAndDateStamp)) {
					throw new ApiException(401, StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				}
				String responseSignature = http.getHeaderField(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				if (responseSignature == null) {
					throw new ApiException(401, StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				}
				byte[] bytes = responseBody.getBytes(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				if (bytes == null) {
					throw new ApiException(401, StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				}
				byte[] dsByte = dateStamp.getBytes(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				byte[] clientRequestIdByte = clientRequestId.getBytes(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$

				// The buffer is sized to hold the body, the date stamp and the request id
				// together, and the signer's result over it is compared with the header value.
				byte[] newByte = new byte[bytes.length + dsByte.length + clientRequestIdByte.length];

				System.arraycopy(bytes, 0, newByte, 0, bytes.length);
				System.arraycopy(dsByte, 0, newByte, 0, dsByte.length);
				System.arraycopy(clientRequestIdByte, 0, newByte, 0, clientRequestIdByte.length);
				String newResponseSignature = this.signer.sign(newByte);
				if (!newResponseSignature.equals(responseSignature)) {
					throw new ApiException(401, StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
				}

			}

			return responseBody;
		} catch (ApiException ex) {
			throw ex;
		} catch (IOException ex1) {
			if (http != null) {
				// The error is reported with the server's status, for example 404. If
				// getResponseCode itself fails, that IOException escapes instead.
				int statusCode = http.getResponseCode();
				throw new ApiException(statusCode, ex1.getMessage());
			} else {
				throw ex1;
			}
		} catch (Exception ex2) {
			throw new ApiException(999, ex2.getMessage());
		}

	}

	/**
	 * Does nothing without a signer. Otherwise it replaces the header map's contents with the
	 * signer's output for the request body and copies every entry onto the connection, so data
	 * must be a String.
	 */
	private void applyHeaders(Map<String, String> headers, HttpsURLConnection http, Object data) {
		if (this.signer != null) {
			headers.clear();
			this.signer.sign(new StringBuilder((String) data), headers);

			for (String key : headers.keySet()) {
				http.setRequestProperty(key, headers.get(key));
			}
		}
	}

	public static String nullToEmpty(String str) {
		return (str == null) ? "" : str;
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed.
	 */
	public static String longToString(Long lng) {
		return Long.toString(lng);
	}

	public void setSandboxMode(boolean sandboxMode) {
		ApiClient.sandboxMode = sandboxMode;
	}

}
