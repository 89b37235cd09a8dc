/*
 * Base for the POP3, SMTP and IMAP clients: it keeps host, port, security options, timeouts, proxy
 * and credentials on a ConnectionPool session, and it manages logging. Nearly every getter and
 * setter hands its value to the ConnectionPool that getSession() returns. Logging uses either one
 * static logger shared by all instances or a logger owned by this instance. Changing the log file
 * name or the date flag moves the instance to its own logger and rebuilds it at once. Each
 * credential setter keeps at most one of password, access token and token provider set, then
 * pushes the credentials to the session again.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 Class that implement basic host's credentials features which can be used (aka shared) in different Clients.
*/
public abstract class CredentialsByHostClient extends java.lang.Object implements IDisposable
{
	/**
	 * Null or empty makes the logger use a NullAppender, which writes nothing; otherwise a
	 * FileAppender writes entries to this path.
	 */
	private String logFileName;
	private boolean useDateInLogFileName = true;
	/**
	 * Guards the swap and the reads of instanceLogger and sharedLogger; configureLogger takes it
	 * only while it already holds sharedLoggerLock.
	 */
	final java.lang.Object loggerLock = new java.lang.Object();
	/**
	 * Static because sharedLogger is static, so logger setup is serialized across every client
	 * instance.
	 */
	static final java.lang.Object sharedLoggerLock = new java.lang.Object();
	Logger instanceLogger;
	static Logger sharedLogger;
	/**
	 * Starts as true; setLogFileName and setUseDateInLogFileName set it to false when they change
	 * a value, and nothing here sets it back to true.
	 */
	boolean useSharedLogger = true;

	protected CredentialsByHostClient()
	{
		initialize();
	}

	protected CredentialsByHostClient(String host, int port)
	{
		// The overloads that take no security options all pass this same value, 256.
		this(host, port, 256);
	}

	protected CredentialsByHostClient(String host, int port, int securityOptions)
	{
		initialize();
		setHost(host);
		setPort(port);
		setSecurityOptions(securityOptions);
	}

	protected CredentialsByHostClient(String host, int port, String username, String password)
	{
		this(host, port, username, password, false, 256);
	}

	protected CredentialsByHostClient(String host, int port, String username, String password, int securityOptions)
	{
		this(host, port, username, password, false, securityOptions);
	}

	// <param name="useAccessToken">Whether password is access token.</param>
	protected CredentialsByHostClient(String host, int port, String username, String password, boolean useAccessToken)
	{
		this(host, port, username, password, useAccessToken, 256);
	}

	// <param name="useAccessToken">Whether password is access token.</param>
	protected CredentialsByHostClient(String host, int port, String username, String password, boolean useAccessToken, int securityOptions)
	{
		// The credential fields are stored before initialize so that its applyCredentials call
		// sees them; when useAccessToken is true the password argument goes into accessToken
		// instead.
		this.username = username;
		if (useAccessToken)
		{
			this.accessToken = password;
		}
		else
		{
			this.password = password;
		}

		// Host, port and security options are applied after logging and credentials are set up, so
		// a bad host or port throws only at this later point.
		initialize();
		setHost(host);
		setPort(port);
		setSecurityOptions(securityOptions);
	}

	protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider)
	{
		this(host, port, username, tokenProvider, 256);
	}

	protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		this.username = username;
		this.tokenProvider = tokenProvider;

		initialize();
		setHost(host);
		setPort(port);
		setSecurityOptions(securityOptions);
	}
	/**
	 * Order matters: the logger is configured first, then the current username and secret are
	 * turned into session credentials.
	 */
	void initialize()
	{
		resetLogSettings();
		applyCredentials();
	}

	public final void resetLogSettings()
	{
		configureLogger();
	}

	/**
	 * Picks an application name from the concrete client type; any subclass other than Pop3Client,
	 * SmtpClient or ImapClient throws AsposeException here, so its construction also fails.
	 */
	final void configureLogger()
	{
		java.lang.String appName;
		if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(this, Pop3Client.class))
		{
			appName = StringDecoder.decode(new byte[]{});
		}
		else if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(this, SmtpClient.class))
		{
			appName = StringDecoder.decode(new byte[]{});
		}
		else if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(this, ImapClient.class))
		{
			appName = StringDecoder.decode(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", com.aspose.email.internal.lang.ObjectExtensions.getType(this));
		}
		// The suffix is added only in shared mode, so log entries show whether they came through
		// the shared logger or an instance logger.
		appName = com.aspose.ms.System.StringHelper.concat(appName, useSharedLogger ? StringDecoder.decode(new byte[]{}) : "");

		// Locks nest as shared, then instance; other code that takes both must use the same order
		// to avoid deadlock.
		synchronized (sharedLoggerLock)
		{
			java.lang.String loggerName;

			synchronized (loggerLock)
			{
				// Any previous instance logger is disposed even when shared mode will be used, so
				// switching modes does not leave the old appender open.
				if (instanceLogger != null)
				{
					instanceLogger.dispose();
					instanceLogger = null;
				}
				// If a static logger already exists and this instance uses it, nothing is rebuilt:
				// the first instance creates it and later ones reuse it.
				if (sharedLogger != null && useSharedLogger)
				{
					return;
				}
			}

			loggerName = com.aspose.ms.System.StringHelper.concat(new String[]{});
			// Removes any logger already registered under this name before createLogger registers
			// the new one.
			if (LoggerManager.containsLogger(loggerName))
			{
				LoggerManager.removeLogger(loggerName);
			}
			// With a log file name set, the formatter is built from the literal 18.11 and appName,
			// and the FileAppender gets getLogFileName and getUseDateInLogFileName; with null or
			// "" a NullAppender is used.
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(logFileName))
			{
				LogEntryFormatter formatter = new LogEntryFormatter(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EncodedTokens.composite, "18.11", appName}));
				setLogger(LoggerManager.createLogger(loggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
			}
			else
			{
				setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
			}
		}
	}

	/**
	 Path to the application-specific log file.
	*/
	
	public final java.lang.String getLogFileName()
	{
		return logFileName;
	}
	
	/**
	 * Setting the same value, compared with areEqual, does nothing; any change switches this
	 * instance to its own logger and rebuilds it right away.
	 */
	public final void setLogFileName(String value)
	{
		if (com.aspose.ms.System.StringHelper.areEqual(logFileName, value))
		{
			return;
		}
		logFileName = value;
		useSharedLogger = false;
		configureLogger();
	}

	/**
	 True if log file name must contain the date; False otherwise.
	*/
	
	public final boolean getUseDateInLogFileName()
	{
		return useDateInLogFileName;
	}
	
	/**
	 * Same rule as setLogFileName: an unchanged value does nothing, and a change moves this
	 * instance to its own logger.
	 */
	public final void setUseDateInLogFileName(boolean value)
	{
		if (useDateInLogFileName == value)
		{
			return;
		}
		useDateInLogFileName = value;
		useSharedLogger = false;
		configureLogger();
	}

	/**
	 * Returns the logger for the current mode, which is null if none has been created for that
	 * mode.
	 */
	Logger getLogger()
	{
		Logger result;

		synchronized (loggerLock)
		{
			result = useSharedLogger ? sharedLogger : instanceLogger;
		}
		return result;
	}

	/**
	 * Disposes whatever logger fills the slot for the current mode before it is replaced; in
	 * shared mode that is the static logger every instance reads.
	 */
	private void setLogger(Logger value)
	{
		synchronized (loggerLock)
		{
			Logger logger = useSharedLogger ? sharedLogger : instanceLogger;

			if (logger != null)
			{
				logger.dispose();
			}

			if (useSharedLogger)
			{
				sharedLogger = value;
			}
			else
			{
				instanceLogger = value;
			}
		}
	}

	/**
	 The supported encryption.
	*/
	
	public int getSupportedEncryption()
	{
		return getSession().getMaxLineLength();
	}
	
	public void setSupportedEncryption(int value)
	{
		getSession().setMaxLineLength(value);
	}

	/**
	 Defines whether the client uses the PIPELINING protocol extension.
	*/
	
	public PipeliningStatus getUsePipelining()
	{
		// When isPipeliningKnown is false, getThreadConnection is called first, so the status is
		// read after the session has had a chance to learn it.
		if (!getSession().isPipeliningKnown())
		{
			getSession().getThreadConnection();
		}
		return getSession().getPipeliningStatus();
	}
	
	public void setUsePipelining(PipeliningStatus value)
	{
		if (!getSession().isPipeliningKnown())
		{
			getSession().getThreadConnection();
		}
		getSession().setPipeliningStatus(value);
	}

	/**
	 The name of the server.
	*/
	
	public String getHost()
	{
		return getSession().getHost();
	}
	
	/**
	 * Null throws AsposeArgumentNullException, and an empty or whitespace-only value throws
	 * AsposeArgumentException; otherwise the trimmed value is stored, so " host " becomes "host".
	 */
	public void setHost(String value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), "The host was not specified.");
		}
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(com.aspose.ms.System.StringHelper.trim(value)))
		{
			throw new AsposeArgumentException("The host was not specified.");
		}
		getSession().setHost(com.aspose.ms.System.StringHelper.trim(value));
	}

	/**
	 * Every read and write of session goes through this lock, so a pool replaced by setSession on
	 * another thread is seen consistently.
	 */
	private final java.lang.Object sessionLock = new java.lang.Object();
	private ConnectionPool session;

	ConnectionPool getSession()
	{
		synchronized (sessionLock)
		{
			return session;
		}
	}

	void setSession(ConnectionPool value)
	{
		synchronized (sessionLock)
		{
			session = value;
		}
	}

	/**
	 The default port used for communication with the server.
	*/
	public int getDefaultPort()
	{
		throw new NotImplementedException();
	}

	/**
	 The temporary port used for communication with the server.
	*/
	public int getPort()
	{
		return getSession().getPort();
	}

	public void setPort(int value)
	{
		// Accepts 1 through 65535; 0, negative values and larger values throw
		// ArgumentOutOfRangeException before the session is touched.
		if (value <= 0 || value > 65535)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), "Invalid port value.");
		}
		getSession().setPort(value);
	}

	/**
	 The security options of the connection.
	*/
	public int getSecurityOptions()
	{
		return getSession().getBufferSize();
	}

	public void setSecurityOptions(int value)
	{
		getSession().setBufferSize(value);
	}

	/**
	 Whether authentication is used.
	*/
	public boolean getUseAuthentication()
	{
		return getSession().isKeepAlive();
	}

	public void setUseAuthentication(boolean value)
	{
		getSession().setKeepAlive(value);
	}

	/**
	 Indicates the idle session period (in milliseconds),
	 after which connectivity (if present) is to be checked
	 when a new transaction is initiated.
	*/
	public int getConnectionCheckupPeriod()
	{
		return getSession().getIdleTimeout();
	}

	public void setConnectionCheckupPeriod(int value)
	{
		getSession().setIdleTimeout(value);
	}

	/**
	 Use default credentials.
	*/
	public boolean getUseDefaultCredentials()
	{
		return getSession().isSecureConnection();
	}

	public void setUseDefaultCredentials(boolean value)
	{
		getSession().setSecureConnection(value);
	}

	/**
	 The settings for the SOCKS proxy server.

	 <seealso cref="SocksProxy"></seealso>
	*/
	public SocksProxy getSocksProxy()
	{
		return (SocksProxy)getProxy();
	}

	public void setSocksProxy(SocksProxy value)
	{
		setProxy(value);
	}

	/**
	 The settings for a proxy server.

	 <seealso cref="com.aspose.email.Proxy"></seealso>
	*/
	public Proxy getProxy()
	{
		return getSession().getProxy();
	}

	public void setProxy(Proxy value)
	{
		this.getSession().setProxy(value);
	}

	/**
	 The connection timeout in milliseconds.
	*/
	public final int getConnectionTimeout()
	{
		return getTimeout();
	}

	public final void setConnectionTimeout(int value)
	{
		setTimeout(value);
	}

	/**
	 Maximal time-out for an operation in milliseconds.
	*/
	public final int getTimeout()
	{
		return getSession().getOperationTimeout();
	}

	public final void setTimeout(int value)
	{
		getSession().setOperationTimeout(value);
	}

	String password;
	/**
	 The user password.
	*/
	public String getPassword()
	{
		return this.password;
	}

	/**
	 * Null or empty throws; a valid password clears any access token and token provider, so
	 * password login replaces them.
	 */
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
		applyCredentials();
	}

	String accessToken;
	/**
	 The access token for authentication using OAuth protocol.
	*/
	public String getAccessToken()
	{
		return this.accessToken;
	}

	/**
	 * Validated like setPassword; the token replaces any password and token provider.
	 */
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
		this.password = null;
		this.accessToken = value;
		this.tokenProvider = null;
		applyCredentials();
	}

	ITokenProvider tokenProvider;
	/**
	 The token provider.
	*/
	public final ITokenProvider getTokenProvider()
	{
		return this.tokenProvider;
	}

	/**
	 * Only null is rejected; an empty string check does not apply to a provider, and the provider
	 * replaces any password and access token.
	 */
	public final void setTokenProvider(ITokenProvider value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.password = null;
		this.accessToken = null;
		this.tokenProvider = value;
		applyCredentials();
	}

	String username;
	/**
	 User's name.
	*/
	public String getUsername()
	{
		return this.username;
	}

	/**
	 * Changing the username applies the credentials again with whichever secret is currently set.
	 */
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
		applyCredentials();
	}

	/**
	 * Checks run in order: password, then access token, then token provider. Without a username,
	 * or with no secret, the session credentials become null. Example: username "u" with
	 * accessToken "t" gives OAuthNetworkCredential("u", "t").
	 */
	void applyCredentials()
	{
		if (this.username != null && this.password != null)
		{
			getSession().setCredentials(new UserPasswordCredentials(this.username, this.password));
		}
		else if (this.username != null && this.accessToken != null)
		{
			getSession().setCredentials(new OAuthNetworkCredential(this.username, this.accessToken));
		}
		else if (this.username != null && this.tokenProvider != null)
		{
			getSession().setCredentials(new OAuthNetworkCredential(this.username, this.tokenProvider));
		}
		else
		{
			getSession().setCredentials(null);
		}
	}

	/**
	 Gets a list of server capabilities.
	*/
	public String[] getCapabilities()
	{
		return getSession().getCachedNames();
	}

	/**
	 A value that identifies the current connection state. 
	*/
	public final int getConnectionState()
	{
		// The state comes from the session's pingConnection call each time it is read, not from a
		// field stored here.
		return getSession().pingConnection();
	}

	/**
	 The handler for binding Socket to IPEndPoint. Used to specify local IP address for communication.
	*/
	public void bindIPEndPoint(BindIPEndPointHandler value)
	{
		getSession().bindEndPointHandler = value;
	}

	/**
	 Cancels an asynchronous operation.
	*/
	public final void cancelAsyncOperation(IAsyncResult asyncResult)
	{
		// Only an AsyncOperation can be cancelled; any other IAsyncResult type throws
		// AsposeArgumentException.
		AsyncOperation operation;
		if ((operation =
				(AsyncOperation) com.aspose.email.internal.hu.ResponseCodeFormatter.as(asyncResult, AsyncOperation.class)) != null)
		{
			operation.cancel();
		}
		else
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}

	public abstract void noop();

	public abstract void noop(IConnection connection);

	abstract void connectTo(BaseConnection connection, int targetObject);

	/**
	 Opens connection to the service.

	 <seealso cref="IConnection"></seealso>
	*/
	public final IConnection createConnection()
	{
		return getSession().openConnection();
	}
	void onConnectEvent(java.lang.Object sender, ConnectionEventArgs e)
	{

	}

	public final Event OnConnect = new OnConnectEvent(this);
	EventHandler onConnectHandler;
	/**
	 * The result is read from a CancelableCommand; any other IAsyncResult type throws
	 * AsposeArgumentException.
	 */
	final java.lang.Object endAsync(IAsyncResult asyncResult)
	{
		CancelableCommand command;
		if ((command =
				(CancelableCommand) com.aspose.email.internal.hu.ResponseCodeFormatter.as(asyncResult, CancelableCommand.class)) !=
				null)
		{
			return command.getResult();
		}
		else
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}

	/**
	 Disposes the connection.
	*/
	@Override
	public void dispose()
	{
		dispose(true);
	}

	/**
	 * Disposes the instance logger and the session but never the static shared logger, which other
	 * instances may still be using.
	 */
	protected void dispose(boolean disposing)
	{
		if (this.instanceLogger != null)
		{
			this.instanceLogger.dispose();
			this.instanceLogger = null;
		}
		if (this.session != null)
		{
			this.session.dispose();
		}
	}

	/**
	 * A client that was never disposed releases its logger and session when collected;
	 * super.finalize runs even if dispose throws.
	 */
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
}
