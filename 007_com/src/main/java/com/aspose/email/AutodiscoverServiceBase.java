package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.crypto.RandomNumberGenerator;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.soap.SoapHeaderWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.WebException;

/** 
 Provides a base class for EWS services.
*/
public abstract class AutodiscoverServiceBase
{
	private static final Object keyLock = new Object();
	SoapHeaderHandler soapHeaderHandler;

	/** 
	 Handles the SOAP headers.
	 
	 @param soapHeaders The soap headers to serialize.
	*/
	final void handleSoapHeaders(SoapHeaderWriter soapHeaders)
	{
		MessageHelper.checkArgument(soapHeaders != null, beg.a(new byte[]{}), beg.a(new byte[]{}));
		if (this.soapHeaderHandler != null)
		{
			this.soapHeaderHandler.serialize(soapHeaders);
		}
	}

	/** 
	 Creates an HttpWebRequest instance that can be used to make a request to the Autodiscover service.
	 
	 @param url The URL.
	 @param gzipAccepted True if gzip encoding should be requested for the response.
	 @param acceptLanguage Flag forwarded to the request's auto-redirect setting.
	 @return An HttpWebRequest instance.
	*/
	final HttpWebRequest createServiceRequest(
		Uri url, 
		boolean gzipAccepted, 
		boolean acceptLanguage)
	{
		// Only the HTTP and HTTPS schemes are supported
		if (!StringExtensions.equals(url.getScheme(), Uri.UriSchemeHttp) && !StringExtensions.equals(url.getScheme(), Uri.UriSchemeHttps))
		{
			throw new ServiceValidationException(StringExtensions.format("Protocol {0} isn't supported for service requests.", new Object[] { url.getScheme() }));
		}

		HttpWebRequest request = (HttpWebRequest)WebRequest.create(url);

		request.setPreAuthenticate(this.getPreAuthenticate());
		request.setTimeout(this.getTimeout());

		MessageHelper.writeDefaultHeaders(request);
		request.setMethod(beg.a(new byte[]{}));
		{
			request.setUserAgent(getUserAgent());
			request.setAllowAutoRedirect(acceptLanguage);
			request.setCookieContainer(getCookieContainer());
			request.setKeepAlive(this.keepAlive);
			request.setConnectionGroupName(this.connectionGroupName);
			// 22 is the Accept-Encoding request header
			if (gzipAccepted)
			{
				request.getHeaders().setKnownHeader(22, beg.a(new byte[]{}));
			}
			// send the client request ID, and ask for it back in the response headers if requested
			if (!StringExtensions.isNullOrEmpty(this.clientRequestId))
			{
				request.getHeaders().setHeader(beg.a(new byte[]{}), this.clientRequestId);
				if (this.returnClientRequestId)
				{
					request.getHeaders().setHeader(beg.a(new byte[]{}), beg.a(new byte[]{}));
				}
			}
			if (this.webProxy != null)
			{
				request.setProxy(this.webProxy);
			}
			if (this.getHttpHeaders().size() > 0)
			{
				for (KeyValuePair header : (Iterable<KeyValuePair>) getHttpHeaders())
				{
					request.getHeaders().setHeader((String) header.getKey(), (String) header.getValue());
				}
			}
			request.setUseDefaultCredentials(this.getUseDefaultCredentials());
			// if UseDefaultCredentials is set, we don't need to set the credentials here.
			if (!request.getUseDefaultCredentials())
			{
				if (getCredentials() == null)
				{
					throw new ServiceValidationException("Credentials are required to make a service request.");
				}
				else
				{
					request.setCredentials(getCredentials());
				}
			}
		}
		this.httpResponseHeaders.clear();
		return request;
	}

	private final IGenericDictionary httpHeaders = new Dictionary();

	/** 
	 Gets the HTTP headers that were returned in the last service response and can only be read after
	 a service call.
	*/
	private final IGenericDictionary httpResponseHeaders = new Dictionary();

	final void storeResponseHeaders(WebHeaderCollection responseHeaders)
	{
		this.httpResponseHeaders.clear();
		for (String headerName : responseHeaders.getAllKeys())
		{
			String[] headerValue = new String[] { null };
			if (this.httpResponseHeaders.tryGetValue(headerName, headerValue))
			{
				this.httpResponseHeaders.set_Item(headerName, StringExtensions.concat(new String[] { headerValue[0], ",", responseHeaders.get(headerName) }));
			}
			else
			{
				this.httpResponseHeaders.addItem(headerName, responseHeaders.get(headerName));
			}
		}
	}

	/** 
	 Handles the error response.

	 @param webResponse The web response.
	 @param webException The web exception.
	*/
	final void handleErrorResponse(HttpWebResponse webResponse, WebException webException)
	{
		Logger2.debugAssert(webResponse.getStatusCode() != 500, beg.a(new byte[]{}), beg.a(new byte[]{}));
		this.storeResponseHeaders(webResponse.getHeaders());
		this.writeTrace(MessageHelper.buildResponseText(webResponse));
		// Status 456 means the account is locked; the status description carries the unlock URL.
		int responseCode = webResponse.getStatusCode();
		if (responseCode == 456)
		{
			String alternateMailboxString = webResponse.getStatusDescription();
			Uri alternateMailboxUrl = null;
			if (Uri.isWellFormedUriString(alternateMailboxString, 1))
			{
				alternateMailboxUrl = new Uri(alternateMailboxString);
			}
			this.writeTrace(StringExtensions.format(beg.a(new byte[]{}), new Object[] { alternateMailboxUrl }));

			throw new ServiceValidationException(StringExtensions.format("This account is locked. Visit {0} to unlock it.", new Object[] { alternateMailboxUrl }), webException);
		}
	}

	private static byte[] secretKey;

	/** 
	 Gets a random secret key.
	 
	 @return A random secret key.
	*/
	static byte[] getSecretKey()
	{
		synchronized (AutodiscoverServiceBase.keyLock)
		{
			if (AutodiscoverServiceBase.secretKey == null)
			{
				RandomNumberGenerator rng = RandomNumberGenerator.create();
				AutodiscoverServiceBase.secretKey = new byte[32];

				rng.getBytes(AutodiscoverServiceBase.secretKey);
			}
			return AutodiscoverServiceBase.secretKey;
		}
	}

	/** 
	 Writes to trace.

	 @param message The message.
	*/
	final void writeTrace(String message)
	{
		if (this.getLogger() == null)
		{
			return;
		}

		this.getLogger().writeLine(message);
	}
	/** 
	 Logs the request.

	 @param request The request.
	*/
	final void logRequest(HttpWebRequest request)
	{
		if (this.getLogger() == null)
		{
			return;
		}

		if (this.getLogger().isEnabled(LogLevel.Trace))
		{
			this.writeTrace(MessageHelper.buildHeaderSummary(request));
		}
	}

	private final TimeZoneInfo requestContext;
	private int requestedServerVersion = 5;
	private ServerVersionInfo serverInfo;
	private WebProxy webProxy;
	private String logFileName;
	private boolean useDateInLogFileName;
	private final Object logLock = new Object();
	private Logger logger;
	private CookieContainer cookieContainer = new CookieContainer();
	private ICredentials credentials;
	private boolean useDefaultCredentials;
	private int timeout = 15000;
	private boolean preAuthenticate = false;
	private boolean sendClientLatencies = true;
	private String userAgent = beg.a(new byte[]{});
	private boolean acceptGzipEncoding = true;
	private boolean keepAlive = true;
	private String connectionGroupName;
	private String clientRequestId;
	private boolean returnClientRequestId;

	/** 
	 Initializes a new instance of the class.
	*/
	protected AutodiscoverServiceBase()
	{

		this.requestContext = TimeZoneResolver.getLocalZone();
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param requestedServerVersion The server version.
	*/
	protected AutodiscoverServiceBase(Integer requestedServerVersion)
	{

		this.requestContext = TimeZoneResolver.getLocalZone();
		if (requestedServerVersion != null)
		{
			this.requestedServerVersion = requestedServerVersion;
		}
		this.resetLogger();
	}

	final void resetLogger()
	{
		String logPrefix = beg.a(new byte[]{});
		synchronized (this.logLock)
		{
			if (this.logger != null)
			{
				this.logger.dispose();
				this.logger = null;
			}
		}

		String loggerName = StringExtensions.concat(new String[]{});
		if (LoggerManager.containsLogger(loggerName))
		{
			LoggerManager.removeLogger(loggerName);
		}

		if (!StringExtensions.isNullOrEmpty(this.logFileName))
		{
			LogEntryFormatter formatter = new LogEntryFormatter(
				StringExtensions.format(beg.a(new byte[]{}), new Object[] { EncodedTokens.composite, "18.11", logPrefix }));
			this.setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter)));
		}
		else
		{
			this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
		}
	}

	/** 
	 Gets or sets the full name of the log file.
	*/
	public final String getLogFileName()
	{
		return this.logFileName;
	}
	public final void setLogFileName(String value)
	{
		if (StringExtensions.equals(this.logFileName, value))
		{
			return;
		}

		this.logFileName = value;
		this.resetLogger();
	}

	/** 
	 Gets or sets a value indicating whether to use date time in log file name.
	*/
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}
	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName == value)
		{
			return;
		}

		this.useDateInLogFileName = value;
		this.resetLogger();
	}

	/** 
	 Gets Logger object.
	*/
	final Logger getLogger()
	{
		synchronized (this.logLock)
		{
			return this.logger;
		}
	}

	private void setLogger(Logger value)
	{
		synchronized (this.logLock)
		{
			if (this.logger != null)
			{
				this.logger.dispose();
			}

			this.logger = value;
		}
	}

	/** 
	 Gets or sets the CookieContainer used to retrieve and store service cookies.
	*/
	public final CookieContainer getCookieContainer()
	{
		return this.cookieContainer;
	}
	public final void setCookieContainer(CookieContainer value)
	{
		this.cookieContainer = value;
	}

	/** 
	 Gets the request context.
	*/
	final TimeZoneInfo getRequestContext()
	{
		return this.requestContext;
	}

	/** 
	 Gets or sets a value indicating whether latencies should be sent with requests to
	 the Autodiscover endpoint.
	*/
	public final boolean getSendClientLatencies()
	{
		return this.sendClientLatencies;
	}
	public final void setSendClientLatencies(boolean value)
	{
		this.sendClientLatencies = value;
	}

	/** 
	 Gets or sets the credentials to be used to authenticate requests to the
	 Autodiscover endpoint.
	*/
	public final ICredentials getCredentials()
	{
		return this.credentials;
	}
	public final void setCredentials(ICredentials value)
	{
		this.credentials = value;
		this.setUseDefaultCredentials(false);
		this.setCookieContainer(new CookieContainer());
	}

	/** 
	 Gets a value indicating whether the default credentials are used.
	*/
	public final boolean getUseDefaultCredentials()
	{
		return this.useDefaultCredentials;
	}
	public final void setUseDefaultCredentials(boolean value)
	{
		this.useDefaultCredentials = value;

		if (this.useDefaultCredentials)
		{
			this.credentials = null;
			this.setCookieContainer(new CookieContainer());
		}
	}

	/** 
	 Gets or sets the timeout.
	*/
	public final int getTimeout()
	{
		return this.timeout;
	}
	public final void setTimeout(int value)
	{
		if (value <= 0)
		{
			throw new AsposeArgumentException("Timeout must be greater than zero.");
		}
		this.timeout = value;
	}

	/** 
	 Gets or sets a value indicating whether response must be pre authenticated.
	*/
	public final boolean getPreAuthenticate()
	{
		return this.preAuthenticate;
	}
	public final void setPreAuthenticate(boolean value)
	{
		this.preAuthenticate = value;
	}

	/** 
	 Instructs the request to accept gzip encoding.
	*/
	public final boolean getAcceptGzipEncoding()
	{
		return this.acceptGzipEncoding;
	}
	public final void setAcceptGzipEncoding(boolean value)
	{
		this.acceptGzipEncoding = value;
	}

	/** 
	 Gets the requested server version.
	*/
	public final int getRequestedServerVersion()
	{
		return this.requestedServerVersion;
	}

	/** 
	 Gets the name of the user agent.
	*/
	public final String getUserAgent()
	{
		return this.userAgent;
	}
	public final void setUserAgent(String value)
	{
		this.userAgent = value;
	}

	/** 
	 Gets the version of the server that hosts the .
	*/
	public final ServerVersionInfo getServerInfo()
	{
		return this.serverInfo;
	}
	/** 
	 Sets the server version info.
	 
	 @param value The value.
	*/
	
	final void setServerInfo(ServerVersionInfo value)
	{
		this.serverInfo = value;
	}

	/** 
	 Gets or sets a Web proxy object to use when sending the request to the service.
	*/
	public final WebProxy getWebProxy()
	{
		return this.webProxy;
	}
	public final void setWebProxy(WebProxy value)
	{
		this.webProxy = value;
	}

	/** 
	 Gets or sets the keep alive.
	*/
	public final boolean getKeepAlive()
	{
		return this.keepAlive;
	}
	public final void setKeepAlive(boolean value)
	{
		this.keepAlive = value;
	}

	/** 
	 Gets or sets name of the connection group.
	*/
	public final String getConnectionGroupName()
	{
		return this.connectionGroupName;
	}
	public final void setConnectionGroupName(String value)
	{
		this.connectionGroupName = value;
	}

	/** 
	 Gets or sets the client request identifier.
	*/
	public final String getClientRequestId()
	{
		return this.clientRequestId;
	}
	public final void setClientRequestId(String value)
	{
		this.clientRequestId = value;
	}

	/** 
	 Gets or sets a value indicating whether client should return request identifier.
	*/
	public final boolean getReturnClientRequestId()
	{
		return this.returnClientRequestId;
	}
	public final void setReturnClientRequestId(boolean value)
	{
		this.returnClientRequestId = value;
	}

	/** 
	 Gets the HTTP headers that should be added to every request made by the service.
	*/
	public final IGenericDictionary getHttpHeaders()
	{
		return this.httpHeaders;
	}

	/** 
	 Gets the HTTP headers that were returned in the last service response and can only be read after
	 a service call.
	*/
	public final IGenericDictionary getHttpResponseHeaders()
	{
		return this.httpResponseHeaders;
	}

	/** 
	 Occurs when SOAP headers are serializing.
	*/
	public final Event OnSerializeCustomSoapHeaders = new SerializeCustomSoapHeadersEvent(this);
}
