/*
 * Holds the connection settings shared by Exchange clients (credentials, proxy, mailbox URI and
 * timeout), read and written under settingsLock, and manages the logger that each client writes
 * to. Logging runs in one of two modes. While useCommonLog is true, the client uses the static
 * logger shared by every instance. Once the client's own log file name or date option is changed,
 * useCommonLog becomes false and the client uses its own logger. applyLogSettings builds a new
 * logger from getLogFileName and installs it through setActiveLogger. close and dispose both end
 * in dispose(boolean), which subclasses can override.
 */
package com.aspose.email;

/*
Base class for exchange client
*/
public abstract class ExchangeClientBase implements IExchangeClientBase {
	Object settingsLock = new Object();

	private com.aspose.email.system.ICredentials credentials;
	private com.aspose.email.system.WebProxy proxy;
	private final String mailboxUri;
	/**
	 * Default timeout returned until setTimeout stores another value.
	 */
	private int timeout = 100000;
	private String logFileName;
	private boolean useDateInLogFileName = true;
	/**
	 * Guards the logger and commonLogger fields together with the useCommonLog choice between
	 * them.
	 */
	private final Object loggerLock = new Object();
	/**
	 * Static lock, so logger rebuilds in applyLogSettings are serialized across all client
	 * instances.
	 */
	private static final Object commonLoggerLock = new Object();

	/*
	 Log file name used by clients that have no log file name of their own.
	*/
	static String commonLogFileName;

	/**
	 * Only stores the name; a client picks it up on its next applyLogSettings, and only if its own
	 * logFileName is null.
	 */
	public static void setCommonLogFileName(String value) {
		ExchangeClientBase.commonLogFileName = value;
	}

	ExchangeClientBase(String mailBoxUri, com.aspose.email.system.ICredentials cred, com.aspose.email.system.WebProxy webProxy) {
		credentials = cred;
		proxy = webProxy;
		mailboxUri = mailBoxUri;
	}

	/*
	 Web-proxy for the connection to Exchange Web-service
	*/
	@Override
	public com.aspose.email.system.WebProxy getProxy() {
		synchronized (settingsLock) {
			return proxy;
		}
	}

	@Override
	public void setProxy(com.aspose.email.system.WebProxy value) {
		synchronized (settingsLock) {
			proxy = value;
		}
	}

	/*
	 Credentials for the connection to Exchange Web-service
	*/
	@Override
	public com.aspose.email.system.ICredentials getCredentials() {
		synchronized (settingsLock) {
			return credentials;
		}
	}

	@Override
	public void setCredentials(com.aspose.email.system.ICredentials value) {
		synchronized (settingsLock) {
			credentials = value;
		}
	}

	public String getMailboxUri() {
		synchronized (settingsLock) {
			return mailboxUri;
		}
	}

	public void setMailboxUri(String value) {

	}

	/*
	 Timeout for the connection to Exchange Web-service.
	*/
	@Override
	public int getTimeout() {
		synchronized (settingsLock) {
			return timeout;
		}
	}

	@Override
	public void setTimeout(int value) {
		synchronized (settingsLock) {
			timeout = value;
		}
	}

	/** 
	 Recreates the logger from the current log settings.
	*/
	public final void resetLogSettings() {
		applyLogSettings();
	}

	final void applyLogSettings() {
		String senderKey = null;

		// The sender key depends on the concrete client type
		if (com.aspose.email.internal.types.TypeHelper.isInstanceOf(this, EWSClient.class)) {
			senderKey = zbpi.a(new byte[]{});
		}
		else if (com.aspose.email.internal.types.TypeHelper.isInstanceOf(this, ExchangeClient.class)) {
			senderKey = zbpi.a(new byte[]{});
		}
		else if (com.aspose.email.internal.types.TypeHelper.isInstanceOf(this, ExchangeClientBase.class)) {
			senderKey = zbpi.a(new byte[]{});
		}
		else {
			throw new AsposeException("Unexpected value is discovered: {0}", com.aspose.email.internal.b.ArrayComparer.describe(this));
		}

		// The suffix is added only in shared-log mode, so lines from the common logger carry a
		// different sender key than lines from a client's own logger.
		String logSenderKey = com.aspose.ms.System.StringHelper.concat(senderKey, (useCommonLog) ? zbpi.a(new byte[]{}) : "");

		// Lock order is commonLoggerLock, then loggerLock; setActiveLogger re-enters loggerLock
		// later, which Java monitors allow.
		synchronized (commonLoggerLock) {
			synchronized (loggerLock) {
				if (logger != null) {
					logger.dispose();
					logger = null;
				}

				// In shared mode an existing common logger is kept as is, so a second client does
				// not replace the logger the first one set up.
				if (commonLogger != null && useCommonLog) {
					return;
				}
			}

			String LoggerName = com.aspose.ms.System.StringHelper.concat(new String[]{});

			// Any logger already registered under this name is removed before a new one is created
			// with that name.
			if (LoggerManager.containsLogger(LoggerName)) {
				LoggerManager.removeLogger(LoggerName);
			}

			// A null or empty name (own and common) installs a NullAppender logger instead of
			// writing to a file.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getLogFileName())) {
				setActiveLogger(LoggerManager.createLogger(LoggerName, new NullAppender()));
			}
			else {
				ContextualLogFormatter logFormatter = new ContextualLogFormatter(com.aspose.ms.System.StringHelper.format(zbpi.a(new byte[]{}), new Object[] { ProductConstants.NAME, "26.9", logSenderKey }));
				setActiveLogger(LoggerManager.createLogger(LoggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), logFormatter)));
			}
		}
	}

	private static Logger commonLogger;
	public final String getLogFileName() {
		// The client's own name wins and null falls back to the common name. For example, with
		// logFileName null and commonLogFileName "x.log", the result is "x.log"; an own empty
		// string does not fall back.
		return logFileName == null ? commonLogFileName : logFileName;
	}
	public final void setLogFileName(String value) {
		// An unchanged value returns without rebuilding; any change moves the client to its own
		// logger, and no shown code sets useCommonLog back to true.
		if (com.aspose.ms.System.StringHelper.areEqual(logFileName, value)) {
			return;
		}

		logFileName = value;
		useCommonLog = false;

		applyLogSettings();
	}
	private boolean useCommonLog = true;
	/*
	 Determines whether the current date is added to the log file name.
	*/
	public final boolean getUseDateInLogFileName() {
		return useDateInLogFileName;
	}
	public final void setUseDateInLogFileName(boolean value) {
		if (useDateInLogFileName == value) {
			return;
		}

		useDateInLogFileName = value;
		useCommonLog = false;

		applyLogSettings();
	}
	private Logger logger;

	/*
	 Returns the common logger or the client's own logger, depending on the log settings.
	*/
	final Logger getActiveLogger() {
		synchronized (loggerLock) {
			// Can return null when no logger has been installed yet for the current mode.
			return (useCommonLog) ? commonLogger : logger;
		}
	}

	void setActiveLogger(Logger value) {
		synchronized (loggerLock) {
			// The previous logger for the current mode is disposed before being replaced; in
			// shared mode that is the logger every common-mode client uses.
			Logger logger0 = (useCommonLog) ? commonLogger : logger;

			if (logger0 != null) {
				logger0.dispose();
			}

			if (useCommonLog) {
				commonLogger = value;
			}
			else {
				logger = value;
			}
		}
	}

	/*
	 Dispose all allocated resources
	*/
	@Override
	public void dispose() {
		this.dispose(true);
	}

	@Override
	public void close() {
		dispose();
	}

	protected void dispose(boolean disposing) {

	}
}
