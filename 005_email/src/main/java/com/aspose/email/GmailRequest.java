/*
 * Sends one authenticated HTTP request to a Gmail REST endpoint for each command and hands the
 * response body to the subclass. send builds the URL from the base URL and the parameters from
 * addParameters, then configures the connection and adds an authorization header carrying the
 * client's access token. It lets addHeaders add more headers, writes the getBody bytes when there
 * are any, and reads the whole response. The status is recorded, then processBody and onResponse
 * run in that order. Request and response text collect in one log that the finally block passes to
 * writeLog, so a failed call still logs what was gathered.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.net.DecompressionMethods;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

/**
 Base abstract class for all rest-interface commands.
 */
abstract class GmailRequest extends SocksStep
{
	/**
	 * Written into the log before anything else in send.
	 */
	static final String requestStart = EncodedStrings.decode(new byte[]{});

	/**
	 * Appended after the request part of the log, just before getResponse runs.
	 */
	static final String responseEnd = EncodedStrings.decode(new byte[]{});

	/**
	 * Appended in the finally block, so it closes the log on both success and failure.
	 */
	static final String requestEnd = EncodedStrings.decode(new byte[]{});

	/**
	 Current GMail resource path.
	*/
	protected String resourcePath = null;

	/**
	 Gets current GMail resource path.
	*/
	public String getResourcePath()
	{
		return resourcePath;
	}

	/**
	 Base GMail URL.
	*/
	protected String baseUrl = null;

	public String getBaseUrl()
	{
		return this.baseUrl;
	}

	/**
	 * Not assigned in this class; send uses it as the connection group name and in the request
	 * line of the log.
	 */
	protected String accountEmail;

	/**
	 Gmail client associated with this command instance.
	*/
	protected IBaseGmailClient client;

	/**
	 * Stays null until send gets a response; error responses taken from a WebException set it as
	 * well.
	 */
	protected CommandStatus status;

	/**
	 Gets the client proxy settings, or null when there is no client.
	*/
	public final WebProxy getProxy()
	{
		return client == null ? null : client.getProxy();
	}

	/**
	 Gets the client timeout, or zero when there is no client.
	*/
	public int getTimeout()
	{
		return client == null ? 0 : client.getTimeout();
	}

	/**
	 Creates new Gmail request.

	 @param client The client that executes this request.
	*/
	protected GmailRequest(IBaseGmailClient client)
	{
		this.client = client;
	}

	// @return HTTP Content-Type value.
	public abstract String getContentType();

	/**
	 Sends the request and processes the response.
	*/
	@Override
	protected void send()
	{
		// Filled step by step and only flushed in the outer finally, so a thrown exception still
		// leaves a partial log.
		HtmlStringBuilder log = new HtmlStringBuilder();

		try
		{
			log.appendLine();
			log.appendLine(requestStart);


			//Construct HTTP request
			String queryString = buildQueryString();

			// An empty query string means the base URL is used as is; otherwise base URL and query
			// are joined through a format pattern.
			HttpRequest request = (HttpRequest)WebRequest.create(StringHelper.isNullOrEmpty(queryString) ? this.getBaseUrl() : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.getBaseUrl(), queryString}));
			if (this.getProxy() != null)
			{
				request.setProxy(this.getProxy());
			}

			request.setAutomaticDecompression(DecompressionMethods.GZIP);
			request.setTimeout(this.getTimeout());
			// Requests for the same account share one connection group, and keep-alive lets them
			// reuse open connections.
			request.setConnectionGroupName(accountEmail);
			request.setKeepAlive(true);
			// Held in a local so the header loop below can recognise and mask it.
			String authorizationHeader = EncodedStrings.decode(new byte[]{});
			// Reads client.getAccessToken directly, so send needs a non-null client even though
			// getProxy and getTimeout accept null.
			request.getHeaders().set(authorizationHeader, StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), client.getAccessToken()}));
			// Runs after the authorization header is set, so subclass headers are applied last.
			addHeaders(request.getHeaders());

			byte[] body = this.getBody();
			// A null body is treated as empty: Content-Length becomes 0 and no content type or
			// request stream is used.
			if (body == null)
				body = new byte[0];

			request.setContentLength(body.length);
			if (body.length > 0)
			{
				request.setContentType(this.getContentType());

				Stream requestStream = request.getRequestStream();
				try
				{
					requestStream.write(body, 0, body.length);
				}
				finally
				{
					// Disposed even when write throws.
					if (requestStream != null) requestStream.dispose();
				}

				// Usage is reported for outgoing bytes here and for incoming bytes after the
				// response is read.
				Metered.reportUsage(body.length);
			}

			HttpResponse response;
			try
			{
				log.appendLine();
				log.appendLine(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{accountEmail, request.getRequestUri()}));
				log.appendLine();
				for (String key : (Iterable<String>) request.getHeaders().getAllKeys())
				{
					// the access token must not reach the debug log
					Object value = authorizationHeader.equalsIgnoreCase(key) ? "***" : request.getHeaders().get(key);
					log.appendLine(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key, value}));
				}
				log.appendLine();
				// ASCII decoding is used only for the log text; the bytes sent are unchanged.
				log.appendLine(AsciiEncoder.getAscii().getString(body));
				log.appendLine();
				log.appendLine(responseEnd);
				response = (HttpResponse)request.getResponse();
			}
			catch (WebException we)
			{
				// without a response the request failed on the transport level
				if (we.getResponse() == null)
				{
					// No response means no HTTP exchange completed, so the error becomes a
					// GoogleClientException; error statuses that do carry a response fall through
					// and are processed like success.
					String exceptionMessage = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{"Transport layer error", we.getMessage()});
					throw new GoogleClientException(exceptionMessage);
				}

				response = (HttpResponse) we.getResponse();
			}
			catch (RuntimeException e)
			{
				// Any other runtime failure during getResponse is wrapped the same way.
				throw new GoogleClientException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{"Transport layer error", e.getMessage()}));
			}

			log.appendLine();
			log.appendLine(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())}));
			for (String key : (Iterable<String>) response.getHeaders().getAllKeys())
			{
				log.appendLine(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key, response.getHeaders().get(key)}));
			}
			log.appendLine();
			// Recorded before the body is read, so processBody can already see the status code.
			status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());

			Stream responseStream = response.getResponseStream();
			try
			{
				// The response is read in 1024-byte chunks and collected in memory; the loop stops
				// when read returns 0.
				byte[] bytesPart = new byte[1024];

				ByteArrayOutputStream body0 = new ByteArrayOutputStream();
				while (true)
				{
					int receivedLength = responseStream.read(bytesPart, 0, bytesPart.length);

					if (receivedLength == 0)
						break;

					body0.write(bytesPart, 0, receivedLength);
				}

				body = body0.toByteArray();

				// An empty response body skips both processBody and the usage report.
				if (body != null && body.length > 0)
				{
					log.append(AsciiEncoder.getAscii().getString(body));
					processBody(response.getContentType(), body, log);

					Metered.reportUsage(body.length);
				}
			}
			finally { if (responseStream != null) responseStream.dispose(); }

			// Called after the body is processed; the default does nothing.
			onResponse(response.getHeaders());
		}
		finally
		{
			log.appendLine();
			log.appendLine(requestEnd);
			writeLog(log.toString());
		}
	}

	/**
	 * Gets the response content type, the full body bytes, and the log to append any parsed
	 * details to.
	 */
	protected abstract void processBody(String contentType, byte[] body, HtmlStringBuilder log);

	protected void onResponse(WebHeaderCollection headers)
	{
	}

	/**
	 * Collects parameters through addParameters and URL-encodes each key and value; two parameters
	 * yield two encoded pairs with a single & between them, and none yields an empty string, so
	 * send uses the bare base URL.
	 */
	protected String buildQueryString()
	{
		HtmlStringBuilder result = new HtmlStringBuilder();

		NameValueCollection parameters = new NameValueCollection();
		this.addParameters(parameters);

		for (String key : (Iterable<String>) parameters)
		{
			String value = parameters.get(key);

			if (result.length() > 0)
				result.append("&");

			result.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{WebEncoder.urlEncode(key), WebEncoder.urlEncode(value)});
		}

		return result.toString();
	}

	protected void addParameters(NameValueCollection parameters)
	{
	}

	protected void addHeaders(WebHeaderCollection headers)
	{
	}

	/**
	 * Default is an empty body, so requests send no content and no Content-Type.
	 */
	protected byte[] getBody()
	{
		return new byte[0];
	}

	protected void writeLog(String data)
	{
		// This method is invoked just to log command information into debug listeners.
		Debug.writeLine(data);
	}
}
