/*
 * Holds the connection settings (credentials, proxy, mailbox uri, timeout) under one lock, and
 * chooses the logger. The logger is either a static logger shared by all clients or one owned by
 * this instance. Changing the log file name or the date option moves the instance onto its own
 * logger and rebuilds it through reconfigureLogging, which getLogger then returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * Exchange client base class.
 *
 */
public abstract class ExchangeClientBase implements IExchangeClientBase
{
	/**
	 * Guards the four connection settings; each getter copies the field inside the lock and
	 * returns the copy.
	 */
	Object lock = new Object();
	
	private ICredentials credentials;
	
	private WebProxy proxy;
	
	private final String mailboxUri;
	
	/**
	 * Default used until setTimeout is called.
	 */
	private int timeout = 100000;
	
	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
	}
	
	/**
	 * Defines proxy server used to execute request to remote server.
	 */
	public WebProxy getProxy()
	{
		WebProxy tempVar;
		synchronized (lock)
		{
			tempVar = this.proxy;
		}
		return tempVar;
	}
	
	public void setProxy(WebProxy value)
	{
		synchronized (lock)
		{
			this.proxy = value;
		}
	}
	
	/**
	 * Gets credentials used to connect exchange server.
	 */
	public ICredentials getCredentials()
	{
		ICredentials tempVar;
		synchronized (lock)
		{
			tempVar = this.credentials;
		}
		return tempVar;
	}
	
	public void setCredentials(ICredentials value)
	{
		synchronized (lock)
		{
			this.credentials = value;
		}
	}
	
	/**
	 * Gets user mailbox uri.
	 */
	public String getMailboxUri()
	{
		String tempVar;
		synchronized (lock)
		{
			tempVar = this.mailboxUri;
		}
		return tempVar;
	}
	
	public void setMailboxUri(String value)
	{
	}
	
	/**
	 * Gets request timeout.
	 */
	public int getTimeout()
	{
		int tempVar;
		synchronized (lock)
		{
			tempVar = this.timeout;
		}
		return tempVar;
	}
	
	public void setTimeout(int value)
	{
		synchronized (lock)
		{
			this.timeout = value;
		}
	}

	private String logFileName;
	private boolean useDateInLogFileName = true;
	private final Object loggerLock = new Object();
	private static final Object sharedLoggerLock = new Object();
	private Logger logger;
	private static Logger sharedLogger;
	/**
	 * True until a log setting changes; chooses whether getLogger and setLogger work on the static
	 * field or the instance field.
	 */
	private boolean useSharedLogger = true;

	/**
	 * Empty hook here; dispose() always calls it with true.
	 */
	protected void dispose(boolean disposing)
	{
	}

	public final void dispose()
	{
		dispose(true);
	}

	public final void resetLogSettings()
	{
		reconfigureLogging();
	}

	final void reconfigureLogging()
	{
		String type;

		// The category prefix depends on the runtime type; any subclass other than these two
		// throws AsposeException.
		if (TypeCast.isInstance(this, EWSClient.class))
		{
			type = StringDecoder.decode(new byte[]{});
		}
		else if (TypeCast.isInstance(this, ExchangeClient.class))
		{
			type = StringDecoder.decode(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ReferenceComparer.describe(this));
		}

		Object localLock;
		// The suffix is added only while the shared logger is in use.
		String category = StringUtils.concat(type, useSharedLogger ? StringDecoder.decode(new byte[]{}) : "");

		// Locks are taken in a fixed order, shared then instance. The shared lock stays held while
		// the logger is created, so creation is serialized across all clients.
		localLock = sharedLoggerLock;
		{
			synchronized (localLock)
			{
				localLock = loggerLock;
				{
					synchronized (localLock)
					{
						// The instance logger is disposed on every call. The early return keeps an
						// existing shared logger, so it is built only once.
						if (logger != null)
						{
							logger.dispose();
							logger = null;
						}
						// A shared logger that is already set up is reused as is
						if (sharedLogger != null && useSharedLogger)
						{
							return;
						}
					}
				}

				String loggerName = StringUtils.concatAll(new String[]{});
				// A logger with the same name is removed first, so the new one replaces it.
				if (LoggerManager.containsLogger(loggerName))
				{
					LoggerManager.removeLogger(loggerName);
				}

				// A file appender is used only when a log file name is set; otherwise a
				// NullAppender discards the output.
				if (!StringUtils.isNullOrEmpty(logFileName))
				{
					String commonFormat = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { AppConsts.PRODUCT_NAME, "19.5", category });

					setLogger(LoggerManager.createLogger(loggerName,
						new FileAppender(
							getLogFileName(),
							getUseDateInLogFileName(),
							new ContextualFormatter(commonFormat)
						)
					));
				}
				else
				{
					setLogger(LoggerManager.createLogger(loggerName,
						new NullAppender()
					));
				}
			}
		}
	}

	public final String getLogFileName()
	{
		return logFileName;
	}

	public final void setLogFileName(String value)
	{
		// An unchanged value returns early without a rebuild. Any change switches this instance to
		// its own logger, and nothing in this class sets it back to shared.
		if (StringUtils.areEqual(this.logFileName, value))
		{
			return;
		}

		this.logFileName = value;
		useSharedLogger = false;
		reconfigureLogging();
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
		useSharedLogger = false;
		reconfigureLogging();
	}

	final Logger getLogger()
	{
		Logger tempVar;
		Object localLock;
		localLock = loggerLock;

		{
			synchronized (localLock)
			{
				// May return null before reconfigureLogging has created a logger for the chosen
				// slot.
				tempVar = useSharedLogger ? sharedLogger : logger;
			}
		}
		return tempVar;
	}

	private void setLogger(Logger value)
	{
		Object localLock;
		localLock = loggerLock;
		{
			synchronized (localLock)
			{
				// Disposes the logger in the slot being replaced, either the shared one or the
				// instance one.
				Logger old = useSharedLogger ? sharedLogger : logger;
				if (old != null)
				{
					old.dispose();
				}
				if (useSharedLogger)
				{
					sharedLogger = value;
				}
				else
				{
					logger = value;
				}
			}
		}
	}
}
