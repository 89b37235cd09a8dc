package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/** 
 Represents a base abstract class for a client working with the Microsoft Exchange Server.
*/
public abstract class ExchangeClientBase implements IExchangeClientBase
{
	static String commonLogFileName;

	/** 
	 Sets path to file which will be used for writing log file.
	 @param value Full path, e.g. "c&#058;&#092;mylog.txt".
	*/
	public static void setCommonLogFileName(String value)
	{
		commonLogFileName = value;
	}

	Object lock = new Object();

	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
	}

	private ICredentials credentials;

	/** 
	 Gets a credential for the resource specified by the URI address.
	 @return a credential for the resource specified by the URI address.
	*/
	@Override
	public ICredentials getCredentials()
	{
		synchronized (this.lock)
		{
			return this.credentials;
		}
	}

	@Override
	public void setCredentials(ICredentials value)
	{
		synchronized (this.lock)
		{
			this.credentials = value;
		}
	}

	private final String mailboxUri;

	/** 
	 Gets URI of Mailbox.
	*/
	public String getMailboxUri()
	{
		synchronized (this.lock)
		{
			return this.mailboxUri;
		}
	}

	public void setMailboxUri(String value)
	{
	}

	private WebProxy proxy;

	/** 
	 Gets a value that indicates the proxy.
	 @return a value that indicates the proxy.
	*/
	@Override
	public WebProxy getProxy()
	{
		synchronized (this.lock)
		{
			return proxy;
		}
	}

	@Override
	public void setProxy(WebProxy value)
	{
		synchronized (this.lock)
		{
			proxy = value;
		}
	}

	private int timeout = 100000;

	/** 
	 Gets the timeout value.
	*/
	@Override
	public int getTimeout()
	{
		synchronized (this.lock)
		{
			return timeout;
		}
	}

	@Override
	public void setTimeout(int value)
	{
		synchronized (this.lock)
		{
			timeout = value;
		}
	}

	private String logFileName;
	private boolean useDateInLogFileName = true;

	public final void resetLogSettings()
	{
		this.reconfigureLogging();
	}

	final void reconfigureLogging()
	{
		Logger newLogger = null;
		String s_logOnly = "";
		if (TypeHelper.isType(this, EWSClient.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else if (TypeHelper.isType(this, ExchangeClient.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else if (TypeHelper.isType(this, ExchangeClientBase.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectComparer.describe(this));
		}

		if (this.usingCommonLogger)
		{
			s_logOnly = StringHelper.concat(s_logOnly, zblm.a(new byte[]{}));
		}
		else
		{
			s_logOnly = StringHelper.concat(s_logOnly, "");
		}

		synchronized (commonLogLock)
		{
			synchronized (this.logLock)
			{
				//lets close existing logger anyway
				if (this.logger != null)
				{
					{
						{
							this.logger.dispose();
							this.logger = null;
						}
					}
				}

				if (commonLogger != null && this.usingCommonLogger)
				{
					return;
				}
			}

			String loggerId = StringHelper.concat(new String[] {});
			if (LoggerManager.containsLogger(loggerId))
			{
				LoggerManager.removeLogger(loggerId);
			}

			if (!StringHelper.isNullOrEmpty(this.getLogFileName()))
			{
				//initialize new logger
				LogFormatter formatter = new LogFormatter(StringHelper.format(zblm.a(new byte[]{}), new Object[]{ConstantValues.productName, "24.12", s_logOnly}));
				newLogger = LoggerManager.createLogger(loggerId, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter));
			}
			else
			{
				newLogger = LoggerManager.createLogger(loggerId, new NullAppender());
			}

			//replace logger
			this.replaceLogger(newLogger);
		}
	}

	/** 
	 Gets log file name.
	*/
	public final String getLogFileName()
	{
		return this.logFileName == null ? commonLogFileName : this.logFileName;
	}

	/** 
	 Sets log file name.
	 @param value  the log file name.
	*/
	public final void setLogFileName(String value)
	{
		if (StringHelper.equals(this.logFileName, value))
		{
			return;
		}
		this.logFileName = value;
		this.usingCommonLogger = false;
		this.reconfigureLogging();
	}

	/** 
	 Gets a value indicating whether use date in log file name.
	*/
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}

	/** 
	 Sets a value indicating whether use date in log file name.
	*/
	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName == value)
		{
			return;
		}
		this.useDateInLogFileName = value;
		this.usingCommonLogger = false;
		this.reconfigureLogging();
	}

	private final Object logLock = new Object();
	private static final Object commonLogLock = new Object();

	private Logger logger;
	private static Logger commonLogger;
	private boolean usingCommonLogger = true;

	/** 
	 Gets the logger instance in use: the common logger or this client's own logger.
	*/
	final Logger getLogger()
	{
		synchronized (this.logLock)
		{
			return (usingCommonLogger) ? commonLogger : this.logger;
		}
	}

	private void replaceLogger(Logger newLogger)
	{
		synchronized (this.logLock)
		{
			Logger oldLogger = (usingCommonLogger) ? commonLogger : this.logger;
			if (oldLogger != null)
			{
				oldLogger.dispose();
			}
			if (usingCommonLogger)
			{
				{
					commonLogger = newLogger;
				}
			}
			else
			{
				this.logger = newLogger;
			}
		}
	}

	protected void dispose(boolean disposing)
	{
	}

	/**
	 Releases all resources used by this object
	*/
	@Override
	public void dispose()
	{
		dispose(true);
	}

	/** 
	 Closes this object.
	*/
	
	@Override
	public void close()
	{
		dispose();
	}
}
