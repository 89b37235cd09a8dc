package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * This class represents a exchange client base class.
 */
public abstract class ExchangeClientBase implements IExchangeClientBase {
    Object stateLock = new Object();
    private ICredentials credentials;
    private WebProxy proxy;
    private final String mailboxUri;
    private int timeout = 100000;
    private String logFileName;
    private boolean useDateInLogFileName = true;
    private final Object logLock = new Object();

    private static final Object reconfigureLock = new Object();

    private Logger logger;
    private static Logger sharedLogger;
    private boolean useSharedLogger = true;

    ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        this.credentials = credentials;
        this.proxy = proxy;
        this.mailboxUri = mailboxUri;
    }

    /**
     * Gets a value representing the proxy server.
     *
     * @return com.aspose.email.system.WebProxy
     */
    @Override
    public WebProxy getProxy() {
        synchronized (stateLock) {
            return this.proxy;
        }
    }

    /**
     * Sets a value representing the proxy server.
     *
     * @param value com.aspose.email.system.WebProxy
     */
    @Override
    public void setProxy(WebProxy value) {
        synchronized (stateLock) {
            proxy = value;
        }
    }

    /**
     * Gets a value representing the user credentials.
     *
     * @return com.aspose.email.system.ICredentials
     */
    @Override
    public ICredentials getCredentials() {
        synchronized (stateLock) {
            return this.credentials;
        }
    }

    /**
     * Sets a value representing the user credentials.
     *
     * @param value com.aspose.email.system.ICredentials
     */
    @Override
    public void setCredentials(ICredentials value) {
        synchronized (stateLock) {
            credentials = value;
        }
    }

    /**
     * Gets an endpoint URI for exchange server.
     *
     * @return The mailbox URI given at construction.
     */
    public String getMailboxUri() {
        synchronized (stateLock) {
            return this.mailboxUri;
        }
    }

    /**
     * Has no effect; the mailbox URI is fixed at construction.
     *
     * @param value Ignored.
     */
    public void setMailboxUri(String value) {
    }

    /**
     * Gets the number of milliseconds after which requests will timeout.
     *
     * @return An integer value representing the number of milliseconds after which requests will timeout.
     */
    @Override
    public int getTimeout() {
        synchronized (stateLock) {
            return this.timeout;
        }
    }

    /**
     * Sets the number of milliseconds after which requests will timeout.
     *
     * @param value An integer value representing the number of milliseconds after which requests will timeout.
     */
    @Override
    public void setTimeout(int value) {
        synchronized (stateLock) {
            timeout = value;
        }
    }

    public final void resetLogSettings() {
        applyLogSettings();
    }

    final void applyLogSettings() {
        String component;
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(this, EWSClient.class))
            component = StringDecoder.decode(new byte[]{});
        else if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(this, ExchangeClient.class))
            component = StringDecoder.decode(new byte[]{});
        else {
            throw new AsposeException("Unexpected value is discovered: {0}",
                    ObjectComparer.getType(this));
        }

        component = StringHelper.concat(component,
                this.useSharedLogger ? StringDecoder.decode(new byte[]{}) : "");

        synchronized (reconfigureLock) {
            synchronized (this.logLock) {
                if (this.logger != null) {
                    this.logger.dispose();
                    this.logger = null;
                }

                // the shared logger is created only once
                if ((sharedLogger != null) && this.useSharedLogger)
                    return;
            }

            String loggerName = StringHelper.concat(new String[]{});

            if (LoggerManager.containsLogger(loggerName))
                LoggerManager.removeLogger(loggerName);

            if (!StringHelper.isNullOrEmpty(this.getLogFileName())) {
                this.setActiveLogger(LoggerManager.createLogger(loggerName,
                        new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(),
                                new ContextualLogFormatter(
                                        StringHelper.format(
                                                StringDecoder.decode(new byte[]{}),
                                                new Object[]{
                                                        MapiNameConstants.combinedValue, "19.6", component
                                                })))));
            } else {
                this.setActiveLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
            }
        }
    }

    /**
     * Gets the log file name.
     *
     * @return Default value is null.
     */
    public final String getLogFileName() {
        return this.logFileName;
    }

    /**
     * Sets the log file name.
     *
     * @param value Default value is null.
     */
    public final void setLogFileName(String value) {
        if (StringHelper.equals(this.logFileName, value))
            return;

        this.logFileName = value;
        this.useSharedLogger = false;
        this.applyLogSettings();
    }

    /**
     * Gets the value indicating whether the date should appear in the log filename.
     *
     * @return Default value is true.
     */
    public final boolean getUseDateInLogFileName() {
        return this.useDateInLogFileName;
    }

    /**
     * Sets the value indicating whether the date should appear in the log filename.
     *
     * @param value Default value is true.
     */
    public final void setUseDateInLogFileName(boolean value) {
        if (this.useDateInLogFileName == value)
            return;

        this.useDateInLogFileName = value;
        this.useSharedLogger = false;
        this.applyLogSettings();
    }

    final Logger getActiveLogger() {
        synchronized (this.logLock) {
            return this.useSharedLogger ? sharedLogger : this.logger;
        }
    }

    private void setActiveLogger(Logger newLogger) {
        synchronized (this.logLock) {
            Logger oldLogger = this.useSharedLogger ? sharedLogger : this.logger;
            if (oldLogger != null)
                oldLogger.dispose();

            if (this.useSharedLogger)
                sharedLogger = newLogger;
            else
                this.logger = newLogger;
        }
    }

    /**
     * Dispose object
     */
    @Override
    public final void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
    }
}
