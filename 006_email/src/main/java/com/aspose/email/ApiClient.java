/*
 * Builds HTTPS requests against a configured base URL, lets a UrlSigner add signature data, and
 * returns the response body as one string. For GET responses it also checks echoed headers and a
 * signature before returning the body. create configures a client, drops one trailing slash from
 * the base URL and records the client in the static current field. execute appends the query
 * parameters and signs the request: a GET has its URL signed, while a POST or PUT gets header
 * pairs from applyHeaders before its entity is written. Failing status codes and I/O errors become
 * ParameterizedException.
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import lombok.SneakyThrows;

class ApiClient {
	private String baseUrl = null;
	private UrlSigner signer = null;
	/**
	 * Static, so calling setEnabled on any instance changes the flag for every instance.
	 */
	private static boolean enabled = false;

	/**
	 * execute compares its method argument to these four fields with equals; a string that matches
	 * none of them sets no request method.
	 */
	protected static String methodPost = StringDecoder.decode(new byte[]{});
	protected static String methodGet = StringDecoder.decode(new byte[]{});
	protected static String methodPut = StringDecoder.decode(new byte[]{});
	protected static String methodDelete = StringDecoder.decode(new byte[]{});
	/**
	 * Each call to create replaces this with the newest client.
	 */
	private static ApiClient current = null;

	public static ApiClient create(UrlSigner signer, String baseUrl, boolean isEnabled) {
		ApiClient client = new ApiClient();
		client.setSigner(signer);
		// A null or empty baseUrl leaves the field null, and execute then fails with code 1005.
		if (baseUrl != null && baseUrl.length() > 0) {
			// Only one slash is removed: "a/" becomes "a", and "a//" becomes "a/".
			if (baseUrl.substring(baseUrl.length() - 1).equals("/")) {
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			}
			client.setBaseUrl(baseUrl);
		}
		client.setEnabled(isEnabled);
		current = client;
		return client;
	}

	private void setSigner(UrlSigner signer) {
		this.signer = signer;
	}

	private String getBaseUrl() {
		return this.baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * SneakyThrows lets the IOException rethrown in the I/O catch escape without a throws clause.
	 */
	@SneakyThrows
	public String execute(String path, String method, @SuppressWarnings("rawtypes") Map params, String entity, Map customheaders ) {
		if (getBaseUrl() == null || getBaseUrl().length() == 0)
			throw new ParameterizedException( 1005, new String[]{getBaseUrl()});

		StringBuilder url = new StringBuilder(getBaseUrl()).append(path);
		// The first key gets "?" and each later key gets "&". For example, {a=1, b=2} yields
		// path?a=1&b=2 in the map's iteration order. Keys and values are appended as given, and a
		// non-String value throws ClassCastException here, outside the try below.
		if (params.keySet().size() > 0) {
			
			int i = 0;
			for(Object key : params.keySet()) 
			{
				String s= "&";
				if (i == 0) {
					s = "?";
				}
				i++;
		
				url.append(s).append(key).append("=").append((String)params.get(key));
			}
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		Map<String, String> signedParams = new HashMap();
		// The GET URL is signed after the parameters are appended and before it is parsed, so the
		// signature covers the full query.
		if (method.equals(methodGet) && signer != null) {
			signer.appendSignedQuery(url, signedParams);
		}
		URL req;
		try {
			req = new URL(url.toString());
		} catch (Exception error) {
			throw new ParameterizedException(0, error.getMessage());
		}

		// Each call gets a fresh id and timestamp, joined as "date,requestId". A GET sends this
		// value and expects the same value echoed in the response.
		String requestId = UUID.randomUUID().toString();
		SimpleDateFormat simpleDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
		String date = simpleDate.format(java.util.Calendar.getInstance().getTime());
		String dateAndRequestId = date + "," + requestId;

		InputStream inputStream = null;
		HttpsURLConnection connection = null;
		try {
			connection = (HttpsURLConnection) req.openConnection();
			// A timeout of 0 means the connect waits without limit.
			connection.setConnectTimeout(0);
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), ClientInfo.getUserAgent());

			if (method.equals(methodGet)) {
				connection.setRequestProperty(StringDecoder.decode(new byte[]{}), dateAndRequestId);
				connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
			} else if (method.equals(methodPost)) {
				Object xstr =entity;
				// Headers must be set before getOutputStream opens the connection, because request
				// properties can no longer be changed once connected.
				applyHeaders(signedParams, connection, xstr);
				connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				connection.setDoOutput(true);

				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
				// A null entity fails with NullPointerException, either here or in applyHeaders,
				// and the general catch reports it as code 999.
				writer.write((String) xstr);

				writer.flush();
				writer.close();
				os.close();
			} else if (method.equals(methodPut)) {
				Object xstr =entity;
				applyHeaders(signedParams, connection, xstr);
				connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				connection.setDoOutput(true);

				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
				writer.write((String) xstr);

				writer.flush();
				writer.close();
				os.close();
			} else if (method.equals(methodDelete)) {
				connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
			}
			
			// For error statuses of 400 and above, getInputStream throws IOException, which the
			// I/O catch turns into the status code.
			inputStream = connection.getInputStream();
			BufferedReader rd = new BufferedReader(
					new InputStreamReader(inputStream));
			StringBuilder responseMessage = new StringBuilder();
			String line;
			// readLine drops line terminators, so a multi-line body is returned joined with no
			// newlines.
			while ((line = rd.readLine()) != null) {
				responseMessage.append(line);
			}
			rd.close();
			inputStream.close();

			int response;
			// Only 200, 201 and 202 pass; any other code, such as 204, throws with the body text
			// as the message.
			if ((response = connection.getResponseCode()) != HttpsURLConnection.HTTP_OK
					&& response != HttpsURLConnection.HTTP_ACCEPTED && response != HttpsURLConnection.HTTP_CREATED) {
				throw new ParameterizedException(response, responseMessage.toString());
			}
			String respMessage = responseMessage.toString();

			// GET responses must pass three checks, each failing with 401: the echoed date and
			// request id must match, a signature header must be present, and the signer's result
			// over the response bytes must equal that header.
			if (method.equals(methodGet)) {
				String dtRequest;
				if ((dtRequest = connection.getHeaderField(StringDecoder.decode(new byte[]{}))) != null
						&& dtRequest.equals(dateAndRequestId)) {
				} else {
					throw new ParameterizedException(HttpsURLConnection.HTTP_UNAUTHORIZED,
							StringDecoder.decode(new byte[]{}));
				}
				String dtSignature;
				if ((dtSignature = connection.getHeaderField(StringDecoder.decode(new byte[]{}))) != null) {

				} else {
					throw new ParameterizedException(HttpsURLConnection.HTTP_UNAUTHORIZED,
							StringDecoder.decode(new byte[]{}));
				}
				byte[] allBytesWithTime;
				if ((allBytesWithTime = respMessage.getBytes(StringDecoder.decode(new byte[]{}))) == null) {
					throw new ParameterizedException(HttpsURLConnection.HTTP_UNAUTHORIZED,
							StringDecoder.decode(new byte[]{}));
				}

				byte[] timeBytes = date.getBytes(StringDecoder.decode(new byte[]{}));
				byte[] requestIdBytes = requestId.getBytes(StringDecoder.decode(new byte[]{}));

				byte[] signatureBytes = new byte[allBytesWithTime.length + timeBytes.length + requestIdBytes.length];
				System.arraycopy(allBytesWithTime, 0, signatureBytes, 0, allBytesWithTime.length);
				System.arraycopy(timeBytes, 0, signatureBytes, 0, timeBytes.length);
				System.arraycopy(requestIdBytes, 0, signatureBytes, 0, requestIdBytes.length);

				String signed;
				String unSigned;
				// With no signer this call throws NullPointerException, which the general catch
				// reports as code 999.
				if ((signed = signer.signBytes(signatureBytes)).equals(unSigned = dtSignature)) {
				} else {
					throw new ParameterizedException(HttpsURLConnection.HTTP_UNAUTHORIZED,
							StringDecoder.decode(new byte[]{}));
				}
			}
			
			return respMessage;
		} catch (ParameterizedException error) {
			throw error;
		} catch (IOException error) {
			if (connection != null) {
				// Once a connection exists, the HTTP status code replaces the I/O failure's own
				// code.
				int statusCode = connection.getResponseCode();
				throw new ParameterizedException(statusCode, error.getMessage());
			} else {
				// openConnection itself failed, so there is no status code to report.
				throw error;
			}
		} catch (Exception error) {
			throw new ParameterizedException(999, error.getMessage());
		}
	}

	/**
	 * Clears the map and passes the body to the signer as the text to sign. Every pair the signer
	 * puts back becomes a request header; with no signer, no headers are added.
	 */
	private void applyHeaders(@SuppressWarnings("rawtypes") Map signedParams, HttpsURLConnection connection, Object body) {
		if (signer != null) {
			signedParams.clear();
			signer.appendSignedQuery(new StringBuilder((String) body), signedParams);
			for (Object key : signedParams.keySet()) {
				connection.setRequestProperty((String) key, (String) signedParams.get(key));
			}
		}

	}

	/**
	 * Turns null into the empty string and returns any other text unchanged.
	 */
	@SuppressWarnings("unused")
	public static String orEmpty(String inputText) {
		if (inputText == null) {
			inputText="";
		}
		return inputText;
	}

	/**
	 * A null argument throws NullPointerException.
	 */
	@SuppressWarnings("unused")
	public static String longToString(Long v) {
		String result = v.toString();
		return result;
	}

	public void setEnabled(boolean bEnabled) {
		enabled = bEnabled;
	}
}
