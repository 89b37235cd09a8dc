/*
 * Holds the connection settings and the logger shared by the Exchange client types, with syncRoot
 * guarding proxy, credentials, mailbox URI and timeout. Logging is built by applyLogSettings,
 * which resetLogSettings and the two log setters call; the constructor does not build a logger.
 * Until a log setting changes, an instance uses one static logger shared with the other instances.
 * Changing the log file name or the date flag moves that instance to its own logger. Logger
 * rebuilds take the static lock first and then the instance lock, so instances do not rebuild at
 * the same time.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * Abstract base class for Exchange clients.
*/
public abstract class ExchangeClientBase implements IExchangeClientBase {
    
    /**
     * Guards the proxy, credentials, mailbox URI and timeout accessors; it is package-visible, so
     * other classes in this package can lock on the same object.
     */
    Object syncRoot = new Object();
    
    private ICredentials credentials;
    private WebProxy proxy;
    private final String mailboxUri;
    /**
     * Default of 100000 milliseconds, which is 100 seconds.
     */
    private int timeout = 100000;
    private String logFileName;
    /**
     * Passed to the FileAppender when a file logger is built.
     */
    private boolean useDateInLogFileName = true;
    
    /**
     * Guards the per-instance logger and the shared-or-own choice made by getLogger and setLogger.
     */
    private final Object loggerLock = new Object();
    
    /**
     * Static because defaultLogger is static, so rebuilds by different instances take turns.
     */
    private static final Object staticLoggerLock = new Object();

    private Logger logger;
    /**
     * In shared mode, the first instance to build a logger stores it here, and the other
     * shared-mode instances reuse it.
     */
    private static Logger defaultLogger;
    /**
     * Starts true, and each log setter sets it false when it changes a value; nothing here sets it
     * back to true.
     */
    private boolean useSharedLogger = true;

    /**
     * No logger is created here, so getLogger can return null until applyLogSettings runs, unless
     * another instance has already set defaultLogger.
     */
    ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        this.credentials = credentials;
        this.proxy = proxy;
        this.mailboxUri = mailboxUri;
    }
    
    /**
     * Gets the proxy server for the connection.
     *
     * @return the proxy
     */
    @Override
    public WebProxy getProxy() {
        synchronized (syncRoot) {
            return this.proxy;
        }
    }
    
    /**
     * Sets the proxy server for the connection.
     *
     * @param value the proxy
     */
    @Override
    public void setProxy(WebProxy value) {
        synchronized (syncRoot) {
            this.proxy = value;
        }
    }
    
    /**
     * Gets the credentials to access the mail server.
     *
     * @return the credentials
     */
    @Override
    public ICredentials getCredentials() {
        synchronized (syncRoot) {
            return this.credentials;
        }
    }
    
    /**
     * Sets the credentials to access the mail server.
     * @param value the credentials
     */
    @Override
    public void setCredentials(ICredentials value) {
        synchronized (syncRoot) {
            this.credentials = value;
        }
    }
    
    /**
     * Gets the Exchange mailbox URI.
     *
     * @return Mailbox URI
     */
    public String getMailboxUri() {
        synchronized (syncRoot) {
            return this.mailboxUri;
        }
    }
    
    /**
     * Sets the Exchange mailbox URI.
     *
     * @param value Mailbox URI
     */
    public void setMailboxUri(String value) {
    }
    
    /**
     * Gets the server operation timeout in milliseconds.
     * @return the timeout
     */    
    @Override
    public int getTimeout() {
        synchronized (syncRoot) {
            return this.timeout;
        }
    }
    
    /**
     * Sets the server operation timeout in milliseconds.
     * @param value the timeout to set
     */
    @Override
    public void setTimeout(int value) {
        synchronized (syncRoot) {
            this.timeout = value;
        }
    }
        
    /**
     * Rebuilds logging from the current settings and keeps the current shared or per-instance
     * mode.
     */
    public final void resetLogSettings() {
        this.applyLogSettings();
    }

    final void applyLogSettings() {
        String productName;
        
        // The product name depends on the runtime subclass; any other subclass makes this method
        // throw before any logger state changes.
        if (TypeCast.isInstanceOf(this, EWSClient.class))
            productName = ResourceStringDecoder.decode(new byte[]{});
        else if (TypeCast.isInstanceOf(this, ExchangeClient.class))
            productName = ResourceStringDecoder.decode(new byte[]{});
        else
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.typeOf(this));

        // The extra suffix is added only in shared mode.
        String logProductName = StringHelper.concat(productName, useSharedLogger ? ResourceStringDecoder.decode(new byte[]{}) : "");
        // Lock order is static then instance; setLogger takes loggerLock again while the static
        // lock is still held, so the order stays the same.
        synchronized (staticLoggerLock) {
            synchronized (loggerLock) {
                // The instance's own logger is disposed on every call, even when the shared logger
                // is about to be reused.
                if (logger != null) {
                    logger.dispose();
                    logger = null;
                }
                // the shared logger, once created, is reused
                if (defaultLogger != null && useSharedLogger) {
                    // In shared mode an existing defaultLogger is kept as it is, so a second
                    // shared instance does not replace it.
                    return;
                }
            }

            String loggerName = StringHelper.concatAll(new String[]{});
            // Removes any earlier logger registered under this name, so createLogger below builds
            // a fresh one.
            if (LoggerManager.containsLogger(loggerName)) {
                LoggerManager.removeLogger(loggerName);
            }

            // With no file name the logger gets a NullAppender and its output is dropped;
            // otherwise it writes to the named file.
            if (!StringHelper.isNullOrEmpty(logFileName)) {
                LogLayout layout = new LogLayout(
                        StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{StringConstants2.combinedText, "19.7", logProductName}));
                setLogger(LoggerManager.createLogger(loggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), layout)));
            } else {
                setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
            }
        }
    }
    
    public final String getLogFileName() {
        return logFileName;
    }

    /**
     * Giving the current value returns early, so nothing is rebuilt and the instance stays in its
     * current mode.
     */
    public final void setLogFileName(String value) {
        if (StringHelper.areEqual(this.logFileName, value))
            return;

        this.logFileName = value;
        // From here on this instance logs through its own logger, not the shared one.
        this.useSharedLogger = false;

        this.applyLogSettings();
    }
    
    public final boolean getUseDateInLogFileName() {
        return this.useDateInLogFileName;
    }

    /**
     * Same pattern as setLogFileName: only a real change switches to per-instance mode and
     * rebuilds.
     */
    public final void setUseDateInLogFileName(boolean value) {
        if (this.useDateInLogFileName == value)
            return;

        this.useDateInLogFileName = value;
        this.useSharedLogger = false;


        this.applyLogSettings();
    }    

    /**
     * Returns the shared logger or the instance's own one, depending on the mode at the moment of
     * the call.
     */
    final Logger getLogger() {
        synchronized (loggerLock) {
            return this.useSharedLogger ? defaultLogger : logger;
        }
    }

    /**
     * Disposes whichever logger is active in the current mode before storing the new one in that
     * same slot.
     */
    private void setLogger(Logger value) {
        synchronized (loggerLock) {
            Logger currentLogger = this.useSharedLogger ? defaultLogger : logger;
            if (currentLogger != null)
                currentLogger.dispose();

            if (this.useSharedLogger)
                defaultLogger = value;
            else
                this.logger = value;
        }
    }
        
    /**
     * Disposes the object.
    */    
    @Override
    public final void dispose() {
        // Both dispose paths go through dispose(boolean), which subclasses can override.
        dispose(true);
    }

    /**
     * Disposes the object.
     * @param disposing boolean
    */
    protected void dispose(boolean disposing) {
    }
}
