/*
 * Shared HTTP plumbing for autodiscover clients. Each instance holds connection settings
 * (credentials, timeout, proxy, cookies, keep-alive, custom headers, client request id), and
 * createRequest turns them into a configured HttpRequest. After a response, storeResponseHeaders
 * copies its headers into a dictionary that the next createRequest clears again.
 * handleResponseError logs a failed response and turns status 456 into a ServiceException. Logging
 * goes through a Logger that resetLogger rebuilds whenever the log file name or its date option
 * changes, and syncLock guards every access to it.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.Certificate;
import com.aspose.email.internal.certificates.CertificateChain;
import com.aspose.email.internal.crypto.RandomNumberGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequestFactory;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.WebException;

public abstract class AutodiscoverServiceBase {
    static {
        // Runs once when the class is loaded. It replaces the validation callback registered with
        // ServicePointManager with one that delegates to checkCertificate, so certificates with
        // any reported policy error are rejected.
        ServicePointManager.setServerCertificateValidationCallback(new CertificateValidationCallback() {
            @Override
            public boolean validate(Object sender, Certificate certificate, CertificateChain chain, int sslPolicyErrors) {
                return AutodiscoverServiceBase.checkCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });
    }

    // Accepts the certificate only when no SSL policy errors were reported.
    public static boolean checkCertificate(Object sender, Certificate certificate, CertificateChain chain, int sslPolicyErrors) {
        return sslPolicyErrors == 0;
    }

    /**
     * Delegate type for writing extra SOAP headers; raiseSerializeCustomSoapHeaders calls it with
     * the writer that is in use.
     */
    abstract static class SerializeCustomSoapHeadersHandler extends MulticastDelegate {
        public abstract void invoke(QueryWriter queryWriter);
    }

    /**
     * This constructor does not call resetLogger, so the logger stays null until a log property
     * changes; until then writeLog and logRequest do nothing.
     */
    protected AutodiscoverServiceBase() {
        this.sessionState = TimeZoneResolver.getLocalTimeZone();
    }

    /**
     * A null version keeps the field default of 5. resetLogger then installs a logger: a
     * NullAppender one when no log file name is set, which is always the case here.
     */
    protected AutodiscoverServiceBase(Integer requestedServerVersion) {
        this.sessionState = TimeZoneResolver.getLocalTimeZone();
        if (requestedServerVersion != null) {
            this.requestedServerVersion = requestedServerVersion;
        }

        resetLogger();
    }

    private static final Object staticLock = new Object();

    private final Object syncLock = new Object();
    private Logger logger;
    private ICredentials credentials;
    private boolean useDefaultCredentials;
    /**
     * Holds 15000 and is passed unchanged to each request's timeout; setTimeout keeps it at 1 or
     * more.
     */
    private int timeout = 15 * 1000;
    private boolean sendClientLatencies = true;
    private boolean preAuthenticate;
    private boolean acceptGzipEncoding = true;
    private int requestedServerVersion = 5;
    private String userAgent = ResourceStringDecoder.decode(new byte[]{});
    private ServerVersionInfo serverInfo;
    private WebProxy webProxy;
    private boolean keepAlive = true;
    private String connectionGroupName;
    private String clientRequestId;
    private boolean returnClientRequestId;

    /**
     * Shared by every request built by createRequest. It is replaced with an empty container
     * whenever the credentials change, so cookies from the earlier identity are dropped.
     */
    private CookieContainer cookieContainer = new CookieContainer();
    /**
     * The local time zone, captured once at construction.
     */
    private final TimeZoneInfo sessionState;
    /**
     * Each entry is added to every request that createRequest builds.
     */
    private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();
    /**
     * Live view of the last response's headers. createRequest empties it and storeResponseHeaders
     * refills it.
     */
    private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();
    /**
     * Set by the initializer of OnSerializeCustomSoapHeaders, which runs as a field initializer
     * before either constructor body.
     */
    SerializeCustomSoapHeadersHandler serializeCustomSoapHeadersHandler;

    /**
     * A null writer fails the condition check. With no handler set, nothing is written.
     */
    final void raiseSerializeCustomSoapHeaders(QueryWriter writer) {
        MessageFormatter.requireCondition(writer != null, ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        if (this.serializeCustomSoapHeadersHandler != null) {
            this.serializeCustomSoapHeadersHandler.invoke(writer);
        }
    }

    final HttpRequest createRequest(Uri uri, boolean acceptGzipEncoding, boolean allowAutoRedirect) {
        HttpRequest request;

        // Only http and https are accepted; any other scheme throws before any request object
        // exists.
        if (StringHelper.equals(uri.getScheme(), Uri.SCHEME_HTTP) || StringHelper.equals(uri.getScheme(), Uri.SCHEME_HTTPS)) {
            request = (HttpRequest) WebRequestFactory.create(uri);
        } else {
            throw new ServiceException(StringHelper.format("Protocol {0} isn't supported for service requests.",
                    new Object[]{uri.getScheme()}));
        }

        request.setPreAuthenticate(this.getPreAuthenticate());
        request.setTimeout(this.getTimeout());
        MessageFormatter.writeFooter(request);
        request.setAccept(ResourceStringDecoder.decode(new byte[]{}));
        request.setUserAgent(this.getUserAgent());
        request.setAllowAutoRedirect(allowAutoRedirect);
        request.setCookieContainer(this.getCookieContainer());
        request.setKeepAlive(keepAlive);
        request.setConnectionGroupName(connectionGroupName);

        // Uses the parameter, not the field of the same name, so callers decide per request.
        if (acceptGzipEncoding) {
            request.getHeaders().set(22, ResourceStringDecoder.decode(new byte[]{}));
        }

        // The client request id header is added only when the id is non-empty. The second header
        // is added only when both the id is set and returnClientRequestId is true.
        if (!StringHelper.isNullOrEmpty(clientRequestId)) {
            request.getHeaders().add(ResourceStringDecoder.decode(new byte[]{}), clientRequestId);
            if (returnClientRequestId) {
                request.getHeaders().add(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        if (webProxy != null) {
            request.setProxy(webProxy);
        }

        // Custom headers are added last, after the built-in ones.
        if (getHttpHeaders().size() > 0) {
            for (KeyValuePair<String, String> header : getHttpHeaders()) {
                request.getHeaders().add(header.getKey(), header.getValue());
            }
        }

        // Without default credentials, explicit credentials are mandatory. A missing value throws
        // only after the request has been configured, and the request is discarded.
        request.setUseDefaultCredentials(getUseDefaultCredentials());
        if (request.getUseDefaultCredentials() == false) {
            if (getCredentials() == null) {
                throw new ServiceException("Credentials are required to make a service request.");
            }
            request.setCredentials(getCredentials());
        }
        // Clears the previous response's headers so callers never see stale values while a new
        // request is in flight.
        httpResponseHeaders.clear();
        return request;
    }

    /**
     * Rebuilds the dictionary from scratch. If a key turns up again while the loop runs, the
     * stored value becomes the existing value, a comma, then headers.get(key).
     */
    final void storeResponseHeaders(WebHeaderCollection headers) {
        httpResponseHeaders.clear();
        for (String key : headers.getAllKeys()) {
            String currentValue = null;

            String[] valueOut = new String[1];
            boolean found = httpResponseHeaders.tryGetValue(key, valueOut);
            currentValue = valueOut[0];
            if (found) {
                httpResponseHeaders.set_Item(key, StringHelper.concat(new String[]{currentValue, ",", headers.get(key)}));
            } else {
                httpResponseHeaders.addItem(key, headers.get(key));
            }
        }
    }

    /**
     * A status of 500 breaks the precondition. Every status other than 456 only stores and logs
     * the response and then returns, leaving the caller to handle it.
     */
    final void handleResponseError(HttpResponse response, WebException webException) {
        Preconditions2.requireConditionWithMessages(response.getStatusCode() != 500, ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));

        storeResponseHeaders(response.getHeaders());
        writeLog(MessageFormatter.dumpResponse(response));

        // The status description is read as the unlock address. When it is not a well-formed URI,
        // the address stays null and is formatted into both the log line and the exception message
        // that way. The original WebException is kept as the cause.
        if (response.getStatusCode() == 456) {
            String alternateMailbox = response.getStatusDescription();
            Uri alternateMailBoxUri = null;
            if (Uri.isWellFormedUriString(alternateMailbox, 1)) {
                alternateMailBoxUri = new Uri(alternateMailbox);
            }

            writeLog(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{alternateMailBoxUri}));

            String exceptionMessage;
            exceptionMessage = StringHelper.format("This account is locked. Visit {0} to unlock it.",
                    new Object[]{alternateMailBoxUri});
            throw new ServiceException(exceptionMessage, webException);
        }
    }

    /**
     * Static, so all instances share one key once it is generated.
     */
    private static byte[] sessionKey;

    // Lazily creates one random 32-byte key shared by all instances.
    static byte[] getSessionKey() {
        // Taking staticLock around the null check keeps concurrent first callers from each
        // generating a different key.
        synchronized (staticLock) {
            if (sessionKey == null) {
                RandomNumberGenerator prng = RandomNumberGenerator.create();
                sessionKey = new byte[32];
                prng.getBytes(sessionKey);
            }

            return sessionKey;
        }
    }

    /**
     * Silently skips logging when no logger exists, as after the parameterless constructor.
     */
    final void writeLog(String message) {
        if (getLogger() == null) {
            return;
        }

        getLogger().writeLine(message);
    }

    final void logRequest(HttpRequest request) {
        if (getLogger() == null) {
            return;
        }

        // Serializing the request body can be costly, so it is done only when Trace level is
        // enabled.
        if (getLogger().isEnabled(LogLevel.Trace)) {
            writeLog(MessageFormatter.serializeBody(request));
        }
    }

    private String logFileName;

    /**
     * Disposes the current logger under syncLock, then drops any logger registered under the fixed
     * name so a new one can be registered under the same name. A non-empty logFileName yields a
     * file logger that honors useDateInLogFileName; otherwise a NullAppender logger is created.
     */
    final void resetLogger() {
        final String logCallbackMsgOutOfSync = ResourceStringDecoder.decode(new byte[]{});

        synchronized (syncLock) {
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
            FileAppenderOptions options = new FileAppenderOptions(StringHelper
                    .format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{StringConstants.combinedText, "19.7", logCallbackMsgOutOfSync}));
            this.setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), options)));
        } else {
            this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
        }
    }

    public final String getLogFileName() {
        return logFileName;
    }

    /**
     * Setting the same name again returns early, so the logger is not torn down and rebuilt
     * needlessly.
     */
    public final void setLogFileName(String value) {
        if (StringHelper.equals(logFileName, value)) {
            return;
        }

        logFileName = value;
        resetLogger();
    }

    private boolean useDateInLogFileName;

    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    /**
     * Like setLogFileName, an unchanged value skips resetLogger.
     */
    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) {
            return;
        }

        useDateInLogFileName = value;
        resetLogger();
    }

    final Logger getLogger() {
        synchronized (syncLock) {
            return this.logger;
        }
    }

    /**
     * Disposes the previous logger before replacing it. Within resetLogger that previous value is
     * already null.
     */
    private void setLogger(Logger value) {
        synchronized (syncLock) {
            if (this.logger != null) {
                this.logger.dispose();
            }

            this.logger = value;
        }
    }

    public final CookieContainer getCookieContainer() {
        return cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value) {
        cookieContainer = value;
    }

    final TimeZoneInfo getSessionState() {
        return sessionState;
    }

    public final boolean getSendClientLatencies() {
        return sendClientLatencies;
    }

    public final void setSendClientLatencies(boolean value) {
        sendClientLatencies = value;
    }

    public final ICredentials getCredentials() {
        return credentials;
    }

    /**
     * Switching to explicit credentials turns default credentials off and starts a fresh cookie
     * container.
     */
    public final void setCredentials(ICredentials value) {
        credentials = value;
        useDefaultCredentials = false;
        cookieContainer = new CookieContainer();
    }

    public final boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    /**
     * Only true clears the credentials and cookies. Setting false afterwards leaves credentials
     * null, so createRequest throws until setCredentials is called.
     */
    public final void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;
        if (useDefaultCredentials) {
            credentials = null;
            cookieContainer = new CookieContainer();
        }
    }

    public final int getTimeout() {
        return timeout;
    }

    /**
     * Rejects 0 and negatives; for example, 0 throws and 1 is accepted.
     */
    public final void setTimeout(int value) {
        if (value < 1) {
            throw new AsposeArgumentException("Timeout must be greater than zero.");
        }

        timeout = value;
    }

    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    public final boolean getAcceptGzipEncoding() {
        return acceptGzipEncoding;
    }

    public final void setAcceptGzipEncoding(boolean value) {
        acceptGzipEncoding = value;
    }

    public final int getRequestedServerVersion() {
        return requestedServerVersion;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setUserAgent(String value) {
        userAgent = value;
    }

    public final ServerVersionInfo getServerInfo() {
        return serverInfo;
    }

    final void setServerInfo(ServerVersionInfo value) {
        serverInfo = value;
    }

    public final WebProxy getWebProxy() {
        return webProxy;
    }

    public final void setWebProxy(WebProxy value) {
        webProxy = value;
    }

    public final boolean getKeepAlive() {
        return keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    public final String getConnectionGroupName() {
        return connectionGroupName;
    }

    public final void setConnectionGroupName(String value) {
        connectionGroupName = value;
    }

    public final String getClientRequestId() {
        return clientRequestId;
    }

    public final void setClientRequestId(String value) {
        clientRequestId = value;
    }

    public final boolean getReturnClientRequestId() {
        return returnClientRequestId;
    }

    public final void setReturnClientRequestId(boolean value) {
        returnClientRequestId = value;
    }

    /**
     * Returns the live dictionary. Changes take effect on the next createRequest.
     */
    public final IGenericDictionary<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public final IGenericDictionary<String, String> getHttpResponseHeaders() {
        return httpResponseHeaders;
    }

    /**
     * The anonymous subclass's initializer points the outer handler field at a dispatcher built
     * around this event. Handlers attached to the event are then reached through
     * raiseSerializeCustomSoapHeaders.
     */
    public final Event<SerializeCustomSoapHeadersHandler> OnSerializeCustomSoapHeaders = new Event<SerializeCustomSoapHeadersHandler>() {
        {
            serializeCustomSoapHeadersHandler = new SerializeCustomSoapHeadersDispatcher(this);
        }
    };
}
