package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

// <summary>
// The base client class, it implements some common members for use in the EWSClient and ExchangeClient classes
// </summary>
public abstract class ExchangeClientBase implements IExchangeClientBase
{
	// <summary>
	// Object used for thread synchronization
	// </summary>
	Object lock = new Object();

	private ICredentials credentials;
	private WebProxy proxy;
	private final String mailboxUri;
	private int timeout = 100000;
	// <summary>
	// Text file name for logging the traffic information
	// </summary>
	private String logFileName;
	// <summary>
	// Stores the common text information logs between different MAPI and EWS client instances
	// </summary>
	static String commonLogFileName;
	// <summary>
	// Identifies whether need to add the current date to log file name
	// </summary>
	private boolean useDateInLogFileName = true;
	
	// <summary>
	// Sets the common text information log file name
	// </summary>
	public static void setCommonLogFileName(String value)
	{
		commonLogFileName = value;
	}

	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		// set up credentials
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
	}

	// <summary>
	// Get web proxy if it was provided
	// </summary>
	@Override
	public WebProxy getProxy()
	{
		synchronized (lock)
		{
			return proxy;
		}
	}
	// <summary>
	// Set web proxy
	// </summary>
	@Override
	public void setProxy(WebProxy value)
	{
		synchronized (lock)
		{
			proxy = value;
		}
	}

	// <summary>
	// Get ICredentials for Exchange server
	// </summary>
	@Override
	public ICredentials getCredentials()
	{
		synchronized (lock)
		{
			return credentials;
		}
	}
	// <summary>
	// Set ICredentials for Exchange server
	// </summary>
	@Override
	public void setCredentials(ICredentials value)
	{
		synchronized (lock)
		{
			credentials = value;
		}
	}
	public String getMailboxUri()
	{
		synchronized (lock)
		{
			return mailboxUri;
		}
	}
	public void setMailboxUri(String value)
	{
	}
	@Override
	public int getTimeout()
	{
		synchronized (lock)
		{
			return timeout;
		}
	}
	@Override
	public void setTimeout(int value)
	{
		synchronized (lock)
		{
			timeout = value;
		}
	}

	// <summary>
	// Reset the log settings so they are applied if changed
	// </summary>
	public final void resetLogSettings()
	{
		applyLogSettings();
	}
	// <summary>
	// Apply log settings to logging and initialize the logger if need
	// </summary>
	final void applyLogSettings()
	{
		String loggerName = null;

		if (this instanceof EWSClient)
		{
			loggerName = StringDecoder.decode(new byte[]{});
		} else if (this instanceof ExchangeClient)
		{
			loggerName = StringDecoder.decode(new byte[]{});
		} else if (this instanceof ExchangeClientBase)
		{
			loggerName = StringDecoder.decode(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectUtil.toDisplayString(this));
		}

		// Append a suffix to the logger name when the shared logger is used
		loggerName = StringUtil.concat(loggerName, useSharedLogger ? StringDecoder.decode(new byte[]{}) : "");

		synchronized (sharedLoggerLock)
		{
			synchronized (loggerLock)
			{
				if (logger != null)
				{
					// Cleanup existing logger if any
					logger.dispose();
					logger = null;
				}

				// If using the shared loggers due to it was not configured then return it
				if (sharedLogger != null && useSharedLogger)
					return;
			}

			// Remove existing shared logger object if any
			final String MAIN_LOGGER_NAME = StringUtil.concatAll(new String[]{});
			if (LoggerManager.containsLogger(MAIN_LOGGER_NAME))
				LoggerManager.removeLogger(MAIN_LOGGER_NAME);
			// Set logger object to capture information about processing
			if (!StringUtil.isNullOrEmpty(getLogFileName()))
			{
				MultiLineFormatter formatter = new MultiLineFormatter(StringUtil.format(StringDecoder.decode(new byte[]{}),
					AssemblyInfo.product,
					"26.3",
					loggerName));
				setLogger(LoggerManager.createLogger(MAIN_LOGGER_NAME, new FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
			}
			else
				setLogger(LoggerManager.createLogger(MAIN_LOGGER_NAME, new NullAppender()));
		}
	}
	// <summary>
	// Text file name for logging the traffic information
	// </summary>
	public final String getLogFileName()
	{
		return logFileName == null ? commonLogFileName : logFileName;
	}
	public final void setLogFileName(String value)
	{
		if (StringUtil.areEqual(logFileName, value))
			return;
		logFileName = value;
		useSharedLogger = false;
		applyLogSettings();
	}
	// <summary>
	// Identifies whether need to add the current date to log file name
	// </summary>
	public final boolean getUseDateInLogFileName()
	{
		return useDateInLogFileName;
	}
	public final void setUseDateInLogFileName(boolean value)
	{
		if (useDateInLogFileName == value)
			return;
		useDateInLogFileName = value;
		useSharedLogger = false;
		applyLogSettings();
	}

	// <summary>
	// Lock for the logger shared by all client instances
	// </summary>
	final private static Object sharedLoggerLock = new Object();
	// <summary>
	// Lock for the logger fields
	// </summary>
	final private Object loggerLock = new Object();
	private Logger logger;
	private static Logger sharedLogger;
	private boolean useSharedLogger = true;
	// <summary>
	// Get the logger to write log messages to log file
	// </summary>
	final Logger getLogger()
	{
		synchronized (loggerLock)
		{
			return useSharedLogger ? sharedLogger : logger;
		}
	}
	// <summary>
	// Set the logger to be used to write log messages to log file
	// </summary>
	void setLogger(Logger value)
	{
		synchronized (loggerLock)
		{
			Logger prevLogger = (useSharedLogger ? sharedLogger : logger);
			if (prevLogger != null)
				prevLogger.dispose();
			if (useSharedLogger)
				sharedLogger = value;
			else
				logger = value;
		}
	}

	// <summary>
	// Disposing
	// </summary>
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

	// <summary>
	// Dispose function
	// </summary>

	protected void dispose(boolean disposing)
	{
	}
}
