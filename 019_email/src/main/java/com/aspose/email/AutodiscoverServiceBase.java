/*
 * Holds the connection, credential, logging and header settings shared by autodiscover services
 * and turns them into HTTP requests. createServiceRequest checks the URL scheme, copies timeout,
 * user agent, keep-alive, proxy, client request id and custom headers onto a new request, requires
 * credentials when the request is not enabled, and clears the stored response headers.
 * checkResponse then records the response headers, logs the response and throws when the status
 * signals a locked account. The logger is rebuilt whenever the log file name or the date flag
 * changes, and the logger field is guarded by logLock.
 */
package com.aspose.email;

import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.xml.SoapHeaderWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

public abstract class AutodiscoverServiceBase
{
	abstract static class SerializeSoapHeadersDelegate extends MulticastDelegate
	{
		public abstract void invoke(SoapHeaderWriter serializer);
	}

	/**
	 * Guards lazy creation of randomKey, which every instance shares.
	 */
	private static final Object randomKeyLock = new Object();
	/**
	 * Replaced only by the constructor that receives a non-null requested version; otherwise it
	 * stays 5.
	 */
	private int requestedServerVersionValue = 5; 
	private String logFileName;
	private boolean useDateInLogFileName;
	private final Object logLock = new Object();
	private Logger logger;
	private ICredentials credentials;
	private boolean useDefaultCredentials;
	/**
	 * Copied onto each new request; setTimeout rejects anything below 1.
	 */
	private int timeout = 15000;
	private boolean sendClientLatencies = true; 
	private boolean preAuthenticate;
	private String userAgent = XorStringDecoder.decode(new byte[] { });
	private boolean acceptGzipEncoding = true;
	private boolean keepAlive = true;
	private String connectionGroupName;
	private String clientRequestId;
	private boolean returnClientRequestId;
	private final TimeZoneConverter tracer;
	private ServerVersionInfo serverInfo;
	private ProxySettings webProxy;
	
	/**
	 * Extra headers added to every request that createServiceRequest builds; callers fill it
	 * through getHttpHeaders.
	 */
	private final IGenericDictionary<String, String> currentHttpHeaders = new Dictionary<String, String>();

	/**
	 * Headers of the last response; cleared when a request is built and refilled by
	 * addResponseHeaders.
	 */
	private final IGenericDictionary<String, String> currentHttpResponseHeaders = new Dictionary<String, String>();

	/**
	 * Created once as 32 random bytes and then shared by every instance for the life of the class.
	 */
	private static byte[] randomKey;

	/**
	 * Called while SOAP headers are written; a null serializer fails the condition check, and the
	 * call does nothing when no delegate is set.
	 */
	final void raiseSerializeCustomSoapHeaders(SoapHeaderWriter serializer)
	{
		EmailUtils.checkCondition(serializer != null, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
		if (customSoapHeadersDelegate != null)
		{
			customSoapHeadersDelegate.invoke(serializer);
		}
	}

	/**
	 * Builds a request for the URL from this service's settings; includeAccept adds one fixed
	 * header pair and allowAutoRedirect is passed straight to the request.
	 */
	final ServiceHttpRequest createServiceRequest(StringWrapper url, boolean includeAccept, boolean allowAutoRedirect)
	{
		// Only http and https URLs are accepted; any other scheme throws before a request is
		// created.
		if (!StringHelper.areEqual(url.getScheme(), StringWrapper.HTTP_SCHEME) && !StringHelper.areEqual(url.getScheme(), StringWrapper.HTTPS_SCHEME))
		{
			throw new XmlFormatException(StringHelper.format("Protocol {0} isn't supported for service requests.", new Object[] { url.getScheme() }));
		}

		ServiceHttpRequest request = ServiceHttpRequestFactory.create(url);
		request.setPreAuthenticate(getPreAuthenticate());
		request.setTimeout(getTimeout());
		request.resetState();
		request.setContentType(XorStringDecoder.decode(new byte[] { }));
		request.setUserAgent(getUserAgent());
		request.setAllowAutoRedirect(allowAutoRedirect);
		request.setKeepAlive(keepAlive);
		request.setConnectionGroupName(connectionGroupName);
		
		if (includeAccept)
		{
			request.addHeader(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
		}
		// The client request id header is added only when an id is set, and the second header only
		// when, in addition, returnClientRequestId is true.
		if (!StringHelper.isNullOrEmpty(clientRequestId))
		{
			request.addHeader(XorStringDecoder.decode(new byte[] { }), clientRequestId);
			if (returnClientRequestId)
			{
				request.addHeader(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
			}
		}

		if (webProxy != null)
		{
			request.setProxy(webProxy);
		}

		// Custom headers are added after the fixed ones and after the proxy is set.
		if (getHttpHeaders().size() > 0)
		{
			for (KeyValuePair<String, String> header : getHttpHeaders())
			{
				request.addHeader(header.getKey(), header.getValue());
			}
		}
		// isEnabled is asked only after the default-credential flag is set; when it reports false,
		// explicit credentials are required and a missing one throws.
		request.setUseDefaultCredentials(getUseDefaultCredentials());
		if (!request.isEnabled())
		{
			if (getCredentials() == null)
			{
				throw new XmlFormatException("Credentials are required to make a service request.");
			}
			request.setCredentials(getCredentials());
		}

		// clear state of current http response headers
		currentHttpResponseHeaders.clear();

		return request;
	}

	/**
	 * Replaces the stored response headers with the given ones; a key that is already stored gets
	 * the new value joined after a comma, so "a" followed by "b" would give "a,b".
	 */
	final void addResponseHeaders(IGenericDictionary<String, String> headers)
	{
		//clear state of current http response headers
		currentHttpResponseHeaders.clear();
		//save all headers
		for (String key : headers.getKeys())
		{
			// One-element array that receives the stored value from tryGetValue as an out
			// parameter.
			String[] currentHeader = { null };
			// check header in storage
			if (currentHttpResponseHeaders.tryGetValue(key, currentHeader))
			{
				currentHttpResponseHeaders.set_Item(key, StringHelper.concat(new String[] { currentHeader[0], ",", headers.get_Item(key) }));
			}
			else
			{
				currentHttpResponseHeaders.addItem(key, headers.get_Item(key));
			}
		}
	}

	/**
	 * Headers are stored and the response is logged before the status test, so both are available
	 * even when the locked-account exception is thrown.
	 */
	final void checkResponse(ServiceHttpResponse response, WebRequestException e)
	{
		DebugChecks.check(response.getSize() != 500, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));

		// save all response headers
		addResponseHeaders(response.getAttributes());

		writeLog(EmailUtils.getLabel(response));

		// check if account is locked
		if (response.getSize() == 456)
		{
			// The response name is used as the unlock location; it becomes a URL only when well
			// formed, otherwise null goes into both the log and the message.
			String location = response.getName();
			StringWrapper url = null;
			if (StringWrapper.isWellFormed(location, 1))
			{
				url = new StringWrapper(location);
			}
			writeLog(StringHelper.format(XorStringDecoder.decode(new byte[] { }), new Object[] { url }));
			// The WebRequestException is kept as the cause of the new exception.
			throw new XmlFormatException(StringHelper.format("This account is locked. Visit {0} to unlock it.", new Object[] { url }), e);
		}
	}

	/**
	 * Lazily creates the shared key under randomKeyLock so concurrent callers get the same array;
	 * that array itself is returned, not a copy.
	 */
	static byte[] getRandomKey()
	{
		synchronized (randomKeyLock)
		{
			if (randomKey == null)
			{
				RandomGenerator rand = RandomGenerator.create();
				randomKey = new byte[32];
				rand.nextBytes(randomKey);

			}
			return randomKey;
		}
	}

	/**
	 * Does nothing when no logger exists; the logger is read through getLogger under logLock.
	 */
	final void writeLog(String message)
	{
		if (getLogger() == null)
		{
			return;
		}
		getLogger().writeLine(message);
	}

	/**
	 * Writes the request text only when the logger is enabled for trace level.
	 */
	final void logRequest(ServiceHttpRequest request)
	{
		if (getLogger() == null)
		{
			return;
		}
		if (getLogger().isEnabled(LogLevel.Trace))
		{
			writeLog(EmailUtils.getText(request));
		}

	}

	/**
	 * This constructor does not call recreateLogger, so writeLog does nothing until the log file
	 * name or the date flag changes.
	 */
	protected AutodiscoverServiceBase()
	{
        tracer = TimeZoneResolver.getLocalZone();
	}

	/**
	 * A null requested version keeps the default of 5; a logger backed by a NullAppender is
	 * created right away because no file name is set yet.
	 */
	protected AutodiscoverServiceBase(Integer requestedServerVersion)
	{
        tracer = TimeZoneResolver.getLocalZone();

		if (requestedServerVersion != null)
		{
			this.requestedServerVersionValue = (int)requestedServerVersion;
		}

		recreateLogger();			
	}

	/**
	 * Disposes the current logger under the lock, removes any registered logger with the same
	 * name, then registers a new one: a file appender when a log file name is set, else a null
	 * appender.
	 */
	final void recreateLogger()
	{
		String clientName = XorStringDecoder.decode(new byte[] { });
		synchronized (logLock)
		{
			if (this.logger != null)
			{
				this.logger.dispose();
				this.logger = null;
			}
		}

		String loggerName = StringHelper.concat(new String[] { });
		if (LoggerManager.containsLogger(loggerName))
		{
			LoggerManager.removeLogger(loggerName);
		}

		if (!StringHelper.isNullOrEmpty(this.logFileName))
		{
			LogFormatter logFormatter = new LogFormatter(StringHelper.format(XorStringDecoder.decode(new byte[] { }), new Object[] { ConstantValues.PRODUCT_NAME, "24.12", clientName }));

			setLogger(LoggerManager.createLogger(loggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), logFormatter)));
		}
		else
		{
			setLogger(LoggerManager.createLogger(loggerName, new NullAppender() ));
		}
	}

	public final String getLogFileName()
	{
		return this.logFileName;
	}

	/**
	 * Rebuilds the logger only when the name actually changes, so setting the same value keeps the
	 * existing logger.
	 */
	public final void setLogFileName(String value)
	{
		if (!StringHelper.areEqual(this.logFileName, value))
		{
			this.logFileName = value;
			recreateLogger();
		}
	}

	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}

	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName != value)
		{
			this.useDateInLogFileName = value;
			recreateLogger();
		}
	}

	final Logger getLogger()
	{
		synchronized (this.logLock)
		{
			return this.logger;
		}
	}

	/**
	 * Disposes the previous logger before storing the new one; recreateLogger has already cleared
	 * it, so it is not disposed twice there.
	 */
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

	final TimeZoneConverter getTracer()
	{
		return tracer;
	}

	public final boolean getSendClientLatencies()
	{
		return sendClientLatencies;
	}

	public final void setSendClientLatencies(boolean value)
	{
		sendClientLatencies = value;
	}

	public final ICredentials getCredentials()
	{
		return credentials;
	}

	/**
	 * Setting explicit credentials turns default credentials off, and enabling default credentials
	 * clears them, so both are never in force together.
	 */
	public final void setCredentials(ICredentials value)
	{
		credentials = value;
		useDefaultCredentials = false;
	}

	public final boolean getUseDefaultCredentials()
	{
		return useDefaultCredentials;
	}

	public final void setUseDefaultCredentials(boolean value)
	{
		useDefaultCredentials = value;
		if (value)
		{
			credentials = null;
		}
	}

	public final int getTimeout()
	{
		return timeout;
	}

	/**
	 * Values below 1 throw: 0 or -5 are rejected, while 1 is accepted.
	 */
	public final void setTimeout(int value)
	{
		if (value < 1)
		{
			throw new AsposeArgumentException("Timeout must be greater than zero.");
		}

		timeout = value;
	}

	public final boolean getPreAuthenticate()
	{
		return preAuthenticate;
	}

	public final void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	public final boolean getAcceptGzipEncoding()
	{
		return acceptGzipEncoding;
	}

	public final void setAcceptGzipEncoding(boolean value)
	{
		acceptGzipEncoding = value;
	}

	public final int getRequestedServerVersion()
	{
		return requestedServerVersionValue;
	}

	public final String getUserAgent()
	{
		return userAgent;
	}

	public final void setUserAgent(String value)
	{
		userAgent = value;
	}

	public final ServerVersionInfo getServerInfo()
	{
		return serverInfo;
	}

	final void setServerInfo(ServerVersionInfo value)
	{
		serverInfo = value;
	}

	public final ProxySettings getWebProxy()
	{
		return webProxy;
	}

	public final void setWebProxy(ProxySettings value)
	{
		this.webProxy = value;
	}

	public final boolean getKeepAlive()
	{
		return keepAlive;
	}

	public final void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	public final String getConnectionGroupName()
	{
		return connectionGroupName;
	}

	public final void setConnectionGroupName(String value)
	{
		connectionGroupName = value;
	}

	public final String getClientRequestId()
	{
		return clientRequestId;
	}

	public final void setClientRequestId(String value)
	{
		clientRequestId = value;
	}

	public final boolean getReturnClientRequestId()
	{
		return returnClientRequestId;
	}

	public final void setReturnClientRequestId(boolean value)
	{
		returnClientRequestId = value;
	}

	/**
	 * Returns the live dictionary, so changes affect every request built later.
	 */
	public final IGenericDictionary<String, String> getHttpHeaders()
	{
		return currentHttpHeaders;
	}

	/**
	 * Live dictionary that createServiceRequest and addResponseHeaders clear, so read it before
	 * the next request is built.
	 */
	public final IGenericDictionary<String, String> getHttpResponseHeaders()
	{
		return currentHttpResponseHeaders;
	}

	/// <summary>
	/// Event for custom SOAP header serialization.
	/// </summary>
	public final Event<SerializeSoapHeadersDelegate> OnSerializeCustomSoapHeaders = new Event<SerializeSoapHeadersDelegate>()
	{
	};

	/**
	 * Delegate that raiseSerializeCustomSoapHeaders calls; while it is null, that call does
	 * nothing.
	 */
	SerializeSoapHeadersDelegate customSoapHeadersDelegate;
}
