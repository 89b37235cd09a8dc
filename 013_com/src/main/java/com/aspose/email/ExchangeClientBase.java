/*
 * Holds the connection settings shared by the client classes (proxy, credentials, mailbox URI and
 * timeout), each read and written under syncLock, along with the logging setup. A client starts in
 * shared mode. In that mode currentLogger and setActiveLogger use one static logger for every
 * instance in the same mode. Changing the log file name or the date option moves that instance to
 * its own logger and calls reconfigureLogger. reconfigureLogger disposes the old logger, builds a
 * new one through LoggerManager with a file or null appender, and installs it with
 * setActiveLogger. Locks are always taken sharedLoggerLock first, then loggerLock.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

public abstract class ExchangeClientBase implements IExchangeClientBase
{
    /**
     * Static fallback log path, read by getLogFileName only when this instance's logFileName is
     * null; assigning it does not rebuild any existing logger.
     */
    static String commonLogFileName;

    public static void setCommonLogFileName(String value)
    {
        commonLogFileName = value;
    }

    /**
     * No logger is built here; in the default shared mode currentLogger returns the static shared
     * logger, which stays null until some instance has run reconfigureLogger.
     */
    ExchangeClientBase(java.lang.String mailboxUri, ICredentials credentials, WebProxy p)
    {
        m_Credentials = credentials;
        m_Proxy = p;
        m_MailboxUri = mailboxUri;
    }

    /**
     * Guards the connection settings only; the logging fields use loggerLock and sharedLoggerLock
     * instead.
     */
    Object syncLock = new Object();
	
    @Override
    public WebProxy getProxy()
    {
        synchronized (syncLock)
        {
            return m_Proxy;
        }
    }

    @Override
    public void setProxy(WebProxy value)
    {
        synchronized (syncLock)
        {
            m_Proxy = value;
        }
    }

    private ICredentials m_Credentials;
	
    @Override
    public ICredentials getCredentials()
    {
        synchronized (syncLock)
        {
            return m_Credentials;
        }
    }

    @Override
    public void setCredentials(ICredentials value)
    {
        synchronized (syncLock)
        {
            m_Credentials = value;
        }
    }

    private WebProxy m_Proxy;
    private final java.lang.String m_MailboxUri;
	
    public java.lang.String getMailboxUri()
    {
        synchronized (syncLock)
        {
            return m_MailboxUri;
        }
    }
	
	public void setMailboxUri(java.lang.String value)
	{
		
	}

    /**
     * Default kept until setTimeout is called; setTimeout stores any int without a range check.
     */
    private int m_timeout = 100000;
	
    @Override
    public int getTimeout()
    {
        synchronized (syncLock)
        {
            return m_timeout;
        }
    }

    @Override
    public void setTimeout(int value)
    {
        synchronized (syncLock)
        {
            m_timeout = value;
        }
    }

    // Logging
    private String logFileName;
    private boolean useDateInLogFileName = true;

    /**
     * Rebuilds the logger from the current settings; it does not clear the log file name, the date
     * option or the shared or own mode.
     */
    public final void resetLogSettings()
    {
        reconfigureLogger();
    }

    final void reconfigureLogger()
    {
        java.lang.String typeName;
        // The runtime type picks the name prefix, testing EWSClient, then ExchangeClient, then the
        // base class, so the first matching test wins.
        if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(this, EWSClient.class))
        {
            typeName = ResourceStringDecoder.decode(new byte[]{});
        }
        else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(this, ExchangeClient.class))
        {
            typeName = ResourceStringDecoder.decode(new byte[]{});
        }
        else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(this, ExchangeClientBase.class))
        {
            typeName = ResourceStringDecoder.decode(new byte[]{});
        }
        else
            throw new AsposeException("Unexpected value is discovered: {0}", NullSafeEquality.describe(this));

        // The logger name gets an extra decoded suffix only in shared mode.
        java.lang.String logName = StringHelper.concat(typeName, useSharedLogger ? ResourceStringDecoder.decode(new byte[]{}) : "");

        synchronized (sharedLoggerLock)
        {
            synchronized (loggerLock)
            {
				// The instance's own logger is disposed in both modes before anything else is
				// decided.
				if (logger != null)
                {
					logger.dispose();
                    logger = null;
                }


                // In shared mode an existing static logger is kept as it is, so only the first
                // shared-mode rebuild creates it; later instances only drop their own logger here.
                if (sharedLogger != null && useSharedLogger)
                {
                    return;
                }
            }

			java.lang.String repoName = StringHelper.concatAll(new String[]{});

            // Any logger already registered under the repository name is removed before the new
            // one is created under the same name.
            if (LoggerManager.containsLogger(repoName))
            {
                LoggerManager.removeLogger(repoName);
            }

            // A non-empty path, own or common, gets a FileAppender whose formatter header is built
            // from product info and logName; a null or empty path gets a NullAppender, so a logger
            // object is still installed.
            if (!StringHelper.isNullOrEmpty(getLogFileName()))
            {
                LogEntryFormatter logFormatter = new LogEntryFormatter(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.Combined, "26.5", logName}));
                
				setActiveLogger(LoggerManager.createLogger(repoName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), logFormatter)));
            }
            else
            {                
				setActiveLogger(LoggerManager.createLogger(repoName, new NullAppender()));
            }
        }
    }
	
	/**
	 * Only null falls back to commonLogFileName; an instance value of empty string is returned as
	 * it is and leads reconfigureLogger to a NullAppender.
	 */
	public final java.lang.String getLogFileName()
    {
		if(logFileName == null)
		{
			return commonLogFileName;
		}
		return logFileName;
    }

    /**
     * A different value, for example a.log set on one of two clients that share a logger, moves
     * only that client to its own file logger while the other keeps the shared one; an equal value
     * returns early and leaves the mode unchanged.
     */
    public final void setLogFileName(java.lang.String value)
    {
        if (StringHelper.areEqual(this.logFileName, value))
        {
            return;
        }

        logFileName = value;
        useSharedLogger = false;
        reconfigureLogger();
    }

    public final boolean getUseDateInLogFileName()
    {
        return useDateInLogFileName;
    }

    /**
     * Same pattern as setLogFileName: a real change leaves shared mode and rebuilds the logger.
     */
    public final void setUseDateInLogFileName(boolean value)
    {
        if (useDateInLogFileName == value)
        {
            return;
        }

        useDateInLogFileName = value;
        useSharedLogger = false;
        reconfigureLogger();
    }

    private final Object loggerLock = new Object();
    private static final Object sharedLoggerLock = new Object();

    private Logger logger;

    private static Logger sharedLogger;

    final Logger currentLogger()
    {
        synchronized (loggerLock)
        {
            return useSharedLogger ? sharedLogger : logger;
        }
    }

    /**
     * Disposes whichever logger the current mode points at before storing the new one; in shared
     * mode the static field changes for every instance still in shared mode. reconfigureLogger
     * calls this while holding sharedLoggerLock, which keeps the lock order.
     */
    void setActiveLogger(Logger value)
    {
        synchronized (loggerLock)
        {
            Logger currentLogger = useSharedLogger ? sharedLogger : logger;
            if (currentLogger != null)
            {
                currentLogger.dispose();
            }
            
            if(useSharedLogger)
            {
                sharedLogger = value;
            }
            else
            {
                logger = value;
            }
        }
    }

    // Flag to indicate if common or local logger is used
    private boolean useSharedLogger = true;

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
     * Does nothing in this class; dispose and close both end here, and neither touches the
     * loggers.
     */
    protected void dispose(boolean disposing)
    {
    } 
}
