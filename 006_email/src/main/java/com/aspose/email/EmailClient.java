package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.CredentialProvider;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Represents an email client.
/// </summary>
public abstract class EmailClient implements IDisposable
{
	private String logFileName;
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

    protected EmailClient()
    {
        this(null, -1, null, null, false, 256);
    }

    protected EmailClient(String host, int port)
    {
        this(host, port, null, null, false, 256);
    }

    protected EmailClient(String host, int port, int options)
    {
        this(host, port, null, null, false, options);
    }

    protected EmailClient(String host, int port, String login, String password)
    {
        this(host, port, login, password, false, 256);
    }

    protected EmailClient(String host, int port, String login, String password, int options)
    {
        this(host, port, login, password, false, options);
    }

	protected EmailClient(String host, int port, String login, String password, boolean useAccessToken)
	{
		this(host, port, login, password, useAccessToken, 256);
	}

	protected EmailClient(String host, int port, String login, String password, boolean useAccessToken, int options)
	{
		initialize();
		this.username = login;

		if(useAccessToken)
		{
			this.accessToken = password;
		}
		else
		{
			this.password = password;
		}

		final String tempVar = host;
		host = tempVar == null ? "" : tempVar;
		if (!"".equals(StringUtils.trim(host)))
			this.setHost(host);
		if (port > 0)
			this.setPort(port);

		this.setSecurityOptions(options);

		this.resetLogSettings();
		this.updateCredentials();
	}
	
	protected EmailClient(String host, int port, String login, ITokenProvider tokenProvider)
    {
		this(host, port, login, tokenProvider, 256);
    }

	protected EmailClient(String host, int port, String login, ITokenProvider tokenProvider, int options)
	{
		initialize();
		this.username = login;

		this.tokenProvider = tokenProvider;

		final String tempVar = host;
		host = tempVar == null ? "" : tempVar;
		if (!"".equals(StringUtils.trim(host)))
			this.setHost(host);
		if (port > 0)
			this.setPort(port);

		this.setSecurityOptions(options);

		this.resetLogSettings();
		this.updateCredentials();
	}

	abstract void initialize();

	public final void resetLogSettings()
	{
		updateLogger();
	}

	final void updateLogger()
	{
		String prefix;
		if (TypeCast.isOfType(this, Pop3Client.class))
			prefix = StringDecoder.decode(new byte[]{});
		else if (TypeCast.isOfType(this, SmtpClient.class))
			prefix = StringDecoder.decode(new byte[]{});
		else if (TypeCast.isOfType(this, ImapClient.class))
			prefix = StringDecoder.decode(new byte[]{});
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ReferenceComparer.getHashCode(this));
		}

		final String suffix = StringUtils.concat(new String[]{});
		synchronized (globalLock)
		{
			synchronized (this.loggerLock)
			{
				if (this.logger != null)
				{
					logger.dispose();
					this.logger = null;
				}
			}

			if (LoggerManager.containsLogger(suffix))
				LoggerManager.removeLogger(suffix);

			String tempVar = this.getLogFileName();
			final String fileName = tempVar == null ? "" : tempVar;

			if ("".equals(StringUtils.trim(fileName)))
				return;

			if (!this.getEnableLogger())
				return;

			if (!StringUtils.isNullOrEmpty(logFileName))
			{
				final ContextualFormatter formatter = new ContextualFormatter(StringUtils.format(StringDecoder.decode(new byte[]{}),
						new Object[]{MapiFieldNames.ExchangeNameF, "19.5", prefix}));
				this.setLogger(LoggerManager.createLogger(suffix, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter)));
			}
			else
				this.setLogger(LoggerManager.createLogger(suffix, new NullAppender()));
		}
	}

	/// <summary>If you enable logger, all API information 
	/// including personal emails credentials 
	/// and contents will be logged.</summary>
	/// <remarks>USE THIS FEATURE ONLY FOR DEBUGGING 
	/// PURPOSES.</remarks>
	public final boolean getEnableLogger()
	{
		synchronized (this.enableLoggerLock)
		{
			return this.enableLogger;
		}
	}

	public final void setEnableLogger(boolean value)
	{
		synchronized (this.enableLoggerLock)
		{
			this.enableLogger = value;
		}

		updateLogger();
	}
	
	/// <summary>
	/// Gets or sets the name of the log file.
	/// Once log filename specified, all operation logged to this file.
	/// </summary>
	public final String getLogFileName()
	{
		return this.logFileName;
	}

	public final void setLogFileName(String value)
	{
		if (StringUtils.areEqual(this.logFileName, value))
			return;

		this.logFileName = value;

		updateLogger();
	}

	/// <summary>
	/// Gets or sets whether to include current date in LogFileName.
	/// </summary>
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}

	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName == value)
			return;

		this.useDateInLogFileName = value;

		updateLogger();
	}

	Logger getLogger()
	{
		synchronized (this.loggerLock)
		{
			return this.logger;
		}
	}

	void setLogger(Logger value)
	{
		synchronized (this.loggerLock)
		{
			if (this.logger != null)
				this.logger.dispose();
			this.logger = value;
		}
	}

	/// <summary>
	/// Gets or sets allowed security encryptions.
	/// </summary>
	public int getSupportedEncryption()
	{
		return getClient().getSecurityFlags();
	}
	public void setSupportedEncryption(int value)
	{
		getClient().setSecurityFlags(value);
	}

	/// <summary>
	/// Gets a used pipelining method.
	/// </summary>
	public PipeliningStatus getUsePipelining()
	{
		if (!getClient().isPipeliningSupportKnown())
			getClient().connect();

		return getClient().getPipeliningStatus();
	}

	/// <summary>
	/// Sets a used pipelining method.
	/// </summary>
	public void setUsePipelining(PipeliningStatus value)
	{
		if (!getClient().isPipeliningSupportKnown())
			getClient().connect();

		getClient().setPipeliningStatus(value);
	}

	/// <summary>
	/// Gets the mail server host.
	/// </summary>
	public String getHost()
	{
		return getClient().getHostName();
	}

	/// <summary>
	/// Sets the mail server host.
	/// </summary>
	public void setHost(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), "The host was not specified.");
		}

		if (StringUtils.isNullOrEmpty(StringUtils.trim(value)))
		{
			throw new AsposeArgumentException("The host was not specified.");
		}

		getClient().setHostName(StringUtils.trim(value));
	}

	/// <summary>
	/// Gets the default client connection port.
	/// </summary>
	public int getDefaultPort()
	{
		return getClient().getDefaultPort();
	}
	/// <summary>
	/// Gets the mail server connection port.
	/// </summary>
	public int getPort()
	{
		return getClient().getPort();
	}

	/// <summary>
	/// Sets the mail server connection port.
	/// </summary>
	public void setPort(int value)
	{
		if (value <= 0 || value > 65535)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), "Invalid port value.");

		getClient().setPort(value);
	}

	/// <summary>
	/// Gets or sets the flags, which specify the required security 
	/// </summary>
    public int getSecurityOptions()
    {
        return getClient().getBufferSize();
    }

	public void setSecurityOptions(int value)
	{
		getClient().setBufferSize(value);
	}


	/// <summary>
	/// Gets a value indicating whether plain or secured authentication is applied.
	/// </summary>
	public boolean getUseAuthentication()
	{
		return getClient().isKeepAlive();
	}

	public void setUseAuthentication(boolean value)
	{
		getClient().setKeepAlive(value);
	}

	public int getConnectionCheckupPeriod()
	{
		return getClient().getIdleTimeout();
	}
	public void setConnectionCheckupPeriod(int value)
	{
		getClient().setIdleTimeout(value);
	}

	/// <summary>
	/// Defines whether default credentials are sent with requests.
	/// </summary>
	public boolean getUseDefaultCredentials()
	{
		return getClient().isSecure();
	}

	public void setUseDefaultCredentials(boolean value)
	{
		getClient().setSecure(value);
	}

	/// <summary>
	/// Gets or sets a SOCKS5 proxy.
	/// </summary>
	public SocksProxy getSocksProxy()
	{
		return (SocksProxy)getProxy();
	}

	public void setSocksProxy(SocksProxy value)
	{
		setProxy(value);
	}

	/// <summary>
	/// Gets or sets the proxy to be used with the connection.
	/// </summary>
	public Proxy getProxy()
	{
		return getClient().getProxy();
	}
	public void setProxy(Proxy value)
	{
		getClient().setProxy(value);
	}
	
	/// <summary>
	/// Gets or sets the network connection timeout in milliseconds.
	/// </summary>
	public final int getConnectionTimeout()
	{
		return this.getTimeout();
	}

	public final void setConnectionTimeout(int value)
	{
		this.setTimeout(value);
	}
	
	public final int getTimeout()
	{
		return getClient().getConnectTimeout();
	}

	public final void setTimeout(int value)
	{
		getClient().setConnectTimeout(value);
	}
	
	/// <summary>
	/// Gets or sets the password for the account.
	/// </summary>
	public String getPassword()
	{
		return password;
	}

	public void setPassword(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
		}

		this.password = value;
		this.accessToken = null;
		this.tokenProvider = null;

		updateCredentials();
	}

	/// <summary>
	/// Gets or sets the OAuth Access token to authenticate user.
	/// </summary>

	public String getAccessToken()
	{
		return this.accessToken;
	}
	public void setAccessToken(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
		}

		this.accessToken = value;
		this.password = null;
		this.tokenProvider = null;

		updateCredentials();
	}

	/// <summary>
	/// Gets or sets delegate that returns OAuth Access token to authenticate user.
	/// </summary>

	public final ITokenProvider getTokenProvider()
	{
		return this.tokenProvider;
	}
	public final void setTokenProvider(ITokenProvider value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.password = null;
		this.accessToken = null;
		this.tokenProvider = value;

		updateCredentials();
	}
	/// <summary>
	/// Gets or sets username.
	/// </summary>
	public String getUsername()
	{
		return username;
	}

	public void setUsername(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value.length() == 0)
		{
			throw new AsposeArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
		}

		this.username = value;

		updateCredentials();
	}

	void updateCredentials()
	{
		if (this.username != null && this.password != null)
		{
			getClient().setConfig(new NetworkCredential(this.username, this.password));
		}
		else if(this.username != null && this.accessToken != null)
		{
			getClient().setConfig(new OAuthNetworkCredential(this.username, this.accessToken));
		}
		else if (this.username != null && this.tokenProvider != null)
		{
			getClient().setConfig(new OAuthNetworkCredential(this.username, this.tokenProvider));
		}
		else
			getClient().setConfig((CredentialProvider)null);
	}
	/// <summary>
	/// Current server capabilities.
	/// </summary>
	public String[] getCapabilities()
	{
		return getClient().getCapabilities();
	}
	/// <summary>
	/// Gets connection state.
	/// </summary>
	public final int getConnectionState()
	{
		return getClient().probeConnection();
	}

	/// <summary>
	/// Sets the handler that binds connections to a specified IP address and local port.
	/// </summary>
	public void bindIPEndPoint(BindIPEndPointHandler handler)
	{
		getClient().bindIPEndPointHandler = handler;
	}

	/// <summary>
	/// Cancels the specified asynchronous operation.
	/// </summary>
	/// <param name="ar">An IAsyncResult object, which represents the operation to cancel.</param>
	public final void cancelAsyncOperation(IAsyncResult ar)
	{
		final AsyncOperation operation = (AsyncOperation)((ar instanceof AsyncOperation) ? ar : null);
		if (operation == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		operation.complete();
	}

    public abstract void noop();

	public abstract void noop(IConnection connection);

	abstract void connect(ConnectionBase ctx, int color);

	final Object endOperation(IAsyncResult ar)
	{
		final CompletableCommand completable = (CompletableCommand)((ar instanceof CompletableCommand) ? ar : null);
		if (completable == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		return completable.getResult();
	}

	/// <summary>
	/// Releases all resources associated with current instance.
	/// </summary>
	@Override
	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
		if (this.logger != null)
		{
			this.logger.dispose();
			this.logger = null;
		}

		final ConnectionPool pool = getClient();
		if (pool != null)
		{
			pool.dispose();
		}
	}

	@Override
	protected void finalize()throws Throwable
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
		return getClient().acquireConnection(false, null).getHandle();
	}

	public IConnection createConnection(boolean active)
	{
		return getClient().acquireConnection(active, null).getHandle();
	}

	abstract ConnectionPool getClient();

	public IConnection getCurrentConnection()
	{
		return getClient().connect().getHandle();
	}

	public int getConnectionAsgmtMode()
	{
		return getClient().getMode();
	}
	public void setConnectionAsgmtMode(int value)
	{
		getClient().setMode(value);
	}
	public int getUseMultyConnection()
	{
		return getUseMultiConnection();
	}
	public void setUseMultyConnection(int value)
	{
		setUseMultiConnection(value);
	}
	public int getUseMultiConnection()
	{
		return getClient().getActiveCount();
	}
	public void setUseMultiConnection(int value)
	{
		getClient().setActiveCount(value);
	}
	public int getConnectionsQuantity()
	{
		return getClient().getRetryCount();
	}
	public void setConnectionsQuantity(int value)
	{
		getClient().setRetryCount(value);
	}
}
