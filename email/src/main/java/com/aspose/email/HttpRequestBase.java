/*
 * Sends one REST request for a client and hands the answer back to the subclass. execute picks one
 * of two transports by a static flag. Both transports build the URL from the base URL plus the
 * query made from addParameters, send an authorization header built from the client's access
 * token, then the subclass headers and the body from getRequestBody. They then record the status,
 * pass the body to handleResponse and pass the headers to onResponseHeaders. A subclass must set
 * method and baseUrl before execute runs.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.internal.net.HttpVersion;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.exceptions.WebException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class HttpRequestBase extends ProxyNegotiation {
	/**
	 * Chooses the transport for every subclass at once: true sends through HttpURLConnection,
	 * false through the internal WebRequest layer, which alone applies the proxy and writes the
	 * exchange to the log.
	 */
	static boolean useHttpConnection = true;
	/**
	 * Framing lines of each logged exchange: the start marker opens it, the middle marker
	 * separates the request from the response, and the end marker closes it.
	 */
	final static String START_MARKER = ResourceStringDecoder.decode(new byte[]{});
	final static String MIDDLE_MARKER = ResourceStringDecoder.decode(new byte[]{});
	final static String END_MARKER = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Both getters accept a missing client and give no proxy and a zero timeout; for
	 * HttpURLConnection a zero timeout means no time limit.
	 */
	public final WebProxy getProxy() {
		return client == null ? null : client.getProxy();
	}

	public int getTimeout() {
		return client == null ? 0 : client.getTimeout();
	}

	/**
	 * Code and text of the last response, set before its body is read and handed to
	 * handleResponse.
	 */
	protected CommandStatus status;
	/**
	 * Request method name set by the subclass; the HttpURLConnection path upper-cases it, the
	 * transport path uses it as given.
	 */
	protected String method;
	protected IBaseGmailClient client;
	protected String endpoint = null;
	protected String baseUrl = null;

	public String getBaseUrl()
	{
		return baseUrl;
	}
	protected HttpRequestBase(IBaseGmailClient client) {
		this.client = client;
	}

	/**
	 * Receives the whole response body at once with its content type; buf collects log text, which
	 * only the transport path writes out.
	 */
	abstract protected void handleResponse(String contentType, byte[] data, MessageBuilder buf);

	public abstract String getContentType();

	@Override
	protected void execute() {

		if (useHttpConnection)
			sendHttp();
		else
			sendViaTransport();
	}

	private void sendHttp() {
		try {
			MessageBuilder logInfo = new MessageBuilder();
			String query = buildQuery();
			// A non-empty query is joined to the base URL through a format pattern; an empty or
			// null query leaves the base URL as it is.
			HttpURLConnection con = (HttpURLConnection) new URL(StringHelper.isNullOrEmpty(query)
					? getBaseUrl() : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getBaseUrl(), query})
			).openConnection();
			// One method name, compared after upper-casing, is sent as a different request method
			// plus an extra header; any other name is sent upper-cased.
			if (ResourceStringDecoder.decode(new byte[]{}).equals(method.toUpperCase()))
			{
				con.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
				con.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				con.setRequestMethod(method.toUpperCase());
			}

			con.setReadTimeout(getTimeout());
			con.setConnectTimeout(getTimeout());

			// The token is fetched from the client on each send, so a client must be set by now.
			String auth = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), client.getAccessToken()});
			con.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), auth);

			WebHeaderCollection headers = new WebHeaderCollection();
			addHeaders(headers);
			// Subclass headers are set after the authorization header, so a subclass header of the
			// same name replaces it.
			for (String h : headers.getAllKeys()) {
				con.setRequestProperty(h, headers.get(h));
			}

			con.setUseCaches(false);
			con.setDoInput(true);

			// Length and type headers are set only for a non-empty body; setDoOutput must be true
			// before getOutputStream is called.
			byte[] request = getRequestBody();
			if (request.length > 0) {
				con.setDoOutput(true);
				con.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), "" + request.length);
				con.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), getContentType());
				OutputStream wr = con.getOutputStream();

				try {
					wr.write(request, 0, request.length);
				} finally {
					wr.flush();
					wr.close();
				}
			}

			con.connect();

			// Status 400 and above throws with the code, the message and the error body, so in
			// this path such responses never reach handleResponse or onResponseHeaders.
			if (con.getResponseCode() >= 400) {
				throw new AsposeBadServerResponceException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{"Operation failed.", con.getResponseCode() + "/" + con.getResponseMessage(), readAsString(con.getErrorStream())}));
			}

			this.status = new CommandStatus(con.getResponseCode(), con.getResponseMessage());
			byte[] response = readAllBytes(con.getInputStream());

			handleResponse(con.getContentType(), response, logInfo);

			WebHeaderCollection responseHeaders = new WebHeaderCollection();

			con.getHeaderFields().keySet();
			// HttpURLConnection lists the status line under a null key, which is skipped here.
			for (String name : con.getHeaderFields().keySet()) {
				if (name != null) {
					responseHeaders.add(name, con.getHeaderField(name));
				}
			}

			onResponseHeaders(responseHeaders);
		} catch (IOException e) {
			throw new AsposeException(e);
		}
	}

	/**
	 * Joins the lines of the error body without their line breaks; a null stream gives an empty
	 * string.
	 */
	private String readAsString(InputStream inputStream) {
		if (inputStream == null) {
			return "";
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder builder = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
		}
		return builder.toString();
	}

	/**
	 * Collects the body in 4096-byte reads until read returns no bytes; a null stream gives an
	 * empty array.
	 */
	private byte[] readAllBytes(InputStream inputStream) {
		if (inputStream == null) {
			return new byte[0];
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			byte[] chunk = new byte[4096];
			int read;
			while ((read = inputStream.read(chunk)) > 0) {
				os.write(chunk, 0, read);
			}
		} catch (IOException e) {
		}
		return os.toByteArray();
	}

	private void sendViaTransport() {
		MessageBuilder logInfo = new MessageBuilder();
		try {
			logInfo.newLine();
			logInfo.appendLine(START_MARKER);

			String query = buildQuery();
			HttpWebRequest request = (HttpWebRequest) WebRequest.create(StringHelper.isNullOrEmpty(query)
					? getBaseUrl() : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getBaseUrl(), query})
			);
			if (getProxy() != null) {
				request.setProxy(getProxy());
			}
			request.setProtocolVersion(HttpVersion.VERSION_11);
			request.setTimeout(getTimeout());
			request.setMethod(method);
			request.setKeepAlive(true);

			String auth = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), client.getAccessToken()});
			request.getHeaders().add(ResourceStringDecoder.decode(new byte[]{}), auth);
			addHeaders(request.getHeaders());

			byte[] requestBody = getRequestBody();
			// A null body is treated as empty, so the content length sent is 0 and no content type
			// is set.
			if (requestBody == null) requestBody = new byte[0];
			request.setContentLength((long) requestBody.length);
			if (requestBody.length > 0) {
				request.setContentType(getContentType());

				com.aspose.email.system.io.Stream s = request.getRequestStream();
				try {
					s.write(requestBody, 0, requestBody.length);
				} finally {
					if (s != null)
						s.dispose();
				}


				// Licensed use reports the count of body bytes sent to the usage meter; the
				// response bytes are reported the same way below.
				if (LicenseManager.isLicensed())
					com.aspose.email.Metered.reportUsage(requestBody.length);

			}

			HttpWebResponse response;

			try {
				logInfo.newLine();
				logInfo.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{method, request.getRequestUri()}));
				logInfo.newLine();
				for (String key : request.getHeaders().getKeys()) {
					String value = request.getHeaders().get(key);
					// keep the access token out of the log
					if (auth.equals(value)) {
						value = "***";
					}
					logInfo.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[]{key, value}));
				}
				logInfo.newLine();
				logInfo.appendLine(com.aspose.email.internal.text.TextEncoding.getDefault().getString(requestBody));
				logInfo.newLine();
				logInfo.appendLine(MIDDLE_MARKER);

				response = (HttpWebResponse) request.getResponse();
			} catch (WebException webe) {
				// An error status comes as a WebException that carries a response; that response
				// is handled like a success, so the subclass sees the error body. Without a
				// response, or on any other runtime failure, the message is wrapped in
				// GoogleClientException.
				if (webe.getResponse() == null) {
					String error = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", webe.getMessage()});
					throw new GoogleClientException(error);
				} else
					response = (HttpWebResponse) webe.getResponse();
			} catch (RuntimeException e) {
				String error = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", e.getMessage()});
				throw new GoogleClientException(error);
			}


			logInfo.newLine();
			logInfo.appendLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
					com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())}));

			for (String key : response.getHeaders().getKeys()) {
				logInfo.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{key, response.getHeaders().get(key)}));
			}
			logInfo.newLine();

			this.status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());
			byte[] chunk = new byte[1024];
			com.aspose.email.system.io.Stream s = response.getResponseStream();
			try {
				int len;
				java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
				// The response stream signals its end by returning 0 from read.
				while ((len = s.read(chunk, 0, chunk.length)) != 0) {
					os.write(chunk, 0, len);
				}

				byte[] bytes = os.toByteArray();
				// An empty body is neither logged nor passed to handleResponse, though the status
				// and headers are still recorded.
				if (bytes != null && bytes.length > 0) {
					String content = com.aspose.email.internal.text.TextEncoding.getDefault().getString(bytes);
					logInfo.append(content);
					handleResponse(response.getContentType(), bytes, logInfo);

					if (LicenseManager.isLicensed())
						com.aspose.email.Metered.reportUsage(bytes.length);

				}
			} finally {
				if (s != null)
					s.dispose();
			}
			onResponseHeaders(response.getHeaders());
		} finally {
			// Runs even when the request throws, so the log gets everything collected up to the
			// failure, closed by the end marker.
			logInfo.newLine();
			logInfo.appendLine(END_MARKER);

			log(logInfo.toString());
		}

	}

	protected void onResponseHeaders(WebHeaderCollection headers) {
	}

	/**
	 * Builds pairs from addParameters, each key and value URL-encoded and formatted, with & only
	 * between pairs. For example, two parameters give the two formatted pairs joined by one &, and
	 * no parameters give an empty string.
	 */
	protected String buildQuery() {
		MessageBuilder buf = new MessageBuilder();
		NameValueCollection parameters = new NameValueCollection();
		addParameters(parameters);

		for (String key : (Iterable<String>) parameters) {
			String value = parameters.get(key);
			if (buf.getLength() > 0)
				buf.append("&");
			buf.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{WebEncoding.urlEncode(key), WebEncoding.urlEncode(value)});
		}

		return buf.toString();
	}

	/**
	 * The three hooks add nothing by default, and the default body below is empty, so a plain
	 * request has no query, no extra headers and no body.
	 */
	protected void addParameters(NameValueCollection params) {
	}

	protected void addHeaders(WebHeaderCollection headers) {
	}

	protected byte[] getRequestBody() {
		return new byte[0];
	}

	protected void log(String info) {
		Logger.log(info);
	}
}
