package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.o.NetworkCredentials;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents the abstract base class for email clients.
 */
public abstract class EmailClient implements IDisposable {    
    /**
     * Creates a new instance of this class.
     * 
     */
    protected EmailClient() {
        this(null, -1, null, null, false, 256);
    }
    
    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     */
    protected EmailClient(String host, int port) {
        this(host, port, null, null, false, 256);
    }
    
    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     * @param securityOptions Security options.
     */
    protected EmailClient(String host, int port, int securityOptions) {
        this(host, port, null, null, false, securityOptions);
    }
    
    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     * @param username The username to use for authentication.
     * @param password The password to use for authentication.
     */
    protected EmailClient(String host, int port, String username, String password) {
        this(host, port, username, password, false, 256);
    }

    
    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     * @param username The username to use for authentication.
     * @param password The password to use for authentication.
     * @param securityOptions Security options.
     */
    protected EmailClient(String host, int port, String username, String password, int securityOptions) {
        this(host, port, username, password, false, securityOptions);
    }

    protected EmailClient(String host, int port, String username, String authInfo, boolean useOAuth) {
        this(host, port, username, authInfo, useOAuth, 256);
    }

    protected EmailClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        this.initialize();

        this.username = username;
        if (useOAuth)
            this.accessToken = authInfo;
        else
            this.password = authInfo;
        

        if (host == null) {
            host = "";
        }
        
        if (!"".equals(StringHelper.trim(host)))
            setHost(host);

        if (port > 0)
            setPort(port);

        setSecurityOptions(securityOptions);

        this.resetLogSettings();
        this.applyCredentials();
    }
    
    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     * @param username The username to use for authentication.
     * @param tokenProvider The token provider to use for authentication.
     */
    protected EmailClient(String host, int port, String username, ITokenProvider tokenProvider) {
        this(host, port, username, tokenProvider, 256);
    }

    /**
     * Creates a new instance of this class.
     * 
     * @param host The host name of the server.
     * @param port The port of the server.
     * @param username The username to use for authentication.
     * @param tokenProvider The token provider to use for authentication.
     * @param securityOptions Security options.
     */
    protected EmailClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        this.initialize();

        this.username = username;
        this.tokenProvider = tokenProvider;

        if (host == null) {
            host = "";
        }
        
        if (!"".equals(StringHelper.trim(host)))
            setHost(host);

        if (port > 0)
            setPort(port);

        setSecurityOptions(securityOptions);

        this.resetLogSettings();
        this.applyCredentials();
    }
    
    abstract void initialize();
    
    private String logFileName;
    private boolean useDateInLogFileName = true;
    final Object loggerLock = new Object();
    private boolean enableLogger = true;
    private final Object enableLoggerLock = new Object();
    static final Object globalLock = new Object();

    /**
     * Ensures that log settings is applied according to current configuration.
     */
    public final void resetLogSettings() {
        this.reconfigureLogger();
    }

    final void reconfigureLogger() {
        String name;
        if (ResponseCodeFormatter.isInstanceOf(this, Pop3Client.class))
            name = StringDecoder.decode(new byte[]{});

        else if (ResponseCodeFormatter.isInstanceOf(this, SmtpClient.class))
            name = StringDecoder.decode(new byte[]{});

        else if (ResponseCodeFormatter.isInstanceOf(this, ImapClient.class))
            name = StringDecoder.decode(new byte[]{});

        else {
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectComparer.describe(this));
        }

        String className = name;
        String loggerName = StringHelper.buildLoggerName(new String[] {});
        synchronized (globalLock) {
            synchronized (this.loggerLock) {
                if (this.logger != null) {

                    // close previous log if it is available
                    // we must do under lock since we are modifying this.logger
                    this.logger.dispose();
                    this.logger = null;
                }
            }

            if (LoggerManager.containsLogger(loggerName))
                LoggerManager.removeLogger(loggerName);

            String fileName = this.getLogFileName();

            String filePath = fileName == null ? "" : fileName;
            if ("".equals(StringHelper.trim(filePath)) || !getEnableLogger()) {
                return;
            }

            if (!StringHelper.isNullOrEmpty(this.logFileName)) {
                ContextualLogFormatter formatter = new ContextualLogFormatter(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MapiNameConstants.combinedValue, "19.6", className}));
                this.setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), (boolean)this.getUseDateInLogFileName(), formatter)));

            } else {
                // use stub logger
                this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
            }

        }
    }

    /**
     * Indicates if logging is enabled or not. Default value is true.
     * @return
     */
    public final boolean getEnableLogger() {
        synchronized (enableLoggerLock) {
            return enableLogger;
        }
    }

    /**
     * Sets if logging is enabled or not.
     * @param value
     */
    public final void setEnableLogger(boolean value) {
        synchronized (enableLoggerLock) {
            this.enableLogger = value;
        }
        this.reconfigureLogger();
    }

    /**
     * Gets or sets the name of the log file.
     * 
     * @return
     */
    public final String getLogFileName() {
        return this.logFileName;
    }
    
    /**
     * Gets or sets the name of the log file.
     * 
     * @param value
     */
    public final void setLogFileName(String value) {
        if (StringHelper.areEqual(this.logFileName, value))
            return;
        this.logFileName = value;
        this.reconfigureLogger();
    }

    /**
     * Specifies if date should be used in log file name or not.
     * Default value is true.
     * @return
     */
    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }
    
    /**
     * Specifies if date should be used in log file name or not.
     * Default value is true.
     * @param useDateInLogFileName
     */
    public final void setUseDateInLogFileName(boolean useDateInLogFileName) {
        if (this.useDateInLogFileName == useDateInLogFileName)
            return;
        this.useDateInLogFileName = useDateInLogFileName;
        this.reconfigureLogger();
    }

    Logger logger;

    Logger getLogger() {
        synchronized (this.loggerLock) {
            return logger;
        }
    }

    void setLogger(Logger logger) {
        synchronized (this.loggerLock) {
            if (this.logger != null) {
                this.logger.dispose();
            }
            this.logger = logger;
        }
    }

    abstract ClientCredentials getConnectionImpl();

    /**
     * This property contains a list of connection encryption, which supported by a server.
     * 
     * @return int
     */
    public int getSupportedEncryption() {
        return getConnectionImpl().getSupportedEncryption();
    }
    
    public void setSupportedEncryption( int value ) {
        getConnectionImpl().setSupportedEncryption( value );
    }

    /**
     * POP3/IMAP mod: 
     * Gets/Sets pipelining status of the client.
     * 
     * @return com.aspose.email.PipeliningStatus
     */

    public PipeliningStatus getUsePipelining() {
        if (!getConnectionImpl().isConnected())
        {
            // obtain the current connection first
            getConnectionImpl().getCurrentConnection();
        }

        return getConnectionImpl().getPipeliningStatus();
    }

    public void setUsePipelining(PipeliningStatus value) {
        if (!getConnectionImpl().isConnected())
        {
            // obtain the current connection first
            getConnectionImpl().getCurrentConnection();
        }

        getConnectionImpl().setPipeliningStatus(value);
    }

    /**
     * Specifies name of host computer.
     * 
     * @return String
     */
    public String getHost() {
        return getConnectionImpl().getHost();
    }
    
    public void setHost(String value) {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), "The host was not specified.");

        if (StringHelper.isNullOrEmpty(StringHelper.trim(value)))
            throw new AsposeArgumentException("The host was not specified.");

        getConnectionImpl().setHost(StringHelper.trim(value));
    }
    
    /**
     * Indicates default port for connecting to the server. It depends on the currently selected protocol.
     * 
     * @return int
     */
    public int getDefaultPort() {
        return getConnectionImpl().getDefaultPort();
    }

    /**
     * Specifies port on the host computer.
     * 
     * @return int
     */
    public int getPort() {
        return getConnectionImpl().getPort();
    }
    
    public void setPort(int value) {
        if (value <= 0 || value > 65535)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), "Invalid port value.");

        getConnectionImpl().setPort(value);
    }
    
    /**
     * Gets or sets security options
     * 
     * @return int
     */
    public int getSecurityOptions() {
        return getConnectionImpl().getSecurityOptions();
    }
    
    public void setSecurityOptions(int value) {
        getConnectionImpl().setSecurityOptions(value);
    }
    
    /**
     * Controls the existence of authentication commands in connection.
     * 
     * @return boolean
     */
    public boolean getUseAuthentication() {
        return getConnectionImpl().getUseAuthentication();
    }
    
    public void setUseAuthentication(boolean value) {
        getConnectionImpl().setUseAuthentication(value);
    }
    
    /**
     * Gets/Sets setting for checking current connection state
     * 
     * @return int
     */
    public int getConnectionCheckupPeriod() {
        return getConnectionImpl().getConnectionCheckupPeriod();
    }
    
    public void setConnectionCheckupPeriod(int value) {
        getConnectionImpl().setConnectionCheckupPeriod(value);
    }
    
    /**
     * Gets or sets whether or not to use the default NIL credentials
     * 
     * @return boolean
     */
    public boolean getUseDefaultCredentials() {
        return getConnectionImpl().getUseDefaultCredentials();
    }
    
    public void setUseDefaultCredentials(boolean value) {
        getConnectionImpl().setUseDefaultCredentials(value);
    }
    
    @Deprecated 
    /**
     * Gets or sets socks proxy
     * @deprecated Use method setProxy(Proxy)
     * 
     * @return SocksProxy
     */
    public SocksProxy getSocksProxy() {
        return (SocksProxy) getProxy();
    }
    
    @Deprecated 
    public void setSocksProxy(SocksProxy value) {
        setProxy(value);
    }
    
    /**
     * Gets or sets proxy
     * 
     * @return Proxy
     */
    public Proxy getProxy() {
        return getConnectionImpl().getProxy();
    }
    
    public void setProxy(Proxy value) {
        getConnectionImpl().setProxy(value);
    }
    
    @Deprecated  
    /**
     * Gets or sets the connection timeout.
     * @deprecated
     * 
     * @return int
     */
    public final int getConnectionTimeout() {
        return this.getTimeout();
    }
    
    @Deprecated  
    public final void setConnectionTimeout(int value) {
        this.setTimeout(value);
    }
    
    /**
     * Gets or sets the connection timeout.
     * 
     * @return int
     */
    public final int getTimeout() {
        return getConnectionImpl().getTimeout();
    }
    
    public final void setTimeout(int value) {
        getConnectionImpl().setTimeout(value);
    }
    
    String password;

    /**
     * Gets or sets the password to login to the server.
     * 
     * @return String
     */
    public String getPassword() {
        return password;
    }
    
    public void setPassword(String value) {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value.length() == 0)
            throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));

        password = value;
        accessToken = null;
        tokenProvider = null;
        this.applyCredentials();
    }
    String accessToken;

    /**
     * Gets or sets the OAuth 2.0 access token to login to the server.
     * 
     * @return String
     */
    public String getAccessToken() {
        return accessToken;
    }
    
    public void setAccessToken(String value) {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
	
       if (value.length() == 0)
           throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
	
       password = null;
       accessToken = value;
       tokenProvider = null;
       this.applyCredentials();
}

    // TokenProvider for OAuth2.0 authentication
    ITokenProvider tokenProvider;
	
	/**
    * Gets or sets the token provider to login to the server.
    * 
    * @return ITokenProvider
    */
    public final ITokenProvider getTokenProvider() {
        return tokenProvider;
    }
    
    public final void setTokenProvider(ITokenProvider value) {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        password = null;
        accessToken = null;
        tokenProvider = value;
        this.applyCredentials();
    }

    String username;

    /**
     * Gets or sets the username to login to the server.
     * 
     * @return String
     */
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String value) {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value.length() == 0)
            throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));

        username = value;
        this.applyCredentials();
    }

    void applyCredentials() {
        if(username != null && password != null)
            getConnectionImpl().setCredentials(new AnyHostCredential(username, password));
        
        else if(username != null && accessToken != null)
            getConnectionImpl().setCredentials(new OAuthNetworkCredential(username, accessToken));
        
        else if(username != null && tokenProvider != null)
            getConnectionImpl().setCredentials(new OAuthNetworkCredential(username, tokenProvider));
        
        else
            getConnectionImpl().setCredentials((NetworkCredentials)null);
    }

    /**
     * Returns a list of capabilities supported by the server
     * 
     * @return String[]
     */
    public String[] getCapabilities() {
        return getConnectionImpl().getCapabilities();
    }

    /**
     * Gets the current state of the connection.
     * 
     * @return int
     */
    public final int getConnectionState() {
        return getConnectionImpl().getConnectionState();
    }

    /**
     * Changes local IP and port for current session.
     * 
     * <b class="headline">Example:</b>
     * <pre class="prettyprint">
     * EmailClient eClient = null;
     * 
     * String username = "username";
     * String pass = "password";
     * 
     * 
     * String server = "pop.yandex.ru";
     * 
     * 
     * String localIP = "127.0.0.1";
     * int localPort = 12300;
     * 
     * eClient = new Pop3Client();
     *     eClient.setTimeout(300000);
     * 
     * ((Pop3Client)eClient).setUsePipelining(PipeliningStatus.On);
     * 
     * eClient.setHost (server);
     * eClient.setUsername(username);
     * eClient.setPassword(pass);
     * 
     * BindIPEndPointHandler eh = null;
     * 
     * eClient.bindIPEndPoint(eh = new BindIPEndPointHandler()
     * {
     *     public void invoke(Object sender, BindIPEndPointEventArgs e)
     *     {
     *         //You can use IPEndPointFactory
     *         e.setEndPoint(IPEndPointFactory.resolveIPEndPoint(localIP, localPort));
     *     }
     *     
     * });
     * 
     * eClient.login();
     * 
     * System.out.println(eClient.getCapabilities());
     * System.out.println("Current state - " + eClient.getConnectionState());
     * eClient.logOut()
     * </pre>
     * 
     * @param handler Port and IP to bind(Use IPEndPointFactory class for port specifing)
     */
    public void bindIPEndPoint(BindIPEndPointHandler handler) {
        getConnectionImpl().bindIPEndPointHandler = handler;
    }
    
    /**
     * Cancels the asynchronous operation. The operation can be resumed with appropriate beginxxx method.
     * 
     * @param asyncResult AsyncResult instance returned by the beginxxx call.
     */
    public final void cancelAsyncOperation(IAsyncResult asyncResult) {
        ConnectedCommand command = ResponseCodeFormatter.cast(asyncResult, ConnectedCommand.class);
        if (command != null) {
            command.cancel();
        } else {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }

    abstract void onConnectionEvent(ConnectionBase connection, int eventId);
    
    /**
     * Allows you to check whether the Pop3Client object is still connected to the remote host without actually sending
     * data over the network.
     * This method allows you to check whether the connection is being processed by a connection manager.
     */
    public abstract void noop();

    /**
     * Allows you to check whether the Pop3Client object is still connected to the remote host without actually sending
     * data over the network.
     * This method allows you to check whether given connection is being processed by a connection manager. If parameter
     * is null, then default connection is used. If connection was not found noop will not be executed.
     * @param connection Gets the connection that will be used to send noop command.
     */
    public abstract void noop(IConnection connection);

    final Object endAsyncOperation(IAsyncResult asyncResult) {
        AsyncCommand command = ResponseCodeFormatter.cast(asyncResult, AsyncCommand.class);
        if (command != null) {
            return command.getResult();
        } else {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }
    
    /**
     * Performs application-defined tasks associated with freeing, 
     * releasing, or resetting unmanaged resources.
     */
    @Override
    public void dispose() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (this.logger != null) {
            this.logger.dispose();
            this.logger = null;
        }
        
        ClientCredentials connection = this.getConnectionImpl();
        if(connection != null)
            connection.dispose();
    }

    /**
     * Performs finalizing tasks
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize ();
        }
    }
    
    /**
     * Creates a new {@link IConnection} object.
     * Client has only one connection which is associated with it.
     * Additional connections could be obtained using multiple connection functionality.
     * In most cases {@link IConnection} returned by this method should be disposed unless multiple connection functionality is used.
     * At this time only IMAP and POP3 email clients work in multiple connection mode.
     * 
     * 
     * <b class="headline">Example</b>
     * <pre class="prettyprint">
     *  Pop3Client pop3Client = new Pop3Client(my_host, my_port, my_login, my_pass);
     * 
     *     // enable multiple connection functionality
     *     pop3Client.setUseMultiConnection(1);
     *     // set quantity of connections
     * pop3Client.setConnectionsQuantity(2);
     * 
     *     // open first mailbox using default client connection
     *     MailboxInfo mbi1 = pop3Client.selectMailbox("box_1");
     * 
     * // get connection which was automatically created during mbi1 opening
     *     IConnection connection = pop3Client.getCurrentConnection();
     * 
     * System.out.println("Quantity of current messages in box_1 is " + mbi1.getCurrentMessageCount());
     * 
     * // open second mailbox using additional client connection
     *     MailboxInfo mbi2 = pop3Client.selectMailbox("box_2", connection);
     * 
     * System.out.println("Quantity of unread messages in box_2 is " + mbi2.getUnreadMessageCount());
     *     
     *     pop3Client.logOut();
     * 
     * // active connections MUST be disposed manually
     *     connection.dispose();
     * </pre>
     * 
     * @return IConnection
     */
    public IConnection createConnection() {
        return getConnectionImpl().createConnection(false, null).getConnection();
    }

    /**
     * Creates a new {@link IConnection} object and optionally sets it as default client connection.
     * 
     * @param useAsDefault Indicates whether returned connection should be a default one.
     * @return IConnection
     */
    public IConnection createConnection(boolean useAsDefault) {
        return getConnectionImpl().createConnection(useAsDefault, null).getConnection();
    }

    /**
     * Gets an {@link IConnection} that is associated with current thread.
     * 
     * @return IConnection
     */
    public IConnection getCurrentConnection() {
        return getConnectionImpl().getCurrentConnection().getConnection();
    }

    /**
     * POP3 mod: 
     * Returns a mode of using multi-connection mechanism.
     * 
     * @return int
     */
    public int getConnectionAsgmtMode() {
        return getConnectionImpl().getConnectionAsgmtMode();
    }

    /**
     * Sets a mode of using multi-connection mechanism.
     * @param mode 
     */
    public void setConnectionAsgmtMode(int mode) {
        getConnectionImpl().setConnectionAsgmtMode(mode);
    }
    
    @Deprecated 
    /**
     * Returns 0 if client doesn't work in multi-connection mode, and 1 otherwise.
     * @deprecated Use getUseMultiConnection() 
     * 
     * @return int
     */
    public int getUseMultyConnection() {
        return this.getUseMultiConnection();
    }
    
    @Deprecated 
    /**
     * Allows to switch client work mode that allows to work with few connections.
     * 
     * @param value 
     * @deprecated Use setUseMultiConnection(int) 
     */
    public void setUseMultyConnection(int value) {
        this.setUseMultiConnection(value);
    }
    
    /**
     * Returns 0 if client doesn't work in multi-connection mode, and 1 otherwise.
     * 
     * @return int
     */
    public int getUseMultiConnection() {
        return getConnectionImpl().getUseMultiConnection();
    }
    
    /**
     * Allows to switch client work mode that allows to work with few connections.
     * 
     * @param value 
     */
    public void setUseMultiConnection(int value) {
        getConnectionImpl().setUseMultiConnection(value);
    }

    /**
     * IMAP/POP3 - 
     * Returns a maximum quantity of concurrent connections,
     * which can be processed by a client in a multi-connection mode.
     * 
     * @return Returns max count of concurrent parallel connections
     */
    public int getConnectionsQuantity() {
        return getConnectionImpl().getConnectionsQuantity();
    }
    
    /**
     * IMAP/POP3 - 
     * Sets a maximum quantity of concurrent connections,
     * which can be processed by a client in a multi-connection mode.
     * 
     * @param count Max count of concurrent parallel connections
     */
    public void setConnectionsQuantity(int count) {
        getConnectionImpl().setConnectionsQuantity(count);
    }
}
