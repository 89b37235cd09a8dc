/*
 * Provides the shared settings and credential handling behind the POP3, SMTP and IMAP clients,
 * forwarding host, port, security options, proxy, timeout and connection-pool settings to the
 * protocol object returned by the abstract getImpl(). Each main constructor calls initialize()
 * first, then applies host, port, security options, log settings and credentials in that order.
 * Password, access token and token provider are kept here, and applyCredentials() combines one of
 * them with the username into a single credential object; every credential setter calls it.
 * updateLogSettings() rebuilds the logger whenever a log-related property changes, holding the
 * static globalLock and then the per-instance loggerLock.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.Credentials;
import com.aspose.email.internal.typing.TypeCast;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Base class for IMAP/POP3/SMTP clients
 */
public abstract class EmailClient implements IDisposable {
    /**
     * Switches the version 2 sockets layer on or off.
     *
     * @param value true to use the version 2 sockets layer
     */
    public static void setSocketsLayerVersion2(boolean value) {
        // The field is reached through the class name, so the choice applies to every client in
        // the process, not just this instance.
        SocketsLayerVersion2.enabled = value;
    }

    /**
     * Disables SSL certificate validation for the version 2 sockets layer.
     *
     * @param value true to disable the validation
     */
    public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value) {
        // Like the flag above, this is process-wide and is not tied to a particular client
        // instance.
        CertificateValidationSettings.disabled = value;
    }

    /**
     * A null, empty or whitespace-only name makes updateLogSettings leave the client with no
     * logger at all.
     */
    private String logFileName;
    /**
     * Passed to FileAppender together with the file name; a real change rebuilds the logger.
     */
    private boolean useDateInLogFileName = true;


    /**
     * Guards reads and replacement of logger. updateLogSettings always takes it inside globalLock,
     * so any new code that needs both locks should take them in that order.
     */
    final Object loggerLock = new Object();
    /**
     * When false, updateLogSettings disposes the current logger and creates none, even if a log
     * file name is set.
     */
    private boolean enableLogger = true;
    private final Object enableLoggerLock = new Object();
    Logger logger;

    /**
     * Static, so logger teardown, registry removal and creation are serialised across all clients,
     * because LoggerManager is used through static calls.
     */
    static final Object globalLock = new Object();

    /**
     * The credential setters keep at most one of password, accessToken and tokenProvider non-null
     * by clearing the other two; applyCredentials relies on that.
     */
    String password;
    String username;
    String accessToken;
    ITokenProvider tokenProvider;

    protected EmailClient() {
        // A null host and port -1 make the main constructor skip setHost and setPort, so the
        // protocol object keeps its own defaults. 0x100 is the security options value used by
        // every overload that does not take one.
        this(null, -1, null, null, false, 0x100);
    }

    protected EmailClient(String host, int port) {
        this(host, port, null, null, false, 0x100);
    }

    protected EmailClient(String host, int port, int securityOptions) {
        this(host, port, null, null, false, securityOptions);
    }

    protected EmailClient(String host, int port, String username, String password) {
        this(host, port, username, password, false, 0x100);
    }

    protected EmailClient(String host, int port, String username, String password, int securityOptions) {
        this(host, port, username, password, false, securityOptions);
    }


    /**
     * Constructor with a password or an OAuth access token.
     */
    protected EmailClient(String host, int port, String username, String passwordOrToken, boolean useOAuth) {
        // 256 is the same value as the 0x100 passed by the other overloads.
        this(host, port, username, passwordOrToken, useOAuth, 256);
    }

    protected EmailClient(String host, int port, String username, String passwordOrToken, boolean useOAuth, int securityOptions) {
        // Runs before every step below that goes through getImpl(), so whatever the subclass sets
        // up here is in place before the host, port and credentials are applied.
        this.initialize();
        this.username = username;
        // useOAuth only decides which field receives the secret; the other stays null, so
        // applyCredentials later builds either an OAuth or a password credential.
        if (useOAuth) {
            this.accessToken = passwordOrToken;
        } else {
            this.password = passwordOrToken;
        }
        // A null host is treated as empty so the trim check below never sees null. A blank host
        // such as "   " trims to "" and is skipped, because setHost would throw for it.
        String tempHost = host;
        if (tempHost == null) tempHost = "";
        if (!"".equals(StringHelper.trim(tempHost)))
            this.setHost(host);
        // Only positive ports are forwarded, so 0 and -1 keep the current port. Values above 65535
        // still reach setPort and throw there.
        if (port > 0)
            this.setPort(port);

        setSecurityOptions(securityOptions);
        this.resetLogSettings();
        this.applyCredentials();
    }

    protected EmailClient(String host, int port, String username, ITokenProvider credential) {
        this(host, port, username, credential, 0x100);
    }

    protected EmailClient(String host, int port, String username, ITokenProvider credential, int securityOptions) {
        this.initialize();
        this.username = username;
        // No password or access token is set on this path, so applyCredentials takes the
        // token-provider branch whenever username is non-null.
        this.tokenProvider = credential;
        String tempHost = host;
        if (tempHost == null) tempHost = "";
        if (!"".equals(StringHelper.trim(tempHost)))
            this.setHost(host);
        if (port > 0)
            this.setPort(port);
        setSecurityOptions(securityOptions);
        this.resetLogSettings();
        this.applyCredentials();
    }

    abstract void initialize();

    public final void resetLogSettings() {
        updateLogSettings();
    }

    /**
     * Picks a trace token by concrete client type, removes the current logger and its registry
     * entry, and then creates a new logger only if logging is enabled and a file name is set.
     */
    final void updateLogSettings() {
        final String traceToken;
        // Only these three client types are accepted; any other subclass reaches the throw below,
        // so a new client type has to be handled here.
        if (TypeCast.isInstanceOf(this, Pop3Client.class)) {
            traceToken = ResourceStringDecoder.decode(new byte[] {});
        } else if (TypeCast.isInstanceOf(this, SmtpClient.class)) {
            traceToken = ResourceStringDecoder.decode(new byte[] {});
        } else if (TypeCast.isInstanceOf(this, ImapClient.class)) {
            traceToken = ResourceStringDecoder.decode(new byte[] {});
        } else {
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectComparer.describe(this));
        }
        final String name = StringHelper.concat(new String[] {});

        // globalLock is held for the whole rebuild so that two clients cannot interleave removal
        // and creation of the same registry entry.
        synchronized (globalLock) {
            synchronized (loggerLock) {
                // The old logger is disposed and cleared before the registry entry is removed, so
                // no caller of getLogger can see a logger that has already been dropped.
                if (this.logger != null) {
                    this.logger.dispose();
                    this.logger = null;
                }
            }
            // Removing the entry first lets createLogger below register a fresh logger under the
            // same name.
            if (LoggerManager.containsLogger(name)) {
                LoggerManager.removeLogger(name);
            }
            String tempLogFileName = getLogFileName();
            if (tempLogFileName == null) tempLogFileName = "";
            // Returning here leaves logger null. This happens for an unset or whitespace-only file
            // name, or when logging is disabled.
            if ("".equals(StringHelper.trim(tempLogFileName)) || !getEnableLogger()) {
                return; // no logger
            }

            if (!StringHelper.isNullOrEmpty(logFileName)) {
                // header written to the log file
                final String messageTemplate = ResourceStringDecoder.decode(new byte[] {});
                final String verionStr = "19.7";
                String filename = messageTemplate;
                // The header text is built from the template with three values in this order: the
                // combined text, the version string and the trace token chosen above.
                filename = StringHelper.format(filename, new Object[] {StringConstants2.combinedText, verionStr, traceToken});

                LogFileHeader timeRefProvider = new LogFileHeader(filename);

                // The file appender receives the current file name and the date flag, so both
                // setters have to rebuild the logger for a change to take effect.
                this.setLogger(LoggerManager.createLogger(name,
                        new FileAppender(getLogFileName(), getUseDateInLogFileName(), timeRefProvider)));
            } else {
                this.setLogger(LoggerManager.createLogger(name, new NullAppender()));
            }
        }
    }

    public final boolean getEnableLogger() {
        synchronized (enableLoggerLock) {
            return this.enableLogger;
        }
    }

    public final void setEnableLogger(boolean value) {


        synchronized (enableLoggerLock) {
            enableLogger = value;
        }

        // The logger is rebuilt on every call, even when the value does not change, unlike the
        // file-name and date setters.
        this.updateLogSettings();
    }

    public final String getLogFileName() {
        return logFileName;
    }

    public final void setLogFileName(String value) {
        // areEqual treats two nulls as equal, so setting null again does not rebuild the logger.
        if (StringHelper.areEqual(logFileName, value)) // no change
            return;
        logFileName = value;
        updateLogSettings();
    }

    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) // no change
            return;
        useDateInLogFileName = value;
        updateLogSettings();
    }

    Logger getLogger() {
        synchronized (loggerLock) {
            return this.logger;
        }
    }

    /**
     * Takes ownership of the new logger and disposes the previous one, so callers must not keep
     * using an old logger after replacing it.
     */
    void setLogger(Logger logger) {
        synchronized (loggerLock) {
            if (this.logger != null)
                this.logger.dispose();
            this.logger = logger;
        }
    }

    /**
     * Gets the supported encryption method
     */
    public int getSupportedEncryption() {
        return getImpl().getSupportedEncryption();
    }

    /**
     * sets the supported encryption method
     */
    public void setSupportedEncryption(int value) {
        getImpl().setSupportedEncryption(value);
    }

    /**
     * Gets or sets the pipelining status.
     */
    public PipeliningStatus getUsePipelining() {
        // Reading the pipelining status first makes sure a current connection exists, so this
        // getter can create one; the setter below does the same.
        if (!this.getImpl().hasCurrentConnection()) {
            this.getImpl().ensureCurrentConnection();
        }
        return this.getImpl().getUsePipelining();
    }

    public void setUsePipelining(PipeliningStatus value) {
        if (!this.getImpl().hasCurrentConnection()) {
            this.getImpl().ensureCurrentConnection();
        }
        this.getImpl().setUsePipelining(value);
    }

    /**
     * Gets the mail server host name.
     */
    public String getHost() {
        return this.getImpl().getHost();
    }

    /**
     * Sets the mail server host name.
     */
    public void setHost(String value) {
        // Null and blank values are rejected with different exception types. The stored host is
        // trimmed, so " host " becomes "host".
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
                    "The host was not specified.");
        }
        if (StringHelper.isNullOrEmpty(StringHelper.trim(value))) {
            throw new AsposeArgumentException("The host was not specified.");
        }
        this.getImpl().setHost(StringHelper.trim(value));
    }

    public int getDefaultPort() {
        return getImpl().getDefaultPort();
    }

    /**
     * Gets the port number.
     */
    public int getPort() {
        return getImpl().getPort();
    }

    /**
     * Sets the port number.
     */
    public void setPort(int value) {
        // Accepts 1 to 65535 only; for example 0 and 65536 both throw.
        if ((value <= 0) || (value > 65535)) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}),
                    "Invalid port value.");
        }
        this.getImpl().setPort(value);
    }

    public int getSecurityOptions() {
        return this.getImpl().getSecurityOptions();
    }

    public void setSecurityOptions(int securityOptions) {
        this.getImpl().setSecurityOptions(securityOptions);
    }

    public boolean getUseAuthentication() {
        return this.getImpl().getUseAuthentication();
    }

    public void setUseAuthentication(boolean authenticate) {
        this.getImpl().setUseAuthentication(authenticate);
    }

    public int getConnectionCheckupPeriod() {
        return this.getImpl().getConnectionCheckupPeriod();
    }

    public void setConnectionCheckupPeriod(int value) {
        this.getImpl().setConnectionCheckupPeriod(value);
    }

    public boolean getUseDefaultCredentials() {
        return this.getImpl().getUseDefaultCredentials();
    }

    public void setUseDefaultCredentials(boolean usedefaultCredentials) {
        this.getImpl().setUseDefaultCredentials(usedefaultCredentials);
    }

    /**
     * When this property is set, the client uses the specified SOCKS proxy for
     * all connections.
     */
    @Deprecated
    public SocksProxy getSocksProxy() {
        // The cast throws ClassCastException if a proxy of another Proxy subtype was set through
        // setProxy.
        return (SocksProxy) getProxy();
    }

    @Deprecated
    public void setSocksProxy(SocksProxy proxy) {
        setProxy(proxy);
    }

    /**
     * Get or set Proxy which should be used
     *
     * @return the proxy used for connections
     */
    public Proxy getProxy() {
        return this.getImpl().getProxy();
    }

    public void setProxy(Proxy proxy) {
        this.getImpl().setProxy(proxy);
    }

    /**
     * Connection timeout.
     */
    @Deprecated
    public final int getConnectionTimeout() {
        return getTimeout();
    }

    @Deprecated
    public final void setConnectionTimeout(int value) {
        setTimeout(value);
    }

    /**
     * Specifies the amount of time after which a synchronous call will time out.
     */
    public final int getTimeout() {
        return getImpl().getTimeout();
    }

    public final void setTimeout(int value) {
        getImpl().setTimeout(value);
    }

    /**
     * Gets a value of password. Only single of these should be used Password
     * and AccessToken
     *
     * @return The password to authenticate to the server.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets a value of password. Only single of these should be used Password and
     * AccessToken Overrides AccessToken property.
     *
     * @param value The password to authenticate to the server.
     */
    public void setPassword(String value) {
        // Null and empty values are rejected, but a whitespace-only password is accepted.
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.",
                    ResourceStringDecoder.decode(new byte[] {}));
        }

        // Clearing the access token and token provider makes applyCredentials take the password
        // branch.
        password = value;
        accessToken = null;
        tokenProvider = null;

        this.applyCredentials();
    }

    /**
     * Gets a value of access token. Only single of these should be used Password
     * and AccessToken
     *
     * @return The OAuth2 access token to authenticate to the server.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Sets a value of access token. Only single of these should be used Password
     * and AccessToken Overrides Password property.
     *
     * @param value The OAuth2 access token to authenticate to the server.
     */
    public void setAccessToken(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.",
                    ResourceStringDecoder.decode(new byte[] {}));
        }

        // Clearing the password and token provider makes applyCredentials take the access-token
        // branch.
        password = null;
        accessToken = value;
        tokenProvider = null;
        this.applyCredentials();
    }

    /**
     * Gets the ITokenProvider implementation used for authentication.
     */
    public final ITokenProvider getTokenProvider() {
        return tokenProvider;
    }

    /**
     * Sets the ITokenProvider implementation used for authentication.
     * Overrides Password and AccessToken properties.
     */
    public final void setTokenProvider(ITokenProvider value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Both string secrets are cleared, so only the provider is used from now on.
        password = null;
        accessToken = null;
        tokenProvider = value;
        this.applyCredentials();
    }

    /**
     * Gets the username to authenticate to the server with.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the username to authenticate to the server with.
     */
    public void setUsername(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.",
                    ResourceStringDecoder.decode(new byte[] {}));
        }

        // Only the username changes. applyCredentials pairs it again with whichever secret is
        // currently set.
        username = value;

        this.applyCredentials();
    }

    void applyCredentials() {
        // The checks run in the order password, access token, token provider. A null username
        // clears the credentials even when a secret is set, for example after a constructor call
        // with a null username.
        if ((username != null) && (password != null)) {
            this.getImpl().setCredentials(new PasswordCredential(username, password));
        } else if ((username != null) && (accessToken != null)) {
            this.getImpl().setCredentials(new OAuthNetworkCredential(username, accessToken));
        } else if ((username != null) && (tokenProvider != null)) {
            this.getImpl().setCredentials(new OAuthNetworkCredential(username, tokenProvider));
        } else
            this.getImpl().setCredentials((Credentials)null);
    }

    public String[] getCapabilities() {
        return this.getImpl().getCapabilities();
    }

    public final int getConnectionState() {
        return this.getImpl().getConnectionState();
    }

    /**
     * Gets or sets delegate BindIPEndPointDelegate which binds ip endpoint to
     * client socket
     */
    public void bindIPEndPoint(BindIPEndPointHandler handler) {
        // The handler is stored straight on the protocol object's field and is not checked for
        // null.
        getImpl().bindIPEndPointHandler = handler;
    }

    /**
     * Cancels an asynchronous operation
     */
    public final void cancelAsyncOperation(IAsyncResult asyncResult) {
        // A null argument and a result that is not a CancelableAsyncResult both end in the same
        // argument-null exception.
        CancelableAsyncResult asyncResultbase = TypeCast.safeCast(asyncResult, CancelableAsyncResult.class);
        if (asyncResultbase != null) {
            asyncResultbase.cancel();
        } else
            throw new AsposeArgumentNullException("Parameter can not be null");
    }

    /**
     * Performs no operation. Could be used to refresh connection and prevent
     * connection break.
     */
    public abstract void noop();

    public abstract void noop(IConnection connection);

    abstract void handleConnection(Connection connection, int command);

    /**
     * Gets the result of the asynchronous operation
     */
    final Object getAsyncResult(IAsyncResult asyncResult) {
        // Only AsyncCommand results carry a result. Any other type, or null, throws the same
        // argument-null exception.
        AsyncCommand ar = TypeCast.safeCast(asyncResult, AsyncCommand.class);

        if (ar != null) {
            return ar.getResult();
        }

        throw new AsposeArgumentNullException("Parameter can not be null");
    }

    @Override
    public void dispose() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        // The disposing flag is not read, so an explicit dispose and the finalizer do the same
        // work.
        if (logger != null) {
            logger.dispose();
            logger = null;
        }
        ImapProtocolBase impl = this.getImpl();
        if (impl != null) {
            impl.dispose();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // super.finalize runs in finally, so it still runs if dispose throws.
            this.dispose(false);
        } finally {
            super.finalize();
        }
    }

    public IConnection createConnection() {
        // Same as calling the overload below with false.
        return this.getImpl().createConnection(false, null).getConnection();
    }

    public IConnection createConnection(boolean makeMainOfCurrentFolder) {
        return this.getImpl().createConnection(makeMainOfCurrentFolder, null).getConnection();
    }

    abstract ImapProtocolBase getImpl();

    public IConnection getCurrentConnection() {
        // Creates the current connection if there is none yet, so this getter can create a
        // connection.
        return getImpl().ensureCurrentConnection().getConnection();
    }

    public int getConnectionAsgmtMode() {
        return getImpl().getConnectionAsgmtMode();
    }

    public void setConnectionAsgmtMode(int value) {
        getImpl().setConnectionAsgmtMode(value);
    }

    @Deprecated
    public int getUseMultyConnection() {
        // Deprecated alias; it reads and writes the same setting as getUseMultiConnection.
        return this.getUseMultiConnection();
    }

    @Deprecated
    public void setUseMultyConnection(int value) {
        this.setUseMultiConnection(value);
    }

    public int getUseMultiConnection() {
        return getImpl().getUseMultiConnection();
    }

    public void setUseMultiConnection(int value) {
        getImpl().setUseMultiConnection(value);
    }

    public int getConnectionsQuantity() {
        return getImpl().getConnectionsQuantity();
    }

    public void setConnectionsQuantity(int value) {
        getImpl().setConnectionsQuantity(value);
    }
}
