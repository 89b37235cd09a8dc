/*
 * Per-client SMTP settings on top of ConnectionPool, with default port 25, that also pick the
 * session type and deliver mail events. Each property has its own lock object, so a single read or
 * write is atomic, but no two properties change together. createConnection builds a plain or
 * pipelined session from getPipelineMode. notifyMailSent and notifyMailFailed pass handler calls
 * to a one-thread executor, so they run off the caller's thread, one at a time, in submission
 * order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpSettings extends ConnectionPool {


    public static String getDefaultProtocol() {
        return StringDecoder.decodeString(new byte[]{});
    }

    public SmtpSettings(SmtpClient client) {
        super(getDefaultProtocol(), client, 25);
        // The default hello name is built from the host and domain names, using one pattern when
        // the domain is empty and another otherwise. getHelloName returns it whenever no name is
        // registered.
        defaultHelloName = StringHelper.format((StringHelper.isNullOrEmpty(LocalHostInfo.getDomainName())) ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}), new Object[] {LocalHostInfo.getHostName(), LocalHostInfo.getDomainName()});
    }
    
    @Override
    protected ConnectionBase createConnection(int id, int inactivityPeriod) {
        // Pipeline mode 0 gives SmtpSession; any other value gives SmtpPipelinedSession.
        return
(getPipelineMode() == 0) ? new SmtpSession(this, getMechanisms(), id, inactivityPeriod)
: new SmtpPipelinedSession(this, getMechanisms(), id, inactivityPeriod);
    }

    private final Object timeoutLock = new Object();
    /**
     * Starts at 0. SmtpConnectCommand sets it to 1 when EHLO is refused with 500 or 502. isAllowed
     * masks mechanisms with it, so at 0 no mechanism passes.
     */
    private Long timeoutMs = (long) 0;
    public long getTimeoutMs() {
        synchronized (timeoutLock) {
            if (timeoutMs == null) return 0;
            return (long) timeoutMs;
        }
    }

    public void setTimeoutMs(long value) {
        synchronized (timeoutLock) {
            timeoutMs = value; }
        }
    private final Object authFlagsLock = new Object();
    /**
     * Default mask 47; isAllowed ANDs it with getTimeoutMs.
     */
    private long authFlags = 47L;
    public long getAuthFlags() {
        synchronized (authFlagsLock) {
            return authFlags; }
    }

    public void setAuthFlags(long value) {
        synchronized (authFlagsLock) {
            authFlags = value;
        }
    }
    private final Object startTlsLock = new Object();
    /**
     * Null until set, which reads as false, and mode 1 of SmtpConnectCommand then throws instead
     * of upgrading.
     */
    private Boolean startTlsRequired;
    public boolean isStartTlsRequired() {
        synchronized (startTlsLock) {
            if (this.startTlsRequired == null) return false;
            return startTlsRequired;
        }
    }

    public void setStartTlsRequired(boolean value) {
        synchronized (startTlsLock) { startTlsRequired = value; }
    }
    private final Object secureConnectionLock = new Object();
    /**
     * Null until set, which reads as false.
     */
    private Boolean secureConnection;
    public final boolean isSecureConnection() {
        synchronized (secureConnectionLock) {
            if (secureConnection == null) return false;
            return secureConnection;
        }
    }

    public final void setSecureConnection(boolean value) {
        synchronized (secureConnectionLock) {
            secureConnection = value;
        }
    }

    private final String defaultHelloName;
    private final Object helloNameLock = new Object();
    private String helloName;
    public final String getHelloName() {
        synchronized (helloNameLock) {
            // A null or empty registered name falls back to defaultHelloName, so
            // registerOwnerName(null) restores the default.
            return StringHelper.isNullOrEmpty(helloName) ? defaultHelloName : helloName;
        }
    }
    public final void registerOwnerName(String value) {
        synchronized (helloNameLock) {
            helloName = value;
        }
    }

    private final Object pipelineModeLock = new Object();
    private int pipelineMode = 0;
    public final int getPipelineMode() {
        synchronized (pipelineModeLock) { return pipelineMode; }
    }
    public final void setPipelineMode(int value) {
        synchronized (pipelineModeLock) {
            pipelineMode = value;
        }
    }
    private final Object serverNameLock = new Object();
    private String serverName;
    public final String getServerName() {
        synchronized (serverNameLock) { return serverName; }
    }
    public final void setServerName(String value) {
        synchronized (serverNameLock) {
            serverName = value;
        }
    }
    private final Object clientNameLock = new Object();
    private String clientName;
    public final String getClientName() {
        synchronized (clientNameLock) { return clientName; }
    }
    public final void setClientName(String value) {
        synchronized (clientNameLock) {
            clientName = value;
        }
    }

    private static ExecutorService createExecutor(int threads, long time, TimeUnit unit) {
        // Fixed-size pool with an unbounded queue. allowCoreThreadTimeOut lets even core threads
        // end after the idle time.
        ThreadPoolExecutor result = new ThreadPoolExecutor(threads, threads, time, unit, new LinkedBlockingQueue<Runnable>());
        result.allowCoreThreadTimeOut(true);
        return result;
    }
    /**
     * One thread with a one-second idle limit, so handlers run one at a time in submission order
     * and the thread ends when idle.
     */
    final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);

    private final Object pipelineFlagLock = new Object();
    private boolean pipelineFlag;
    public final boolean isPipelineFlag() {
        synchronized (pipelineFlagLock) { return pipelineFlag; }
    }
    public final void setPipelineFlag(boolean value) {
        synchronized (pipelineFlagLock) {
            pipelineFlag = value;
        }
    }
    private final Object loggedInLock = new Object();
    private boolean loggedIn;
    public final boolean isLoggedIn() {
        synchronized (loggedInLock) {
            return loggedIn;
        }
    }
    public final void setLoggedIn(boolean value) {
        synchronized (loggedInLock) {
            loggedIn = value;
        }
    }

private final Object asyncResultLock = new Object();
    private IAsyncResult asyncResult;
    public final IAsyncResult getAsyncResult() {
        synchronized (asyncResultLock) {
            return asyncResult;
        }
    }
    public final void setAsyncResult(IAsyncResult asyncResult) {
        synchronized (asyncResultLock) {
            this.asyncResult = asyncResult;
        }
    }
    /**
     * Public fields assigned directly. The notify tasks read them when the task runs, not when it
     * is submitted.
     */
    public EventHandler<FailedMailMessageEventArgs> mailFailedHandler;
    private final Object mailFailedLock = new Object();
    public EventHandler<MailMessageEventArgs> mailSentHandler;
    private final Object mailSentLock = new Object();

    /**
     * The client is captured on the calling thread. A RuntimeException thrown by the handler is
     * swallowed inside the task.
     */
    public final void notifyMailFailed(final MailMessage message, final Throwable error) {
        final EmailClient client = getClient();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (mailFailedLock) {
                    if (mailFailedHandler != null) {
                        try {
                            mailFailedHandler.invoke(client, new FailedMailMessageEventArgs(message, error));
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
        });

    }

    /**
     * Same as notifyMailFailed, but with the sent handler and its lock.
     */
    public final void notifyMailSent(final MailMessage message) {
        final EmailClient client = getClient();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (mailSentLock) {
                    if (mailSentHandler != null) {
                        try {
                            mailSentHandler.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getDefaultPort() {
        return 25;
    }
}
