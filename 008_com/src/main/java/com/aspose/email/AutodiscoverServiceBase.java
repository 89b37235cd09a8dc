package com.aspose.email;

import com.aspose.email.internal.aa.X509Certificate;
import com.aspose.email.internal.aa.X509Chain;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.o.ActivatorUtil;
import com.aspose.email.internal.o.ContentNode;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.o.ServicePointManager;
import com.aspose.email.internal.o.SoapResponse;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.r.CertificateValidationCallback;
import com.aspose.email.internal.y.RandomNumberGenerator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.WebException;

/**
 * AutodiscoverServiceBase is the base class for any type of AutodiscoverService and provides the 
*common functionality and abstraction.
 
*/

abstract public class AutodiscoverServiceBase
{
	
	private int requestedVersion = 5;	

	private String logFileName;
	
	/**
	 * Gets the log file name.
	 
	 *@return String
	*/
	public final String getLogFileName()
	{
		return this.logFileName;
	}
	
	/**
	 * Sets the log file name.
	 *@param value String
	*/
	public final void setLogFileName(String value)
	{
		if (StringHelper.equals(this.logFileName, value))
			return;

		this.logFileName = value;
		this.configureLogger();
	}

	private boolean useDateInLogFileName;
	
	/**
	 * Gets a value indicating whether to use date in log file name.
	 
	 *@return boolean
	*/
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}
	
	/**
	 * Sets a value indicating whether to use date in log file name.
	 *@param value boolean
	*/
	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName == value)
			return;
		this.useDateInLogFileName = value;
		this.configureLogger();
	}

	private final Object lockObject = new Object();
	
	private Logger logger;
	
	/**
	 * Gets logger.
	 
	 *@return Logger
	*/
	final Logger getLogger()
	{
		synchronized (lockObject) 
		{
			return this.logger;
		}
	}
	
	/**
	 * Sets logger.
	 *@param value Logger
	*/
	private void setLogger(Logger value)
	{
		synchronized (lockObject) 
		{
			if (this.logger != null)
				this.logger.dispose();
			this.logger = value;
		}
	}

	private ContentNode cookieContainer = new ContentNode();
	
	/**
	 * Gets the cookie container.
	 
	 *@return ContentNode
	*/
	public final ContentNode getCookieContainer()
	{
		return this.cookieContainer;
	}
	
	/**
	 * Sets the cookie container.
	 *@param value ContentNode
	*/
	public final void setCookieContainer(ContentNode value)
	{
		this.cookieContainer = value;
	}

	private final RequestFactory requestFactory = RequestFactories.getDefault();
	
	/**
	 * Gets request factory.
	 
	 *@return RequestFactory
	*/
	final RequestFactory getRequestFactory()
	{
		return this.requestFactory;
	}

	private boolean sendClientLatencies = true;
	
	/**
	 * Gets/sets a value indicating whether client latencies should sent to the server.
	 
	 *@return boolean
	*/
	public final boolean getSendClientLatencies()
	{
		return this.sendClientLatencies;
	}
	
	/**
	 * Sets boolean
	 *@param value boolean
	*/
	public final void setSendClientLatencies(boolean value)
	{
		this.sendClientLatencies = value;
	}

	private ICredentials credentials;
	
	/**
	 * Gets the credentials.
	 
	 *@return ICredentials 
	*/
	public final ICredentials getCredentials()
	{
		return this.credentials;
	}
	
	/**
	 * Sets the credentials.
	 *@param value ICredentials
	*/
	public final void setCredentials(ICredentials value)
	{
		this.credentials = value;
		this.useDefaultCredentials = false;
		this.cookieContainer = new ContentNode();
	}

	private boolean useDefaultCredentials;
	
	/**
	 * Gets a value indicating whether to use default credentials.
	 
	 *@return boolean
	*/
	public final boolean getUseDefaultCredentials()
	{
		return this.useDefaultCredentials;
	}
	
	/**
	 * Sets a value indicating whether to use default credentials.
	 *@param value boolean
	*/
	public final void setUseDefaultCredentials(boolean value)
	{
		this.useDefaultCredentials = value;
		if (value)
		{
			this.credentials = null;
			this.cookieContainer = new ContentNode();
		}
	}

	private int timeout = 15000;
	
	/**
	 * Gets the timeout.
	 
	 *@return int
	*/
	public final int getTimeout()
	{
		return this.timeout;
	}
	
	/**
	 * Sets the timeout.
	 *@param value int
	*/
	public final void setTimeout(int value)
	{
		if (value < 1)
		{
			throw new AsposeArgumentException("Timeout must be greater than zero.");
		}
		this.timeout = value;
	}

	private boolean preAuthenticate;
	
	/**
	 * Gets a value indicating whether to use preauthentication.
	 
	 *@return boolean
	*/
	public final boolean getPreAuthenticate()
	{
		return this.preAuthenticate;
	}
	
	/**
	 * Sets a value indicating whether to use preauthentication.
	 *@param value boolean
	*/
	public final void setPreAuthenticate(boolean value)
	{
		this.preAuthenticate = value;
	}

	private boolean acceptGzipEncoding = true;
	
	/**
	 * Gets a value indicating whether to accept gzip encoded Http responses.
	
	*Default value is true.	
	 
	 *@return boolean
	*/
	public final boolean getAcceptGzipEncoding()
	{
		return this.acceptGzipEncoding;
	}
	
	/**
	 * Sets a value indicating whether to accept gzip encoded Http responses.
		
			*Default value is true.	
		 
		 *@param value boolean
		*/
	public final void setAcceptGzipEncoding(boolean value)
	{
		this.acceptGzipEncoding = value;
	}
	
	/**
	*Returns the requested Exchange version to be used
	*/
	public final int getRequestedServerVersion()
	{
		return this.requestedVersion;
	}

	private String userAgent = zbfb.a(new byte[]{});
	
	/**
	 * Gets the user agent.
	 
	 *@return String
	*/
	public final String getUserAgent()
	{
		return this.userAgent;
	}
	
	/**
	 * Sets the user agent.
	 *@param value String
	*/
	public final void setUserAgent(String value)
	{
		this.userAgent = value;
	}

	private ServerVersionInfo serverInfo;
	
	/**
	 * Gets the server info.
	 
	 *@return ServerVersionInfo
	*/
	public final ServerVersionInfo getServerInfo()
	{
		return this.serverInfo;
	}
	
	/**
	 * Sets the server info.
	 *@param value ServerVersionInfo
	*/
	final void setServerInfo(ServerVersionInfo value)
	{
		this.serverInfo = value;
	}

	
	private WebProxy webProxy;
	
	/**
	 * Gets the web proxy.
	 
	 *@return WebProxy
	*/
	public final WebProxy getWebProxy()
	{
		return this.webProxy;
	}
	
	/**
	 * Sets the web proxy.
	 *@param value WebProxy
	*/
	public final void setWebProxy(WebProxy value)
	{
		this.webProxy = value;
	}

	private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();
	
	/**
	 *Additional HTTP headers which will be added with http requests. 
	 
	*/
	public final IGenericDictionary<String, String> getHttpHeaders()
	{
		return this.httpHeaders;
	}

	private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();
	
	/**
	 *Returns the headers of the last web response.
	 
	 *This HTTP headers dictionary containts the headers sent by server to the client.
	 
	*/
	public final IGenericDictionary<String, String> getHttpResponseHeaders()
	{
		return this.httpResponseHeaders;
	}

	private boolean keepAlive = true;
	
	/**
	 * Gets a value indicating whether to enable keepAlive header on request.
	 
	 *@return boolean
	*/
	public final boolean getKeepAlive()
	{
		return this.keepAlive;
	}
	
	/**
	 * Sets a value indicating whether to enable keepAlive header on request.
	 *@param value boolean
	*/
	public final void setKeepAlive(boolean value)
	{
		this.keepAlive = value;
	}

	private String connectionGroupName;
	
	/**
	 *Gets the Connection Group Name.
	 
	 *@return String
	*/
	public final String getConnectionGroupName()
	{
		return this.connectionGroupName;
	}
	
	/**
	 *Sets the Connection Group Name. 
	 
	 *@param value String
	*/
	public final void setConnectionGroupName(String value)
	{
		this.connectionGroupName = value;
	}

	private String clientRequestId;
	
	/**
	 * Gets the ClientRequestId. An arbitrary tag with which each request may be uniquely identified for logging.
	 
	 *@return String
	*/
	public final String getClientRequestId()
	{
		return this.clientRequestId;
	}
	
	/**
	 * Sets the ClientRequestId. An arbitrary tag with which each request may be uniquely identified for logging.
	 *@param value String
	*/
	public final void setClientRequestId(String value)
	{
		this.clientRequestId = value;
	}

	private boolean returnClientRequestId;
	
	/**
	 * Gets a value indicating whether the service should be instructed to return the ClientRequestId
	 in its responses for tracability.
	 
	 *@return boolean
	*/
	public final boolean getReturnClientRequestId()
	{
		return this.returnClientRequestId;
	}
	
	/**
	 * Sets a value indicating whether the service should be instructed to return the ClientRequestId
	 in its responses for tracability.
	 *@param value boolean
	*/
	public final void setReturnClientRequestId(boolean value)
	{
		this.returnClientRequestId = value;
	}

	/**
	 * Random key shared by all instances, created on first use.
	*/
	private static byte RandomKey[];

	/**
	 * Static constructor to install the SSL certificate callback.
	 
	*/	
	static
	{
		ServicePointManager.setServerCertificateValidationCallback(new CertificateValidationCallback()
		{
			@Override
			public boolean validate(Object sender, X509Certificate certificate, X509Chain chain, int sslPolicyErrors)
			{
				return AutodiscoverServiceBase.checkCertificate(sender, certificate, chain, sslPolicyErrors);
			}
		});
	}

	private static final Object staticLock = new Object();
					
	/// <summary>
	/// Gets the random key.
	/// </summary>
	static byte[] getRandomKey()
	{
		synchronized (AutodiscoverServiceBase.staticLock)
		{
			if (AutodiscoverServiceBase.RandomKey == null)
			{
				RandomNumberGenerator rnd = RandomNumberGenerator.create();
				AutodiscoverServiceBase.RandomKey = new byte[32];
				rnd.getBytes(AutodiscoverServiceBase.RandomKey);
			}
			return AutodiscoverServiceBase.RandomKey;
		}
	}

	/**
	 * Validates the server certificate.
	 
	 *@param sender the object that requested the validation
	 *@param certificate the server certificate
	 *@param chain the certificate chain
	 *@param sslPolicyErrors the policy errors found for the certificate
	 *@return true if the certificate is accepted
	*/
	public static boolean checkCertificate(Object sender, X509Certificate certificate, X509Chain chain, int sslPolicyErrors)
	{
		// accept only certificates without policy errors
		return sslPolicyErrors == 0;
	}

	/// <summary>
	/// Event handler that allows for adding custom SOAP headers to requests.
	/// </summary>
	public final Event<SoapHeadersHandler> OnSerializeCustomSoapHeaders = new Event<SoapHeadersHandler>()
	{
		@Override
		protected boolean isStatic()
		{
			return false;
		}
	};


	abstract static class SoapHeadersHandler extends MulticastDelegate
	{
		public abstract void writeHeaders(XmlWriter writer);
	}

	/**
	 * Lets the registered handler write custom SOAP headers.
	 
	 *@param writer 
	*/
	final void raiseSoapHeaders(XmlWriter writer)
	{
		MailHelper.checkArgument(writer != null, zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
		if (this.soapHeadersHandler != null)
		{
			this.soapHeadersHandler.writeHeaders(writer);
		}
	}

	SoapHeadersHandler soapHeadersHandler;

	/// <summary>
	/// Creates HTTP request object used to communicate with the server.
	/// </summary>
	/// <param name="url">The URL that should be used for the request.</param>
	/// <param name="acceptGzipEncoding">if set to <c>true</c> indicate to the server that we can handle gzip compression.</param>
	/// <returns>HttpWebRequest prepared for making a request to the server.</returns>
	final HttpWebRequest createRequest(ContentReference url, boolean includeExchangeImpersonation,
			boolean acceptGzipEncoding)
	{
		if (!StringHelper.equals(url.getScheme(), ContentReference.UriSchemeHttp)
				&& !StringHelper.equals(url.getScheme(), ContentReference.UriSchemeHttps))
		{
			throw new AutodiscoverException(
					StringHelper.format("Protocol {0} isn't supported for service requests.", new Object[]
					{ url.getScheme() }));
		}

		HttpWebRequest request = (HttpWebRequest) ActivatorUtil.create(url);
		request.setPreAuthenticate(this.getPreAuthenticate());
		request.setTimeout(this.getTimeout());
		MailHelper.initialize(request);
		request.setContentType(zbfb.a(new byte[]{}));
		request.setUserAgent(this.getUserAgent());
		request.setAcceptGzipEncoding(acceptGzipEncoding);
		request.setCookieContainer(this.getCookieContainer());
		request.setKeepAlive(keepAlive);
		request.setConnectionGroupName(connectionGroupName);

		if (includeExchangeImpersonation)
				request.getHeaders().set(22, zbfb.a(new byte[]{}));

		if (!StringHelper.isNullOrEmpty(clientRequestId))
		{
			request.getHeaders().add(zbfb.a(new byte[]{}), clientRequestId);
			if(this.returnClientRequestId){
				request.getHeaders().add(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
			}
		}
		if (this.webProxy != null)
		{
			request.setProxy(this.webProxy);
		}
		if (this.getHttpHeaders().size() > 0)
		{

			for (KeyValuePair<String, String> entry : this.getHttpHeaders())
			{
				request.getHeaders().add(entry.getKey(), entry.getValue());
			}
		}

		request.setUseDefaultCredentials(this.getUseDefaultCredentials());
		if (!request.getUseDefaultCredentials())
		{
			if (this.getCredentials() == null)
			{
				throw new AutodiscoverException("Credentials are required to make a service request.");
			}
			request.setCredentials(this.getCredentials());
		}
		httpResponseHeaders.clear();
		return request;
	}

	/**
	 * Copies the Http Response Headers; values of repeated headers are joined with a comma.
	 
	 *@param contentReference
	*/
	final void copyHttpResponseHeaders(WebHeaderCollection contentReference)
	{
		httpResponseHeaders.clear();
		for (String header : contentReference.getAllKeys())
		{

			String[] httpResponseHeader = { null };
			boolean containsKey = httpResponseHeaders.tryGetValue(header, httpResponseHeader);
			if (containsKey)
			{
				httpResponseHeaders.set_Item(header, StringHelper.concat(new String[]
				{ httpResponseHeader[0], ",", contentReference.get(header) }));
			}
			else
			{
				httpResponseHeaders.addItem(header, contentReference.get(header));
			}
		}
	}

	/**
	 * Handles http error response from the server.
	 
	 *@param httpWebResponse
	 *@param ex
	*/
	final void handleErrorResponse(SoapResponse httpWebResponse, WebException ex)
	{
		Assertions.checkWithMessages(httpWebResponse.getStatusCode() != 500,
				zbfb.a(new byte[]{}),
				zbfb.a(new byte[]{}));

		// Copy the response headers
		this.copyHttpResponseHeaders(httpWebResponse.getHeaders());

		// Log the response
		this.writeToLog(MailHelper.responseToString(httpWebResponse));
		if (httpWebResponse.getStatusCode() == 456)
		{
			// Account is locked.
			String unlockLocationHeader = httpWebResponse.getLocation();
			ContentReference unlockLocation = null;
			if (ContentReference.isWellFormed(unlockLocationHeader, 1))
			{
				unlockLocation = new ContentReference(unlockLocationHeader);
			}

			this.writeToLog(StringHelper.format(zbfb.a(new byte[]{}), new Object[]
			{ unlockLocation }));
			throw new AutodiscoverException(StringHelper.format("This account is locked. Visit {0} to unlock it.", new Object[]
			{ unlockLocation }), ex);
		}
	}

	/**
	 * Write to log.
	 
	 *@param logLine String.
	*/
	final void writeToLog(String logLine)
	{
		if (this.getLogger() == null)
			return;
		this.getLogger().writeLine(logLine);
	}

	/**
	 * Traces the request.
	 
	 *@param request RequestObject.
	*/
	final void traceRequest(HttpWebRequest request)
	{
		if (this.getLogger() == null)
			return;
		if (this.getLogger().isEnabled(LogLevel.Trace))
		{
			this.writeToLog(MailHelper.toDebugString(request));
		}
	}

	/// <summary>
	/// Initializes a new instance of the 
	/// <see cref="AutodiscoverServiceBase"/> class.
	/// </summary>
	protected AutodiscoverServiceBase()
	{
	}

	/// <summary>
	/// Initializes a new instance of the 
	/// <see cref="AutodiscoverServiceBase"/> class.
	/// </summary>
	/// <param name="requestedServerVersion">The requested server version.</param>
	protected AutodiscoverServiceBase(Integer requestedServerVersion)
	{
		if (requestedServerVersion != null)
			this.requestedVersion = requestedServerVersion;
		this.configureLogger();
	}

	final void configureLogger()
	{
		String formatArgument = zbfb.a(new byte[]{});
		synchronized (this.lockObject)
		{
			if (this.logger != null)
			{
				this.logger.dispose();
				this.logger = null;
			}
		}

		String name = StringHelper.concat(new String[]
		{ });
		if (LoggerManager.containsLogger(name))
		{
			LoggerManager.removeLogger(name);
		}

		if (!StringHelper.isNullOrEmpty(this.getLogFileName()))
		{
			ContextualLogFormatter formatter = new ContextualLogFormatter(
					StringHelper.format(zbfb.a(new byte[]{}), new Object[]
					{ MapiNameConstants.combinedValue, "19.6", formatArgument }));

			this.setLogger(LoggerManager.createLogger(name,
					new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter)));
		}
		else
		{
			this.setLogger(LoggerManager.createLogger(name, new NullAppender()));
		}
	}
}
