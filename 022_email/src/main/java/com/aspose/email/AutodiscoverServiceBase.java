/*
 * Holds the connection, credential, logging and header settings used by Autodiscover services, and
 * turns them into configured HTTP requests. createServiceRequest copies these settings onto a new
 * ServiceHttpRequest and clears the stored response headers. copyHttpResponseHeaders and
 * handleErrorResponse later refill those headers from the reply and log it. Logging goes through a
 * logger that resetLogger rebuilds whenever the log file settings change, with loggerLock guarding
 * it. A process-wide random key is created lazily under a static lock, and custom SOAP headers are
 * written by a handler that the OnSerializeCustomSoapHeaders event installs.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.base.UriInfo;
import com.aspose.email.internal.crypto.SecureRandomSource;
import com.aspose.email.internal.net.HttpProxy;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

public abstract class AutodiscoverServiceBase
{
    /**
     * Delegate type for custom SOAP header writers; raiseSerializeCustomSoapHeaders passes it the
     * writer that is producing the request.
     */
    abstract static class SoapHeaderHandler extends MulticastDelegate
    {
        /**
         *  XmlWriter to use.
         */
        public abstract void invoke(XmlOutputWriter xmlWriter);
    }

    /**
     * Class-wide lock that guards the lazy creation of randomKey, which all instances share.
     */
    private static final Object staticLock = new Object();


    /**
     * Default requested server version; it is kept unless the Integer constructor receives a
     * non-null value.
     */
    private int requestedServerVersion = 5;

    private String logFileName;

    private boolean useDateInLogFileName;

    /**
     * Guards reads and replacement of logger; getLogger, setLogger and resetLogger all take it.
     */
    private final Object loggerLock = new Object();

    private Logger logger;


    /**
     * The setters keep credentials and useDefaultCredentials mutually exclusive: setCredentials
     * clears the flag, and setUseDefaultCredentials(true) sets credentials to null.
     */
    private ICredentials credentials;

    private boolean useDefaultCredentials = false;

    /**
     * Default is 15 * 1000 = 15000. setTimeout rejects values below 1 (for example 0 throws), and
     * createServiceRequest passes the value to each request unchanged.
     */
    private int timeout = 15  * 1000;

    private boolean sendClientLatencies = true;

    private boolean preAuthenticate = false;

    private String userAgent = StringDecoder.decode(new byte[]{});
    private boolean acceptGzipEncoding = true;

    private boolean keepAlive = true;

    private String connectionGroupName;

    /**
     * When non-empty, createServiceRequest sends it as a request header; returnClientRequestId
     * adds a further header only in that case.
     */
    private String clientRequestId;

    private boolean returnClientRequestId;

    /**
     * Final and resolved once from the local zone in either constructor.
     */
    private final ZoneInfo traceContext;



    private ServerVersionInfo serverInfo;

    private HttpProxy webProxy;

    /**
     * Caller-supplied headers that createServiceRequest adds to every request after the built-in
     * ones.
     */
    private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();

    /**
     * Replaced on each exchange: cleared when a request is created and refilled from a response by
     * copyHttpResponseHeaders.
     */
    private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();

    /**
     * Lazily created 32-byte key; it stays null until getRandomKey first runs.
     */
    private static byte[] randomKey;

    /**
     * Set by the OnSerializeCustomSoapHeaders initializer; when it is null, no custom headers are
     * written.
     */
    SoapHeaderHandler serializeCustomSoapHeadersHandler;
    /**
     *  XmlWriter used to write SOAP headers.
     */
    final void raiseSerializeCustomSoapHeaders(XmlOutputWriter writer)
    {
        // The writer must be non-null. The handler runs only when one is set, so with no handler
        // the call does nothing.
        ServiceUtil.assertCondition(writer != null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (this.serializeCustomSoapHeadersHandler != null)
        {
            this.serializeCustomSoapHeadersHandler.invoke(writer);
        }
    }

    final ServiceHttpRequest createServiceRequest(UriInfo info, boolean isTraceEnabledOnRequest, boolean isTraceEnabledOnResponse)
    {
        // Only http and https pass. For example, an ftp scheme throws AutodiscoverException before
        // any request object is built.
        if (!StringUtil.areEqual(info.getScheme(), UriInfo.HTTP_SCHEME) && !StringUtil.areEqual(info.getScheme(), UriInfo.HTTPS_SCHEME))
        {
            throw new AutodiscoverException(StringUtil.format("Protocol {0} isn't supported for service requests.", new Object[] { info.getScheme()}));
        }
        ServiceHttpRequest request = HttpRequestFactory.create(info);
        // Timeout and pre-authentication are set before prepare(); content type, user agent, proxy
        // and headers are set after it.
        request.setPreAuthenticate(this.getPreAuthenticate());
        request.setTimeout(this.getTimeout());
        request.prepare();
        request.setContentType(StringDecoder.decode(new byte[]{}));
        request.setUserAgent(this.getUserAgent());
        request.setResponseTraceEnabled(isTraceEnabledOnResponse);
        request.setKeepAlive(this.keepAlive);
        request.setConnectionGroupName(this.connectionGroupName);
        // The extra trace header is added only when the caller asks for request tracing.
        if (isTraceEnabledOnRequest)
        {
            request.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (!StringUtil.isNullOrEmpty(this.clientRequestId))
        {
            request.addHeader(StringDecoder.decode(new byte[]{}), this.clientRequestId);
            if (this.returnClientRequestId)
            {
                request.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
        }
        if (this.webProxy != null)
        {
            request.setProxy(this.webProxy);
        }
        // Custom headers from getHttpHeaders are added after the built-in ones.
        if (this.getHttpHeaders().size() > 0)
        {
            for(KeyValuePair<String, String> pair : getHttpHeaders())
            {
                request.addHeader(pair.getKey(), pair.getValue());
            }
        }
        // Without default credentials, explicit credentials are required: null credentials throws
        // instead of sending the request unauthenticated.
        request.setUseDefaultCredentials(this.getUseDefaultCredentials());
        if (!request.getUseDefaultCredentials())
        {
            if (this.getCredentials() == null)
            {
                throw new AutodiscoverException("Credentials are required to make a service request.");
            }
            request.setCredentials(this.getCredentials());
        }
        // Clears headers from any earlier exchange so they are not reported for this request.
        this.httpResponseHeaders.clear();
        return request;
    }

    /**
     * Replaces the stored response headers with the entries of responseHeaders, one per key.
     */
    final void copyHttpResponseHeaders(IGenericDictionary<String, String> responseHeaders)
    {
        this.httpResponseHeaders.clear();
        for(String header : responseHeaders.getKeys())
        {
            String[] existingHeaderValue = { null };
            boolean found = this.httpResponseHeaders.tryGetValue(header, existingHeaderValue);
            if (found)
            {
                this.httpResponseHeaders.set_Item(header, StringUtil.concat(new String[] { existingHeaderValue[0], ",", responseHeaders.get_Item(header) }));
            }
            else
            {
                this.httpResponseHeaders.addItem(header, responseHeaders.get_Item(header));
            }
        }
    }

    /**
     * Copies the headers and logs the formatted response for any status. Only status 456 leads to
     * an exception here; other statuses return normally for the caller to handle.
     */
    final void handleErrorResponse(ServiceHttpResponse httpWebResponse, WrappedServiceException ese)
    {
        DebugAssert.assertCondition(httpWebResponse.getStatusCode() != 500, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.copyHttpResponseHeaders(httpWebResponse.getHeaders());
        this.writeLog(ServiceUtil.formatResponse(httpWebResponse));
        if (httpWebResponse.getStatusCode() == 456)
        {
            // If the Location header is not a well-formed URI, info stays null and the message is
            // formatted with null.
            String redirectValue = httpWebResponse.getLocationHeader();
            UriInfo info = null;
            if (UriInfo.isWellFormed(redirectValue, 1))
            {
                info = new UriInfo(redirectValue);
            }
            this.writeLog(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { info }));
            // Keeps ese as the cause of the thrown exception.
            throw new AutodiscoverException(StringUtil.format("This account is locked. Visit {0} to unlock it.", new Object[] { info }), ese);
        }
    }

    /**
     * Gets a random key, shared by all instances.
     */
    static byte[] getRandomKey()
    {
        // The null check and the assignment happen inside the same lock, so the key is created
        // once. Every caller receives that same array instance.
        synchronized (staticLock)
        {
            if (AutodiscoverServiceBase.randomKey == null)
            {
                SecureRandomSource random = SecureRandomSource.create();
                AutodiscoverServiceBase.randomKey = new byte[32];
                random.nextBytes(AutodiscoverServiceBase.randomKey);
            }
            return AutodiscoverServiceBase.randomKey;
        }
    }

    /**
     * Does nothing while no logger is set, for example after the no-argument constructor, which
     * does not call resetLogger.
     */
    final void writeLog(String message)
    {
        if (this.getLogger() == null)
        {
            return;
        }
        this.getLogger().writeLine(message);
    }

    final void traceRequest(ServiceHttpRequest request)
    {
        if (this.getLogger() == null)
        {
            return;
        }
        // The whole request is formatted only when Trace level is enabled.
        if (this.getLogger().isEnabled(LogLevel.Trace))
        {
            this.writeLog(ServiceUtil.formatRequest(request));
        }
    }

    /**
     * Leaves requestedServerVersion at its default and creates no logger.
     */
    protected AutodiscoverServiceBase()
    {
        this.traceContext = TimeZoneResolver.findLocalZone();
    }

    protected AutodiscoverServiceBase(Integer requestedServerVersion)
    {
        this.traceContext = TimeZoneResolver.findLocalZone();
        if (requestedServerVersion != null)
        {
            this.requestedServerVersion = (int) requestedServerVersion;
        }
        this.resetLogger();
    }

    /**
     * Disposes the current logger and removes the registered logger of the same name, then
     * registers a new one. It uses a file appender when logFileName is non-empty, and otherwise a
     * null appender that discards output.
     */
    final void resetLogger()
    {
        String loggerType = StringDecoder.decode(new byte[]{});
        synchronized (this.loggerLock)
        {
            if (this.logger != null)
            {
                this.logger.dispose();
                this.logger = null;
            }
        }
        String loggerName = StringUtil.concat(new String[] { });
        if (LoggerManager.containsLogger(loggerName))
        {
            LoggerManager.removeLogger(loggerName);
        }
        if (!StringUtil.isNullOrEmpty(this.logFileName))
        {
            MultiLineFormatter formatter = new MultiLineFormatter(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { AssemblyInfo.PRODUCT_NAME, BuildVersionInfo.ASSEMBLY_VERSION, loggerType }));
            this.setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter)));
        }
        else
        {
            this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
        }
    }

    public final String getLogFileName()
    {
        return this.logFileName;
    }

    public final void setLogFileName(String value)
    {
        // An unchanged value returns early, so the logger is not disposed and rebuilt for nothing.
        if (StringUtil.areEqual(this.logFileName, value))
        {
            return;
        }
        this.logFileName = value;
        this.resetLogger();
    }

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

    final Logger getLogger()
    {
        synchronized (this.loggerLock)
        {
            return this.logger;
        }
    }

    /**
     * Disposes any previous logger before storing the new one, so replacing the logger releases
     * the old one.
     */
    private void setLogger(Logger value)
    {
        synchronized (this.loggerLock)
        {
            if (this.logger != null)
            {
                this.logger.dispose();
            }
            this.logger = value;
        }
    }

    final ZoneInfo getTraceContext()
    {
        return this.traceContext;
    }

    public final boolean getSendClientLatencies()
    {
        return this.sendClientLatencies;
    }

    public final void setSendClientLatencies(boolean value)
    {
        this.sendClientLatencies = value;
    }

    public final ICredentials getCredentials()
    {
        return this.credentials;
    }

    public final void setCredentials(ICredentials value)
    {
        this.credentials = value;
        this.useDefaultCredentials = false;
    }

    public final boolean getUseDefaultCredentials()
    {
        return this.useDefaultCredentials;
    }

    public final void setUseDefaultCredentials(boolean value)
    {
        this.useDefaultCredentials = value;
        if (value)
        {
            this.credentials = null;
        }
    }

    public final int getTimeout()
    {
        return this.timeout;
    }

    public final void setTimeout(int value)
    {
        if (value < 1)
        {
            throw new AsposeArgumentException("Timeout must be greater than zero.");
        }
        this.timeout = value;
    }

    public final boolean getPreAuthenticate()
    {
        return this.preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value)
    {
        this.preAuthenticate = value;
    }

    public final boolean getAcceptGzipEncoding()
    {
        return this.acceptGzipEncoding;
    }

    public final void setAcceptGzipEncoding(boolean value)
    {
        this.acceptGzipEncoding = value;
    }

    public final int getRequestedServerVersion()
    {
        return this.requestedServerVersion;
    }

    public final String getUserAgent()
    {
        return this.userAgent;
    }

    public final void setUserAgent(String value)
    {
        this.userAgent = value;
    }

    public final ServerVersionInfo getServerInfo()
    {
        return this.serverInfo;
    }

    final void setServerInfo(ServerVersionInfo value)
    {
        this.serverInfo = value;
    }

    public final HttpProxy getWebProxy()
    {
        return this.webProxy;
    }

    public final void setWebProxy(HttpProxy value)
    {
        this.webProxy = value;
    }

    public final boolean getKeepAlive()
    {
        return this.keepAlive;
    }

    public final void setKeepAlive(boolean value)
    {
        this.keepAlive = value;
    }

    public final String getConnectionGroupName()
    {
        return this.connectionGroupName;
    }

    public final void setConnectionGroupName(String value)
    {
        this.connectionGroupName = value;
    }

    public final String getClientRequestId()
    {
        return this.clientRequestId;
    }

    public final void setClientRequestId(String value)
    {
        this.clientRequestId = value;
    }

    public final boolean getReturnClientRequestId()
    {
        return this.returnClientRequestId;
    }

    public final void setReturnClientRequestId(boolean value)
    {
        this.returnClientRequestId = value;
    }

    public final IGenericDictionary<String, String> getHttpHeaders()
    {
        return this.httpHeaders;
    }

    public final IGenericDictionary<String, String> getHttpResponseHeaders()
    {
        return this.httpResponseHeaders;
    }

    /**
     * The anonymous Event's instance initializer runs when this field is initialized during
     * construction. It installs a dispatcher over this event as serializeCustomSoapHeadersHandler.
     */
    public final Event<SoapHeaderHandler> OnSerializeCustomSoapHeaders = new Event<SoapHeaderHandler>()
    {
        {
            serializeCustomSoapHeadersHandler = new SoapHeaderEventDispatcher(this);
        }

    };

}
