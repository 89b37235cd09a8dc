package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.crypto.RandomNumberGenerator;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 <p>Represents an abstract class of Autodiscover service.</p>
*/
public abstract class AutodiscoverServiceBase
{
    /** 
     <p>Initializes a new instance of the AutodiscoverServiceBase class.</p>
    */
    protected AutodiscoverServiceBase()
    {
    }

    /** 
     <p>Initializes a new instance of the AutodiscoverServiceBase class.</p>
    
     @param requestedServerVersion The requested server version.
    */
    protected AutodiscoverServiceBase(Integer requestedServerVersion)
    {
        if (requestedServerVersion != null)
        {
            this.requestedServerVersion = (int)requestedServerVersion;
        }

        createLogger();
    }

    /** 
     <p>Handler that writes custom SOAP headers.</p>
    */
    abstract static class SerializeHeadersHandler extends MulticastDelegate
    {
        public abstract void invoke(XmlWriter xmlWriter);
    }

    /** 
     <p>Raises {@link #OnSerializeCustomSoapHeaders} event.</p>
    
     @param xmlWriter XML writer.
    */
    final void raiseSerializeCustomSoapHeaders(XmlWriter xmlWriter)
    {
        ListUtils.check(xmlWriter != null,
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
        if (serializeHeadersHandler != null) {
            serializeHeadersHandler.invoke(xmlWriter);
        }
    }

    /** 
     <p>Raised to let subscribers write custom SOAP headers.</p>
    */
    public final Event<SerializeHeadersHandler> OnSerializeCustomSoapHeaders = new Event<SerializeHeadersHandler>() {
        {
            serializeHeadersHandler = new SerializeHeadersEventInvoker(this);
        }
    };

    SerializeHeadersHandler serializeHeadersHandler;

    /** 
     <p>Creates a request object.</p>
    
     @param withAuth Add authentication.
     @param compress Compress request.
     @return New request object.
    */
    final ImapConnection createRequest(Uri uri, boolean withAuth, boolean compress)
    {
        if(!StringHelper.areEqual(uri.getScheme(), Uri.UriSchemeHttp) && !StringHelper.areEqual(uri.getScheme(), Uri.UriSchemeHttps)) {
            throw new ServiceException(StringHelper.format("Protocol {0} isn't supported for service requests.", new Object[] { uri.getScheme() }));
        }

        ImapConnection request = ValueFactory.wrap(uri);
        request.setEnabled(getPreAuthenticate());
        request.setTimeout(getTimeout());

        request.close();

        request.setHost(ResourceStringDecoder.decode(new byte[]{}));
        request.setUserName(getUserAgent());
        request.setCompressed(compress);
        request.setTrace(keepAlive);
        request.setPassword(connectionGroupName);

        if (withAuth)
        {
            request.setProxy(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(clientRequestId))
        {
            request.setProxy(ResourceStringDecoder.decode(new byte[]{}), clientRequestId);

            if (returnClientRequestId)
            {
                request.setProxy(ResourceStringDecoder.decode(new byte[]{}),
                                        ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        if (webProxy != null) {
            request.setCallback(webProxy);
        }

        if (getHttpHeaders().size() > 0)
        {
            for (KeyValuePair<String, String> header : getHttpHeaders())
            {
                request.setProxy(header.getKey(), header.getValue());
            }
        }

        request.setSecureConnection(getUseDefaultCredentials());

        if (!request.isConnected()) {
            if (getCredentials() == null)
            {
                throw new ServiceException("Credentials are required to make a service request.");
            }

            request.setCredentials(getCredentials());
        }

        httpResponseHeaders.clear();

        return request;
    }

    private boolean useDateInLogFileName;

	/**
	 * <p>Gets or sets a value indicating whether to include date in log file name.</p>
	 */
	public final boolean getUseDateInLogFileName() {
		return useDateInLogFileName;
	}

	public final void setUseDateInLogFileName(boolean value) {
		if (useDateInLogFileName == value) {
			return;
		}

		useDateInLogFileName = value;
		createLogger();
	}

	final void setHttpResponseHeaders(IGenericDictionary<String, String> value) {
		httpResponseHeaders.clear();

		for (String key : value.getKeys()) {
			String[] httpHeaderValueHolder = { null };
			boolean found = httpResponseHeaders.tryGetValue(key, httpHeaderValueHolder);
			String httpHeaderValue = httpHeaderValueHolder[0];

			if (found) {
				httpResponseHeaders.set_Item(key, StringHelper.concat(new String[]{httpHeaderValue, ",", value.get_Item(key)}));
			} else {
				httpResponseHeaders.addItem(key, value.get_Item(key));
			}
		}
	}

	/**
	 * <p>Handles error response.</p>
	 *
	 * @param request   Request object.
	 * @param exception Exception details.
	 */
	final void handleErrorResponse(ImapSession request, WrappedException exception) {
		DebugAssert.assertTrueWithMessages(request.getPort() != 500,
				ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}));

		setHttpResponseHeaders(request.getProperties());

		log(ListUtils.formatResponse(request));

		if (request.getPort() == 456) {
			final String redirectUrlString = request.getMailbox();
			Uri redirectUri = null;

			if (Uri.isWellFormed(redirectUrlString, 1)) {
				redirectUri = new Uri(redirectUrlString);
			}

			log(StringHelper
					.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[]{redirectUri}));

			throw new ServiceException(
					StringHelper.format("This account is locked. Visit {0} to unlock it.", new Object[]{redirectUri}), exception);
		}
	}

	private final static Object staticLock = new Object();
	private static byte[] randomKey = null;

	/**
	 * <p>Gets random key for the service.</p>
	 *
	 * @return Random key for the service.
	 */
	static byte[] getRandomKey() {
		byte[] key;
		// Thread sensitive.
		synchronized (staticLock) {
			if (AutodiscoverServiceBase.randomKey == null) {
				final RandomNumberGenerator rng = RandomNumberGenerator.create();
				AutodiscoverServiceBase.randomKey = new byte[32];
				rng.getBytes(AutodiscoverServiceBase.randomKey);
			}
			key = AutodiscoverServiceBase.randomKey;
		}

		return key;
	}

	/**
	 * <p>Logs single line message.</p>
	 *
	 * @param line Message line.
	 */
	final void log(String line) {
		if (getLogger() == null) {
			return;
		}

		getLogger().writeLine(line);
	}

	/**
	 * <p>Logs request details (short form).</p>
	 *
	 * @param request Request object.
	 */

	final void logRequest(ImapConnection request) {
		if (getLogger() == null) {
			return;
		}

		if (getLogger().isEnabled(LogLevel.Trace)) {
			log(ListUtils.formatRequest(request));
		}
	}

	final void createLogger()
	{
		final String formatString = ResourceStringDecoder.decode(new byte[]{});

		synchronized (loggerLock) {
			if (logger != null) {
				logger.dispose();
				logger = null;
			}
		}

		String loggerName = StringHelper.concat(new String[]{});

		if (LoggerManager.containsLogger(loggerName)) {
			LoggerManager.removeLogger(loggerName);
		}

		if (!StringHelper.isNullOrEmpty(logFileName)) {
			LogEntryFormatter formatter = new LogEntryFormatter(
					StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringConstants4.Combined, BuildVersionInfo.FILE_VERSION, formatString}));

			setLogger(LoggerManager.createLogger(loggerName, new
					FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
		} else {
			setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
		}
	}

	private int requestedServerVersion = 5;

	final TimeZoneConverter getIdGenerator() {
		return requestIdGenerator;
	}
    private final TimeZoneConverter requestIdGenerator = TimeZoneResolver.getLocalZone();

    /** 
     <p>Sets the flag, send client latencies or not</p>
    */
    private boolean sendClientLatencies = true;

	public final boolean getSendClientLatencies() {
		return sendClientLatencies;
	}

	public final void setSendClientLatencies(boolean value) {
		sendClientLatencies = value;
	}

	/**
	 * <p>Gets or sets log file name.</p>
	 * <p>Default value: <c>null</c>.</p>
	 * <p>If <c>null</c> logging is not in use.</p>
	 */
	public final String getLogFileName() {
		return logFileName;
	}

	public final void setLogFileName(String value) {
		if (StringHelper.areEqual(logFileName, value)) {
			return;
		}

		logFileName = value;
		createLogger();
	}

	private String logFileName;
    private final Object loggerLock = new Object();

	final Logger getLogger() {
		synchronized (loggerLock) {
			return logger;
		}
	}

	private void setLogger(Logger value) {
		synchronized (loggerLock) {
			if (logger != null) {
				logger.dispose();
			}

			logger = value;
		}
	}

	private Logger logger;

	/**
	 * <p>Gets or sets credentials, used to authenticate Web service requests.</p>
	 * <p>The default value is <c>null</c>.</p>
	 */
	public final ICredentials getCredentials() {
		return credentials;
	}

	public final void setCredentials(ICredentials value) {
		credentials = value;
		useDefaultCredentials = false;
	}

	private ICredentials credentials;

	/**
	 * <p>Gets or sets a value that indicates whether default credentials
	 * are used to authenticate Web service requests.</p>
	 * <p>The default value is <c>false</c>.</p>
	 */
	public final boolean getUseDefaultCredentials() {
		return useDefaultCredentials;
	}

	public final void setUseDefaultCredentials(boolean value) {
		useDefaultCredentials = value;

		if (value) {
			credentials = null;
		}
	}

	private boolean useDefaultCredentials;

	/**
	 * <p>Gets or sets the time-out value, in milliseconds, for a service request.</p>
	 * <p>The default value is 15000.</p>
	 */
	public final int getTimeout() {
		return timeout;
	}

	public final void setTimeout(int value) {
		if (value < 1) {
			throw new AsposeArgumentException("Timeout must be greater than zero.");
		}

		timeout = value;
	}

	private int timeout = 15000;

	/**
	 * <p>Gets or sets a value which indicates whether authentication headers should be
	 * sent with request. The default value is false.</p>
	 */
	public final boolean getPreAuthenticate() {
		return preAuthenticate;
	}

	public final void setPreAuthenticate(boolean value) {
		preAuthenticate = value;
	}

	private boolean preAuthenticate;

	/**
	 * <p>Gets or sets a value indicating whether response to Autodiscover request will be compressed with gzip.</p>
	 * <p>Default value is <c>true</c>.</p>
	 */
	public final boolean getAcceptGzipEncoding() {
		return acceptGzipEncoding;
	}

	public final void setAcceptGzipEncoding(boolean value) {
		acceptGzipEncoding = value;
	}

	private boolean acceptGzipEncoding = true;

	/**
	 * <p>Gets requested server version.</p>
	 */
	public final int getRequestedServerVersion() {
		return requestedServerVersion;
	}

	private String userAgent = ResourceStringDecoder.decode(new byte[]{});

	public final String getUserAgent() {
		return userAgent;
	}

	public final void setUserAgent(String value) {
		userAgent = value;
	}

	private ServerVersionInfo serverInfo;

	public final ServerVersionInfo getServerInfo() {
		return serverInfo;
	}

	final void setServerInfo(ServerVersionInfo value) {
		serverInfo = value;
	}

	private WebProxy webProxy;

	/**
	 * <p>Gets or sets the web proxy associated with a service object.</p>
	 */
	public final WebProxy getWebProxy() {
		return webProxy;
	}

	public final void setWebProxy(WebProxy value) {
		webProxy = value;
	}

	/**
	 * <p>Indicates whether to enable pooled connections.</p>
	 * <p>Default value is <c>true</c>.</p>
	 */
	public final boolean getKeepAlive() {
		return keepAlive;
	}

	public final void setKeepAlive(boolean value) {
		keepAlive = value;
	}

	private boolean keepAlive = true;

	/**
	 * <p>The name of the group the connections should belong to.</p>
	 * <p>Default value is <c>null</c>.</p>
	 */
	public final String getConnectionGroupName() {
		return connectionGroupName;
	}

	public final void setConnectionGroupName(String value) {
		connectionGroupName = value;
	}

	private String connectionGroupName;

	/**
	 * <p>Gets the client request id.</p>
	 */
	public final String getClientRequestId() {
		return clientRequestId;
	}

	public final void setClientRequestId(String value) {
		clientRequestId = value;
	}

	private String clientRequestId;

	/**
	 * <p>Specifies whether the client request ID should be returned by the server in the response.</p>
	 */
	public final boolean getReturnClientRequestId() {
		return returnClientRequestId;
	}

	public final void setReturnClientRequestId(boolean value) {
		returnClientRequestId = value;
	}

	private boolean returnClientRequestId = false;

	private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();

	/**
	 * <p>Represents the names and values of the HTTP headers that should be included
	 * in a request (on every request basis).</p>
	 */
	public final IGenericDictionary<String, String> getHttpHeaders() {
		return httpHeaders;
	}

	private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();

	/**
	 * <p>Represents the names and values of the HTTP headers that was returned on last
	 * request (for every request basis).</p>
	 */
	public final IGenericDictionary<String, String> getHttpResponseHeaders() {
		return httpResponseHeaders;
	}
}
