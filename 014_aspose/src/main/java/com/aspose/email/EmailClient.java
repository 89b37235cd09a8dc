package com.aspose.email;

import com.aspose.email.internal.aa.CertificateCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/// <summary>
/// Provides properties and methods for client's operations with e-mail.
/// </summary>
public abstract class EmailClient implements IDisposable, Closeable {
    /// <summary>
    /// Deprecated. Has no effect.
    /// </summary>
    @Deprecated
    public static void setSocketsLayerVersion2(boolean value) {
    }

    /// <summary>
    /// Deprecated. Has no effect.
    /// </summary>
    @Deprecated
    public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value) {
    }

    /// <summary>
    /// Specifies an SSLSocketFactory that will be used for secure connection.
    /// </summary>
    public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory value) {
        SocketConnection.sslSocketFactory = value;
    }

    static boolean showCredentialsInLog = false;

    /// <summary>
    /// If false, user credentials will not be outputted to the log. The default is false.
    /// </summary>
    public static void setShowCredentialsInLog(boolean value) {
        showCredentialsInLog = value;
    }

    static boolean passwordQuotes = true;

    /// <summary>
    /// Indicates whether to quote the password string.
    /// The default is true.
    /// </summary>
    public static void usePasswordQuotes(boolean value) {
        passwordQuotes = value;
    }

    /// <summary>
    /// The log file name.
    /// </summary>
    private String logFileName;

    /// <summary>
    /// Whether client-server communication should appear in the log. 
    /// </summary>
    private boolean showDebugLog;

    /// <summary>
    /// Whether date will be appended to log file name.
    /// </summary>
    private boolean useDateInLogFileName = true;

    final Object loggerLock = new Object();

    private boolean enableLogger = true;
    private final Object enableLoggerLock = new Object();

    Logger logger;
    final static Object globalLock = new Object();

    String password;
    String username;
    String accessToken;
    ITokenProvider tokenProvider;
    String clientType;
    
    protected EmailClient(String type) {
        this(type, null, -1, null, null, false, 256);
    }

    protected EmailClient(String type, String host, int port) {
        this(type, host, port, null, null, false, 256);
    }

    protected EmailClient(String type, String host, int port, int securityOptions) {
        this(type, host, port, null, null, false, securityOptions);
    }

    protected EmailClient(String type, String host, int port, String username, String password) {
        this(type, host, port, username, password, false, 256);
    }

    protected EmailClient(String type, String host, int port, String username, String password, int securityOptions) {
        this(type, host, port, username, password, false, securityOptions);
    }

    protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth) {
        this(type, host, port, username, authInfo, useOAuth, 256);
    }

    protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        this.clientType = type;
        initialize();
        this.username = username;

        if (useOAuth)
            this.accessToken = authInfo;
        else
            this.password = authInfo;

        String hostCopy = host;
        if (hostCopy == null) hostCopy = "";
        if (!"".equals(StringHelper.trim(hostCopy)))
            this.setHost(host);

        if (port > 0)
            this.setPort(port);

        this.setSecurityOptions(securityOptions);

        this.resetLogSettings();

        this.updateCredentials();
    }

    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider) {
        this(type, host, port, username, tokenProvider, 256);
    }

    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        this.clientType = type;
        initialize();
        this.username = username;
        this.tokenProvider = tokenProvider;

        String hostCopy = host;
        if (hostCopy == null) hostCopy = "";
        if (!"".equals(StringHelper.trim(hostCopy)))
            this.setHost(host);

        if (port > 0)
            this.setPort(port);

        this.setSecurityOptions(securityOptions);

        this.resetLogSettings();
        this.updateCredentials();
    }

    abstract void initialize();

    /**
     * Update logger properties:
     * If some logger exists for current email client, destroy it. If a log file name is set and logging is enabled,
     * create new logger.
     */
    public final void resetLogSettings() {
        updateLogger();
    }

    final void updateLogger() {
        String clientName;

        if (TypeHelper.isInstanceOf(this, Pop3Client.class))
            clientName = ResourceStringReader.decodeString(new byte[]{});
        else if (TypeHelper.isInstanceOf(this, SmtpClient.class))
            clientName = ResourceStringReader.decodeString(new byte[]{});
        else if (TypeHelper.isInstanceOf(this, ImapClient.class))
            clientName = ResourceStringReader.decodeString(new byte[]{});
        else
            throw new AsposeException("Unexpected value is discovered: {0}", ArrayComparer.describe(this).toString());

        String loggerName = StringHelper.buildLoggerName(new String[]{});

        synchronized (globalLock) {
            synchronized (loggerLock) {
                if (logger != null) {
                    logger.dispose();
                    logger = null;
                }
            }

            if (LoggerManager.containsLogger(loggerName))
                LoggerManager.removeLogger(loggerName);

            String safeLogFileName = getLogFileName();
            if (safeLogFileName == null) safeLogFileName = "";
            if (!"".equals(StringHelper.trim(safeLogFileName)) && getEnableLogger()) {
                if (!StringHelper.isNullOrEmpty(logFileName)) {
                    ContextualLogFormatter logFormatter = new ContextualLogFormatter(
                            StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{StringConstants4.productName, "26.9", clientName}));
                    setLogger(LoggerManager.createLogger(loggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), logFormatter)));
                } else
                    setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
            }
        }
    }

    /**
     * Enables or disables email library logging
     */
    public final boolean getEnableLogger() {
        synchronized (enableLoggerLock) {
            return enableLogger;
        }
    }

    /**
     * Enables or disables email library logging
     */
    public final void setEnableLogger(boolean value) {
        synchronized (enableLoggerLock) {
            enableLogger = value;
        }

        updateLogger();
    }

    /**
     * Returns current log file name.
     * Note: if the log file name was not set using this.setLogFileName method, the file name will be obtained from
     * the file appender of the client's logger.
     *
     * @return Log file name or null if the file name is not specified.
     */
    public final String getLogFileName() {
        if (logFileName != null) {
            return logFileName;
        } else if (getLogger() != null && getLogger().getAppenders() != null) {
            for (IAppender appender : getLogger().getAppenders()) {
                if (TypeHelper.isInstanceOf(appender, FileAppender.class)) {
                    FileAppender fileAppender = (FileAppender) appender;
                    if (fileAppender.getFileName() != null) {
                        return PathUtils.normalizePath(fileAppender.getFileName());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Sets the log file name.
     *
     * @param value The name of the log file to set.
     */
    public final void setLogFileName(String value) {
        setLogFileName(value, false);
    }

    /**
     * Sets the log file name and specifies whether the client-server communication should appear in the log.
     *
     * @param value The name of the log file to set.
     * @param showDebugLog default false, client-server  communication should not appear in the log
     */
    public final void setLogFileName(String value, boolean showDebugLog) {
        this.showDebugLog = showDebugLog;

        if (StringHelper.areEqual(logFileName, value))
            return;

        logFileName = value;
        updateLogger();
    }

    final boolean getShowDebugLog() {
        return showDebugLog;
    }

    /**
     * Gets whether date will be appended to log file name.
     */
    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    /**
     * Sets whether date will be appended to log file name.
     */
    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value)
            return;

        useDateInLogFileName = value;
        updateLogger();
    }

    /**
     * Gets the logger.
     */
    Logger getLogger() {
        synchronized (loggerLock) {
            return logger;
        }
    }

    /**
     * Sets the logger.
     */
    void setLogger(Logger logger) {
        synchronized (loggerLock) {
            if (this.logger != null)
                this.logger.dispose();
            this.logger = logger;
        }
    }

    /**
     * Specifies the encryption and authentication supported by the client.
     */
    public final void setSupportedEncryptionUnsafe(int value) {
        ConnectionPool client = getInternalClient();
        client.setFlags(value);
    }

    /**
     * Gets the encryption and authentication supported by the client.
     *
     * @return SecurityOptions.
     */
    public int getSupportedEncryption() {
        ConnectionPool client = getInternalClient();
        return client.getFlags();
    }

    /**
     * Specifies the encryption and authentication supported by the client.
     */
    public void setSupportedEncryption(int value) {
        ConnectionPool client = getInternalClient();
        client.setNormalizedFlags(value);
    }

    /**
     * Gets the client's certificate collection.
     */
    public CertificateCollection getClientCertificates() {
        ConnectionPool client = getInternalClient();
        return client.getCacheStore();
    }

    /**
     * Gets whether the client support pipelining.
     *
     * @return The support pipelining.
     */
    public PipeliningStatus getUsePipelining() {
        ConnectionPool client = getInternalClient();
        if (!client.hasPipeliningFlag())
            client.getDefaultConnection();
        return client.getPipeliningStatus();
    }

    /**
     * Sets whether the client support pipelining.
     */
    public void setUsePipelining(PipeliningStatus value) {
        ConnectionPool client = getInternalClient();
        if (!client.hasPipeliningFlag())
            client.getDefaultConnection();
        client.setPipeliningStatus(value);
    }

    /**
     * Gets the host that you can use to connect to the mail server.
     */
    public String getHost() {
        ConnectionPool client = getInternalClient();
        return client.getHeloName();
    }

    /**
     * Sets the host that you can use to connect to the mail server.
     *
     * <p><exception cref="T:Aspose.Email.IllegalArgumentException">Thrown when HostName length is 0 (zero).</exception></p>
     */
    public void setHost(String value) {
        if (value == null)
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), "The host was not specified.");

        if (StringHelper.isNullOrEmpty(StringHelper.trim(value)))
            throw new AsposeArgumentException("The host was not specified.");

        ConnectionPool client = getInternalClient();
        client.setHeloName(StringHelper.trim(value));
    }

    /**
     * Gets the default port number for a protocol.
     */
    public int getDefaultPort() {
        ConnectionPool client = getInternalClient();
        return client.getDefaultPort();
    }

    /**
     * Gets the port used to connect to the mail server.
     */
    public int getPort() {
        ConnectionPool client = getInternalClient();
        return client.getPort();
    }

    /**
     * Sets the port used to connect to the server.
     */
    public void setPort(int value) {
        if ((!(value > 0)) || (value > 65535)) {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}), "Invalid port value.");
        }

        ConnectionPool client = getInternalClient();
        client.setPort(value);
    }

    /**
     * Gets the security options.
     */
    public int getSecurityOptions() {
        return getInternalClient().getBufferSize();
    }

    /**
     * Sets the security options.
     */
    public void setSecurityOptions(int value) {
        getInternalClient().setBufferSize(value);
    }

    /**
     * Gets whether the client will use authentication.
     *
     * @return Whether the client will use authentication.
     */
    public boolean getUseAuthentication() {
        ConnectionPool client = getInternalClient();
        return client.isPipeliningEnabled();
    }

    /**
     * Sets whether the client will use authentication.
     */
    public void setUseAuthentication(boolean value) {
        ConnectionPool client = getInternalClient();
        client.setPipeliningEnabled(value);
    }

    /**
     * Gets the value of the connection availabilities check-up period.
     */
    public int getConnectionCheckupPeriod() {
        ConnectionPool client = getInternalClient();
        return client.getIdleTimeout();
    }

    /**
     * Sets the value of the connection availabilities check-up period.
     */
    public void setConnectionCheckupPeriod(int value) {
        ConnectionPool client = getInternalClient();
        client.setIdleTimeout(value);
    }

    /**
     * Gets whether the client use default credentials.
     *
     * @return Whether the client uses default credentials.
     */
    public boolean getUseDefaultCredentials() {
        ConnectionPool client = getInternalClient();
        return client.isSuppressed();
    }

    /**
     * Sets whether the client will use default credentials.
     */
    public void setUseDefaultCredentials(boolean value) {
        ConnectionPool client = getInternalClient();
        client.setSuppressed(value);
    }

    /**
     * Gets the proxy information
     *
     * @return Proxy information.
     */
    public Proxy getProxy() {
        ConnectionPool client = getInternalClient();
        return client.getProxy();
    }

    /**
     * Sets the proxy information.
     */
    public void setProxy(Proxy value) {
        ConnectionPool client = getInternalClient();
        client.setProxy(value);
    }

    /**
     * Gets the timeout value.
     */
    public final int getTimeout() {
        ConnectionPool client = getInternalClient();
        return client.getConnectTimeout();
    }

    /**
     * Sets the timeout value.
     */
    public final void setTimeout(int value) {
        ConnectionPool client = getInternalClient();
        client.setConnectTimeout(value);
    }

    /**
     * Gets the greeting timeout value.
     */
    public final int getGreetingTimeout() {
        ConnectionPool client = getInternalClient();
        return client.getReadTimeout();
    }

    /**
     * Sets the greeting timeout value.
     */
    public final void setGreetingTimeout(int value) {
        ConnectionPool client = getInternalClient();
        client.setReadTimeout(value);
    }

    /**
     * Gets the new password to use for authentication.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the new password to use for authentication.
     *
     * <p><exception cref="T:Aspose.Email.IllegalArgumentException">Thrown when value is empty string or equal to null.</exception>
     * <exception cref="Aspose.Email.AsposeArgumentNullException">Thrown when value is null.</exception>
     * </p>
     */
    public void setPassword(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        this.password = value;
        this.accessToken = null;
        this.tokenProvider = null;
        this.updateCredentials();
    }

    /**
     * Gets the access token to use for authentication.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Sets the access token to use for authentication.
     *
     * @throws IllegalArgumentException Thrown when value is empty string or equal to null.
     * @throws AsposeArgumentNullException Thrown when value is null.
     */
    public void setAccessToken(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        this.password = null;
        this.accessToken = value;
        this.tokenProvider = null;
        this.updateCredentials();
    }

    /**
     * Gets the token provider to use for authentication.
     */
    public final ITokenProvider getTokenProvider() {
        return tokenProvider;
    }

    /**
     * Sets the token provider to use for authentication.
     *
     * @throws AsposeArgumentNullException Thrown when value is null.
     */
    public final void setTokenProvider(ITokenProvider value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        this.password = null;
        this.accessToken = null;
        this.tokenProvider = value;
        this.updateCredentials();
    }

    /**
     * Gets the new username to use for authentication.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the new username to use for authentication.
     *
     * @throws IllegalArgumentException Thrown when value is empty string or equal to null.
     * @throws AsposeArgumentNullException Thrown when value is null.
     */
    public void setUsername(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        username = value;
        updateCredentials();
    }

    /**
     * Passes the current credentials to the internal client and updates whether authentication is used.
     */
    void updateCredentials() {
        if (username != null && password != null) {
            getInternalClient().setSslOptions(new FixedCredential(username, password));
        } else if (username != null && accessToken != null) {
            getInternalClient().setSslOptions(new OAuthNetworkCredential(username, accessToken));
        } else if (username != null && tokenProvider != null) {
            getInternalClient().setSslOptions(new OAuthNetworkCredential(username, tokenProvider));
        } else
            getInternalClient().setSslOptions((NetworkCredential) null);

        String usernameCopy = getUsername();
        if (usernameCopy == null) usernameCopy = "";
        setUseAuthentication(!"".equals(StringHelper.trim(usernameCopy)));
    }

    /**
     * Gets collection of capabilities.
     */
    public String[] getCapabilities() {
        ConnectionPool client = getInternalClient();
        return client.getExtensions();
    }

    /**
     * Gets whether the connection is opened or closed.
     */
    public final int getConnectionState() {
        ConnectionPool client = getInternalClient();
        return client.checkConnection();
    }

    /**
     * Specifies a callback method that is to be called when a Socket is connecting.
     */
    public void bindIPEndPoint(BindIPEndPointHandler handler) {
        ConnectionPool client = getInternalClient();
        client.bindHandler = handler;
    }

    /**
     * Specifies a fallback callback method for binding the endpoint of a connection.
     */
    public void connectIPEndPoint(BindIPEndPointHandler handler) {
        ConnectionPool client = getInternalClient();
        client.fallbackBindHandler = handler;
    }

    /**
     * Cancels the asynchronous operation.
     */
    public final void cancelAsyncOperation(IAsyncResult asyncResult) {
        ConnectionCommand2 command = TypeHelper.castTo(asyncResult, ConnectionCommand2.class);
        if (command != null) {
            command.cancel();
        } else {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }

    /**
     * Sends the NOOP command to the server to prevent it to close the connection by the timeout.
     */
    public abstract void noop();

    /**
     * Checks whether the username and password are valid on the host.
     *
     * @return true if the username and password is valid; false if the username and password are invalid on the host.
     */
    public abstract boolean validateCredentials();

    /**
     * Sends a NOOP command to the server to prevent it to close the connection by the timeout.
     *
     * @param conn Connection instance.
     */
    abstract public void noop(IConnection conn);

    abstract void handleCommand(ConnectionBase conn, int command);

    void handleEvent(Object sender, ConnectionEventArgs e) {
    }

    final Object endOperation(IAsyncResult asyncResult) {
        AsyncCommand2 command = TypeHelper.castTo(asyncResult, AsyncCommand2.class);
        if (command != null) {
            return command.getResult();
        } else {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }

    @Override
    public void dispose() {
        this.dispose(true);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases the unmanaged resources used by this instance and optionally disposes the managed resources.
     *
     * @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
     */
    protected void dispose(boolean disposing) {
        ConnectionPool client = getInternalClient();
        if (client != null) {
            client.dispose();
        }

        if (logger != null) {
            logger.dispose();
            logger = null;
        }
    }

    /**
     * Gets the internal client that holds the connection settings and connections.
     */
    abstract ConnectionPool getInternalClient();

    public IConnection createConnection() {
        ConnectionPool client = getInternalClient();
        return client.acquireConnection(false, null).getConnection();
    }

    public IConnection createConnection(boolean createAsDefaultConnection) {
        ConnectionPool client = getInternalClient();
        return client.acquireConnection(createAsDefaultConnection, null).getConnection();
    }

    public IConnection getCurrentConnection() {
        ConnectionPool client = getInternalClient();
        return client.getDefaultConnection().getConnection();
    }

    public int getConnectionAsgmtMode() {
        ConnectionPool client = getInternalClient();
        return client.getConnectionMode();
    }

    public void setConnectionAsgmtMode(int value) {
        ConnectionPool client = getInternalClient();
        client.setConnectionMode(value);
    }

    public int getUseMultiConnection() {
        ConnectionPool client = getInternalClient();
        return client.getRetryCount();
    }

    public void setUseMultiConnection(int value) {
        ConnectionPool client = getInternalClient();
        client.setRetryCount(value);
    }

    public int getConnectionsQuantity() {
        ConnectionPool client = getInternalClient();
        return client.getMaxRetries();
    }

    public void setConnectionsQuantity(int value) {
        ConnectionPool client = getInternalClient();
        client.setMaxRetries(value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            this.dispose(false);
        } finally {
            super.finalize();
        }
    }
}
