package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.v.CertificateCollection;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/**
 * Base class for high-level mail client classes.
 * 
 */
public abstract class EmailClient implements IDisposable, Closeable{

	@Deprecated
    public static void setSocketsLayerVersion2(boolean value)
    {
    }

	@Deprecated
    public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean v)
    {
    }
    
    public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory v)
    {
    	SocketConnection.sslSocketFactory = v;
    }
    
    static boolean showCredentialsInLog = false;
	public static void setShowCredentialsInLog(boolean value)
	{
		showCredentialsInLog = value;
	}

	/**
     * Indicates whether password quotes are used.
	 * 
	 */
	static boolean passwordQuotes = true;

	/**
	 * Sets whether password quotes are used. 
	 *
	 * @param value
	 */
	public static void usePasswordQuotes(boolean value)
	{
		EmailClient.passwordQuotes = value;
	}

	private boolean useDateInLogFileName = true;
	final Object logLock = new Object();

	private boolean enableLogger = true;

	/**
	 * Gets a boolean value indicating whether the client has to create a log when LogFileName is set. 
	 * This property can be used in case if you want to automate the way of creating log from code.
	 * @return a boolean value indicating whether the client has to create a log when LogFileName is set
	 */
	public final boolean getEnableLogger()
	{
		synchronized(enableLoggerLock)
		{
			return enableLogger;
		}
	}

	/**
	 * Set a boolean value indicating whether the client has to create a log when LogFileName is set. 
	 * This property can be used in case if you want to automate the way of creating log from code.
	 * @param value a boolean value indicating whether the client has to create a log when LogFileName is set
	 */
	public final void setEnableLogger(boolean value)
	{
		synchronized(enableLoggerLock)
		{
			this.enableLogger = value;
		}
		this.applyLogSettings();
	}

	private final Object enableLoggerLock = new Object();

	private boolean showDebugLog;

	Logger logger;

	private String logFileName;

	Logger getLogger()
	{
		synchronized(logLock)
		{
			return this.logger;
		}
	}

	void setLogger(Logger logger)
	{
		synchronized(logLock)
		{
			if(this.logger != null)
			{
				this.logger.dispose();
			}
			this.logger = logger;
		}
	}

	/**
	 * Gets a boolean value indicating whether date has to be appended to log file name. Default is {@code true}.
	 */
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}
	/**
	 * Sets a boolean value indicating whether date has to be appended to log file name. Default is {@code true}.
	 * 
	 * @param value 
	 */
	public final void setUseDateInLogFileName(boolean value)
	{
		if(this.useDateInLogFileName == value)
		{
			return;
		}
		this.useDateInLogFileName = value;
		this.applyLogSettings();
	}

	final boolean getShowDebugLog()
	{
		return this.showDebugLog;
	}

	/**
	 * Gets the file name to store the communication log.
	 */
	public final String getLogFileName()
	{
		if(this.logFileName != null)
		{

		return this.logFileName;
		}

		if ((getLogger() != null) && (getLogger().getAppenders() != null))
		{
			for (IAppender item : getLogger().getAppenders())
			{
				if (TypeHelper.isInstanceOf(item , FileAppender.class))
				{
					FileAppender tmpItem = (FileAppender) item;
					if (tmpItem.getFileName() != null)
					{
						return FileNameHelper.getFullPath(tmpItem.getFileName());
					}
				}
			}
		}
		return null;
	}
	
	/**
     * Sets and returns the file name to store the log of communication.
     * This property contains null by default which means that the communication log
     * is written nowhere. When you set this property to some
     * non-null value, the client starts to write all communication
     * between a user and server to the selected file.
     * The communication log is useful for debugging or
     * resolving emailing problems.
	 * 
	 * @param value
     */
	public final void setLogFileName(String value)
	{
		setLogFileName(value, false);
	}
    
	public final void setLogFileName(String fileName, boolean showDebugLogger)
	{
		this.showDebugLog = showDebugLogger;
		if(StringHelper.areEqual(this.logFileName, fileName))
		{
			return;
		}
		this.logFileName = fileName;
		this.applyLogSettings();
	}

	final void applyLogSettings()
	{
		String clientType = null;
		if(TypeHelper.isInstanceOf(this , Pop3Client.class))
		{
			clientType = zblm.a(new byte[]{});
		}
		else if(TypeHelper.isInstanceOf(this , SmtpClient.class))
		{
			clientType = zblm.a(new byte[]{});
		}
		else if(TypeHelper.isInstanceOf(this , ImapClient.class))
		{
			clientType = zblm.a(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectComparer.getType(this).toString());
		}
		String loggerName = StringHelper.concat(new String[] {});
		
		synchronized(staticLock)
		{
			synchronized(logLock)
			{
				if(this.logger != null)
				{
					this.logger.dispose();
					this.logger = null;
				}
			}

			if (LoggerManager.containsLogger(loggerName))
			{
				LoggerManager.removeLogger(loggerName);
			}
			String logName = this.getLogFileName();
			if(logName == null)
			{
				logName = "";
			}
			if("".equals(StringHelper.trim(logName)) || !this.getEnableLogger())
			{
				return;
			}
			if(StringHelper.isNullOrEmpty(this.logFileName))
			{
				this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
			}
			else
			{
				LogFormatter logFormatter = new LogFormatter(StringHelper.format(zblm.a(new byte[]{}), new Object[] {ConstantValues.productName, "24.12", clientType}));

				Appender appender = new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), logFormatter);
				this.setLogger(LoggerManager.createLogger(loggerName, appender));
			}
		}
	}

    /**
     * Resets all logging settings.
     * Call this function to cause client to start
     * the new log. Changing the LogFileName
     * also determines client to start the new log.
     */
	public final void resetLogSettings()
	{
		this.applyLogSettings();
	}

	String password;

	/**
	 * Gets password for connecting to the server.
	 */
	public String getPassword()
	{
		return password;
	}
	/**
     * Sets password for connecting to the server.
     * This property cannot be turned to a null value, the
     * Length property of this property's
     * value cannot be equal to zero.
     *
     * @exception AsposeArgumentNullException   An attempt is made to set a null
     * value to this property.
     * @exception AsposeArgumentException   An attempt is made to set this property
     * to a string with Length equal to zero.
	 * 
	 * @param value
     */
	public void setPassword(String value)
	{
		if(value == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		else if(value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}
		
		this.password = value;		
		this.accessToken = null;
		this.tokenProvider = null;
		updateCredentials();
	}

	String accessToken;

	/**
	 * Gets the access token for connecting to the server. This property is intended for situations where you don't know password and use the other way for getting user authorization (for example, OAuth2).
	 */
	public String getAccessToken()
	{
		return this.accessToken;
	}

	/**
	 * Sets the access token for connecting to the server. This property is intended for situations where you don't know password and use the other way for getting user authorization (for example, OAuth2). 
	 * This property cannot be turned to a null value, the Length property of this property's value cannot be equal to zero.
     *
     * @exception AsposeArgumentNullException   An attempt is made to set a null
     * value to this property.
     * @exception AsposeArgumentException   An attempt is made to set this property
     * to a string with Length equal to zero.
	 * 
	 * @param value 
	 */
	public void setAccessToken(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		else if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}

		this.password = null;
		this.accessToken = value;
		this.tokenProvider = null;
		updateCredentials();
	}

	ITokenProvider tokenProvider;

	/**
	 * Gets the token provider for connecting to the server. This property is intended for situations where you have no actual access token and use the other way for getting user authorization (for example, OAuth2).
	 */
	public final ITokenProvider getTokenProvider()
	{
		return this.tokenProvider;
	}

	/**
	 * Sets the token provider for connecting to the server. This property is intended for situations where you have no actual access token and use the other way for getting user authorization (for example, OAuth2). 
	 * This property cannot be turned to a null value.
     *
     * @exception AsposeArgumentNullException   An attempt is made to set a null
     * value to this property.
	 * 
	 * @param value 
	 */
	public final void setTokenProvider(ITokenProvider value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}

		this.password = null;
		this.accessToken = null;
		this.tokenProvider = value;
		updateCredentials();
	}

	String username;

	/**
	 * Gets user name for connecting to the server.
	 */
	public String getUsername()
	{
		return username;
	}
	
	/**
     * Sets user name for connecting to the server.
     * This property cannot be turned to a null value, the
     * length property of this property's value cannot be equal to zero.
     *
     * @exception AsposeArgumentNullException   If this exception
     * occurs for this property, it means that you try to set null to this
     * property.
     * @exception AsposeArgumentException   If this exception occurs
     * for this property it means that you try to set the empty string("")
     * to this property.
	 * 
	 * @param value
     */
	public void setUsername(String value)
	{
		if(value == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		else if(value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.");
		}
		
		this.username = value;
		updateCredentials();
	}
	final static Object staticLock = new Object();
    void updateCredentials()
    {
		if (this.username != null && this.password != null)
		{
			this.getCore().setTransport(new FixedCredential(this.username, this.password));
		}
		else if (this.username != null && this.accessToken != null)
		{
			this.getCore().setTransport(new OAuthNetworkCredential(this.username, this.accessToken));
		}
		else if (this.username != null && this.tokenProvider != null)
		{
			this.getCore().setTransport(new OAuthNetworkCredential(this.username, this.tokenProvider));
		}
		else
		{			
			this.getCore().setTransport((com.aspose.email.internal.net.CredentialsByHost) null);
		}
		
		String tmpUsername = this.getUsername();
		if(tmpUsername == null)
		{
			tmpUsername = "";
		}
		this.setUseAuthentication((!"".equals(StringHelper.trim(tmpUsername))));
    }
    
    /**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
     */
	protected EmailClient(String instanceType)
	{
		this(instanceType, null, -1, null, null, false, 256);
	}

	abstract void initialize();

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
     */
	protected EmailClient(String instanceType, String host, int port)
	{
		this(instanceType, host, port, null, null, false, 256);
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param securityOptions Security options.
     */
	protected EmailClient(String instanceType, String host, int port, int securityOptions)
	{
		this(instanceType, host, port, null, null, false, securityOptions);
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param password Password.
     */
	protected EmailClient(String instanceType, String host, int port, String username, String password)
	{
		this(instanceType, host, port, username, password, false, 256);
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param password Password.
	 * @param securityOptions Security options.
     */
	protected EmailClient(String instanceType, String host, int port, String username, String password, int securityOptions)
	{
		this(instanceType, host, port, username, password, false, securityOptions);
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param authInfo Password or access token depended on the next argument.
	 * @param useOAuth If this parameter is true, the authInfo argument must contain access token.
     */
	protected EmailClient(String instanceType, String host, int port, String username, String authInfo, boolean useOAuth)
	{
		this(instanceType, host, port, username, authInfo, useOAuth, 256);
	}
	
	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param authInfo Password or access token dependent on the next argument.
	 * @param useOAuth If this parameter is true, the authInfo argument must contain access token.
	 * @param securityOptions Security options.
     */
	protected EmailClient(String instanceType, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		this.clientType = instanceType;
		this.initialize();
		this.username = username;
				
		if(useOAuth)
		{
			this.accessToken = authInfo;
		}
		else
		{
			this.password = authInfo;
		}
		
		String tmphost = host;
		if(tmphost == null)
		{
			tmphost = "";
		}
		if(!"".equals(StringHelper.trim(tmphost)))
		{
			
			this.setHost(host);
		}

		if(port > 0)
		{
			this.setPort(port);
		}
		
		this.setSecurityOptions(securityOptions);
		this.resetLogSettings();
		updateCredentials();
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param tokenProvider Token provider.
     */
	protected EmailClient(String instanceType, String host, int port, String username, ITokenProvider tokenProvider)
	{
		this(instanceType, host, port, username, tokenProvider, 256);
	}

	/**
     * Creates a new instance of the <see cref="EmailClient"/> class.
	 * 
	 * @param instanceType Type of client instance.
	 * @param host Host name ("smtp.example.com" for example).
	 * @param port Port.
	 * @param username Username (for example, "user@example.com").
	 * @param tokenProvider Token provider.
	 * @param securityOptions Security options.
     */
	protected EmailClient(String instanceType, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		this.clientType = instanceType;
		this.initialize();
		this.username = username;
		this.tokenProvider = tokenProvider;

		String tmphost = host;
		if(tmphost == null)
		{
			tmphost = "";
		}
		if(!"".equals(StringHelper.trim(tmphost)))
		{
			this.setHost(host);
		}

		if(port > 0)
		{
			this.setPort(port);
		}

		this.setSecurityOptions(securityOptions);
		this.resetLogSettings();
		this.updateCredentials();
	}

	String clientType;
	
	/**
	 * Sets the supported encryption value as is, without checking it.
	 * 
	 * @param value
	 */
	public final void setSupportedEncryptionUnsafe(int value)
	{
		getCore().setSessionFlags(value);
	}

	public int getSupportedEncryption()
	{
		return getCore().getSessionFlags();
	}
	
	/**
	 * Sets the supported encryption.
	 * 
	 * @param value 
	 */
	public void setSupportedEncryption(int value)
	{
		getCore().applySessionFlags(value);
	}

	public CertificateCollection getClientCertificates()
	{
		return getCore().getClientCertificates();
	}

	public PipeliningStatus getUsePipelining()
	{
		if (getCore().hasPipeliningSupport() == false)
		{
			getCore().getDefaultConnection();
		}

		return getCore().getPipeliningStatus();
	}

	public void setUsePipelining(PipeliningStatus value)
	{
		if (getCore().hasPipeliningSupport() == false)
		{
			getCore().getDefaultConnection();
		}
		getCore().setPipeliningStatus(value);
	}

	public String getHost()
	{
		return getCore().getHost();
	}

	public void setHost(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}), "The host was not specified.");
		}
		else if (StringHelper.isNullOrEmpty(StringHelper.trim(value)))
		{
			throw new AsposeArgumentException("The host was not specified.");
		}


		getCore().setHost(StringHelper.trim(value));
	}

	public int getDefaultPort()
	{
		return getCore().getProtocolVersion();
	}
	
	public int getPort()
	{
		return getCore().getPort();
	}
	
	public void setPort(int value)
	{
		if (value <= 0 || value > 65535)
		{
			throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}), "Invalid port value.");
		}

		getCore().setPort(value);
	}

	public int getSecurityOptions()
	{
		return getCore().getBufferSize();
	}
	
	public void setSecurityOptions(int value)
	{
		getCore().setBufferSize(value);
	}

	public boolean getUseAuthentication()
	{
		return getCore().isKeepAlive();
	}
	
	public void setUseAuthentication(boolean value)
	{
		getCore().setKeepAlive(value);
	}
	
	public int getConnectionCheckupPeriod()
	{
		return getCore().getIdleTimeout();
	}
	
	public void setConnectionCheckupPeriod(int value)
	{
		getCore().setIdleTimeout(value);
	}

	public boolean getUseDefaultCredentials()
	{
		return getCore().isTlsEnabled();
	}
	
	public void setUseDefaultCredentials(boolean value)
	{
		getCore().setTlsEnabled(value);
	}

	public Proxy getProxy()
	{
		return getCore().getProxy();
	}
	
	public void setProxy(Proxy value)
	{
		getCore().setProxy(value);
	}

	public final int getTimeout()
	{
		return getCore().getReadTimeout();
	}
	
	public final void setTimeout(int value)
	{
		getCore().setReadTimeout(value);
	}

	public final int getGreetingTimeout()
	{
		return getCore().getConnectTimeout();
	}
	
	public final void setGreetingTimeout(int value)
	{
		getCore().setConnectTimeout(value);
	}

	abstract ProtocolSession getCore();

	public String[] getCapabilities()
	{
		ProtocolSession core = getCore();
		return core.getCapabilities();
	}

	public final int getConnectionState()
	{
		ProtocolSession core = getCore();
		return core.probeConnection();
	}

	public void bindIPEndPoint(BindIPEndPointHandler handler)
	{
		ProtocolSession core = getCore();
		core.bindHandler = handler;
	}
	
	public void connectIPEndPoint(BindIPEndPointHandler handler)
	{
		ProtocolSession core = getCore();
		core.bindHandlerFallback = handler;
	}

	public final void cancelAsyncOperation(IAsyncResult result)
	{
		Request op = TypeHelper.safeCast(result, Request.class);
		if (op != null)
		{
			op.complete();
		}
		else
		{
    		throw new AsposeArgumentNullException("Parameter can not be null");
    	}
	}
	
	public abstract void noop();

	public abstract boolean validateCredentials();

	public abstract void noop(IConnection connection);

	abstract void dispatch(ConnectionBase connection, int cmdID);

	void handleEvent(Object sender, ClientEventArgs e)
	{
	}

	final Object finishAsync(IAsyncResult result)
	{
		CompletableImapOperation op = TypeHelper.safeCast(result, CompletableImapOperation.class);
		if (op != null)
		{
			return op.getResult();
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
	
	/**
     * Releases the unmanaged resources used by the <see cref="EmailClient"/> class and optionally releases the managed resources.
     *  
     @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
     */
	protected void dispose(boolean disposing)
	{
		ProtocolSession core = this.getCore();
		if(core != null)
		{
			core.dispose();
		}
		if(this.logger != null)
		{
			this.logger.dispose();
			this.logger = null;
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

	public IConnection createConnection()
	{
		ProtocolSession core = getCore();
		return core.openConnection(false, null).getConnection();
	}

	public IConnection createConnection(boolean setAsDefault)
	{
		ProtocolSession core = getCore();
		return core.openConnection(setAsDefault, null).getConnection();
	}

	public IConnection getCurrentConnection()
	{
		ProtocolSession core = getCore();
		return core.getDefaultConnection().getConnection();
	}

	public int getConnectionAsgmtMode()
	{
		ProtocolSession core = getCore();
		return core.getRetryCount();
	}
	
	public void setConnectionAsgmtMode(int value)
	{
		ProtocolSession core = getCore();
		core.setRetryCount(value);
	}
	
	public int getUseMultiConnection()
	{
		ProtocolSession core = getCore();
		return core.getConnectionLimit();
	}
	
	public void setUseMultiConnection(int value)
	{
		ProtocolSession core = getCore();
		core.setConnectionLimit(value);
	}

	public int getConnectionsQuantity()
	{
		ProtocolSession core = getCore();
		return core.getRetryLimit();
	}
	
	public void setConnectionsQuantity(int value)
	{
		ProtocolSession core = getCore();
		core.setRetryLimit(value);
	}
}
