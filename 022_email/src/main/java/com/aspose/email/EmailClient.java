package com.aspose.email;

import com.aspose.email.internal.security.CertificateCollection;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.net.TokenCredential;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/** 
 Base class for the POP3, SMTP and IMAP client classes.

*/
public abstract class EmailClient implements IDisposable, Closeable
{
	/** 
	 Enables or disables support of Sockets Layer Version 2. Has no effect.
	 @param value True if the Sockets Layer Version 2 is used.
	*/
	@Deprecated
	public static void setSocketsLayerVersion2(boolean value)
	{
	}

	/** 
	 Disables or enables SSL certificate validation for the Version 2 sockets layer. Has no effect.
	 @param value True to disable SSL certificate validation for Sockets Layer Version 2.
	*/
	@Deprecated
	public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value)
	{
	}

	/** 
	 Specifies the default SSL factory for the Version 2 sockets layer.
	 @param value The default SSL factory.
	*/
	public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory value)
	{
		SocketConnection.defaultSslFactory = value;
	}

	static boolean showCredentialsInLog = false;
	/** 
	 Enables or disables logging of credentials (username and password).
	 @param value The logging of credentials.
	*/
	public static void setShowCredentialsInLog(boolean value)
	{
		showCredentialsInLog = value;
	}

	static boolean passwordQuotes = true;
	/** 
	 Allows or disallows quotes in the password.
	 @param value True to allow quotes in the password.
	*/
	public static void usePasswordQuotes(boolean value)
	{
		passwordQuotes = value;
	}

	private String logFileName;
	private boolean showDebugLog;
	private boolean useDateInLogFileName = true;
	final Object loggerLock = new Object();
	private boolean enableLogger = true;
	private final Object enableLoggerLock = new Object();
	Logger logger;
	static final Object loggerSetupLock = new Object();

	String password;
	String username;
	String accessToken;
	ITokenProvider tokenProvider;
	String protocolType;

	/**
	 * The constructor.
	 */
	protected EmailClient(String type)
	{

		this(type, null, -1, null, (String)null, false, 0x100);
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 */
	protected EmailClient(String type, String host, int port)
	{

		this(type, host, port, null, (String)null, false, 0x100);
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 * @param port The port number to connect to.
	 * @param securityOptions The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	protected EmailClient(String type, String host, int port, int securityOptions)
	{

		this(type, host, port, null, (String)null, false, securityOptions);
	}

	/**
	 * Create a new client instance for the mail server host using the credentials, username and password.
	 */
	protected EmailClient(String type, String host, int port, String username, String password)
	{

		this(type, host, port, username, password,false, 0x100);
	}

	/**
	 * Create a new client instance for the mail server host using the credentials, username and password.
	 * Uses the port number for connection.
	 *
	 * @param securityOptions The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	protected EmailClient(String type, String host, int port, String username, String password, int securityOptions)
	{

		this(type, host, port, username, password, false, securityOptions);
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 * @param port The port number to connect to.
	 * @param username The username.
	 * @param authInfo The Access Token or client password for Basic authorization.
	 * @param useOAuth The Value indicates authInfo can be Access Token or client password. When it equal to "true", authInfo is Access Token.
	 */
	protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth)
	{

		this(type, host, port, username, authInfo, useOAuth, 0x100);
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 * @param port The port number to connect to.
	 * @param username The username.
	 * @param authInfo The Access Token or client password for Basic authorization.
	 * @param useOAuth The Value indicates authInfo can be Access Token or client password. When it equal to "true", authInfo is Access Token.
	 * @param securityOptions The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		protocolType = type;
		initialize();
		this.username = username;
		if (useOAuth)
			this.accessToken = authInfo;
		else
			this.password = authInfo;
		String hostText = host;
		if (hostText == null)
		{
			hostText = "";
		}
		if (!"".equals(StringUtil.trim(hostText)))
		{
			setHost(host);
		}
		if (port > 0)
		{
			setPort(port);
		}
		setSecurityOptions(securityOptions);
		resetLogSettings();
		updateCredentials();
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 * @param port The port number to connect to.
	 * @param username The Login for authorization.
	 * @param tokenProvider The {@link ITokenProvider} interface provides access tokens to OAuth client.
	 */
	protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider)
	{

		this(type, host, port, username, tokenProvider, 0x100);
	}

	/**
	 * The constructor.
	 *
	 * @param host The host to connect to.
	 * @param port The port number to connect to.
	 * @param username The Login name for authorization.
	 * @param tokenProvider The {@link ITokenProvider} interface provides access tokens to OAuth client.
	 * @param securityOptions The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		protocolType = type;
		initialize();

		this.username = username;
		this.tokenProvider = tokenProvider;
		String hostText = host;
		if (hostText == null)
		{
			hostText = "";
		}
		if (!"".equals(StringUtil.trim(hostText)))
		{
			setHost(host);
		}
		if (port > 0)
		{
			setPort(port);
		}
		setSecurityOptions(securityOptions);
		resetLogSettings();
		updateCredentials();
	}

	abstract void initialize();

	public final void resetLogSettings()
	{
		updateLogger();
	}

	final void updateLogger()
	{
		String module;

		if (com.aspose.email.internal.types.TypeCaster.isInstance(this, Pop3Client.class))
		{
			module = ByteStringDecoder.decode(new byte[]{});
		}
		else if (com.aspose.email.internal.types.TypeCaster.isInstance(this, SmtpClient.class))
		{
			module = ByteStringDecoder.decode(new byte[]{});
		}
		else if (com.aspose.email.internal.types.TypeCaster.isInstance(this, ImapClient.class))
		{
			module = ByteStringDecoder.decode(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}",
				com.aspose.email.internal.lang.ObjectUtils.getType(this).toString());
		}

		String loggerName = StringUtil.concat(new String[]{});
		synchronized (loggerSetupLock)
		{
			synchronized (loggerLock)
			{
				if (logger != null)
				{
					logger.dispose();
					logger = null;
				}
			}

			if (LoggerManager.containsLogger(loggerName))
			{
				LoggerManager.removeLogger(loggerName);
			}

			String logFile = getLogFileName();
			if (logFile == null)
			{
				logFile = "";
			}
			if ("".equals(StringUtil.trim(logFile)) || !getEnableLogger())
			{
				return;
			}

			if (!StringUtil.isNullOrEmpty(logFileName))
			{
				MultiLineFormatter formatter = new MultiLineFormatter(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { AssemblyInfo.productName, "26.3", module }));
				setLogger(LoggerManager.createLogger(loggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
			}
			else
			{
				setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
			}
		}
	}

	public final boolean getEnableLogger()
	{
		synchronized (enableLoggerLock)
		{
			return enableLogger;
		}
	}

	public final void setEnableLogger(boolean value)
	{
		synchronized (enableLoggerLock)
		{
			enableLogger = value;
		}
		updateLogger();
	}

	public final String getLogFileName()
	{
		if (logFileName != null)
		{
			return logFileName;
		}
		else
		{
			if (getLogger() != null && getLogger().getAppenders() != null)
			{
				for (IAppender baseAppender : getLogger().getAppenders())
				{
					if (com.aspose.email.internal.types.TypeCaster.isInstance(baseAppender, FileAppender.class))
					{
						FileAppender fileAppender = (FileAppender)baseAppender;
						if (fileAppender.getFileName() != null)
						{
							return PathUtil.normalize(fileAppender.getFileName());
						}
					}
				}
			}
			return null;
		}
	}

	public final void setLogFileName(String value)
	{
		setLogFileName(value, false);
	}

	public final void setLogFileName(String value, boolean showDebugLog)
	{
		this.showDebugLog = showDebugLog;

		if (StringUtil.areEqual(logFileName, value))
		{
			return;
		}

		logFileName = value;
		updateLogger();
	}

	final boolean getShowDebugLog()
	{
		return showDebugLog;
	}

	/**
	 Gets or sets value indicating whether to append a date at the end name of log file. The default is true
	*/
	public final boolean getUseDateInLogFileName()
	{
		return useDateInLogFileName;
	}

	public final void setUseDateInLogFileName(boolean value)
	{
		if (useDateInLogFileName == value)
		{
			return;
		}

		useDateInLogFileName = value;
		updateLogger();
	}

	Logger getLogger()
	{
		synchronized (loggerLock)
		{
			return logger;
		}
	}

	void setLogger(Logger value)
	{
		synchronized (loggerLock)
		{
			if (logger != null)
			{
				logger.dispose();
			}
			logger = value;
		}
	}

	/**
	 * Specifies unsafe security protocol version.
	 *
	 * @param value Bitmask composed of security protocol flags.
	 */
	public final void setSupportedEncryptionUnsafe(int value)
	{
		getConnectionManager().setFlags(value);
	}

	/** 
	 Specifies security protocol version.

	*/
	public int getSupportedEncryption()
	{
		return getConnectionManager().getFlags();
	}

	public void setSupportedEncryption(int value)
	{
		getConnectionManager().normalizeFlags(value);
	}
	/** 
	 Gets or sets the X509 certificate collection used for SSL authentication.

	*/
	public CertificateCollection getClientCertificates()
	{
		return getConnectionManager().getBuffer();
	}

	/** 
	 Enables/disables commands pipelining. When enabled, uses the optimized sequence of commands to authenticate user.

	*/
	public PipeliningStatus getUsePipelining()
	{
		if (!getConnectionManager().isDefaultConnectionCreated())
		{
			getConnectionManager().getDefaultConnection();
		}
		return getConnectionManager().getPipeliningStatus();
	}

	public void setUsePipelining(PipeliningStatus value)
	{
		if (!getConnectionManager().isDefaultConnectionCreated())
		{
			getConnectionManager().getDefaultConnection();
		}
		getConnectionManager().setPipeliningStatus(value);
	}

	/** 
	 Gets or sets the host name of the mail server.

	*/
	public String getHost()
	{
		return getConnectionManager().getHost();
	}

	public void setHost(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}), "The host was not specified.");
		}
		if (StringUtil.isNullOrEmpty(StringUtil.trim(value)))
		{
			throw new AsposeArgumentException("The host was not specified.");
		}
		getConnectionManager().setHost(StringUtil.trim(value));
	}

	/** 
	 Gets the default TCP/IP port used by the host server.

	*/
	public int getDefaultPort()
	{
		return getConnectionManager().getMaxConnections();
	}

	/** 
	 Gets or sets the port for a connection.

	*/
	public int getPort()
	{
		return getConnectionManager().getPort();
	}

	public void setPort(int value)
	{
		if (value <= 0 || value > 65535)
		{
			throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}), "Invalid port value.");
		}
		getConnectionManager().setPort(value);
	}

	/**
	 * Gets or sets the value that specifies option for connection.
	 *
	 * @return The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	public int getSecurityOptions()
	{
		return getConnectionManager().getPipelineDepth();
	}

	/**
	 * Sets the value for option connection.
	 *
	 * @param value The bitmask composed of values from the {@link SecurityOptions} enumeration.
	 */
	public void setSecurityOptions(int value)
	{
		getConnectionManager().setPipelineDepth(value);
	}
	/** 
	 Use authentication.

	*/
	public boolean getUseAuthentication()
	{
		return getConnectionManager().isReuseConnections();
	}

	public void setUseAuthentication(boolean value)
	{
		getConnectionManager().setReuseConnections(value);
	}

	/** 
	 Gets or sets the connection checkup period.

	*/
	public int getConnectionCheckupPeriod()
	{
		return getConnectionManager().getIdleTimeout();
	}

	public void setConnectionCheckupPeriod(int value)
	{
		getConnectionManager().setIdleTimeout(value);
	}

	/** 
	 Gets or sets whether the default credentials are used.

	*/
	public boolean getUseDefaultCredentials()
	{
		return getConnectionManager().isSecure();
	}

	public void setUseDefaultCredentials(boolean value)
	{
		getConnectionManager().setSecure(value);
	}

	/** 
	 Gets or sets proxy data.

	*/
	public Proxy getProxy()
	{
		return getConnectionManager().getProxy();
	}

	public void setProxy(Proxy value)
	{
		getConnectionManager().setProxy(value);
	}

	/** 
	 Gets or sets the timeout value for this connection.

	*/
	public final int getTimeout()
	{
		return getConnectionManager().getResponseTimeout();
	}

	public final void setTimeout(int value)
	{
		getConnectionManager().setResponseTimeout(value);
	}

	/** 
	 Gets or sets the greeting timeout value for this connection.

	*/
	public final int getGreetingTimeout()
	{
		return getConnectionManager().getConnectTimeout();
	}

	public final void setGreetingTimeout(int value)
	{
		getConnectionManager().setConnectTimeout(value);
	}

	/** 
	 Gets or sets the password for this connection.

	*/
	public String getPassword()
	{
		return password;
	}

	public void setPassword(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}
		this.password = value;
		this.accessToken = null;
		this.tokenProvider = null;
		updateCredentials();
	}

	/**
	 * Gets or sets the Access Token for this connection.
	 */
	public String getAccessToken()
	{
		return accessToken;
	}

	/**
	 * Sets the Access Token obtained from an OAuth login page.
	 */
	public void setAccessToken(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}
		this.password = null;
		this.accessToken = value;
		this.tokenProvider = null;
		updateCredentials();
	}

	/**
	 * Gets or sets a TokenProvider that contains OAuth token for this connection.
	 */
	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	/**
	 *  Sets an access token provider.
	 *
	 */
	public final void setTokenProvider(ITokenProvider value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		this.password = null;
		this.accessToken = null;
		this.tokenProvider = value;
		updateCredentials();
	}

	/** 
	 Gets or sets the login for this connection.

	*/
	public String getUsername()
	{
		return username;
	}

	public void setUsername(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}
		this.username = value;
		updateCredentials();
	}

	void updateCredentials()
	{
		if (username != null && password != null)
		{
			getConnectionManager().setConfig(new PasswordCredential(username, password));
		}
		else if (username != null && accessToken != null)
		{
			getConnectionManager().setConfig(new OAuthNetworkCredential(username, accessToken));
		}
		else if (username != null && tokenProvider != null)
		{
			getConnectionManager().setConfig(new OAuthNetworkCredential(username, tokenProvider));
		}
		else
		{
			getConnectionManager().setConfig((TokenCredential)null);
		}


		String useAuth = getUsername();
		if (useAuth == null)
		{
			useAuth = "";
		}
		setUseAuthentication(!"".equals(StringUtil.trim(useAuth)));
	}
	/** 
	 The list of server capabilities.

	*/
	public String[] getCapabilities()
	{
		return getConnectionManager().getCapabilities();
	}

	/**
	 * Gets the connection state.
	 *
	 * @return The indicator to indicate the connection status.
	 */
	public final int getConnectionState()
	{
		return getConnectionManager().testConnection();
	}

	/** 
	 Event that notifies certain IP address.

	*/
	public void bindIPEndPoint(BindIPEndPointHandler handler)
	{
		getConnectionManager().bindHandler = handler;
	}

	/** 
	 Event that notifies certain IP address for connecting.

	*/
	public void connectIPEndPoint(BindIPEndPointHandler handler)
	{
		getConnectionManager().secondaryBindHandler = handler;
	}

	/** 
	 Cancels the asynchronous operation.

	*/
	public final void cancelAsyncOperation(IAsyncResult asyncResult)
	{
		CancelableAsyncResult or = com.aspose.email.internal.types.TypeCaster.cast(asyncResult, CancelableAsyncResult.class);
		if (or != null)
		{
			or.cancel();
		}
		else
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
	}

	/**
	 * Check the connection.
	 */
	public abstract void noop();

	/**
	 * Validate the account credentials.
	 *
	 * @return Returns true if credentials are valid or false otherwise
	 */
	public abstract boolean validateCredentials();

	/**
	 * Send NOOP.
	 *
	 */
	public abstract void noop(IConnection connection);

	abstract void executeCommand(AbstractConnection conn, int flags);

	// Hook for subclasses; does nothing by default.
	void handleEvent(Object sender, ClientEventArgs e)
	{
	}

	final Object endAsyncOperation(IAsyncResult asyncResult)
	{
		NotifyingOperation no = com.aspose.email.internal.types.TypeCaster.cast(asyncResult, NotifyingOperation.class);
		if (no != null)
		{
			return no.getResult();
		}
		else
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
	}



	@Override
	public void dispose()
	{
		dispose(true);
	}

	@Override
	public void close()
	{
		dispose();
	}

	protected void dispose(boolean disposing)
	{
		ConnectionPool cm = getConnectionManager();
		if (cm != null)
		{
			cm.dispose();
		}
		if (logger != null)
		{
			logger.dispose();
			logger = null;
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			dispose(false);
		}
		finally
		{
			super.finalize();
		}
	}

	/** 
	 Creates a new connection to the server.

	*/
	public IConnection createConnection()
	{
		return getConnectionManager().acquireConnection(false, null).getConnection();
	}

	public IConnection createConnection(boolean createAsDefaultConnection)
	{
		return getConnectionManager().acquireConnection(createAsDefaultConnection, null).getConnection();
	}

	abstract ConnectionPool getConnectionManager();

	public IConnection getCurrentConnection()
	{
		return getConnectionManager().getDefaultConnection().getConnection();
	}

	public int getConnectionAsgmtMode()
	{
		return getConnectionManager().getAssignmentType();
	}

	public void setConnectionAsgmtMode(int value)
	{
		getConnectionManager().setAssignmentType(value);
	}

	public int getUseMultiConnection()
	{
		return getConnectionManager().getMode();
	}

	public void setUseMultiConnection(int value)
	{
		getConnectionManager().setMode(value);
	}

	public int getConnectionsQuantity()
	{
		return getConnectionManager().getRetryCount();
	}

	public void setConnectionsQuantity(int value)
	{
		getConnectionManager().setRetryCount(value);
	}

}
