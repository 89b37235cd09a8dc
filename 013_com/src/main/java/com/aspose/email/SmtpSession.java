/*
 * Holds per-client SMTP session settings and state for a connection pool. Each field has its own
 * lock object, so getters and setters can be called from different threads. The state value picks
 * which session class the pool creates for new connections. When no host name has been registered,
 * the host name falls back to one built from the local machine and domain. Message sent and failed
 * events run on a single-thread executor, so listener code runs off the caller's thread, one event
 * at a time in submission order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpSession extends ConnectionPool {

    private final String defaultHostName;

    @Override
    public int getProtocolVersion() {
        return 25;
    }

    private String hostName;

    private final Object hostNameLock = new Object();

    /**
     * 0 makes createPooledConnection build SmtpClientSession; any other value builds
     * AlternateSmtpClientSession.
     */
    private int state;

    private final Object stateLock = new Object();

    private String domain;

    private final Object domainLock = new Object();

    private String userName;

    private final Object userNameLock = new Object();

    private boolean disposed2;

    private final Object closedLock = new Object();

    private boolean reset;

    private final Object resetLock = new Object();

    private IAsyncResult asyncResult;

    private final Object asyncLock = new Object();

    private final Object messageFailedLock = new Object();

    private final Object messageSentLock = new Object();

    /**
     * Boxed, so an unset value would read as 0 through getTimeout; the constructor sets 0 anyway.
     */
    private Long timeoutMillis;

    private final Object timeoutLock = new Object();

    private long idleTimeout2;

    private final Object idleTimeoutLock = new Object();

    private Boolean authenticated;

    private final Object authenticatedLock = new Object();

    private Boolean encrypted;

    private final Object encryptedLock = new Object();

    public SmtpSession(SmtpClient client) {
        super(getDefaultHost(), client, 25);
        this.state = 0;
        this.timeoutMillis = 0L;
        this.idleTimeout2 = 47;
        // One of two format strings is chosen by whether the local domain name is null or empty;
        // both receive the machine name and the domain name as arguments.
        defaultHostName = StringHelper.format(
                StringHelper.isNullOrEmpty(LocalHost.getDomainName()) ? StringDecoder.decode(new byte[] {})
                        : StringDecoder.decode(new byte[] {}),
                new Object[] { LocalHost.getMachineName(), LocalHost.getDomainName() });
    }

    public static String getDefaultHost() {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected AbstractSession createPooledConnection(int connectionId, int port) {
        // State is read when each connection is created, so a state change affects only
        // connections created afterwards.
        return (this.getState() == 0)
                ? new SmtpClientSession(this, this.getProtocolHandlers(), connectionId, port)
                : new AlternateSmtpClientSession(this, this.getProtocolHandlers(), connectionId, port);
    }

    public long getTimeout() {
        synchronized (timeoutLock) {

            return (timeoutMillis == null ? 0 : timeoutMillis.longValue());
        }
    }

    public void setTimeout(long value) {
        synchronized (timeoutLock) {

            timeoutMillis = value;
        }
    }

    public long getIdleTimeout2() {
        synchronized (idleTimeoutLock) {
            return idleTimeout2;
        }
    }

    public void setIdleTimeout(long value) {
        synchronized (idleTimeoutLock) {
            idleTimeout2 = value;
        }
    }

    public boolean isAuthenticated() {
        synchronized (authenticatedLock) {
            // Stays null until first set, and reads as false until then; isEncrypted follows the
            // same rule.
            return (authenticated == null ? false : authenticated);
        }
    }

    public void setAuthenticated(boolean value) {
        synchronized (authenticatedLock) {
            authenticated = value;
        }
    }

    public final boolean isEncrypted() {
        synchronized (encryptedLock) {
            return (encrypted == null ? false : encrypted);
        }
    }

    public final void setEncrypted(boolean value) {
        synchronized (encryptedLock) {
            encrypted = value;
        }
    }

    public final String getHostName() {
        synchronized (hostNameLock) {
            // A null or empty registered name falls back to the default built in the constructor;
            // registerHostKey sets the override under the same lock.
            if (StringHelper.isNullOrEmpty(hostName)) {
                return defaultHostName;
            }
            return hostName;
        }
    }

    public final void registerHostKey(String key) {
        synchronized (hostNameLock) {
            hostName = key;
        }
    }

    public final int getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    public final void setState(int value) {
        synchronized (stateLock) {
            state = value;
        }
    }

    public final String getDomain() {
        synchronized (domainLock) {
            return domain;
        }
    }

    public final void setDomain(String value) {
        synchronized (domainLock) {
            domain = value;
        }
    }

    public final String getUserName() {
        synchronized (userNameLock) {
            return userName;
        }
    }

    public final void setUserName(String value) {
        synchronized (userNameLock) {
            userName = value;
        }
    }

    private static ExecutorService createExecutor(int maxThreads, long timeout,
            TimeUnit timeUnit) {
        // Core and maximum sizes are both maxThreads with an unbounded queue, so extra tasks wait
        // instead of adding threads. Letting core threads time out means idle threads exit after
        // the given timeout.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads,
                maxThreads, timeout, timeUnit, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * With one thread, events run strictly one after another in the order raised; the thread exits
     * after 1000 ms without work.
     */
    final ExecutorService eventExecutor = SmtpSession.createExecutor(1, 1000,
            TimeUnit.MILLISECONDS);

    public EventHandler<FailedMailMessageEventArgs> messageFailed;

    public EventHandler<MailMessageEventArgs> messageSent;

    public final void raiseMessageFailed(MailMessage message, Throwable exception) {
        // The client is captured on the raising thread, while the handler field is read later on
        // the executor thread.
        final EmailClient client = getClient();
        eventExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The handler is read when the task runs, not when it is raised, and runtime
                // exceptions thrown by listeners are discarded.
                synchronized (messageFailedLock) {
                    if (messageFailed != null) {
                        try {
                            messageFailed.invoke(client, new FailedMailMessageEventArgs(message, exception));
                        } catch (RuntimeException e) { /* ignored */ }
                    }
                }
            }

        });
    }

    public final void raiseMessageSent(MailMessage message) {
        final EmailClient client = getClient();
        eventExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (messageSentLock) {
                    if (messageSent != null) {
                        try {
                            messageSent.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException e) { /* ignored */ }
                    }
                }
            }

        });
    }

    public final boolean isReset() {
        synchronized (resetLock) {
            return reset;
        }
    }

    public final void setReset(boolean value) {
        synchronized (resetLock) {
            reset = value;
        }
    }

    public final IAsyncResult getAsyncResult() {
        synchronized (asyncLock) {
            return asyncResult;
        }
    }

    public final void setAsyncResult(IAsyncResult value) {
        synchronized (asyncLock) {
            asyncResult = value;
        }
    }

    /**
     * The closed flag is kept in disposed2.
     */
    public final boolean isClosed() {
        synchronized (closedLock) {
            return disposed2;
        }
    }

    public final void setClosed(boolean value) {
        synchronized (closedLock) {
            disposed2 = value;
        }
    }
}
