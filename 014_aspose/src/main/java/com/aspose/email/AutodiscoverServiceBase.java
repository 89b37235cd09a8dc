package com.aspose.email;

import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TextBuffer;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
Represents the base class for Autodiscover services.
*/
public abstract class AutodiscoverServiceBase {
    /**
     Represents the callback that is used to notify the caller when SOAP headers are about to be serialized.
    */
    abstract static class SoapHeaderHandler extends MulticastDelegate {
        public abstract void invoke(XmlStreamWriter writer);

    }

    private static final Object LOCK = new Object();

    /**
     Random bytes shared by all instances, created on first use.
    */
    private static byte[] randomBytes;

    /**
     Initializes a new instance of the AutodiscoverServiceBase class.
    */
    protected AutodiscoverServiceBase() {
        requestContext = TimeZoneResolver.getDefaultZone();
    }

    /**
     Initializes a new instance of the AutodiscoverServiceBase class.
    
     @param requestedServerVersion 
    */
    protected AutodiscoverServiceBase(Integer requestedServerVersion) {
        this.requestContext = TimeZoneResolver.getDefaultZone();
        if (requestedServerVersion != null) {
            this.requestedServerVersion = requestedServerVersion;
        }
        this.reconfigureLogger();
    }

    // Server version number that this service object is targeting
    private int requestedServerVersion = 5;

    /**
     Gets the requested server version.
    
     @return The requested server version.
    */
    public final int getRequestedServerVersion() {
        return this.requestedServerVersion;
    }

    /**
     Gets or sets the log file path.
    */
    private String logFileName;

    public final String getLogFileName() {
        return logFileName;
    }

    public final void setLogFileName(String value) {
        if (!StringHelper.areEqual(logFileName, value)) {
            logFileName = value;
            this.reconfigureLogger();
        }
    }

    private boolean useDateInLogFileName;

    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName != value) {
            useDateInLogFileName = value;
            this.reconfigureLogger();
        }
    }

    private final Object loggerLock = new Object();
    private Logger logger;

    /**
     Gets the logger.
    
     @return The logger.
    */
    final Logger getLogger() {
        synchronized (loggerLock) {
            return this.logger;
        }
    }

    private void setLogger(Logger value) {
        synchronized (this.loggerLock) {
            if (this.logger != null) {
                this.logger.dispose();
            }

            this.logger = value;
        }
    }

    /**
     Gets the request context.
    
     @return The request context.
    */
    final ZoneInfo getRequestContext() {
        return requestContext;
    }

    private final ZoneInfo requestContext;

    private boolean sendClientLatencies = true;

    public final boolean getSendClientLatencies() {
        return sendClientLatencies;
    }

    public final void setSendClientLatencies(boolean value) {
        sendClientLatencies = value;
    }

    // Access user's credentials used to access the Exchange web service.
    private com.aspose.email.system.ICredentials credentials;

    public final ICredentials getCredentials() {
        return credentials;
    }

    public final void setCredentials(ICredentials value) {
        credentials = value;
        useDefaultCredentials = false;
    }

    // Proxy settings
    // Access web proxy object to use
    private WebProxy webProxy;

    public final WebProxy getWebProxy() {
        return webProxy;
    }

    public final void setWebProxy(WebProxy value) {
        webProxy = value;
    }

    private boolean useDefaultCredentials;

    public final boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public final void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;

        if (useDefaultCredentials) {
            credentials = null;
        }
    }

    // Specify if includes Tcp/Ip pipe line keep alive
    private boolean keepAlive = true;

    public final boolean getKeepAlive() {
        return keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    // Connection group name
    private String connectionGroupName;

    public final String getConnectionGroupName() {
        return connectionGroupName;
    }

    public final void setConnectionGroupName(String value) {
        connectionGroupName = value;
    }

    // Client request id
    private String clientRequestId;

    public final String getClientRequestId() {
        return clientRequestId;
    }

    public final void setClientRequestId(String value) {
        clientRequestId = value;
    }

    // True if an extra header is sent along with the client request id
    private boolean returnClientRequestId;

    public final boolean getReturnClientRequestId() {
        return returnClientRequestId;
    }

    public final void setReturnClientRequestId(boolean value) {
        returnClientRequestId = value;
    }


    // User agent of the requests
    private String userAgent = ResourceKey.decode(new byte[]{});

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

    private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();

    public final IGenericDictionary<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();

    public final IGenericDictionary<String, String> getHttpResponseHeaders() {
        return httpResponseHeaders;
    }

    private boolean preAuthenticate;

    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    // Maximum time for setting up connections before timing out.
    private int timeout = 15000;

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        if (value < 1) {
            throw new AsposeArgumentException("Timeout must be greater than zero.");
        }
        timeout = value;
    }

    private boolean acceptGzipEncoding = true;

    public final boolean getAcceptGzipEncoding() {
        return acceptGzipEncoding;
    }

    public final void setAcceptGzipEncoding(boolean value) {
        acceptGzipEncoding = value;
    }

    /**
     Invokes the OnSerializeCustomSoapHeaders event delegate.
    
     @param writer 
    */
    final void invokeSerializeCustomSoapHeaders(XmlStreamWriter writer) {
        ListValidator.require(writer != null, ResourceKey.decode(new byte[]{}),
                ResourceKey.decode(new byte[]{}));

        if (this.soapHeaderHandler != null) {
            this.soapHeaderHandler.invoke(writer);
        }
    }

    SoapHeaderHandler soapHeaderHandler;

    public final Event<SoapHeaderHandler> OnSerializeCustomSoapHeaders = new Event<SoapHeaderHandler>() {
        public void add(SoapHeaderHandler handler) {
            soapHeaderHandler = (SoapHeaderHandler) MulticastDelegate.combine(soapHeaderHandler, handler);
        }

        public void remove(SoapHeaderHandler handler) {
            soapHeaderHandler = (SoapHeaderHandler) MulticastDelegate.remove(soapHeaderHandler, handler);
        }
    };

    /**
     Create Http web request for the specified URL.
    
     @param url Url endpoint to request for
     @param acceptGzipEncoding 
     @param allowAutoRedirect 
     @return Http web request
    */
    final HttpWebRequest createRequest(TextBuffer url, boolean acceptGzipEncoding, boolean allowAutoRedirect) {
        if (!StringHelper.areEqual(url.getScheme(), TextBuffer.SCHEME_HTTP) &&
                !StringHelper.areEqual(url.getScheme(), TextBuffer.SCHEME_HTTPS)) {
            throw new InvalidSettingsException(StringHelper.format("Protocol {0} isn't supported for service requests.", new Object[]{url.getScheme()}));
        }
        HttpWebRequest request = HttpConnectionFactory.create(url);
        request.setUseSsl(this.getPreAuthenticate());
        request.setTimeout(this.getTimeout());
        request.disconnect();
        request.setHost(ResourceKey.decode(new byte[]{}));
        request.setUserName(this.getUserAgent());
        request.setAutoReconnect(allowAutoRedirect);
        request.setKeepAlive(this.keepAlive);
        request.setPassword(this.connectionGroupName);

        if (acceptGzipEncoding) {
            request.setAuthentication(ResourceKey.decode(new byte[]{}),
                    ResourceKey.decode(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(this.clientRequestId)) {
            request.setAuthentication(ResourceKey.decode(new byte[]{}),
                    this.clientRequestId);

            if (this.returnClientRequestId) {
                request.setAuthentication(ResourceKey.decode(new byte[]{}), ResourceKey.decode(new byte[]{}));
            }
        }
        if (this.webProxy != null) {
            request.setListener(this.webProxy);
        }

        if (this.getHttpHeaders().size() > 0) {
            for (KeyValuePair<String, String> pair : this.getHttpHeaders()) {
                request.setAuthentication(pair.getKey(), pair.getValue());
            }
        }
        request.setDebug(this.getUseDefaultCredentials());

        if (!request.isConnected()) {
            if (this.getCredentials() == null) {
                throw new InvalidSettingsException("Credentials are required to make a service request.");
            }
            request.setCredentials(this.getCredentials());
        }

        // clear Http response headers
        this.httpResponseHeaders.clear();

        return request;
    }

    /**
     Copy Http response headers from Http Response
    
     @param responseHeaders Http response headers in key-value pair.
    */
    final void copyHttpResponseHeaders(IGenericDictionary<String, String> responseHeaders) {
        // clear items
        this.httpResponseHeaders.clear();

        for (String key : responseHeaders.getKeys()) {
            String[] refValue = {null};
            boolean found = this.httpResponseHeaders.tryGetValue(key, refValue);
            String value = refValue[0];
            if (found) {
                // item already exist, append it...
                this.httpResponseHeaders.set_Item(key, StringHelper.concat(new String[]{value, ",", responseHeaders.get_Item(key)}));
            } else {
                this.httpResponseHeaders.addItem(key, responseHeaders.get_Item(key));
            }
        }
    }

    /**
     handler the response from server
    
     @param response The response.
     @param exception The exception.
    */
    final void handleResponse(ImapSessionContext response, DelegatingWebException exception) {
        AbstractAssert.require(response.getStatusCode() != 500, ResourceKey.decode(new byte[]{}),
                ResourceKey.decode(new byte[]{}));

        // save off any http response headers
        this.copyHttpResponseHeaders(response.getHeaders());

        // log response headers
        this.writeLog(ListValidator.formatResponse(response));

        // handle http status code
        if (response.getStatusCode() == 456) {
            String prauthUrlString = response.getLocation();
            TextBuffer prauthUrl = null;
            if (TextBuffer.isWellFormed(prauthUrlString, 1)) {
                prauthUrl = new TextBuffer(prauthUrlString);
            }
            this.writeLog(StringHelper.format(ResourceKey.decode(new byte[]{}),
                    new Object[]{prauthUrl}));

            throw new InvalidSettingsException(StringHelper.format("This account is locked. Visit {0} to unlock it.", new Object[]{prauthUrl}), exception);
        }
    }

    /**
     Gets the shared random key, creating it on first use.
    
     @return 
    */
    static byte[] getRandomKey() {
        synchronized (LOCK) {
            if (randomBytes == null) {
                RandomGenerator random = RandomGenerator.create();
                randomBytes = new byte[32];
                random.nextBytes(randomBytes);
            }

            return randomBytes;
        }
    }

    /**
     Reconfigures the logger.
    */
    final void reconfigureLogger() {
        final String loggerPrefix = ResourceKey.decode(new byte[]{});

        synchronized (this.loggerLock) {
            if (this.logger != null) {
                this.logger.dispose();
                this.logger = null;
            }
        }

        String loggerName = StringHelper.concat(new String[]{});

        // If there exists a logger with the same logger name -> remove it...
        if (LoggerManager.containsLogger(loggerName)) {
            LoggerManager.removeLogger(loggerName);
        }

        if (!StringHelper.isNullOrEmpty(this.logFileName)) {
            ContextualLogFormatter formatter = new ContextualLogFormatter(StringHelper.format(ResourceKey.decode(new byte[]{}),
                    new Object[]{StringConstants4.PRODUCT, "26.9", loggerPrefix}));
            this.setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter)));
        } else {
            this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
        }
    }

    /**
     Writes to logger.
    
     @param text 
    */
    final void writeLog(String text) {
        if (this.getLogger() == null) {
            return;
        }
        this.getLogger().writeLine(text);
    }

    /**
     Log the request.
    
     @param request request object to log
    */
    final void logRequest(HttpWebRequest request) {
        if (this.getLogger() == null) {
            return;
        }
        if (this.getLogger().isEnabled(LogLevel.Trace)) {
            this.writeLog(ListValidator.formatRequest(request));
        }
    }
}
